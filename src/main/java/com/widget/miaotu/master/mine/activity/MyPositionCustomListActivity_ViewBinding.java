/*
 * Connects layout views to the fields of MyPositionCustomListActivity: the constructors look up
 * each view by id under a root view and store it in the activity, and unbind clears those fields
 * again. A binding can be unbound only once, because unbind drops its stored target and rejects a
 * second call.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class MyPositionCustomListActivity_ViewBinding implements Unbinder {
  private MyPositionCustomListActivity target;

  public MyPositionCustomListActivity_ViewBinding(MyPositionCustomListActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPositionCustomListActivity_ViewBinding(MyPositionCustomListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.rvPositionList = Utils.findRequiredViewAsType(source, R.id.rv_position_list, "field 'rvPositionList'", RecyclerView.class);
    target.etInputCustomname = Utils.findRequiredViewAsType(source, R.id.et_input_customname, "field 'etInputCustomname'", EditText.class);
    target.ivPositionClear = Utils.findRequiredViewAsType(source, R.id.iv_position_clear, "field 'ivPositionClear'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
  }

  @Override
  public void unbind() {
    MyPositionCustomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail the check above.
    this.target = null;

    target.rvPositionList = null;
    target.etInputCustomname = null;
    target.ivPositionClear = null;
    target.tvTitle = null;
    target.btn_right = null;
  }
}
