/*
 * Shows the signed-in user's profile and a grid of entries that open other screens, and falls back
 * to a guest state when no one is logged in. Each resume or un-hide calls getAccountDetails. That
 * either starts the presenter's details request, with results arriving at the request-code-1
 * handlers, or resets the views to the guest state. The success and failure handlers then request
 * the feature switches, and the request-code-2 handler uses them to toggle the grade row and the
 * invitation entry. The two cached fields, mMineAccountDetails and mFunctionSwitcher, are shared
 * with onClick, which reads them to pick the message type and to gate the points mall. initView
 * separately installs a one-shot layout listener that sizes the header and wires the card's
 * parallax animation.
 */
package com.pribevan.xsb_mine.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtil;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.utils.AnalyticsTracker;
import com.pribevan.xsb_mine.utils.ImageLoader;
import com.pribevan.xsb_mine.utils.LoginChecker;
import com.pribevan.xsb_mine.utils.Navigator;
import com.pribevan.xsb_mine.bean.FunctionSwitcher;
import com.pribevan.xsb_mine.bean.MineAccountDetails;
import com.pribevan.xsb_mine.presenter.MineInfoPresenter;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.MineAccountDetailsResponse;
import com.pribevan.xsb_mine.widget.CardDragView;
import com.pribevan.xsb_mine.widget.NoTouchEventScrollView;
import com.pribevan.xsb_mine.widget.ParallaxAnimator;

import java.util.HashMap;

/**
 * 说明：我的页面fragment
 */
public class MineFragment extends BaseFragment<MineInfoPresenter> {
    /**
     * ButterKnife fills these fields from the R2 ids when the view is bound, so they are null
     * before binding.
     */
    @BindView(R2.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R2.id.tv_grade_text)
    TextView mTvGrade;
    @BindView(R2.id.tv_integral_text)
    TextView mTvIntegral;
    @BindView(R2.id.img_red_dot)
    View mMessageRedDot;
    @BindView(R2.id.ll_state)
    View mStateView;

    /**
     * Scroll container whose measured height is the animator's range; initView hands it mCardView
     * as its child.
     */
    @BindView(R2.id.tv_card_parent)
    NoTouchEventScrollView mCardParent;
    @BindView(R2.id.tv_card_view)
    CardDragView mCardView;
    @BindView(R2.id.tv_avatar_view)
    View mAvatarView;
    @BindView(R2.id.header_bg)
    View mHeaderBg;

    @BindView(R2.id.item_invitation)
    View mItemInvitation;
    @BindView(R2.id.item_feedback)
    View mItemFeedback;

    /**
     * Last successful details result. It is null in the guest state and after a failure while
     * logged out; onClick and onGetFunctionSwitchers treat null as having no details.
     */
    MineAccountDetails mMineAccountDetails;
    /**
     * Feature flags from request code 2. It stays null until the first response, and onClick
     * treats null as the mall being disabled.
     */
    FunctionSwitcher mFunctionSwitcher;

    /**
     * The header setup is deferred to a global layout callback because view heights read before
     * layout are 0.
     */
    @Override
    public void initView(View rootView, MineInfoPresenter presenter) {
        //通知顶部渐变view计算高度
        mHeaderBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires repeatedly, so this waits for a nonzero height and then
                // removes the listener, making the setup run once.
                if (mHeaderBg.getHeight() > 0) {
                    // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older releases
                    // only have the deprecated removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mHeaderBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mHeaderBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // The parent's own layout params must be RelativeLayout params or the cast
                    // throws; the parent is resized to exactly the header's measured height.
                    View parent = (View) mHeaderBg.getParent();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                    layoutParams.height = mHeaderBg.getHeight();
                    parent.setLayoutParams(layoutParams);

                    //顶部渐变弹性动画
                    final float originalY = mTvNickname.getY();
                    // Parsed from a string resource, so a non-numeric value throws
                    // NumberFormatException here.
                    final float parallaxFactor = Float.parseFloat(getResources().getString(R.string.xsb_mine_card_animator_parallax));
                    float startY = DensityUtil.dp2px(getContext(), 158);
                    // The card height cancels out, leaving 65dp plus the feedback item's Y
                    // truncated to int; for example, at density 3 with the item at Y 400px,
                    // previewY is 195 + 400 = 595.
                    float previewY = mCardView.getHeight() + DensityUtil.dp2px(getContext(), 65) - (mCardView.getHeight() - (int) mItemFeedback.getY());
                    // The animator is given the card, the container height and both positions, and
                    // is started with startY + 100.
                    new ParallaxAnimator(mCardView, mCardParent.getHeight(), startY, previewY, new ParallaxAnimator.ParallaxListener() {
                        @Override
                        public void onProgress(float progress) {
                            // The offset is added to each view's current Y, not to its start, so
                            // movement accumulates over successive progress callbacks.
                            float parallaxOffset = progress * parallaxFactor;

                            mTvNickname.setY(mTvNickname.getY() + parallaxOffset);
                            // The avatar block tracks the nickname's updated Y exactly.
                            mAvatarView.setY(mTvNickname.getY());

                            // The state row moves 1.5 times as far as the nickname on each step.
                            mStateView.setY(mStateView.getY() + parallaxOffset * 1.5f);

                            //图片放大
                            float scale = mTvNickname.getY() / originalY + 0.05f;
                            // The scale is the nickname's Y relative to its start plus 0.05,
                            // floored at 1. With originalY 300 and Y 330 it is 1.1 + 0.05 = 1.15;
                            // with Y 240 it is 0.85, clamped to 1.
                            if (scale < 1) {
                                scale = 1;
                            }

                            mHeaderBg.setScaleX(scale);
                            mHeaderBg.setScaleY(scale);
                        }
                    }).run(startY + 100);

                    //中间链接区域图层
                    mCardParent.setChildView(mCardView);

                    // Starts at 1.05, the same value the formula gives while the nickname sits at
                    // its original Y.
                    mHeaderBg.setScaleX(1 + 0.05f);
                    mHeaderBg.setScaleY(1 + 0.05f);
                }
            }
        });
    }

    /**
     * A fragment switched by show/hide still gets onResume while hidden, so details are fetched
     * only when it is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            getAccountDetails();
        }
    }

    /**
     * Show/hide transitions do not call onResume, so becoming visible triggers its own refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getAccountDetails();
        }
    }

    /**
     * When checkLogin(…, false) passes, only the request is started and the code-1 handlers
     * continue the chain. Otherwise the guest state is applied, and the switches are requested
     * here because the details chain that would request them never runs.
     */
    private void getAccountDetails() {
        if (LoginChecker.checkLogin(getActivity(), false)) {
            presenter.getMyAccountDetails();
        } else {
            mTvNickname.setText(getResources().getString(R.string.xsb_mine_nickname_hint));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvNickname.getLayoutParams();
            // The nickname gets a fixed height from a dimen in the guest state;
            // onGetDetailsSuccess restores WRAP_CONTENT.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.xsb_mine_center_avatar_bg_size);
            mTvNickname.setLayoutParams(layoutParams);
            mTvNickname.setText(getResources().getString(R.string.xsb_mine_nickname_hint));
            // Resource id 0 clears the avatar image.
            mIvAvatar.setImageResource(0);
            mStateView.setVisibility(View.GONE);
            mMessageRedDot.setVisibility(View.GONE);
            mItemInvitation.setVisibility(View.VISIBLE);
            // Cleared so that the message entry opens type 1 and the switch handler hides the
            // grade row.
            mMineAccountDetails = null;
            //清除个人账户信息后需立即刷新功能列表
            presenter.getFunctionSwitchers();
        }
    }

    /**
     * A single handler covers every listed id; each entry records an AnalyticsTracker event map
     * before navigating.
     */
    @SensorsDataInstrumented
    @OnClick({R2.id.iv_settings, R2.id.tv_nickname, R2.id.ll_state, R2.id.fl_avatar, R2.id.rl_member, R2.id.tv_comment,
            R2.id.tv_favourite, R2.id.rl_message, R2.id.rl_mall, R2.id.item_invitation,
            R2.id.item_feedback, R2.id.item_activity, R2.id.item_report})
    public void onClick(View view) {
        // The auto-track helper records the raw click first, paired with the
        // @SensorsDataInstrumented annotation.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        // Settings is the only entry reachable without the login check below.
        if (id == R.id.iv_settings) {
            Navigator.navigate(getContext(), getString(R.string.settings_path));
            return;
        }

        // Every other entry stops here if checkLogin(…, true) fails.
        if (!LoginChecker.checkLogin(getActivity(), true)) return;
        if (id == R.id.tv_nickname || id == R.id.fl_avatar) {
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击用户头像或昵称区域，进入设置个人信息页");
                put("ce_name", "AppTabClick");
                put("event_code", "800010");
                put("page_type", "我的页面");
                put("clickTabName", "设置个人资料");
            }});
            Navigator.navigate(getActivity(), getString(R.string.xsb_mine_activity_MineInfoActivity));
        }

        // The state row and the member entry both open the member screen; only the tracked event
        // differs.
        if (id == R.id.ll_state || id == R.id.rl_member) {
            if (id == R.id.ll_state) {
                AnalyticsTracker.track(new HashMap<String, String>() {{
                    put("se_name", "点击我的等级、积分");
                    put("ce_name", "AppTabClick");
                    put("event_code", "800011");
                    put("page_type", "我的页面");
                    put("clickTabName", "等级与积分入口");
                }});
            }

            if (id == R.id.rl_member) {
                AnalyticsTracker.track(new HashMap<String, String>() {{
                    put("se_name", "点击“会员中心”进入");
                    put("ce_name", "AppTabClick");
                    put("event_code", "800023");
                    put("page_type", "我的页面");
                    put("clickTabName", "会员中心");
                }});
            }
            Navigator.navigate(getActivity(), getString(R.string.member_MemberActivity));
        }
        if (id == R.id.tv_comment) {
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击“评论”进入");
                put("ce_name", "AppTabClick");
                put("event_code", "800013");
                put("page_type", "我的页面");
                put("clickTabName", "我的动态");
            }});
            Navigator.navigate(getActivity(), getString(R.string.xsb_mine_activity_MineCommentActivity));                          //评论
        }
        if (id == R.id.tv_favourite) {
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击“收藏”进入");
                put("ce_name", "AppTabClick");
                put("event_code", "800016");
                put("page_type", "我的页面");
                put("clickTabName", "我的收藏");
            }});
            Navigator.navigate(getActivity(), getString(R.string.xsb_mine_activity_MineFavouriteActivity));                        //收藏
        }
        if (id == R.id.rl_message) {
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击“消息中心”进入");
                put("ce_name", "AppTabClick");
                put("event_code", "800018");
                put("page_type", "我的页面");
                put("clickTabName", "消息中心");
            }});
            Bundle bundle = new Bundle();
            // Type 2 is passed only when the flag is exactly 2; any other value, or no details yet,
            // opens type 1.
            bundle.putInt("type", mMineAccountDetails != null && mMineAccountDetails.dynamic_new_message_flag == 2 ? 2 : 1);
            Navigator.navigateWithExtras(getActivity(), getString(R.string.xsb_mine_activity_MineMessageActivity), bundle);              //消息中心
        }
        if (id == R.id.rl_mall) {                                                                                       //积分商城
            // The mall opens only when switches have arrived and jfsc is true; otherwise a toast
            // is shown and no event is tracked.
            if (mFunctionSwitcher == null || !mFunctionSwitcher.jfsc) {
                ToastUtil.show(getContext(), getString(R.string.xsb_mine_mall_disabled));
            } else {
                AnalyticsTracker.track(new HashMap<String, String>() {{
                    put("se_name", "点击“积分商城”进入");
                    put("ce_name", "AppTabClick");
                    put("event_code", "800022");
                    put("page_type", "我的页面");
                    put("clickTabName", "积分商城");
                }});

                final Session session = XSBCoreApplication.getInstance().getSessionId();
                // With a session, its id and 1 are formatted into the mall path. Without one, the
                // id is left empty.
                if (session != null && !TextUtils.isEmpty(session.id)) {
                    // The base URL is prepended to the formatted path, so the format string must
                    // accept a string and then an integer.
                    Navigator.openWeb(getActivity(), XSBCoreApplication.getInstance().getBaseUrl() +
                                    String.format(getString(R.string.xsb_mine_activity_MineMallActivity), session.id, 1), getString(R.string.xsb_mine_mall)
                            , false);
                } else {
                    Navigator.openWeb(getActivity(), XSBCoreApplication.getInstance().getBaseUrl() +
                            String.format(getString(R.string.xsb_mine_activity_MineMallActivity), "", 1), getString(R.string.xsb_mine_mall), false);
                }
            }
        }
        if (id == R.id.item_activity) {
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击“我的活动”");
                put("ce_name", "AppTabClick");
                put("event_code", "800024");
                put("page_type", "我的页面");
                put("clickTabName", "我的活动");
            }});
            Navigator.navigate(getActivity(), getString(R.string.xsb_mine_activity_MineActivityActivity));
        }
        if (id == R.id.item_invitation) {
            //推荐好友
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击“邀请好友”进入");
                put("ce_name", "AppTabClick");
                put("event_code", "800026");
                put("page_type", "我的页面");
                put("clickTabName", "推荐好友");
            }});
            Navigator.navigate(getActivity(), getString(R.string.member_InviteFriendsActivity));
        }

        if (id == R.id.item_report) {
            //新闻报料
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击“新闻报料”");
                put("ce_name", "AppTabClick");
                put("event_code", "800028");
                put("page_type", "我的页面");
                put("clickTabName", "新闻报料");
            }});
            // With no Account, only the event is recorded. An empty mobile opens the bind-phone
            // screen for result with request code 4000. Otherwise the submit screen opens with
            // type 1.
            Account account = XSBCoreApplication.getInstance().getAccount();
            if (account != null) {
                if (TextUtils.isEmpty(account.mobile)) {
                    Navigator.navigateForResult(getActivity(), getString(R.string.loginregister_bind_phone_path), 4000);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    Navigator.navigateWithExtras(getActivity(), getString(R.string.xsb_mine_activity_MineSubmitActivity), bundle);
                }
            }
        }

        if (id == R.id.item_feedback) {
            //意见反馈
            AnalyticsTracker.track(new HashMap<String, String>() {{
                put("se_name", "点击“意见反馈”进入");
                put("ce_name", "AppTabClick");
                put("event_code", "800027");
                put("page_type", "我的页面");
                put("clickTabName", "意见反馈");
            }});
            // Feedback reuses the submit screen, distinguished by type 2.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            Navigator.navigateWithExtras(getActivity(), getString(R.string.xsb_mine_activity_MineSubmitActivity), bundle);
        }
    }

    /**
     * Success handler for request code 1. It fills the views, writes the values into the global
     * Account, and only then requests the switches, so the grade decision sees fresh details.
     */
    @MvpNetResult(netRequestCode = 1)
    public void onGetDetailsSuccess(MineAccountDetailsResponse response) {
        mMineAccountDetails = response.getRst();
        mTvNickname.setText(mMineAccountDetails.nick_name);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvNickname.getLayoutParams();
        // Undoes the fixed guest-state height so the nickname wraps its text.
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mTvNickname.setLayoutParams(layoutParams);

        ImageLoader.display(getContext(), mMineAccountDetails.image_url, mIvAvatar, 0);
        mTvGrade.setText(mMineAccountDetails.grade_name);

        mStateView.setVisibility(View.VISIBLE);
        mTvIntegral.setText(String.format(getResources().getString(R.string.xsb_mine_integral), mMineAccountDetails.total_integral));
        // Any nonzero flag shows the dot, while the message click passes type 2 only for a value
        // of exactly 2.
        mMessageRedDot.setVisibility(mMineAccountDetails.dynamic_new_message_flag != 0 ? View.VISIBLE : View.GONE);

        //存入账户信息
        Account account = XSBCoreApplication.getInstance().getAccount();
        // Copied onto the application-wide Account and stored back with setAccount, so other
        // screens read the refreshed nickname, avatar, mobile and score.
        account.nick_name = mMineAccountDetails.nick_name;
        account.image_url = mMineAccountDetails.image_url;
        account.mobile = mMineAccountDetails.mobile;
        account.total_score = mMineAccountDetails.total_integral;
        XSBCoreApplication.getInstance().setAccount(account);

        //个人信息获取成功再获取功能列表
        presenter.getFunctionSwitchers();
    }

    /**
     * When the login check fails, the details are dropped and no switch request follows; otherwise
     * the message is toasted and the switches are still requested.
     */
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void onGetDetailsFailed(String message, int code) {
        if (!LoginChecker.checkLogin(getActivity(), true)) {
            mMineAccountDetails = null;
        } else {
            ToastUtil.show(getContext(), message);
            //即使个人信息获取失败也需要获取功能列表
            presenter.getFunctionSwitchers();
        }
    }

    /**
     * Handler for request code 2. The grade row is shown only when logged in, yhczdj is true and
     * the cached details have a non-empty grade name; when it is hidden, the medal icon moves
     * beside the points text instead.
     */
    @MvpNetResult(netRequestCode = 2)
    public void onGetFunctionSwitchers(FunctionSwitcherResponse response) {
        mFunctionSwitcher = response.getApp_feature();

        if (LoginChecker.checkLogin(getActivity(), false)) {
            // The row hidden or shown is the grade TextView's parent, not the TextView itself.
            View gradeRoot = ((View) mTvGrade.getParent());
            if (!mFunctionSwitcher.yhczdj || mMineAccountDetails == null || TextUtils.isEmpty(mMineAccountDetails.grade_name)) {
                gradeRoot.setVisibility(View.GONE);
                mTvIntegral.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.personalpage_growthsystem_icon_medal, 0, 0, 0);
            } else {
                mTvGrade.setText(mMineAccountDetails.grade_name);
                gradeRoot.setVisibility(View.VISIBLE);
                mTvIntegral.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // Runs whether or not the user is logged in, so it overrides the VISIBLE set in the guest
        // state.
        mItemInvitation.setVisibility(mFunctionSwitcher.yqhyxz ? View.VISIBLE : View.GONE);
    }
}
