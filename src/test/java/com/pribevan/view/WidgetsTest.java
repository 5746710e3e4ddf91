/*
 * Exercises three custom widgets inside a bare Activity: XRecyclerView paging and footer text,
 * LoadingView retry, and ViewPagerTabLayout selection. Listener calls are appended to events, and
 * the assertions check both their content and their order. JUnit makes a new instance for each
 * test, so events starts empty each time.
 */
package com.pribevan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // widgets need no app start
public class WidgetsTest {
    /**
     * setup runs create, start and resume, so content set later gets laid out on the main looper.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Test
    public void listLoadsMoreUntilNoMoreAndDeliversClickedItem() {
        XRecyclerView rv = new XRecyclerView(activity);
        // Binds each string into the single text view of the platform's simple_list_item_1 row.
        BaseRecyclerAdapter<String, BaseRecycleViewHolder> adapter =
                new BaseRecyclerAdapter<String, BaseRecycleViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void setViewData(BaseRecycleViewHolder holder, String item, int position) {
                        ((TextView) holder.getView(android.R.id.text1)).setText(item);
                    }
                };
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String item, int position) {
                events.add("click " + item + " " + position);
            }
        });
        rv.setAdapter(adapter);
        rv.setXRecyclerViewListener(new XRecyclerView.OnRecyclerListener() {
            @Override public void onFlash() { events.add("flash"); }
            @Override public void loadMore() { events.add("more"); }
        });
        activity.setContentView(rv);
        // LOAD fills the list with a and b; true says more pages exist, so a footer row follows
        // the data.
        rv.notifyComplete(LoadType.LOAD, Arrays.asList("a", "b"), true);
        // idle runs the pending layout pass; until it runs no rows are bound and loadMore cannot
        // have fired.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("more"), events); // the footer row came into view

        // MORE appends c, and false marks the end, so the footer switches to the no-more text
        // checked below.
        rv.notifyComplete(LoadType.MORE, Arrays.asList("c"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        // The footer is the last child laid out, after the three data rows.
        assertEquals("没有更多了", ((TextView) rv.getChildAt(rv.getChildCount() - 1)).getText().toString());

        // Child 1 is row b at adapter position 1, which yields the event "click b 1".
        rv.getChildAt(1).performClick();
        rv.flash();
        rv.flash(); // ignored while refreshing
        assertEquals(Arrays.asList("more", "click b 1", "flash"), events);
        // FLASH replaces the whole data set rather than appending, leaving only z.
        rv.notifyComplete(LoadType.FLASH, Arrays.asList("z"), false);
        assertEquals(Arrays.asList("z"), adapter.getData());
    }

    @Test
    public void loadingViewRetryCallsReload() {
        // A null attribute set is enough because the view is built in code here.
        LoadingView lv = new LoadingView(activity, null);
        lv.setListener(new LoadingView.OnReloadListener() {
            @Override
            public boolean reLoad(View v) {
                events.add("reload");
                return true;
            }
        });
        lv.startLoading("正在加载");
        // After the error state is shown, the 重试 text is looked up among the view's descendants.
        lv.stopLoadingError(android.R.drawable.ic_dialog_alert, "网络错误", true);
        ArrayList<View> retry = new ArrayList<>();
        lv.findViewsWithText(retry, "重试", View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no view has that text, so the test also fails if the error state
        // shows no retry control.
        retry.get(0).performClick();
        assertEquals(Arrays.asList("reload"), events);
        lv.stopLoading();
        // stopLoading hides the whole view with GONE rather than INVISIBLE.
        assertEquals(View.GONE, lv.getVisibility());
    }

    @Test
    public void tabClickSelectsAndNotifies() {
        ViewPagerTabLayout tabs = new ViewPagerTabLayout(activity, null);
        // The adapter supplies three TextViews labelled tab0 to tab2.
        tabs.setTabAdapter(new ViewPagerTabLayout.TabAdapter() {
            @Override
            public View initItemView(ViewGroup parent, int position) {
                TextView tv = new TextView(parent.getContext());
                tv.setText("tab" + position);
                return tv;
            }

            @Override public int getCount() { return 3; }
        });
        tabs.setOnTabClickListener(new ViewPagerTabLayout.OnTabClickListener() {
            @Override public void onTabClick(int lastPosition, int position) { events.add(lastPosition + "->" + position); }
        });
        // Child 0 of the layout is the row holding one item view per tab.
        ViewGroup row = (ViewGroup) tabs.getChildAt(0);
        // Clicking tab 2 from the starting position 0 records "0->2".
        row.getChildAt(2).performClick();
        tabs.onPagerChange(1); // no click event
        assertEquals(Arrays.asList("0->2"), events);
        // The current position follows the pager change to 1, not the earlier click.
        assertEquals(1, tabs.getCurrentPosition());
        // Selection moves with it: tab 1 is selected and tab 2 no longer is.
        assertTrue(row.getChildAt(1).isSelected() && !row.getChildAt(2).isSelected());
    }
}
