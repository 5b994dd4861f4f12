/*
 * Looks up seven views of SeedlingActivity by id and assigns them to its fields, with no click
 * handling. unbind sets the same fields back to null.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class SeedlingActivity_ViewBinding implements Unbinder {
    private SeedlingActivity target;

    public SeedlingActivity_ViewBinding(SeedlingActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SeedlingActivity_ViewBinding(SeedlingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type, so the layout and the field types have to change together.
        target.rl_seedling_two = Utils.findRequiredViewAsType(source, R.id.rl_seedling_two, "field 'rl_seedling_two'", RelativeLayout.class);
        target.rl_seedling = Utils.findRequiredViewAsType(source, R.id.rl_seedling, "field 'rl_seedling'", RelativeLayout.class);
        target.rv_list_two = Utils.findRequiredViewAsType(source, R.id.rv_list_two, "field 'rv_list_two'", RecyclerView.class);
        target.editText13 = Utils.findRequiredViewAsType(source, R.id.editText13, "field 'editText13'", EditText.class);
        target.imageView60 = Utils.findRequiredViewAsType(source, R.id.imageView60, "field 'imageView60'", ImageView.class);
        // Here the field names differ from their ids: consShow comes from cons_seedling_list_show
        // and tvContentShow from tv_search_content_show.
        target.consShow = Utils.findRequiredViewAsType(source, R.id.cons_seedling_list_show, "field 'consShow'", ConstraintLayout.class);
        target.tvContentShow = Utils.findRequiredViewAsType(source, R.id.tv_search_content_show, "field 'tvContentShow'", TextView.class);
    }

    @Override
    public void unbind() {
        SeedlingActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_seedling_two = null;
        target.rl_seedling = null;
        target.rv_list_two = null;
        target.editText13 = null;
        target.imageView60 = null;
        target.consShow = null;
        target.tvContentShow = null;
    }
}
