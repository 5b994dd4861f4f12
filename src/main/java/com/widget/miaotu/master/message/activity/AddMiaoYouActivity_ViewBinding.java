/*
 * Fills six view fields of an AddMiaoYouActivity by id and clears them on unbind. Each lookup is
 * required, so a missing id or a view that is not of the named class makes construction throw. No
 * listeners are attached, so unbind has only fields to reset.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.home.search.EditText_Clear;

public class AddMiaoYouActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means the bindings were already cleared.
   */
  private AddMiaoYouActivity target;

  public AddMiaoYouActivity_ViewBinding(AddMiaoYouActivity target) {
    // Searches the whole window from its decor view, so the layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddMiaoYouActivity_ViewBinding(AddMiaoYouActivity target, View source) {
    this.target = target;

    // The quoted description names the target field and appears in the error thrown when the
    // lookup fails.
    target.recyclerView_add_miaoyou = Utils.findRequiredViewAsType(source, R.id.recyclerView_add_miaoyou, "field 'recyclerView_add_miaoyou'", RecyclerView.class);
    target.editText_clear = Utils.findRequiredViewAsType(source, R.id.editTextSearch_addMiaoyou, "field 'editText_clear'", EditText_Clear.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_add_miaoyou_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.ll_add_miaoyou_order = Utils.findRequiredViewAsType(source, R.id.ll_add_miaoyou_order, "field 'll_add_miaoyou_order'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qui_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // Declared as LinearLayout, so the view with this id must be one, or the lookup throws.
    target.ll_mobile_contact = Utils.findRequiredViewAsType(source, R.id.ll_mobile_contact, "field 'll_mobile_contact'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddMiaoYouActivity target = this.target;
    // Copying to a local and nulling the field first means any later unbind call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_add_miaoyou = null;
    target.editText_clear = null;
    target.recyclerViewSearch = null;
    target.ll_add_miaoyou_order = null;
    target.mTopBar = null;
    target.ll_mobile_contact = null;
  }
}
