/*
 * Fills NurseryFailureFragment's recyclerView and srl_qiuQouMiaoMu fields from the inflated
 * layout. It throws IllegalStateException if either id is missing or belongs to a view of the
 * wrong class, and unbind clears both fields again.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class NurseryFailureFragment_ViewBinding implements Unbinder {
  private NurseryFailureFragment target;

  public NurseryFailureFragment_ViewBinding(NurseryFailureFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_QiuGouMiaoMu, "field 'recyclerView'", RecyclerView.class);
    target.srl_qiuQouMiaoMu = Utils.findRequiredViewAsType(source, R.id.srl_qiuQouMiaoMu, "field 'srl_qiuQouMiaoMu'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NurseryFailureFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl_qiuQouMiaoMu = null;
  }
}
