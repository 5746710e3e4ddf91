/*
 * Builds network tasks in two ways. The Api interface, turned into an implementation by
 * CreateTaskFactory.createService, maps each method to a fixed @GET or @POST path. get and post
 * instead build a BaseTask straight from the request object's @ApiPath. Both give tasks whose
 * result type is RT of a response class. The singleton and the Api implementation are created once
 * when the class loads and are shared by all callers.
 */
package com.pribevan.api;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.core.network.BaseTask;
import com.core.network.api.ApiType;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;

/**
 * 新闻接口：getApi() 为带路径的接口，get/post(request) 的路径与返回类型取自请求类上的 @ApiPath
 */
public class ApiService {
    private static final ApiService INSTANCE = new ApiService();
    private static final Api API = CreateTaskFactory.createService(Api.class);

    public static ApiService getInstance() {
        return INSTANCE;
    }

    public static Api getApi() {
        return API;
    }

    public BaseTask get(Object request) {
        return task(request, ApiType.GET);
    }

    public BaseTask post(Object request) {
        return task(request, ApiType.POST);
    }

    private BaseTask task(Object request, ApiType type) {
        ApiPath path = request.getClass().getAnnotation(ApiPath.class);
        // POST uses post() when it is non-empty and otherwise value(); GET always uses value().
        // Example: @ApiPath(value = "a", post = "b") gives "b" for post(request) and "a" for
        // get(request).
        String p = type == ApiType.POST && !path.post().isEmpty() ? path.post() : path.value();
        // The ParameterizedTypeImpl describes RT<response> with no owner type, so the task is
        // typed by the annotated response class. The request object is handed to the task as well.
        return new BaseTask<>(p, type, request, new ParameterizedTypeImpl(new java.lang.reflect.Type[]{path.response()}, null, RT.class));
    }

    /**
     * Instance shortcut that returns the same task as getApi().getOtherCity().
     */
    public BaseTask<RT<OtherCityListResponse>> getOtherCity() {
        return API.getOtherCity();
    }

    /**
     * Each method only declares a path, an HTTP method and a result type. The list endpoints come
     * in load, refresh and pull variants for the news, live, activity and feedback lists; all of
     * them take NewsListRequest and return NewsListResponse.
     */
    public interface Api {
        @GET("news/tab_list")
        BaseTask<RT<NewsTabResponse>> getNewsTab();

        @GET("news/news_list/load")
        BaseTask<RT<NewsListResponse>> loadNewsList(NewsListRequest request);

        @GET("news/live_list/load")
        BaseTask<RT<NewsListResponse>> loadLiveList(NewsListRequest request);

        @GET("news/activity_list/load")
        BaseTask<RT<NewsListResponse>> loadActivityList(NewsListRequest request);

        @GET("news/feedback_list/load")
        BaseTask<RT<NewsListResponse>> loadFeedbackList(NewsListRequest request);

        @GET("news/news_list/refresh")
        BaseTask<RT<NewsListResponse>> refreshNewsList(NewsListRequest request);

        @GET("news/live_list/refresh")
        BaseTask<RT<NewsListResponse>> refreshLiveList(NewsListRequest request);

        @GET("news/activity_list/refresh")
        BaseTask<RT<NewsListResponse>> refreshActivityList(NewsListRequest request);

        @GET("news/feedback_list/refresh")
        BaseTask<RT<NewsListResponse>> refreshFeedbackList(NewsListRequest request);

        @GET("news/news_list/pull")
        BaseTask<RT<NewsListResponse>> pullNewsList(NewsListRequest request);

        @GET("news/live_list/pull")
        BaseTask<RT<NewsListResponse>> pullLiveList(NewsListRequest request);

        @GET("news/activity_list/pull")
        BaseTask<RT<NewsListResponse>> pullActivityList(NewsListRequest request);

        @GET("news/feedback_list/pull")
        BaseTask<RT<NewsListResponse>> pullFeedbackList(NewsListRequest request);

        @POST("news/batch_subscribe")
        BaseTask<RT<BaseResponse>> batchSubscribe(BatchSubscribeRequest request);

        @GET("local/local_tab")
        BaseTask<RT<NewsTab>> getLocalTab(GetNewsLocalTabRequest request);

        @GET("local/other_city")
        BaseTask<RT<OtherCityListResponse>> getOtherCity();

        @GET("news/search_hot")
        BaseTask<RT<NewsHotSearchResponse>> getSearchHot();

        @GET("news/search_suggest")
        BaseTask<RT<NewsHotSearchResponse>> searchKeyWord(NewsKeyWordSearchRequest request);

        @GET("news/search")
        BaseTask<RT<NewsListResponse>> searchKeyWordResult(NewsKeyWordSearchRequest request);
    }
}
