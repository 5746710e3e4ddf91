/*
 * Robolectric tests for the service tab, each run against a local HTTP server started on
 * AppTestSupport.PORT with user 1 logged in. open() launches MainActivity with the tab extra "1"
 * and takes the ServiceFragment and its root view. loaded() treats a hidden loading view as a
 * finished load. The live tests check the banner, category tabs and grid, and what happens when a
 * service or tab is clicked, then cut the categories down and reload; another starts with the
 * server stopped, then restarts it and taps retry. rules checks the presenter's list flattening,
 * banner ordering and count, and the grid decoration's offsets without a server.
 */
package com.pribevan.xsb_service;

import static com.pribevan.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribevan.AppTestSupport;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_service.adapter.BannerAdapter;
import com.pribevan.xsb_service.bean.BannerBean;
import com.pribevan.xsb_service.bean.ServiceBean;
import com.pribevan.xsb_service.bean.ServiceCategoryBean;
import com.pribevan.xsb_service.fragment.ServiceFragment;
import com.pribevan.xsb_service.presenter.ServicePresenter;
import com.pribevan.xsb_service.widget.ServiceGridDecoration;
import com.pribevan.xsb_service.widget.ServiceTabLayout;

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
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The service tab against the stand-in server, then its list, banner and grid rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    /**
     * The failing-load test swaps in a new server here, so tearDown stops whichever server is
     * current.
     */
    private StandInServer server;
    private MainActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        // The login is stored in the server before any activity opens.
        AppTestSupport.login(server.store, 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /* 主页打开服务页签（路由参数 tab=1） */
    private ServiceFragment open() {
        // setup() runs the activity up to resume; the "1" extra selects the service tab.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", "1")).setup().get();
        // The result is not asserted; a timeout only shows up later as a ClassCastException or
        // NullPointerException from a null fragment.
        waitFor(() -> activity.getSupportFragmentManager().getPrimaryNavigationFragment() != null);
        ServiceFragment fragment = (ServiceFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        root = fragment.getView();
        return fragment;
    }

    private View view(int id) {
        return root.findViewById(id);
    }

    private boolean loaded() {
        // The loading view stays visible while loading and after a failure (showing retry); GONE
        // means content has loaded.
        return view(R.id.lv_loading).getVisibility() == View.GONE;
    }

    @Test
    public void showsBannersTabsAndGridAndOpensAService() {
        ServiceFragment fragment = open();
        assertTrue(waitFor(this::loaded));
        // With more than one banner the adapter reports Integer.MAX_VALUE pages; rules shows a
        // single banner gives 1.
        assertEquals(Integer.MAX_VALUE, ((ViewPager) view(R.id.vp_banner)).getAdapter().getCount());
        assertEquals(View.VISIBLE, view(R.id.tabs_container).getVisibility());
        RecyclerView rv = (RecyclerView) view(R.id.rv_service);
        // Twelve rows, counting category headers as well as services.
        assertEquals(12, rv.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        // A header at position 0 spans all 3 columns; a service at position 1 takes one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        // The grid must lay out before its views can be found by position.
        assertTrue(waitFor(() -> grid.findViewByPosition(1) != null));
        assertEquals("生活", ((TextView) grid.findViewByPosition(0)).getText().toString());

        grid.findViewByPosition(1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url("/files/service_pay.html"), web.getDataString());
        // The task completion reaches the server asynchronously, so the test polls the store.
        assertTrue(waitFor(() -> server.store.tasksDone.contains("1:6")));
        assertTrue(lastReport().contains("serviceName=水电缴费"));

        ArrayList<View> tabs = new ArrayList<>();
        // The tab is found by its text; clicking it selects position 2 and logs the class name.
        view(R.id.stl_service_tab).findViewsWithText(tabs, "政务", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        assertEquals(2, ((ServiceTabLayout) view(R.id.stl_service_tab)).getCurrentPosition());
        assertTrue(lastReport().contains("className=政务"));

        // fewer than three categories: no tabs
        server.store.seed.getJSONObject("service").getJSONArray("category_list").remove(2);
        // reLoad refetches from the mutated seed; with two categories the tab row is hidden.
        fragment.reLoad(null);
        assertTrue(waitFor(() -> loaded() && view(R.id.tabs_container).getVisibility() == View.GONE));
    }

    @Test
    public void aFailedLoadShowsTheErrorPageAndRetryLoads() throws Exception {
        // Stopping the server before opening makes the first load fail and leaves the retry view
        // showing.
        server.stop();
        open();
        assertTrue(waitFor(() -> !loaded() && retry().getVisibility() == View.VISIBLE));
        // Restarting on the same port lets retry reach a live server.
        server = StandInServer.start(AppTestSupport.PORT);
        retry().performClick();
        assertTrue(waitFor(this::loaded));
    }

    private static String lastReport() {
        // Returns the newest Statistics entry; it throws IndexOutOfBoundsException when none was
        // logged.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Statistics");
        return logs.get(logs.size() - 1).msg;
    }

    private View retry() {
        ArrayList<View> found = new ArrayList<>();
        // The retry control is found by its string-resource text inside the loading view.
        view(R.id.lv_loading).findViewsWithText(found, activity.getString(R.string.widget_retry), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void rules() {
        ServiceCategoryBean a = category("A", 4), empty = category("B", 0), c = category("C", 2);
        // Flattening with 3 columns: each non-empty category adds a header row, then its services
        // with itemPosition equal to their index mod 3. So A gives A,0,1,2,0 and C gives C,0,1,
        // while empty B is dropped.
        List<ServiceBean> rows = new ServicePresenter().handleServiceList(Arrays.asList(a, empty, c), 3);
        StringBuilder s = new StringBuilder();
        for (ServiceBean row : rows) s.append(row.isHeader ? row.name : String.valueOf(row.itemPosition));
        assertEquals("A0120C01", s.toString());
        // The tab list drops empty categories too, so 3 become 2.
        assertEquals(2, new ServicePresenter().handleServiceCategoryList(Arrays.asList(a, empty, c)).size());

        BannerAdapter banners = new BannerAdapter(R.layout.item_banner);
        BannerBean late = new BannerBean(), early = new BannerBean();
        // early keeps its default order; sorting ascending by order puts it first.
        late.order = 2;
        List<BannerBean> list = new ArrayList<>(Arrays.asList(late, early));
        Collections.sort(list);
        assertEquals(early, list.get(0));
        // One banner gives a count of 1; two give Integer.MAX_VALUE.
        banners.setData(list.subList(0, 1));
        assertEquals(1, banners.getCount());
        banners.setData(list);
        assertEquals(Integer.MAX_VALUE, banners.getCount());

        ServiceGridDecoration decoration = new ServiceGridDecoration(RuntimeEnvironment.getApplication());
        View v = new View(RuntimeEnvironment.getApplication());
        Rect r = new Rect();
        // A view with no item_data tag gets all-zero offsets; parent and state are null because
        // only the tag is read.
        decoration.getItemOffsets(r, v, null, null);
        assertEquals(new Rect(), r);
        // Column 0 gets left 19 and right 0, column 1 gets 10 on both sides, column 2 gets left 0
        // and right 19; every column gets bottom 19.
        int[] left = {19, 10, 0}, right = {0, 10, 19};
        for (int column = 0; column < 3; column++) {
            ServiceBean bean = new ServiceBean();
            bean.itemPosition = column;
            v.setTag(R.id.item_data, bean);
            decoration.getItemOffsets(r, v, null, null);
            assertEquals(new Rect(left[column], 0, right[column], 19), r);
        }
    }

    /**
     * Builds a named category holding the given number of blank services; 0 gives an empty
     * category.
     */
    private static ServiceCategoryBean category(String name, int services) {
        ServiceCategoryBean category = new ServiceCategoryBean();
        category.category_name = name;
        category.service_list = new ArrayList<>();
        for (int i = 0; i < services; i++) category.service_list.add(new ServiceBean());
        return category;
    }
}
