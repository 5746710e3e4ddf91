/*
 * Profile page for the logged-in account, showing the avatar, the nickname, a masked phone number
 * and an invitation-code row that can be hidden. initView reads the shared account, closing the
 * page if there is none, and asks the presenter whether the invitation row should appear. Taps
 * open editors through Navigator with request codes 1000 (nickname), 2000 (invitation), 3000
 * (avatar) and 4000 (phone binding). onActivityResult updates the matching row from each result.
 * Photo upload handling comes from MinePhotoPickerActivity, and its list callback stores the new
 * avatar URL in the shared account.
 */
package com.pribevan.xsb_mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.view.item.ItemLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_mine.utils.AnalyticsTracker;
import com.pribevan.xsb_mine.utils.ImageLoader;
import com.pribevan.xsb_mine.utils.Navigator;
import com.pribevan.xsb_mine.utils.PhoneMasker;
import com.pribevan.xsb_mine.presenter.MineInvitationPresenter;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.UploadFileResponse;

import java.util.HashMap;
import java.util.List;

public class MineInfoActivity extends MinePhotoPickerActivity<MineInvitationPresenter> {

    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.item_nickname)
    ItemLayout mItemNickname;
    @BindView(R2.id.item_phone)
    ItemLayout mItemPhone;
    @BindView(R2.id.item_invitation)
    ItemLayout mItemInvitation;
    /**
     * Shown and hidden together with the invitation row.
     */
    @BindView(R2.id.view_line)
    View mDividerLine;
    Account mAccount;

    @Override
    public void initView(MineInvitationPresenter presenter) {
        mAccount = XSBCoreApplication.getInstance().getAccount();
        // Without an account, the page closes before any field of it is read.
        if (mAccount == null) {
            finish();
            return;
        }

        ImageLoader.display(this, mAccount.image_url, mIvAvatar, 0);

        mItemNickname.setTextRight(mAccount.nick_name);

        // With no bound mobile, a bind prompt is shown and the right image stays; tapping the
        // phone row acts only in this state.
        if (TextUtils.isEmpty(mAccount.mobile)) {
            mItemPhone.setTextRight(getString(R.string.xsb_mine_info_phone_bind_hint));
        } else {
            mItemPhone.setTextRight(PhoneMasker.mask(mAccount.mobile));
            mItemPhone.setImgRight(0);
        }

        // Only the reply to this request can make the invitation row visible.
        presenter.getInvitationSwitch();
    }

    @OnClick({R2.id.rl_avatar, R2.id.item_nickname, R2.id.item_phone, R2.id.item_invitation})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_avatar) {
            Navigator.navigateForResult(this, getString(R.string.xsb_mine_activity_MineEditAvatarActivity), 3000);
        }
        // Each view id matches at most one of these branches, so only one screen opens per tap.
        if (v.getId() == R.id.item_nickname) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            Navigator.navigateForResult(this, getString(R.string.xsb_mine_activity_MineEditInfoActivity), bundle, 1000);
        }
        // Once a mobile is bound, taps on the phone row do nothing.
        if (v.getId() == R.id.item_phone && TextUtils.isEmpty(mAccount.mobile)) {
            Navigator.navigateForResult(this, getString(R.string.loginregister_bind_phone_path), 4000);
        }
        if (v.getId() == R.id.item_invitation) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            Navigator.navigateForResult(this, getString(R.string.xsb_mine_activity_MineEditInfoActivity), bundle, 2000);
        }
    }

    @MvpNetResult(netRequestCode = 10)
    public void onGetInvitationSwitchSuccess(InvitationSwitchResponse response) {
        // A null response or a false isFirst_login leaves the row and divider as they were.
        if (response != null && response.isFirst_login()) {     //开关开，第一次安装参与活动
            mItemInvitation.setTextRight(getString(R.string.xsb_mine_info_invitation_code_hint));
            mItemInvitation.setVisibility(View.VISIBLE);
            mDividerLine.setVisibility(View.VISIBLE);
        }
    }

    @MvpNetResult(isSuccess = false)
    @Override
    public void onUploadPhotoFailed(String msg, int code) {
        super.onUploadPhotoFailed(msg, code);
    }

    @MvpNetResult()
    @Override
    public void onUploadPhotoSuccess(UploadFileResponse baseResponse) {
        super.onUploadPhotoSuccess(baseResponse);
    }

    @Override
    public void onUploadPhotoSuccess(List<String> photos) {
        // Only the first URL in the list is used, so the list needs at least one entry.
        mAccount.image_url = photos.get(0);
        XSBCoreApplication.getInstance().setAccount(mAccount);
        ImageLoader.display(this, mAccount.image_url, mIvAvatar, 0);
    }

    //跳转昵称页面修改完成后刷新昵称
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // The new nickname comes from the "nickname" extra that MineEditInfoActivity puts
                // on its result intent.
                if (resultCode == RESULT_OK) {
                    mItemNickname.setTextRight(data.getStringExtra("nickname"));
                }
                break;
            case 2000:
                if (resultCode == RESULT_OK) {
                    // After a code is accepted, the row and divider are hidden, and nothing on
                    // this page shows them again until initView runs again.
                    mItemInvitation.setVisibility(View.GONE);
                    mDividerLine.setVisibility(View.GONE);

                    // 埋点
                    AnalyticsTracker.track(new HashMap<String, String>() {
                        {
                            put("se_name", "填写邀请码成功");
                            put("ce_name", "AppTabClick");
                            put("event_code", "800008");
                            put("page_type", "我的页面");
                            put("clickTabName", "填写邀请码");
                        }
                    });
                }
                break;
            case 3000:
                if (resultCode == RESULT_OK) {
                    // Only the image is redrawn from the "avatar" extra; the account object is not
                    // changed here.
                    ImageLoader.display(this, data.getStringExtra("avatar"), mIvAvatar, 0);
                }
                break;
            case 4000:
                // Runs for any resultCode and rereads the shared account, since the bind page may
                // have replaced it; if mobile is still empty, the row stays as it was.
                mAccount = XSBCoreApplication.getInstance().getAccount();
                if (!TextUtils.isEmpty(mAccount.mobile)) {
                    mItemPhone.setTextRight(PhoneMasker.mask(mAccount.mobile));
                    mItemPhone.setImgRight(0);
                }

                break;
        }
    }
}
