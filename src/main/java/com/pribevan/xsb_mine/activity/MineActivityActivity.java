/*
 * List page of the user's activities built on MineListActivity. It supplies the layout, title, a
 * NewsBeanListAdapter and the empty-state text. loadData asks the presenter for the page after
 * sort_number. The two MvpNetResult handlers pass the response list, or the failure message and
 * code, back to the base list handling.
 */
package com.pribevan.xsb_mine.activity;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.presenter.MineActivityPresenter;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;

/**
 * 我的活动：参加过的活动新闻，分页列表，点击打开详情
 */
public class MineActivityActivity extends MineListActivity<MineActivityPresenter> {

    @Override
    public int layoutId() {
        return R.layout.xsb_mine_activity_list;
    }

    @Override
    public void initView(MineActivityPresenter presenter) {
        titleView.setTitle(R.string.xsb_mine_activity);
        // The title is set before the base setup runs.
        super.initView(presenter);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new NewsBeanListAdapter();
    }

    @Override
    protected void loadData(Long sort_number) {
        presenter.getMyActivityList(sort_number);
    }

    @MvpNetResult
    public void onActivityList(MineActivityResponse response) {
        getListSuccess(response.activity_list);
    }

    @MvpNetResult(isSuccess = false)
    public void onActivityListFail(String msg, int code) {
        getListFailed(msg, code);
    }

    @Override
    protected int getEmptyIcon() {
        return 0;
    }

    @Override
    protected int getEmptyTitleRes() {
        return R.string.xsb_mine_activity_empty;
    }

    @Override
    protected int getEmptyActionRes() {
        return 0;
    }
}
