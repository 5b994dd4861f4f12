/*
 * Passes its LoginBindMobileControl to the base model and defines no requests, so release has
 * nothing to free.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCModel;

public class LoginBindMobileModel extends MVCModel<LoginBindMobileControl> {

    public LoginBindMobileModel(LoginBindMobileControl mControl) {
        super(mControl);
    }

    @Override
    public void release() {

    }
}
