/*
 * Pages through the user's favourites, asking for PAGE_SIZE (20) items after nextId with code 0,
 * the only code this presenter uses.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.i.PhotoPickerConfig;
import com.pribevan.xsb_mine.request.MinePageRequest;

public class MineFavouritePresenter extends IBasePresenter<IBaseView> {
    public void getMyFavouriteList(Long nextId) {
        //获取列表
        getHttpData(MineApiClient.getInstance().getFavouriteList(new MinePageRequest(PhotoPickerConfig.PAGE_SIZE, nextId)), 0);
    }
}
