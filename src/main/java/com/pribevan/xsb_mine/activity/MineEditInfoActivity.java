/*
 * Edits either the nickname or the invitation code of the shared account, chosen by the "type"
 * intent extra. initView prefills the field from the account held by XSBCoreApplication and sets
 * the input rules for that type. The title bar's right button trims and checks the text, then
 * sends it to the presenter. Replies arrive in the annotated handlers below. The nickname pair
 * uses the default request code and the invitation pair uses netRequestCode 1. On success the
 * submitted text is written into the account, RESULT_OK is set and the page closes; on failure the
 * server message is shown.
 */
package com.pribevan.xsb_mine.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.pribevan.utils.ToastUtil;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.utils.AnalyticsTracker;
import com.pribevan.xsb_mine.utils.BlankInputFilter;
import com.pribevan.xsb_mine.presenter.MineEditPresenter;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;

import java.util.HashMap;

public class MineEditInfoActivity extends BaseActivity<MineEditPresenter> {
    @BindView(R2.id.et_content)
    RoundEditTextView mEtContent;
    /**
     * Shared account object; success handlers change it and store it back through setAccount.
     */
    Account mAccount;
    /**
     * Trimmed text from the last submit; success handlers copy this value into the account, so it
     * is set before the request goes out.
     */
    String mContent;
    int mType;//1：昵称 2：邀请码


    @Override
    public void initView(MineEditPresenter presenter) {
        mAccount = XSBCoreApplication.getInstance().getAccount();
        // A missing extra defaults to 1, and every ternary below treats any value other than 1 as
        // the invitation-code case.
        mType = getIntent().getIntExtra("type", 1);

        titleView.setTitle(mType == 1 ? R.string.xsb_mine_info_nickname_edit : R.string.xsb_mine_info_invitation_code);
        titleView.getTv_right_one().setTextColor(getResources().getColor(R.color.color_normal_theme));
        mEtContent.setHint(mType == 1 ? R.string.xsb_mine_info_nickname_hint : R.string.xsb_mine_info_invitation_code_edit);
        mEtContent.setText(mType == 1 ? mAccount.nick_name : mAccount.ref_user_code);
        // Nickname input is capped at 10 characters and passed through BlankInputFilter in
        // NO_BLANK mode; setFilters replaces any filters the view already had.
        if (mType == 1) mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new BlankInputFilter(BlankInputFilter.FilterMode.NO_BLANK)});
        if (mType == 2){
            // Invitation codes get the email-address text variation and no IME action key.
            mEtContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEtContent.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }
        // Places the cursor after the prefilled text before the field takes focus.
        mEtContent.setSelection(mEtContent.getText().length());
        mEtContent.requestFocus();
    }

    @Override
    protected void onRightOneClick(View v) {
        // Because of trim, input that is only whitespace counts as empty and is rejected below
        // with the toast for the current type.
        mContent = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.show(this, getString(mType == 1 ? R.string.xsb_mine_info_nickname_empty : R.string.xsb_mine_info_invitation_code_empty));
            return;
        }
        // mType tells the presenter which field to update; the page stays open until a handler
        // below runs.
        presenter.editMyInfo(mType, mContent);
    }

    @MvpNetResult
    public void onSetNicknameSuccess(BaseResponse baseResponse) {
        ToastUtil.showSuccess(this, getString(R.string.xsb_mine_info_nickname_success));
        // The account changes only after the server accepts the name, and the updated object
        // replaces the shared one.
        mAccount.nick_name = mContent;
        XSBCoreApplication.getInstance().setAccount(mAccount);

        // 埋点
        AnalyticsTracker.track(new HashMap<String, String>() {
            {
                put("se_name", "修改昵称成功");
                put("ce_name", "AppTabClick");
                put("event_code", "800006");
                put("page_type", "我的页面");
                put("clickTabName", "修改昵称");
            }
        });

        // MineInfoActivity (request code 1000) reads the "nickname" extra from this intent to
        // refresh its row.
        setResult(RESULT_OK, getIntent().putExtra("nickname", mAccount.nick_name));
        finish();
    }

    @MvpNetResult(isSuccess = false)
    public void onSetNicknameFailed(String msg, int code) {
        // The account is left as it was and the page stays open so the user can edit and submit
        // again.
        disMissProgress();
        ToastUtil.show(this, msg);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSetInvitationCodeSuccess(InvitationCodeResponse baseResponse) {
        ToastUtil.showSuccess(this, getString(R.string.xsb_mine_info_invitation_code_success));
        mAccount.ref_user_code = mContent;
        XSBCoreApplication.getInstance().setAccount(mAccount);
        // No extra is returned; the caller checks only RESULT_OK before hiding its invitation row.
        setResult(RESULT_OK);
        finish();
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onSetInvitationCodeFailed(String msg, int code) {
        disMissProgress();
        ToastUtil.show(this, msg);
    }
}
