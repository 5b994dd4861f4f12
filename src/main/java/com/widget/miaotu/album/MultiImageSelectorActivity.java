/*
 * Opens the picture selector's gallery for images, configured from the caller's extras, and waits
 * for its result. It turns each picked item into a file path and hands the list to onSelected. It
 * finishes on any result, so it never stays on screen.
 */
package com.widget.miaotu.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.common.utils.ui.GlideEngine;

import java.util.ArrayList;

/**
 * The older version's album picker, joined to the main program's picture picker. Extras in:
 * show_camera, max_select_count, select_count_mode (0 single, 1 multiple); out: RESULT_OK with
 * the chosen files' paths in select_result.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, so the gallery is not opened a second time.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isCamera(intent.getBooleanExtra("show_camera", true))
                    .maxSelectNum(maxCount())
                    .selectionMode(intent.getIntExtra("select_count_mode", 1) == 0 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                    .forResult(REQUEST_PICK);
        }
    }

    /**
     * Defaults to 9 when the caller gives no limit; a subclass can override it.
     */
    protected int maxCount() {
        return getIntent().getIntExtra("max_select_count", 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel, it finishes without setResult, so the caller receives RESULT_CANCELED and no
        // paths.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            ArrayList<String> paths = new ArrayList<String>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Prefers the real path and falls back to getPath when it is null.
                paths.add(media.getRealPath() != null ? media.getRealPath() : media.getPath());
            }
            onSelected(paths);
        }
        finish();
    }

    /**
     * Subclasses can override this to return the paths differently; finish follows in
     * onActivityResult.
     */
    protected void onSelected(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }
}
