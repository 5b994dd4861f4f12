/*
 * Connects QiuGouMiaoMuFragment's recyclerView and srl_qiuQouMiaoMu fields to their views in the
 * given layout, and nulls them again on unbind.
 */
package com.widget.miaotu.master.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class QiuGouMiaoMuFragment_ViewBinding implements Unbinder {
  private QiuGouMiaoMuFragment target;

  public QiuGouMiaoMuFragment_ViewBinding(QiuGouMiaoMuFragment target, View source) {
    this.target = target;

    // Both views must exist with these ids and types; otherwise the lookup fails and names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_QiuGouMiaoMu, "field 'recyclerView'", RecyclerView.class);
    target.srl_qiuQouMiaoMu = Utils.findRequiredViewAsType(source, R.id.srl_qiuQouMiaoMu, "field 'srl_qiuQouMiaoMu'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QiuGouMiaoMuFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srl_qiuQouMiaoMu = null;
  }
}
