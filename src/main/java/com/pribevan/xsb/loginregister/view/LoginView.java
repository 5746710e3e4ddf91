/*
 * Login view contract; it adds nothing to IBaseView.
 */
package com.pribevan.xsb.loginregister.view;

import com.pribevan.mvp.view.IBaseView;

public interface LoginView extends IBaseView {
}
