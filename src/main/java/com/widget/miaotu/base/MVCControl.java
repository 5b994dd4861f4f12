package com.widget.miaotu.base;

public abstract class MVCControl<V> {

  protected V mView;

  /**
   * Set or attach the view to this presenter
   */
  public void attachView(V view) {
    mView = view;
  }

  protected Boolean isViewAttached() {
    if (mView != null) {
      return true;
    }
    return false;
  }

  protected abstract void detatchView();


}
