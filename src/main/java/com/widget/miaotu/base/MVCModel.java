/*
 * Abstract base model that keeps its control and must implement release.
 */
package com.widget.miaotu.base;

public abstract class MVCModel<C> {

  protected C mControl;
  public MVCModel(C control) {
    mControl = control;
  }


  /**
   * 释放对象
   */
  public abstract void release();
}
