/*
 * Base class for the "mine" list pages. Subclasses supply an adapter, empty-state icon and texts,
 * and a loadData(sort_number) request, and their network handlers call getListSuccess or
 * getListFailed. initView sets up the adapter and the refresh and load-more listener, then starts
 * the first load. The private loadData records mLoadType before each request, and the result
 * handlers use it to tell the recycler which kind of load finished. Paging uses the last item's
 * sort_number as the cursor, and progress is shown in the LoadingView on the page.
 */
package com.pribevan.xsb_mine.activity;

import android.view.View;

import butterknife.BindView;

import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.view.LoadingView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.R2;
import com.pribevan.xsb_mine.utils.ListStateHelper;
import com.pribevan.xsb_mine.utils.Navigator;
import com.pribevan.xsb_mine.utils.NewsStatistics;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

/**
 * @des:所有我的列表页面
 */
public abstract class MineListActivity<P extends IBasePresenter> extends BaseActivity<P> implements OnItemClickListener {

    @BindView(R2.id.xrv_data)
    protected XRecyclerView mXrvData;
    @BindView(R2.id.loading_view)
    protected LoadingView mLoadingView;
    protected BaseRecyclerAdapter mAdapter;
    /**
     * The kind of load for the current request; it is set before the request is sent and read when
     * its result arrives.
     */
    protected LoadType mLoadType;

    @Override
    public void initView(P presenter) {
        // The adapter is created here first, because the item listener and the load-more callback
        // both use mAdapter.
        mXrvData.setAdapter(mAdapter = getAdapter());
        mAdapter.setOnItemClickListener(this);
        mXrvData.setXRecyclerViewListener(new XRecyclerView.OnRecyclerListener() {
            @Override
            public void onFlash() {
                onRefreshEvent();
                loadData(LoadType.FLASH, null);
            }

            @Override
            public void loadMore() {
                int itemCount = mAdapter.getItemCount();
                // With an empty list, load-more sends no request.
                if (itemCount > 0) {
                    onLoadMoreEvent();
                    // Example: if the last item's sort_number is "1520", the next request passes
                    // 1520L. If the last item is neither a NewsBean nor a NewsCommentBean, no
                    // request is sent.
                    Object lastItem = mAdapter.getData().get(itemCount - 1);
                    if (lastItem instanceof NewsBean) {
                        loadData(LoadType.MORE, Long.parseLong(((NewsBean) lastItem).sort_number));
                    } else if (lastItem instanceof NewsCommentBean) {
                        loadData(LoadType.MORE, Long.parseLong(((NewsCommentBean) lastItem).sort_number));
                    }
                }
            }
        });

        loadData(LoadType.LOAD, null);
    }

    private void loadData(LoadType loadType, Long sort_number) {
        mLoadType = loadType;
        // Only the full first load shows the loading view; refresh and paging show no progress
        // here.
        if (loadType == LoadType.LOAD) {
            showProgressDialog(getString(R.string.xsb_mine_loading));
        }
        loadData(sort_number);
    }

    protected abstract BaseRecyclerAdapter getAdapter();

    protected void onRefreshEvent() {

    }

    protected void onLoadMoreEvent() {

    }

    protected abstract void loadData(Long sort_number);

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        // Items that are not NewsBean are ignored; subclasses react to news taps through
        // onNewsClicked before the click statistics are sent.
        if (item instanceof NewsBean) {
            NewsBean newsBean = (NewsBean) item;
            onNewsClicked(newsBean);
            NewsStatistics.trackClick(newsBean, getMyContext());//统计跳转
        }
    }

    protected void onNewsClicked(NewsBean item) {
    }

    protected void getListSuccess(List response) {
        // An empty first load or refresh shows the empty state. An empty page during paging still
        // goes to notifyComplete, along with the hasMore result for that list.
        if (mLoadType != LoadType.MORE && (response == null || response.size() == 0)) {
            mXrvData.stopFlashOrLoad(mLoadType);
            mLoadingView.setVisibility(View.VISIBLE);
            showEmptyOrError();
        } else {
            mXrvData.notifyComplete(mLoadType, response, ListStateHelper.hasMore(response));
            disMissProgress();
        }
    }

    protected void showEmptyOrError() {
        // A resource id of 0 means no title or action text. The action button goes to the main
        // page instead of reloading and returns false, while the error state's button returns
        // true.
        ListStateHelper.showState(mLoadingView, 0, getEmptyIcon(), getEmptyTitleRes() == 0 ? null : getString(getEmptyTitleRes()), getEmptyActionRes() == 0 ? null : getString(getEmptyActionRes()), new LoadingView.OnReloadListener() {
            @Override
            public boolean reLoad(View v) {
                //跳转首页带参数
                Navigator.navigate(MineListActivity.this, getString(R.string.main_activity_path_withParams));
                return false;
            }
        });
    }

    protected void getListFailed(String msg, int code) {
        mXrvData.stopFlashOrLoad(mLoadType);
        // Unlike the empty state, which passes code 0, this shows the server code and message, and
        // the reload button repeats a full first load with the progress view.
        ListStateHelper.showState(mLoadingView, code, getEmptyIcon(), msg, null, new LoadingView.OnReloadListener() {
            @Override
            public boolean reLoad(View v) {
                loadData(LoadType.LOAD, null);
                return true;
            }
        });
    }

    //空数据，无网络，服务器错误时显示图标
    protected abstract int getEmptyIcon();

    //空数据时文本提示
    protected abstract int getEmptyTitleRes();

    //空数据时Buttom按钮文字
    protected abstract int getEmptyActionRes();

    @Override
    public void showProgressDialog(String string) {
        // Overrides the base progress display so that loadData(LoadType.LOAD) and the result
        // handlers use the page's LoadingView.
        mLoadingView.startLoading(string);
    }

    @Override
    public void disMissProgress() {
        mLoadingView.stopLoading();
    }
}
