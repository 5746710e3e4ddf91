/*
 * Callback that lets the first registration step move on with an unregistered number.
 */
package com.pribevan.xsb.loginregister.view;

import com.pribevan.mvp.view.IBaseView;

public interface RegisterOneView extends IBaseView {
    void showNextPage(String phoneNumber);
}
