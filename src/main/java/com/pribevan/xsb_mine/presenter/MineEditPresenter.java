/*
 * Sends profile edits, showing the waiting dialog before the request.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.b.MineApiClient;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;

public class MineEditPresenter extends IBasePresenter<IBaseView> {

    /**
     * flag 1 sends content as the new nickname with code 0. Any other flag, 0 included, sends
     * content as an invitation code with code 1.
     */
    public void editMyInfo(int flag, String content) {
        //修改信息
        v.showProgressDialog(v.getMyContext().getString(R.string.xsb_mine_waiting));
        if (flag == 1) {
            getHttpData(MineApiClient.getInstance().editNickname(new NicknameRequest(content)), 0);
        } else {
            getHttpData(MineApiClient.getInstance().editInvitationCode(new InvitationCodeRequest(content)), 1);
        }
    }
}
