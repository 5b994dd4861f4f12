/*
 * Binds seven view fields of the activity to views looked up by id under a root view, and undoes
 * that binding on request. Construction does all lookups at once; unbind may run only once per
 * binding, because it clears its stored target and then every bound field.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.other.LetterBar;

public class TongXunLuActivity_ViewBinding implements Unbinder {
  private TongXunLuActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this runs or the required lookups fail.
   */
  public TongXunLuActivity_ViewBinding(TongXunLuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TongXunLuActivity_ViewBinding(TongXunLuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar_tongxunlu, "field 'letterBar'", LetterBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_tongxunlu, "field 'recyclerView'", RecyclerView.class);
    target.ll_tongxunlu_yztx = Utils.findRequiredViewAsType(source, R.id.ll_tongxunlu_yztx, "field 'll_tongxunlu_yztx'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qui_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.ll_add_miaoyou = Utils.findRequiredViewAsType(source, R.id.ll_add_miaoyou, "field 'll_add_miaoyou'", LinearLayout.class);
    target.llPhoneAddressBook = Utils.findRequiredViewAsType(source, R.id.ll_phone_address_book, "field 'llPhoneAddressBook'", LinearLayout.class);
    target.llMaybeAcquaintance = Utils.findRequiredViewAsType(source, R.id.ll_maybe_acquaintance, "field 'llMaybeAcquaintance'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TongXunLuActivity target = this.target;
    // A second call to unbind reaches this check with a null target and throws, rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.letterBar = null;
    target.recyclerView = null;
    target.ll_tongxunlu_yztx = null;
    target.mTopBar = null;
    target.ll_add_miaoyou = null;
    target.llPhoneAddressBook = null;
    target.llMaybeAcquaintance = null;
  }
}
