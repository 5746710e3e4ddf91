/*
 * Shows a loading dialog, then asks the base presenter to fetch the other-city list with request
 * code 1.
 */
package com.pribevan.xsb_local.presenter;

import com.pribevan.api.ApiService;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;

public class LocalChangeCityPresenter extends IBasePresenter<IBaseView> {
    public void getOtherCity(){
        v.showProgressDialog("正在加载");
        getHttpData(ApiService.getInstance().getOtherCity(),1);
    }
}
