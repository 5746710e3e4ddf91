/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view in
 * source and stores twelve of them in the fragment's fields. It also attaches a debouncing click
 * listener to thirteen views, and each listener passes the clicked view to target.onClick. Views
 * that are only clickable, such as settings or the message row, are held only in this object's own
 * fields. unbind reverses all of this once, leaving the fragment's view fields null and no
 * listener referring to the fragment.
 */
package com.pribevan.xsb_mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.widget.CardDragView;
import com.pribevan.xsb_mine.widget.NoTouchEventScrollView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value is how unbind detects
     * a second call.
     */
    private MineFragment target;
    /**
     * Each view that got a click listener is held here, including those never stored on the
     * fragment, so unbind can remove the listener. The anonymous listeners capture target, so
     * detaching them stops these views from referring to the fragment.
     */
    private View viewAvatar;
    private View viewNickname;
    private View viewState;
    private View viewInvitation;
    private View viewFeedback;
    private View viewSettings;
    private View viewComment;
    private View viewFavourite;
    private View viewMessage;
    private View viewMember;
    private View viewMall;
    private View viewActivity;
    private View viewReport;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying the description string when
        // the id is absent from source. A layout missing any of these ids therefore fails at bind
        // time instead of leaving a null field.
        target.mHeaderBg = Utils.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBg'");
        view = Utils.findRequiredView(source, R.id.fl_avatar, "field 'mAvatarView' and method 'onClick'");
        target.mAvatarView = view;
        viewAvatar = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, then calls doClick, which hands the view to the fragment's shared
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This lookup is type-checked, so a view that is not an ImageView fails here as well as a
        // missing id.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onClick'");
        // The untyped view stays in the local for the listener below, while the field receives it
        // cast to TextView. castView fails if tv_nickname is declared as a different widget type.
        target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_state, "field 'mStateView' and method 'onClick'");
        target.mStateView = view;
        viewState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        // mCardParent and mCardView use the module's NoTouchEventScrollView and CardDragView
        // types, so the layout must declare those classes or subclasses for these ids.
        target.mCardParent = Utils.findRequiredViewAsType(source, R.id.sv_card, "field 'mCardParent'", NoTouchEventScrollView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mCardView'", CardDragView.class);
        target.mMessageRedDot = Utils.findRequiredView(source, R.id.v_message_unread, "field 'mMessageRedDot'");
        view = Utils.findRequiredView(source, R.id.item_invitation, "field 'mItemInvitation' and method 'onClick'");
        target.mItemInvitation = view;
        viewInvitation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feedback, "field 'mItemFeedback' and method 'onClick'");
        target.mItemFeedback = view;
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here on the views carry only a click handler. Nothing is written to the fragment,
        // and the description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
        viewSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_favourite, "method 'onClick'");
        viewFavourite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member, "method 'onClick'");
        viewMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mall, "method 'onClick'");
        viewMall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_activity, "method 'onClick'");
        viewActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_report, "method 'onClick'");
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * target is read and nulled before anything else, so a repeat call throws instead of touching
     * references that are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The twelve fields assigned in the constructor are nulled; nothing else on the fragment
        // is changed.
        target.mHeaderBg = null;
        target.mAvatarView = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mStateView = null;
        target.mTvGrade = null;
        target.mTvIntegral = null;
        target.mCardParent = null;
        target.mCardView = null;
        target.mMessageRedDot = null;
        target.mItemInvitation = null;
        target.mItemFeedback = null;

        // Each pair removes the listener before dropping the view, because swapping them would
        // call setOnClickListener on null.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewState.setOnClickListener(null);
        viewState = null;
        viewInvitation.setOnClickListener(null);
        viewInvitation = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewSettings.setOnClickListener(null);
        viewSettings = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewFavourite.setOnClickListener(null);
        viewFavourite = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewMember.setOnClickListener(null);
        viewMember = null;
        viewMall.setOnClickListener(null);
        viewMall = null;
        viewActivity.setOnClickListener(null);
        viewActivity = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
    }
}
