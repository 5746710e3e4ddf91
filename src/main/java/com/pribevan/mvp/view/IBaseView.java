/*
 * View contract that presenters call for progress dialogs and a Context; BaseActivity and
 * BaseFragment implement it.
 */
package com.pribevan.mvp.view;

import android.content.Context;

public interface IBaseView {
    void showProgressDialog(String msg);

    void showProgressDialog(String msg, boolean cancelable);

    void disMissProgress();

    void disMissProgressError(String msg, int code);

    Context getMyContext();
}
