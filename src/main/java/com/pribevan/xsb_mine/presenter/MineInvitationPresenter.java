/*
 * Adds an invitation switch fetch, code 10, to the inherited photo picking and upload methods.
 */
package com.pribevan.xsb_mine.presenter;

import com.pribevan.xsb_mine.b.MineApiClient;

public class MineInvitationPresenter extends PhotoPickerPresenter {
    public void getInvitationSwitch() {
        //获取邀请开关
        getHttpData(MineApiClient.getInstance().getInvitationSwitch(), 10);
    }
}
