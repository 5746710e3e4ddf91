/*
 * Fragment counterpart of BaseActivity. onCreateView creates the presenter from the generic
 * argument and gets the root view from the _LayoutAnn companion or by inflating layoutId(). It
 * then binds ButterKnife against that root and calls initView before returning it. Progress
 * dialogs are shown and hidden by the host activity when it implements IBaseView; otherwise
 * nothing happens.
 */
package com.pribevan.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.TitleView;

import butterknife.ButterKnife;

/**
 * Fragment 基类：布局由 _LayoutAnn 或 layoutId() 给出，绑定控件后调用 initView
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment implements IBaseView {
    public P presenter;
    public TitleView titleView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = IBasePresenter.create(getClass(), this);
        try {
            Object ann = Class.forName(getClass().getName() + "_LayoutAnn").getConstructor(getClass(), int.class, ViewGroup.class).newInstance(this, R.id.titleView, container);
            // The companion receives this fragment, the title bar id and the container, and the
            // result of its getView() becomes the root.
            rootView = (View) ann.getClass().getMethod("getView").invoke(ann);
        } catch (ClassNotFoundException e) {
            rootView = inflater.inflate(layoutId(), container, false);
            setTitleView(rootView.findViewById(R.id.titleView));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ButterKnife.bind(this, rootView);
        initView(rootView, presenter);
        return rootView;
    }

    public abstract void initView(View rootView, P presenter);

    public int layoutId() {
        return 0;
    }

    public void setContentView(int layoutRes) {
        // Inflated without a parent, so the layout's root layout params are not applied.
        rootView = getLayoutInflater().inflate(layoutRes, null, false);
    }

    public View findViewById(int id) {
        // Returns null until a root view exists.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void setTitleView(View view) {
        if (view instanceof TitleView) {
            titleView = (TitleView) view;
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showProgressDialog(msg);
        }
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
        // The cancelable flag is not passed on. The host's one-argument call runs, and in
        // BaseActivity that makes the dialog cancelable.
        showProgressDialog(msg);
    }

    @Override
    public void disMissProgress() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).disMissProgress();
        }
    }

    @Override
    public void disMissProgressError(String msg, int code) {
        disMissProgress();
    }

    @Override
    public Context getMyContext() {
        // Null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
