/*
 * Runs a keyword search screen that switches between a home page of hot words and history, a
 * suggestion list filled while typing, and a paged result list. Every word list uses WordAdapter,
 * and a click on any word calls search, which writes the word into the box, saves it to history
 * and asks for the first result page. The request field links the flows: search sets it, a user
 * edit clears it, and the suggestion and result callbacks check it to drop answers that no longer
 * match the input. Answers arrive by request code: 1 hot words, 2 suggestions, 3 results.
 */
package com.pribevan.xsb_news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ToastUtil;
import com.pribevan.utils.ViewUtil;
import com.pribevan.view.xrecyclerview.FlowLayoutManager;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.SpaceItemDecoration;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;
import com.pribevan.xsb_news.presenter.NewsSearchPresenter;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.List;

import butterknife.BindView;

/**
 * 搜索：热词、搜索历史（最近 5 条）、输入时的联想词、分页的搜索结果
 */
public class NewsSearchActivity extends BaseActivity<NewsSearchPresenter> implements TextWatcher, XRecyclerView.OnRecyclerListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_search_home)
    View ll_search_home;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.rv_suggest)
    RecyclerView rv_suggest;
    @BindView(R.id.xrv_result)
    XRecyclerView xrv_result;
    private final WordAdapter hotAdapter = new WordAdapter(), historyAdapter = new WordAdapter(), suggestAdapter = new WordAdapter();
    private final NewsBeanListAdapter resultAdapter = new NewsBeanListAdapter();
    /**
     * Current search, kept so loadMore can advance its start; null after any user edit, which
     * marks late suggestion or result answers as stale.
     */
    private NewsKeyWordSearchRequest request;
    /**
     * Kind of the latest result request, passed to notifyComplete so it can tell a first page from
     * a further one.
     */
    private LoadType loadType;
    /**
     * True only while search writes the chosen word into the box, so afterTextChanged ignores that
     * programmatic change.
     */
    private boolean settingText;

    @Override
    public int layoutId() {
        return R.layout.news_activity_news_search;
    }

    @Override
    public void initView(NewsSearchPresenter presenter) {
        OnItemClickListener<NewsHotSearchBean> search = (view, item, position) -> search(item.keyword);
        initWords(rv_hot, hotAdapter, search, new FlowLayoutManager());
        initWords(rv_history, historyAdapter, search, new FlowLayoutManager());
        initWords(rv_suggest, suggestAdapter, search, new LinearLayoutManager(this));
        // Pull-to-refresh is off for results, which is why onFlash does nothing.
        xrv_result.setFlashEnable(false);
        xrv_result.setAdapter(resultAdapter);
        xrv_result.setXRecyclerViewListener(this);
        resultAdapter.setOnItemClickListener((view, item, position) -> NewsDetailActivity.open(this, (NewsBean) item));
        et_search.addTextChangedListener(this);
        // Any editor action on the box runs a search of the trimmed text; returning true consumes
        // the action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            search(et_search.getText().toString().trim());
            return true;
        });
        findViewById(R.id.tv_search_cancel).setOnClickListener(v -> finish());
        // History is cleared in the presenter and the list is emptied at once without reading it
        // back.
        findViewById(R.id.tv_history_clear).setOnClickListener(v -> {
            presenter.clearHistory();
            historyAdapter.setData(null);
        });
        historyAdapter.setData(presenter.getSearchHistory());
        presenter.getSearchHot();
    }

    private void initWords(RecyclerView view, WordAdapter adapter, OnItemClickListener<NewsHotSearchBean> listener, RecyclerView.LayoutManager manager) {
        view.setLayoutManager(manager);
        view.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(this, 8)));
        view.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
    }

    private void search(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) return;
        // Without this flag, setText would trigger afterTextChanged and fire a suggestion lookup
        // for the word being searched.
        settingText = true;
        et_search.setText(keyWord);
        et_search.setSelection(keyWord.length());
        settingText = false;
        presenter.saveToHistory(keyWord);
        historyAdapter.setData(presenter.getSearchHistory());
        // Each search builds a fresh request with no start value, so paging begins at the first
        // page.
        request = new NewsKeyWordSearchRequest(keyWord);
        loadType = LoadType.LOAD;
        presenter.getKeyWordSearchResult(request, loadType);
    }

    @Override
    public void onFlash() {
    }

    @Override
    public void loadMore() {
        List<Object> list = resultAdapter.getData();
        // The paging cursor is the sort_number of the last loaded article, or null when nothing is
        // loaded; with ten results, start becomes the tenth NewsBean's sort_number. This uses
        // request from the last search.
        request.start = ViewUtil.getSize(list) > 0 ? ((NewsBean) list.get(list.size() - 1)).sort_number : null;
        loadType = LoadType.MORE;
        presenter.getKeyWordSearchResult(request, loadType);
    }

    /**
     * 只显示 home（热词与历史）、联想词、结果中的一个
     */
    private void show(View page) {
        ViewUtil.setVisibility(ll_search_home, page == ll_search_home ? View.VISIBLE : View.GONE);
        ViewUtil.setVisibility(rv_suggest, page == rv_suggest ? View.VISIBLE : View.GONE);
        ViewUtil.setVisibility(xrv_result, page == xrv_result ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (settingText) return;
        // A user edit makes any pending search stale, so onSearchResult drops late pages.
        request = null;
        String keyWord = s.toString().trim();
        // Clearing the box returns to the home page; other text asks for suggestions, which
        // onKeyWordSearch shows only if still relevant.
        if (keyWord.isEmpty()) {
            show(ll_search_home);
        } else {
            presenter.getKeyWordSearch(keyWord);
        }
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSearchHot(NewsHotSearchResponse response) {
        disMissProgress();
        hotAdapter.setData(response.list);
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSearchHotFail(String msg, int code) {
        disMissProgress();
    }

    @MvpNetResult(netRequestCode = 2)
    public void onKeyWordSearch(NewsHotSearchResponse response) {
        // 已开始搜索或已清空输入时不再显示联想词
        if (request != null || et_search.getText().toString().trim().isEmpty()) return;
        suggestAdapter.setData(response.list);
        show(rv_suggest);
    }

    @MvpNetResult(netRequestCode = 3)
    public void onSearchResult(NewsListResponse response) {
        disMissProgress();
        // 结果返回前输入已改变时不再显示
        if (request == null) return;
        show(xrv_result);
        // loadType tells notifyComplete whether this answer is a first page or a further one, and
        // has_more comes from the server.
        xrv_result.notifyComplete(loadType, response.article_list, response.has_more);
    }

    @MvpNetResult(netRequestCode = 3, isSuccess = false)
    public void onSearchResultFail(String msg, int code) {
        disMissProgress();
        // Stops only the load-more indicator, then shows the server message; the current page
        // stays as it is.
        xrv_result.stopFlashOrLoad(LoadType.MORE);
        ToastUtil.showError(this, msg);
    }

    /**
     * Reuses the topic group item layout, whose root must be a TextView because setViewData casts
     * itemView.
     */
    private static class WordAdapter extends BaseRecyclerAdapter<NewsHotSearchBean, BaseRecycleViewHolder> {
        WordAdapter() {
            super(R.layout.news_news_topic_group_layout);
        }

        @Override
        protected void setViewData(BaseRecycleViewHolder holder, NewsHotSearchBean item, int position) {
            ((TextView) holder.itemView).setText(item.keyword);
        }
    }
}
