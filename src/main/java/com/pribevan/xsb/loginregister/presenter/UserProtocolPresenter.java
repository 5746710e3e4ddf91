/*
 * Sends the getAgreement request through getHttpData with result code 1. The view is the plain
 * IBaseView, and this class declares no result handler.
 */
package com.pribevan.xsb.loginregister.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb.loginregister.api.AccountApi;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

public class UserProtocolPresenter extends IBasePresenter<IBaseView> {

    public void agreement() {
        getHttpData(CreateTaskFactory.createService(AccountApi.class).getAgreement(), 1);
    }
}
