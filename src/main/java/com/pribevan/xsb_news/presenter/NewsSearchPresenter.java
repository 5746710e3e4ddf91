/*
 * Serves the search screen. It requests hot searches, keyword suggestions and search results
 * through getHttpData, passing each request its own number. It keeps recent keywords as a JSON
 * array under a single preference key.
 */
package com.pribevan.xsb_news.presenter;

import com.alibaba.fastjson.JSON;
import com.pribevan.api.ApiService;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.utils.ViewUtil;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.xsb_news.activity.NewsSearchActivity;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class NewsSearchPresenter extends IBasePresenter<NewsSearchActivity> {
    /**
     * This is the preference key for the history JSON; size caps the history at 5 entries.
     */
    String searchHistoryKey="SearchHistoryKey";
    int size=5;
    public void getSearchHot(){
        // The method returns early, so no dialog or request starts for an activity that is
        // destroyed or finishing.
        if (v.isDestroyed())return;
        if (v.isFinishing())return;

        v.showProgressDialog("正在加载");

        getHttpData(ApiService.getApi().getSearchHot(), 1);
    }

    public void getKeyWordSearch(String keyWord){
        getHttpData(ApiService.getApi().searchKeyWord(new NewsKeyWordSearchRequest(keyWord)),2);
    }

    public void  getKeyWordSearchResult(NewsKeyWordSearchRequest request, LoadType type){
        if (type==LoadType.LOAD)v.showProgressDialog("正在搜索");
        getHttpData(ApiService.getApi().searchKeyWordResult(request),3);
    }

    /**
     * An existing keyword moves to the front, with contains and remove relying on
     * NewsHotSearchBean's equals; a new keyword is inserted at the front. On a full list of 5, a
     * new keyword makes 6 and the last entry is dropped.
     */
    public void saveToHistory(String keyWord) {
        List<NewsHotSearchBean> list = getSearchHistory();
        if (list==null)list=new ArrayList<>();
        NewsHotSearchBean bean = new NewsHotSearchBean(keyWord);
        if (list.contains(bean)){
            list.remove(bean);
            list.add(0,bean);
        }else {
            list.add(0,bean);
        }
        int count=ViewUtil.getSize(list);
        if (count>size){
            list.remove(count-1);
        }
        String historyJson= JSON.toJSONString(list);
        SPUtil.get().put(searchHistoryKey,historyJson);
    }
    /**
     * Returns null when no history string is stored, so callers must handle null as well as an
     * empty list.
     */
    public List<NewsHotSearchBean> getSearchHistory() {
        String historyJson= SPUtil.get().getString(searchHistoryKey);
        if (historyJson!=null){
            return JSON.parseArray(historyJson,NewsHotSearchBean.class);
        }
        return null;
    }

    public void clearHistory() {
        SPUtil.get().remove(searchHistoryKey);
    }
}
