/*
 * Base activity for MVP pages. onCreate registers the page with AppManager and creates the
 * presenter from the class's generic argument. It then builds the content either through a
 * companion class named after this class plus _LayoutAnn, or through layoutId() with an optional
 * swipe-back wrapper. Next it styles the status bar and binds ButterKnife fields. initView runs
 * last, so subclasses see a bound layout and presenter. onDestroy reverses this: it closes the
 * dialog, notifies the presenter and removes the page from AppManager.
 */
package com.pribevan.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.AppManager;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.MySlidingPaneLayout;
import com.pribevan.mvp.widget.TitleView;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：创建泛型声明的 presenter，装载布局（有 _LayoutAnn 时由它装载）和标题栏，绑定控件后调用 initView
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity implements IBaseView {
    public P presenter;
    public TitleView titleView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        presenter = IBasePresenter.create(getClass(), this);
        try {
            // The companion is built with this activity and the title bar id. Only a missing class
            // falls back to layoutId(); any other reflection failure aborts creation as an
            // IllegalStateException.
            Class.forName(getClass().getName() + "_LayoutAnn").getConstructor(getClass(), int.class).newInstance(this, R.id.titleView);
        } catch (ClassNotFoundException e) {
            View swipeBack = createSwipeBackView(layoutId());
            if (swipeBack != null) {
                setContentView(swipeBack);
            } else {
                setContentView(layoutId());
            }
            // In this class, only this path calls setTitleView. A missing view or one that is not
            // a TitleView leaves titleView null.
            setTitleView(findViewById(R.id.titleView));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StatusBarUtils.setStatusBarTextColor(this, titleView);
        ButterKnife.bind(this);
        initView(presenter);
    }

    public abstract void initView(P presenter);

    /**
     * 没有 _LayoutAnn 的页面由此给出布局
     */
    public int layoutId() {
        return 0;
    }

    /**
     * 包上右滑返回的布局；不需要右滑返回的页面返回 null
     */
    public View createSwipeBackView(int layoutRes) {
        // Wraps the layout in a MySlidingPaneLayout. When the panel is swiped fully open, the page
        // finishes with no exit animation. A subclass returns null to get the plain layout.
        return MySlidingPaneLayout.getMySlidingPaneLayout(this).addView(layoutRes, false).setListener(new MySlidingPaneLayout.OnSwipeBackListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelOpened(View panel) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    public void setTitleView(View view) {
        if (!(view instanceof TitleView)) {
            return;
        }
        titleView = (TitleView) view;
        titleView.getImb_left_one().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.getTv_right_one().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightOneClick(v);
            }
        });
    }

    protected void onRightOneClick(View view) {
    }

    @Override
    public void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
        // Skipped once the activity is finishing. The one dialog is created lazily and reused, and
        // its message and cancelable flag are reset on every call.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    @Override
    public void disMissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void disMissProgressError(String msg, int code) {
        disMissProgress();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengToolsInit.onPageStart(this);
    }

    @Override
    protected void onPause() {
        // Page end is reported before super.onPause, mirroring onResume, where page start follows
        // super.
        UMengToolsInit.onPageEnd(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        disMissProgress();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Here this only drops the page from the stack, because AppManager calls finish() only for
        // pages that are not already finishing.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
