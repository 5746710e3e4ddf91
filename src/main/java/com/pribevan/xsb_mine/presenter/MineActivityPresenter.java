/*
 * Loads the user's activity list one page at a time through the base class's getHttpData.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.i.PhotoPickerConfig;
import com.pribevan.xsb_mine.request.MinePageRequest;

public class MineActivityPresenter extends IBasePresenter<IBaseView> {

    /**
     * Asks for PAGE_SIZE (20) items after nextId, with code 0. nextId is a boxed Long and is
     * passed along unchanged, null included.
     */
    public void getMyActivityList(Long nextId) {
        //活动列表
        getHttpData(MineApiClient.getInstance().getActivityList(new MinePageRequest(PhotoPickerConfig.PAGE_SIZE, nextId)), 0);
    }
}
