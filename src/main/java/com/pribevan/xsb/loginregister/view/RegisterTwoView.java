/*
 * Callbacks RegisterTwoPresenter invokes after a verification code is sent.
 */
package com.pribevan.xsb.loginregister.view;

import com.pribevan.mvp.view.IBaseView;

public interface RegisterTwoView extends IBaseView {
    void showCountDown();

    void focusAndOpenKeyBoard();
}
