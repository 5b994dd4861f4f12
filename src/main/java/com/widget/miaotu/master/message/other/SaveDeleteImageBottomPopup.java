/*
 * Bottom popup with a first button labelled by the caller, an optional second button and a cancel
 * button. Each action button calls BottomSaveDeleteClick with the tapped view, then dismisses the
 * popup. Cancel only dismisses it.
 */
package com.widget.miaotu.master.message.other;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.widget.miaotu.R;

public class SaveDeleteImageBottomPopup extends BottomPopupView {

    private BottomSaveDeleteClick bottomSaveDeleteClick;

    private String text;

    private boolean showButton2;

    /**
     * Shortcut that always shows the second button.
     */
    public SaveDeleteImageBottomPopup(Context context, String text, BottomSaveDeleteClick click) {
        this(context, text, true, click);
    }

    public SaveDeleteImageBottomPopup(Context context, String text, boolean showButton2, BottomSaveDeleteClick click) {
        super(context);
        this.bottomSaveDeleteClick = click;
        this.text = text;
        this.showButton2 = showButton2;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvSaveDeletePhotoSave = findViewById(R.id.tv_save_delete_photo_save);
        // Only the first button's label comes from the caller. The other labels come from the
        // layout.
        tvSaveDeletePhotoSave.setText(text);
        tvSaveDeletePhotoSave.setOnClickListener(v -> {
            bottomSaveDeleteClick.save(v);
            dismiss();
        });

        TextView deleteButton = findViewById(R.id.tv_save_delete_photo_delete);
        // A listener is set even when the button is hidden. It cannot fire while the button is
        // GONE.
        deleteButton.setVisibility(showButton2?VISIBLE:GONE);
        deleteButton.setOnClickListener(v -> {
            bottomSaveDeleteClick.delete(v);
            dismiss();
        });

        findViewById(R.id.tv_save_delete_photo_cancel).setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_save_delete_photo;
    }

    /**
     * The popup dismisses itself after each callback, so implementations need not dismiss it.
     */
    public interface BottomSaveDeleteClick {
        void save(View v);

        void delete(View v);
    }

}
