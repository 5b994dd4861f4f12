package com.widget.miaotu.selectimage;

import com.widget.miaotu.album.MultiImageSelectorActivity;
import com.widget.miaotu.selectutil.Bimp;

import java.util.ArrayList;

/**
 * Picks pictures for a post into Bimp.drr (the post screen loads them when it resumes): up to 5
 * in all for a product (imageCount "product"), one for an avatar ("user").
 */
public class TestPicActivity extends MultiImageSelectorActivity {

    private static final int MAX_PRODUCT_PICTURES = 5;

    @Override
    protected int maxCount() {
        return "product".equals(getIntent().getStringExtra("imageCount"))
                ? Math.max(1, MAX_PRODUCT_PICTURES - Bimp.drr.size()) : 1;
    }

    @Override
    protected void onSelected(ArrayList<String> paths) {
        for (String path : paths) {
            if (Bimp.drr.size() < MAX_PRODUCT_PICTURES) {
                Bimp.drr.add(path);
            }
        }
    }
}
