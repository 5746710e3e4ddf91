/*
 * Exercises the news screens that NewsDetailActivity.open chooses from a NewsBean's id, doc_type
 * and list_type: the plain detail, topic, video, comment, reply and search screens, all against a
 * per-test StandInServer. Helpers build each activity from the intent actually started and check
 * that the intent resolves to the expected class. Other helpers find views by text, climb to
 * RecyclerView rows, and wait for toasts or server state through AppTestSupport.waitFor. Later
 * tests check the network-change toasts, the statistics map built by NewsDetailPresenter and
 * PlatformUtil's share fallbacks. Installed packages and granted permissions live on the shared
 * application and its shadows.
 */
package com.pribevan.xsb_news;

import static android.os.Looper.getMainLooper;
import static com.pribevan.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.AppTestSupport;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.PlatformUtil;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.activity.NewsDetailCommentActivity;
import com.pribevan.xsb_news.activity.NewsDetailTopicActivity;
import com.pribevan.xsb_news.activity.NewsDetailVideoActivity;
import com.pribevan.xsb_news.activity.NewsReplyNewsDetailActivity;
import com.pribevan.xsb_news.activity.NewsSearchActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_news.bean.NewsHotSearchBean;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * News detail jobs from a news list tap (NewsDetailActivity.open) against the stand-in server, then their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailJobsTest {
    /**
     * The Robolectric application; starts, toasts, broadcasts, clipboard and installed packages
     * are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // what a tap on a news list item opens
    private <T extends Activity> T tap(String id, int docType, int listType, Class<T> screen) {
        // Only id, doc_type and list_type are set; open() uses these fields to pick which screen
        // to start.
        NewsBean bean = new NewsBean();
        bean.id = id;
        bean.doc_type = docType;
        bean.list_type = listType;
        NewsDetailActivity.open(app, bean);
        T a = open(screen, shadowOf(app).getNextStartedActivity()).get();
        // A plain detail shows tv_news_title and a topic shows rtv_topic_title; either one means
        // the detail has loaded.
        assertTrue(waitFor(() -> a.findViewById(R.id.tv_news_title) != null || a.findViewById(R.id.rtv_topic_title) != null));
        return a;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // An explicit intent names its class; a route intent is resolved through the package
        // manager.
        assertEquals(screen.getName(), intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    // the text of an ImgTextLayout (icon, then text)
    private static String itl(Activity a, int id) {
        // Child 1 of an ImgTextLayout is its text, after the icon.
        return text(((ViewGroup) a.findViewById(id)).getChildAt(1));
    }

    private static View find(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, not only exact
        // matches; the first match in tree order wins.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static boolean toasted(String text) {
        // Checks only the latest toast, so an earlier toast with the same text also counts once
        // nothing newer has been shown.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(View v) {
        v.performClick();
        // Runs the work the click posted before the test reads the result.
        shadowOf(getMainLooper()).idle();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registers the package with the shadow package manager so code that checks for the app
        // finds it installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void detailShownFromTheNewsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://xsb_main/MainActivity"))).setup().get();
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        // The news tab's list fills from the server; the idle that follows lets its rows lay out
        // before item 1 is clicked.
        assertTrue(waitFor(() -> news.current != null && news.current.adapter.getItemCount() > 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        click(news.current.list.getLayoutManager().findViewByPosition(1));
        NewsDetailActivity a = open(NewsDetailActivity.class, shadowOf(main).getNextStartedActivity()).get();
        assertTrue(waitFor(() -> a.findViewById(R.id.tv_news_title) != null));
        assertEquals("今日要闻速览 1", text(a.findViewById(R.id.tv_news_title)));
        // The time line ends with the read count, shown in units of 万.
        assertTrue(text(a.findViewById(R.id.tv_news_time)).endsWith("    1.2万阅读"));
        // The article body is loaded into the WebView as data with a base URL, so the title is
        // checked there.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("今日要闻速览 1"));
        assertEquals("0", itl(a, R.id.itl_comment));

        // scrolling back down slides the bottom bar out; the slide ends the animation flag
        a.presenter.getScrollListener().onScrolled(a.findViewById(R.id.xrv_detail), 0, -50);
        assertTrue(a.isBottomAnim);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(a.isBottomAnim);
        // Once the slide ends, the bar is moved down by its full height, which hides it.
        assertEquals(a.ll_bottom.getHeight(), a.ll_bottom.getTranslationY(), 0.1);
    }

    @Test
    public void collectToggles() {
        AppTestSupport.login(server.store, 1);
        NewsDetailActivity a = tap("1001", 1, 101, NewsDetailActivity.class);
        assertEquals("本地日报", text(a.findViewById(R.id.tv_news_source)));
        assertEquals("记者 王明", text(a.findViewById(R.id.tv_news_author)));
        click(a.titleView.getTv_right_one());
        assertTrue(toasted("收藏成功"));
        // The server records account 1's favourite under the tapped news id.
        assertEquals("1001", server.store.favourites.get(1).get(0).getString("id"));
        click(a.titleView.getTv_right_one());
        assertTrue(toasted("已取消收藏"));
        assertTrue(server.store.favourites.get(1).isEmpty());
    }

    @Test
    public void secondLikeRefused() {
        AppTestSupport.login(server.store, 1);
        NewsDetailActivity a = tap("1001", 1, 101, NewsDetailActivity.class);
        View like = a.findViewById(R.id.itl_like);
        click(like);
        assertTrue(waitFor(like::isSelected));
        // The seeded count of 5 goes to 6 once the like is accepted.
        assertEquals("6", itl(a, R.id.itl_like));
        click(like);
        assertTrue(toasted("你已经点赞过了"));
        // The refused second like leaves the server count at 6.
        assertEquals(6, server.store.seed.getJSONObject("news_detail").getJSONArray("articles").getJSONObject(0).getIntValue("like_count"));
    }

    @Test
    public void topicGroupsSwitch() {
        // doc_type 5 opens the topic screen instead of the plain detail.
        NewsDetailTopicActivity a = tap("1004", 5, 102, NewsDetailTopicActivity.class);
        assertEquals("专题：城市公园建设", text(a.findViewById(R.id.rtv_topic_title)));
        assertTrue(waitFor(() -> find(a, "公园周边公交线路调整") != null));
        click(find(a, "公园视频"));
        // Switching to the video group swaps the rows: the video row appears and the bus-line row
        // is gone.
        assertTrue(waitFor(() -> find(a, "航拍公园夜景") != null && find(a, "公园周边公交线路调整") == null));
        click(row(find(a, "航拍公园夜景")));
        // A video row opens the video detail route.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("/NewsDetailVideoActivity"));
    }

    @Test
    public void videoFullAndSmall() {
        NewsDetailVideoActivity a = tap("1003", 1, 108, NewsDetailVideoActivity.class);
        View video = a.findViewById(R.id.fl_video);
        click(a.findViewById(R.id.iv_full));
        // Full screen moves the same video view into fl_full, and back returns it to fl_small.
        assertSame(a.findViewById(R.id.fl_full), video.getParent());
        a.onBackPressed();
        assertSame(a.findViewById(R.id.fl_small), video.getParent());
        // Back in full screen only leaves full screen; the activity stays open.
        assertFalse(a.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On a mobile connection, play first shows the traffic warning, and tapping the warning
        // starts playback.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        click(a.findViewById(R.id.iv_play));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_net_warn).getVisibility());
        click(a.findViewById(R.id.tv_net_warn));
        assertTrue(a.hasPlayed);
        VideoView vv = a.findViewById(R.id.vv_video);
        // The shadow's completion listener is called directly, which shows the end layout without
        // real playback.
        shadowOf(vv).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_complete).getVisibility());
    }

    @Test
    public void copyLinkAndShare() {
        AppTestSupport.login(server.store, 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only this one package is installed, so the share panel hides the QQ entry.
        install("com.tencent.mm");
        NewsDetailActivity a = tap("1001", 1, 101, NewsDetailActivity.class);
        click(a.titleView.getTv_right_two());
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, panel.findViewById(R.id.itl_share_QQ).getVisibility());
        click(panel.findViewById(R.id.itl_share_copy));
        assertTrue(toasted("链接已复制"));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the article's page on the server.
        assertEquals(server.url("/files/news_1001.html"), clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(a.titleView.getTv_right_two());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.itl_share_friend));
        Intent send = shadowOf(a).getNextStartedActivity();
        // The friend share is sent straight to the installed package, with text that starts with
        // the article title.
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("城区新建三座口袋公园"));
        // A finished share is recorded on the server as task entry "1:3" in tasksDone.
        assertTrue(waitFor(() -> server.store.tasksDone.contains("1:3")));
    }

    @Test
    public void commentAddedLikedAndDeleted() {
        AppTestSupport.login(server.store, 1);
        NewsDetailActivity detail = tap("1001", 1, 101, NewsDetailActivity.class);
        assertTrue(waitFor(() -> find(detail, "希望多放几张长椅") != null)); // a hot comment
        click(detail.findViewById(R.id.itl_comment));
        ActivityController<NewsDetailCommentActivity> list = open(NewsDetailCommentActivity.class, shadowOf(detail).getNextStartedActivity());
        NewsDetailCommentActivity c = list.get();
        assertTrue(waitFor(() -> find(c, "希望多放几张长椅") != null));
        // The comment screen header counts both seeded comments.
        assertEquals("全部评论（2）", text(c.findViewById(R.id.tv_comment_count)));
        click(row(find(c, "希望多放几张长椅")));
        // Tapping a comment row opens a reply screen that carries the commenter's name.
        assertEquals("老街坊", shadowOf(c).getNextStartedActivity().getStringExtra("userName"));

        click(c.findViewById(R.id.tv_comment_write));
        NewsReplyNewsDetailActivity reply = open(NewsReplyNewsDetailActivity.class, shadowOf(c).getNextStartedActivity()).get();
        ((EditText) reply.findViewById(R.id.et_reply)).setText("周末去看看");
        click(reply.titleView.getTv_right_one());
        assertTrue(waitFor(reply::isFinishing));
        // Stopping and restarting the comment screen makes it reload, so the new reply shows.
        list.pause().stop().restart();
        assertTrue(waitFor(() -> find(c, "周末去看看") != null));

        click(row(find(c, "周末去看看")).findViewById(R.id.itl_zan));
        // firstComment reads the server directly, so the like is checked on the server and not
        // only on screen.
        assertTrue(waitFor(() -> firstComment().getIntValue("like_count") == 1));
        assertTrue(row(find(c, "周末去看看")).performLongClick()); // consumed: the reply screen does not open too
        click(ShadowDialog.getLatestDialog().findViewById(com.pribevan.mvp.R.id.tv_dialog_positive));
        assertTrue(waitFor(() -> find(c, "周末去看看") == null));
        // After the delete, the hot comment is the newest one again.
        assertEquals("希望多放几张长椅", firstComment().getString("content"));
    }

    // the newest comment on news 1001 as the server lists it
    private JSONObject firstComment() {
        // A plain HTTP GET to the server, outside the app's own client.
        try (InputStream in = new URL(server.url("/api/news/comment_list?id=1001")).openStream()) {
            // The "\\A" delimiter makes next() return the whole body in one piece.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data").getJSONArray("comment_list").getJSONObject(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void searchHistoryKeepsFiveNewestWithoutDuplicates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_news_search).performClick();
        NewsSearchActivity s = open(NewsSearchActivity.class, shadowOf(main).getNextStartedActivity()).get();
        assertTrue(waitFor(() -> find(s, "志愿者") != null));
        EditText input = s.findViewById(R.id.et_search);
        input.setText("夜景");
        // Typing shows the suggestion list filled from the server.
        assertTrue(waitFor(() -> s.findViewById(R.id.rv_suggest).getVisibility() == View.VISIBLE && find(s, "航拍公园夜景") != null));
        for (String word : new String[]{"a", "b", "c", "d", "e", "b", "公园"}) {
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // A loading dialog is shown while a search runs; once it is gone, the results have
            // arrived.
            assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing())); // the results arrived
        }
        List<String> history = new ArrayList<>();
        for (NewsHotSearchBean bean : s.presenter.getSearchHistory()) history.add(bean.keyword);
        // History keeps the newest first, moves a repeated word to the front and holds at most
        // five. Trace: after a to e it is [e, d, c, b, a]; b again gives [b, e, d, c, a]; 公园
        // pushes out a, giving [公园, b, e, d, c].
        assertEquals("[公园, b, e, d, c]", history.toString());
        // 5 results in pages of 3: the second page follows when the end of the first is shown
        RecyclerView results = s.findViewById(R.id.xrv_result);
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 6));
        results.scrollToPosition(5);
        // Scrolling to the end of the first page shows a title from the second page.
        assertTrue(waitFor(() -> find(s, "公园志愿者招募") != null));
        // typing on before the results arrive: the suggestions stay, the late results are dropped
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("公园夜");
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && s.findViewById(R.id.rv_suggest).getVisibility() == View.VISIBLE));
        // The late results are dropped, and the results list stays hidden.
        assertEquals(View.GONE, results.getVisibility());
        click(s.findViewById(R.id.tv_history_clear));
        // Clearing leaves the history null, not an empty list.
        assertNull(s.presenter.getSearchHistory());
    }

    @Test
    public void netNamesByType() {
        NewsDetailActivity a = tap("1001", 1, 101, NewsDetailActivity.class);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the first one only arms the receiver
        shadowOf(getMainLooper()).idle();
        // No toast for the first broadcast, even though it arrives while the detail screen is
        // open.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A switch to a mobile network is announced as traffic, and a switch to wifi separately.
        assertTrue(toasted("切换至流量"));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(toasted("切换至wi-fi"));
        // Finishing the screen ends it, and its network receiver with it, before the next test.
        a.finish();
    }

    @Test
    public void statisticsBuilderKeys() {
        NewsDetailBean data = new NewsDetailBean();
        data.id = "1001";
        data.mlf_id = "9001";
        data.doc_title = "t";
        data.channel_id = "1";
        data.channel_name = "要闻";
        String event = new NewsDetailPresenter().getSWBuilder("微信分享", "A0022", "NewsShare", "视频页面", data).toString();
        // The map keeps insertion order: event fields first, then the news ids, title and channel.
        // Here newsID comes from mlf_id and selfNewsID from id.
        assertEquals("{event_name=微信分享, event_code=A0022, module_name=NewsShare, page_name=视频页面, newsID=9001, selfNewsID=1001, "
                + "newsTitle=t, selfChannelID=1, channelName=要闻}", event);
        data.url = "http://x";
        // puburl is added last, and only once a URL is set.
        assertTrue(new NewsDetailPresenter().getSWBuilder("e", "c", "m", "p", data).toString().endsWith(", puburl=http://x}"));
    }

    @Test
    public void shareFallbacks() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Empty title and a link only; a null platform falls back to copying that link.
        UMengToolsInit.ShareBean bean = new UMengToolsInit.ShareBean("", "http://link", null, null);
        // Type 0 has no platform, while types 2 and 4 map to the platforms shown.
        assertNull(PlatformUtil.getPlatformType(0));
        assertEquals(PlatformType.WEIXIN, PlatformUtil.getPlatformType(2));
        assertEquals(PlatformType.QQ, PlatformUtil.getPlatformType(4));
        assertTrue(UMengToolsInit.sharePlatformType(a, PlatformUtil.getPlatformType(0), bean));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        // With the QQ app absent, sharing is refused with a toast and returns false.
        assertFalse(UMengToolsInit.sharePlatformType(a, PlatformType.QQ, bean));
        assertEquals("未安装QQ，无法分享", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        assertTrue(UMengToolsInit.sharePlatformType(a, PlatformType.QQ, bean));
        // Once installed, the share intent is started with the client name as its subject.
        assertEquals("新闻客户端", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
