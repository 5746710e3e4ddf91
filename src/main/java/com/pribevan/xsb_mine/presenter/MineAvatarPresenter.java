/*
 * Lists selectable avatars (code 0) and sets one by id (code 1), showing the waiting dialog before
 * each request.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.request.AvatarRequest;

public class MineAvatarPresenter extends IBasePresenter<IBaseView> {
    /**
     * The view v must be attached, because both methods read its context for the dialog text
     * before sending.
     */
    public void getAvatarList() {
        //获取头像列表
        v.showProgressDialog(v.getMyContext().getString(R.string.xsb_mine_waiting));
        getHttpData(MineApiClient.getInstance().getAvatarList(), 0);
    }

    public void setAvatar(long id) {
        //选择头像
        v.showProgressDialog(v.getMyContext().getString(R.string.xsb_mine_waiting));
        getHttpData(MineApiClient.getInstance().setAvatar(new AvatarRequest(id)), 1);
    }
}
