/*
 * Callback that lets the first forgot-password step move on with the checked number.
 */
package com.pribevan.xsb.loginregister.view;

import com.pribevan.mvp.view.IBaseView;

public interface ForgetPwdOneView extends IBaseView {
    void showNextPage(String phoneNumber);
}
