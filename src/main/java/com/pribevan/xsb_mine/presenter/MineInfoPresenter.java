/*
 * Refreshes account details (code 1) and function switches (code 2) without any progress dialog;
 * code 0 is not used here.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.b.MineApiClient;

public class MineInfoPresenter extends IBasePresenter<IBaseView> {
    public void getMyAccountDetails() {
        //刷新头像昵称等基本信息
        getHttpData(MineApiClient.getInstance().getAccountDetails(), 1);
    }

    public void getFunctionSwitchers() {
        //获取开关
        getHttpData(MineApiClient.getInstance().getFunctionSwitchers(), 2);
    }
}
