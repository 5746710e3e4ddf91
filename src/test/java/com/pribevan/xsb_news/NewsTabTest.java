/*
 * Robolectric tests for the news tab of the main screen, each run against a local HTTP server that
 * is started before and stopped after every test on the shared AppTestSupport.PORT. openMain
 * launches MainActivity from a view intent and takes the NewsFragment from the fragment manager.
 * Most tests then poll with waitFor until listShows sees the expected first title before they
 * drive the UI (tab clicks, refresh, scrolling, dialogs, the city chooser) and read back views,
 * started intents, the Statistics log or the server store. The final rules test needs no server
 * and checks row-type selection, tab id joining, number and time formatting, the looping banner
 * count and the corner tag drawing.
 */
package com.pribevan.xsb_news;

import static com.pribevan.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pribevan.AppTestSupport;
import com.pribevan.mvp.utils.LocationUtils;
import com.pribevan.utils.CommonUtils;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.xsb_local.activity.LocalChangeCityActivity;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_news.adapter.NewsTabBannerAdapter;
import com.pribevan.xsb_news.bean.NewsBeanBanner;
import com.pribevan.xsb_news.bean.NewsTab;
import com.pribevan.xsb_news.fragment.NewsFragment;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.RoundTextDrawable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.Fail;
import standin.NewsRoutes;
import standin.StandInServer;

/**
 * The news tab of the main screen against the stand-in server, then its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    /**
     * Replaced for every test in setUp; tests may override its routes with on() or re-register the
     * normal ones with NewsRoutes.
     */
    private StandInServer server;
    /**
     * Kept so tests can read intents started from the activity and drive its lifecycle with
     * pause() and resume().
     */
    private ActivityController<MainActivity> main;
    /**
     * Set only by openMain; listShows dereferences it, so any test that polls the list must call
     * openMain first.
     */
    private NewsFragment news;

    @Before
    public void setUp() throws Exception {
        // A new server for each test means route overrides and store writes from one test do not
        // reach the next.
        server = StandInServer.start(AppTestSupport.PORT);
    }

    @After
    public void tearDown() {
        // Frees the fixed port so the next test's setUp can start a server on it again.
        server.stop();
    }

    private void openMain() {
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists when the next line runs.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://xsb_main/MainActivity"))).setup();
        // The cast assumes that, for this deep link, the primary navigation fragment is the
        // NewsFragment; any other fragment would throw ClassCastException.
        news = (NewsFragment) main.get().getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    private boolean listShows(String titleStart) {
        // Returns false instead of throwing while no page is current or its adapter is still
        // empty, so waitFor keeps polling rather than failing early.
        if (news.current == null || news.current.adapter.getItemCount() == 0) return false;
        // Looks only at row 0 and casts it to NewsBean, so a list whose first item is another type
        // would throw here.
        return ((NewsBean) news.current.adapter.getData().get(0)).list_title.startsWith(titleStart);
    }

    // lets the paused looper draw a frame (layout)
    private static void frame() {
        // Runs the tasks that fall due on the main looper within 100 ms of virtual time, including
        // pending layout passes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String text(View root, int id) {
        // Throws if the id is missing (null) or if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListAndBanner() {
        openMain();
        assertTrue(waitFor(() -> listShows("今日要闻速览")));
        ViewPagerTabLayout tabs = news.getView().findViewById(R.id.vpt_news_tab);
        // Tab names are read from the rendered tab row in display order, via tabNames.
        assertEquals(Arrays.asList("推荐", "本地", "直播", "活动"), tabNames(tabs));
        // The first page the server returns holds 10 rows.
        assertEquals(10, news.current.adapter.getItemCount());
        // news_has_change_api 1: no long-press server switcher on the logo
        assertFalse(news.getView().findViewById(R.id.tv_news_logo).isLongClickable());
        // The first header of the list is the banner header, which holds the pager, title and page
        // label.
        View header = news.current.list.getheaderViews().get(0);
        assertEquals("西湖迎来赏花季", text(header, R.id.tv_bannerTitle));
        // The label is the 1-based banner index over the banner count: 1/3 for the first of three.
        assertEquals("1/3", text(header, R.id.tv_bannerPage));
        MyViewPager pager = header.findViewById(R.id.vp_pager);
        // The assertions follow right after this call with no frame, so the pager's page listener
        // must update the label and title synchronously.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals("2/3", text(header, R.id.tv_bannerPage));
        assertEquals("城市新地铁线开通", text(header, R.id.tv_bannerTitle));
    }

    private static List<String> tabNames(ViewPagerTabLayout tabs) {
        List<String> names = new ArrayList<>();
        // Assumes the layout's first child is the row of tabs and that every child of that row is
        // a TextView.
        android.view.ViewGroup row = (android.view.ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) names.add(((TextView) row.getChildAt(i)).getText().toString());
        return names;
    }

    @Test
    public void refreshAndLoadMore() {
        openMain();
        assertTrue(waitFor(() -> listShows("今日要闻速览")));
        // flash() triggers a refresh that replaces the first page with rows whose titles start
        // with the refreshed prefix.
        news.current.list.flash();
        assertTrue(waitFor(() -> listShows("最新：")));
        // A layout pass must run before scrolling so that the list has children, and again after
        // it so that reaching the end can start the next page.
        frame();
        news.current.list.scrollToPosition(11);
        frame();
        // 20 rows means 10 refreshed rows plus one further page of 10 appended after them.
        assertTrue(waitFor(() -> news.current.adapter.getItemCount() == 20));
        // the page after the refreshed one goes on from the cursor: no row twice, none left out
        assertEquals("聚焦乡村振兴 10", ((NewsBean) news.current.adapter.getData().get(10)).list_title);
    }

    @Test
    public void rowTypesBoundAndItemOpensDetail() {
        openMain();
        assertTrue(waitFor(() -> listShows("今日要闻速览")));
        List<Integer> types = new ArrayList<>();
        // getType is applied to the first seven data items; the expected list mirrors the order of
        // the seeded rows.
        for (Object item : news.current.adapter.getData().subList(0, 7)) types.add(NewsBeanListAdapter.getType(item));
        assertEquals(Arrays.asList(NewsBeanListAdapter.noPic, NewsBeanListAdapter.singlePic, NewsBeanListAdapter.singleTopicPic,
                NewsBeanListAdapter.singlePic, NewsBeanListAdapter.horizontalLayout, NewsBeanListAdapter.horizontalLayoutMore,
                NewsBeanListAdapter.horizontalViewPager), types);
        // Without a layout pass, findViewByPosition returns null because no rows are attached yet.
        frame();
        View row = news.current.list.getLayoutManager().findViewByPosition(1);
        assertTrue(text(row, R.id.tv_title).endsWith("今日要闻速览 1"));
        // Clearing the log makes the Statistics entry at index 0 the one produced by this click.
        ShadowLog.clear();
        row.performClick();
        // getNextStartedActivity hands out the intent this click recorded on the shadow activity.
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("newsapp://xsb_news/NewsDetailActivity", detail.getDataString());
        assertEquals("1_0", detail.getStringExtra("id"));
        assertTrue(ShadowLog.getLogsForTag("Statistics").get(0).msg.contains("新闻列表点击"));
    }

    @Test
    public void localTabFollowsChosenCity() {
        // The city is saved before the activity opens, so the local tab reads it on its first
        // load.
        LocationUtils.saveCity("宁波");
        openMain();
        assertTrue(waitFor(() -> listShows("今日要闻速览")));
        ViewPagerTabLayout tabs = news.getView().findViewById(R.id.vpt_news_tab);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The second tab is the local one; its rows carry the saved city as a title prefix.
        assertTrue(waitFor(() -> listShows("宁波：")));
        TextView city = news.getView().findViewById(R.id.tv_news_city);
        assertEquals("宁波 · 切换城市", city.getText().toString());

        city.performClick();
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        LocalChangeCityActivity cities = Robolectric.buildActivity(LocalChangeCityActivity.class, chooser).setup().get();
        ListView list = cities.findViewById(R.id.lv_city);
        // The city list fills asynchronously, so the test waits for an adapter holding three
        // cities.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // Clicking position 2 (id 2) with a null view picks the third city; the chooser saves it
        // and finishes.
        list.performItemClick(null, 2, 2);
        assertTrue(cities.isFinishing());
        assertEquals("温州", LocationUtils.getCity());
        // Pausing and resuming the main activity makes the news tab pick up the newly saved city
        // and reload.
        main.pause().resume();
        assertTrue(waitFor(() -> listShows("温州：")));
    }

    @Test
    public void failedTabLoadRetries() throws Exception {
        // Every tab-list request now fails with code 50000 and the message shown below, so the
        // first load cannot succeed.
        server.on("news/tab_list", r -> {
            throw new Fail(50000, "服务繁忙");
        });
        openMain();
        // the loading progress dialog shows first; the error dialog follows it
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof XSBDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("服务繁忙", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_text));
        // The normal routes must be back before the retry; otherwise the reload would fail again.
        NewsRoutes.register(server);
        // The positive button closes the dialog and starts loading the tabs again.
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(waitFor(() -> listShows("今日要闻速览")));
    }

    @Test
    public void savedTabsAreSubscribed() {
        openMain();
        assertTrue(waitFor(() -> listShows("今日要闻速览")));
        // The manage button opens an AlertDialog listing the tabs that can be chosen.
        news.getView().findViewById(R.id.tv_news_manage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 4 toggles the fifth entry; confirming then sends the chosen ids to the
        // server.
        dialog.getListView().performItemClick(null, 4, 4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> server.store.newsSubscriptions.containsKey("")));
        // The saved ids are joined with commas in list order, 1 to 5 once the fifth is added.
        assertEquals("1,2,3,4,5", server.store.newsSubscriptions.get("").getString("checked_ids"));
        // The fragment's own tab list grows to five without reopening the screen.
        assertEquals(5, news.tabs.size());
    }

    @Test
    public void rules() {
        // Type precedence worked through one bean: no pictures gives noPic; one picture gives
        // singlePic; doc_type 5 with that picture gives singleTopicPic; list_type 105 then
        // overrides both and gives horizontalViewPager.
        NewsBean bean = new NewsBean();
        assertEquals(NewsBeanListAdapter.noPic, NewsBeanListAdapter.getType(bean));
        bean.list_pics = Collections.singletonList("p");
        assertEquals(NewsBeanListAdapter.singlePic, NewsBeanListAdapter.getType(bean));
        bean.doc_type = 5;
        assertEquals(NewsBeanListAdapter.singleTopicPic, NewsBeanListAdapter.getType(bean));
        bean.list_type = 105;
        assertEquals(NewsBeanListAdapter.horizontalViewPager, NewsBeanListAdapter.getType(bean));
        assertEquals(NewsBeanListAdapter.comment, NewsBeanListAdapter.getType(new NewsCommentBean()));

        NewsTab a = new NewsTab(), b = new NewsTab();
        a.id = "3";
        b.id = "1";
        // Ids are joined in list order, not sorted, so "3" then "1" gives "3,1"; a null list gives
        // an empty string rather than throwing.
        assertEquals("3,1", CommonUtils.tabsToString(Arrays.asList(a, b)));
        assertEquals("", CommonUtils.tabsToString(null));

        // Worked examples: 15000 becomes 1.5万 and 123456 becomes 12万 with no decimal; 10000 in the
        // general form becomes 1万+.
        assertEquals("1.5万", NewsCommonUtils.parserLongNum(15000));
        assertEquals("12万", NewsCommonUtils.parserLongNum(123456));
        assertEquals("1万+", NewsCommonUtils.parserLongNumGenera(10000));
        // Both cases count back from the current clock: one second ago shows the just-now text,
        // five minutes ago shows 5分钟前.
        assertEquals("刚刚", NewsCommonUtils.displayTimeByMS(System.currentTimeMillis() - 1000));
        assertEquals("5分钟前", NewsCommonUtils.displayTimeByMS(System.currentTimeMillis() - 5 * 60000));

        // the looping banner: 3 banners report 6000 pages, the start page 3000 is banner 0
        NewsTabBannerAdapter loop = new NewsTabBannerAdapter(Arrays.asList(new NewsBeanBanner(), new NewsBeanBanner(), new NewsBeanBanner()), 0);
        // Three banners give a count of 6000; a single banner gives 1, with no looping pages.
        assertEquals(6000, loop.getCount());
        assertEquals(1, new NewsTabBannerAdapter(Collections.singletonList(new NewsBeanBanner()), 0).getCount());

        // the corner tag draws only the rectangle of its current bounds
        RoundTextDrawable tag = new RoundTextDrawable(RuntimeEnvironment.getApplication(), "专题", 0, 0, 3f);
        RectF drawn = new RectF();
        // The overriding canvas draws nothing; it only records the bounds of each path passed to
        // drawPath into drawn.
        Canvas canvas = new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                path.computeBounds(drawn, true);
            }
        };
        // Drawing first with empty bounds and then with left set to 20 shows that the second draw
        // uses the new bounds and does not reuse the path from the first.
        tag.setBounds(0, 0, 0, 0);
        tag.draw(canvas);
        tag.setBounds(20, 0, 0, 0);
        tag.draw(canvas);
        assertEquals(20f, drawn.left, 0f);
    }
}
