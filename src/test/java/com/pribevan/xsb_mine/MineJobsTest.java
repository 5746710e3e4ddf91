/*
 * Runs the "mine" section end to end: MainActivity is built, its third tab is tapped to reach
 * MineFragment, and account 1 is logged in against a per-test StandInServer. Each child screen is
 * then reached through open(), which clicks a view, checks where the started intent resolves and
 * builds that activity. Results from child screens are handed back by returnResult, and list
 * screens are inspected through their private adapter and a forced layout. The fields main and
 * mine are set by openMineTab and used by the helpers. Butterknife's static click debounce is
 * re-enabled in setUp and tearDown. The last test covers the phone masker, the blank filter and
 * how the submit presenter joins image URLs.
 */
package com.pribevan.xsb_mine;

import static android.os.Looper.getMainLooper;
import static com.pribevan.AppTestSupport.login;
import static com.pribevan.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribevan.AppTestSupport;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_mine.activity.*;
import com.pribevan.xsb_mine.fragment.MineFragment;
import com.pribevan.xsb_mine.presenter.MineSubmitPresenter;
import com.pribevan.xsb_mine.utils.BlankInputFilter;
import com.pribevan.xsb_mine.utils.PhoneMasker;
import com.pribevan.xsb_news_common.bean.NewsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import standin.StandInServer;

/**
 * Mine jobs from the main screen's mine tab against the stand-in server, then the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Created in setUp and stopped in tearDown; server.store is the data each test seeds and
     * inspects.
     */
    StandInServer server;
    /**
     * Set by openMineTab; pause().resume() on it makes the mine tab refresh after a login or a
     * seed change.
     */
    ActivityController<MainActivity> main;
    MineFragment mine;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        enableClicks();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        enableClicks();
    }

    // butterknife's click debounce is static and re-enabled by a posted task: one left queued at a test's end
    // must not swallow the next test's clicks
    static void enableClicks() throws ReflectiveOperationException {
        // The field is private and static, hence reflection and set(null, ...).
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** the main screen, its mine tab tapped, logged in as account 1 and refreshed */
    void openMineTab(boolean loggedIn) {
        // Granted up front so the photo pickers and camera do not stop on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.rg_tabs)).getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        // After the tab switch the primary navigation fragment is the mine fragment; this cast
        // depends on that.
        mine = (MineFragment) main.get().getSupportFragmentManager().getPrimaryNavigationFragment();
        if (loggedIn) {
            login(server.store, 1);
            // Logging in alone does not update the tab; the resume makes it fetch the details
            // again, and the nickname of account 1 shows they arrived.
            main.pause().resume();
            assertTrue(waitFor(() -> "读者一号".equals(text(mine, R.id.tv_nickname))));
        }
    }

    <T extends View> T view(Object screen, int id) {
        // A screen is either an Activity or a MineFragment; anything else fails the cast.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((MineFragment) screen).getView().findViewById(id);
    }

    String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** the right text of an ItemLayout row */
    String right(Object screen, int id) {
        // Child 1 of an ItemLayout row is its right-hand TextView.
        return ((TextView) ((ViewGroup) view(screen, id)).getChildAt(1)).getText().toString();
    }

    /** clicks a view and starts the screen it opened */
    <T extends Activity> T open(Object screen, int id, Class<T> cls) {
        view(screen, id).performClick();
        // The intent is popped from the application's queue, so each click may be followed by
        // exactly one read here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving through the package manager checks route URIs as well as explicit intents
        // against the expected class.
        assertEquals(cls.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // A copy of the intent is used so the started activity does not share the queued instance.
        T started = Robolectric.buildActivity(cls, new Intent(intent)).setup().get();
        shadowOf(getMainLooper()).idle();
        return started;
    }

    /** hands a finished child screen's result to its parent */
    void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Pairs the parent's pending startActivityForResult intent with the child's result code
        // and data. The parent must have started exactly this child for a result, and the child
        // must have finished.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    void assertOpensNews(Activity from, String id) {
        Intent news = shadowOf(from).getNextStartedActivity();
        assertEquals("newsapp://xsb_news/NewsDetailActivity", news.getDataString());
        assertEquals(id, news.getStringExtra("id"));
    }

    RecyclerView.ViewHolder row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.xrv_data);
        // Without a measure and layout no view holders exist and the lookup returns null. 4000 px
        // of height binds many rows, and binding the last one lets load-more fire.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    BaseRecyclerAdapter adapter(Activity list) {
        try {
            // mAdapter is read from MineListActivity, so every list screen passed in must extend
            // it.
            Field f = MineListActivity.class.getDeclaredField("mAdapter");
            f.setAccessible(true);
            return (BaseRecyclerAdapter) f.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    int count(Activity list) {
        return adapter(list).getItemCount();
    }

    /** the shown texts under a view, each followed by "|" */
    String texts(View v) {
        // A hidden view counts as empty even when its children are visible; only visible TextViews
        // contribute.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Depth first in child order. For example, a loading view that shows "网络连接失败" above a "重试"
        // button gives "网络连接失败|重试|".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    boolean clickText(View v, String text) {
        // Exact text match, depth first. The result is performClick's return value, which is true
        // only when a click listener handled the click.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    void pickPhoto(String choice) {
        // Looks through the most recently shown dialog's decor view for the picker entry with that
        // text.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice));
    }

    JSONObject mineSeed() {
        return server.store.seed.getJSONObject("mine");
    }

    @Test
    public void mineTabGuestThenDetails() {
        openMineTab(false);
        // A guest sees the login prompt instead of a nickname, and the state row is hidden.
        assertEquals("点击登录", text(mine, R.id.tv_nickname));
        assertEquals(View.GONE, view(mine, R.id.ll_state).getVisibility());
        view(mine, R.id.tv_favourite).performClick();
        // As a guest, the favourites entry routes to the login screen.
        assertEquals(main.get().getString(R.string.loginregister_login_path), shadowOf(main.get()).getNextStartedActivity().getDataString());

        login(server.store, 1);
        shadowOf(getMainLooper()).idle();
        view(mine, R.id.rl_message).performClick(); // before the details arrive: the replies
        // Tapped before the details arrive, the message entry opens type 1.
        assertEquals(1, shadowOf(main.get()).getNextStartedActivity().getIntExtra("type", 0));
        main.pause().resume();
        // Points and grade come from the details fetched after the resume.
        assertTrue(waitFor(() -> "积分 20".equals(text(mine, R.id.tv_integral)) && "Lv2 热心读者".equals(text(mine, R.id.tv_grade))));
        assertEquals("读者一号", text(mine, R.id.tv_nickname));
        assertEquals(View.VISIBLE, view(mine, R.id.v_message_unread).getVisibility());
        assertTrue(waitFor(() -> ((View) view(mine, R.id.tv_grade).getParent()).getVisibility() == View.VISIBLE));
        view(mine, R.id.rl_mall).performClick();
        Intent mall = shadowOf(main.get()).getNextStartedActivity();
        // The mall link is the API base joined with a relative path that is not normalised,
        // followed by the session id.
        assertTrue(mall.getDataString().startsWith(server.url("/api/../files/mall.html?session_id=")));
        assertEquals("积分商城", mall.getStringExtra("title"));
        // Turning off the yqhyxz switch in the seed hides the invitation row after the next
        // refresh.
        mineSeed().getJSONObject("switchers").put("yqhyxz", false);
        main.pause().resume();
        assertTrue(waitFor(() -> view(mine, R.id.item_invitation).getVisibility() == View.GONE));
    }

    @Test
    public void profileNicknameInvitationAvatarAndPhoto() throws Exception {
        openMineTab(true);
        MineInfoActivity info = open(mine, R.id.tv_nickname, MineInfoActivity.class);
        assertTrue(waitFor(() -> view(info, R.id.item_invitation).getVisibility() == View.VISIBLE));
        // The profile shows the phone masked by PhoneMasker.
        assertEquals("138****0000", right(info, R.id.item_phone));
        assertEquals("读者一号", right(info, R.id.item_nickname));

        MineEditInfoActivity edit = open(info, R.id.item_nickname, MineEditInfoActivity.class);
        EditText et = view(edit, R.id.et_content);
        // A blank nickname is refused with a toast and the screen stays open.
        et.setText("  ");
        edit.titleView.getTv_right_one().performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        et.setText("新 昵称");
        // The blank filter drops the space as it is typed, so what is saved is "新昵称".
        assertEquals("新昵称", et.getText().toString());
        edit.titleView.getTv_right_one().performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("新昵称", server.store.account(1).getString("nick_name"));
        returnResult(info, edit);
        assertEquals("新昵称", right(info, R.id.item_nickname));

        String code = server.store.addAccount(new JSONObject()).getString("invite_code"); // a friend's own code
        MineEditInfoActivity invite = open(info, R.id.item_invitation, MineEditInfoActivity.class);
        assertEquals("", ((EditText) view(invite, R.id.et_content)).getText().toString());
        ((EditText) view(invite, R.id.et_content)).setText(code);
        invite.titleView.getTv_right_one().performClick();
        assertTrue(waitFor(invite::isFinishing));
        assertEquals(code, server.store.account(1).getString("ref_user_code"));
        returnResult(info, invite);
        // Once an invite code is set, the profile hides the invitation row.
        assertEquals(View.GONE, view(info, R.id.item_invitation).getVisibility());

        MineEditAvatarActivity avatars = open(info, R.id.rl_avatar, MineEditAvatarActivity.class);
        RecyclerView rv = avatars.findViewById(R.id.rv_avatar);
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 2));
        // measure(0, 0) with a fixed layout is enough here to bind both avatar rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        // Position 1 is the second avatar; the server and the result intent both end with its file
        // name.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(waitFor(avatars::isFinishing));
        assertTrue(server.store.account(1).getString("image_url").endsWith("/img/avatar2.png"));
        assertTrue(shadowOf(avatars).getResultIntent().getStringExtra("avatar").endsWith("/img/avatar2.png"));
        returnResult(info, avatars);

        // own photo: the avatar screen's "上传照片" opens the picker on the profile, the album gives the newest picture
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.jpg"))) {
            // Three bytes, so the upload length checked at the end can be traced back to this
            // file.
            out.write(new byte[]{1, 2, 3});
        }
        avatars = open(info, R.id.rl_avatar, MineEditAvatarActivity.class);
        avatars.titleView.getTv_right_one().performClick();
        returnResult(info, avatars);
        pickPhoto("从相册选择");
        assertTrue(waitFor(() -> XSBCoreApplication.getInstance().getAccount().image_url.contains("/files/")));
        // The upload's stored name is whatever follows "/files/" in the new avatar URL.
        String name = XSBCoreApplication.getInstance().getAccount().image_url.replaceAll(".*/files/", "");
        assertEquals(3, server.store.uploads.get(name).length);
    }

    @Test
    public void favouritesLoadRefreshMoreErrorAndEmpty() {
        openMineTab(true);
        List<JSONObject> favourites = new ArrayList<>();
        server.store.favourites.put(1, favourites);
        // Ids 1001 to 1025 with titles 新闻1 to 新闻25 form one list that the server pages through.
        for (int i = 1; i <= 25; i++) favourites.add(JSONObject.parseObject("{\"id\":\"" + (1000 + i) + "\",\"list_title\":\"新闻" + i + "\"}"));
        MineFavouriteActivity list = open(mine, R.id.tv_favourite, MineFavouriteActivity.class);
        // The first page holds 20 items.
        assertTrue(waitFor(() -> count(list) == 20));
        assertEquals("6", ((NewsBean) adapter(list).getData().get(19)).sort_number); // the next page's cursor
        // Laying out up to row 19 binds the last row and triggers load-more, which brings the
        // remaining 5 items.
        row(list, 19);
        assertTrue(waitFor(() -> count(list) == 25));
        assertEquals("新闻21", ((NewsBean) adapter(list).getData().get(20)).list_title);
        ((XRecyclerView) list.findViewById(R.id.xrv_data)).flash();
        assertTrue(waitFor(() -> count(list) == 20));

        // Only ids 1001 and 1002 remain.
        favourites.subList(2, 25).clear();
        favourites.add(null); // a broken item: the server answers HTTP 500
        MineFavouriteActivity again = open(mine, R.id.tv_favourite, MineFavouriteActivity.class);
        View state = again.findViewById(R.id.loading_view);
        assertTrue(waitFor(() -> texts(state).contains("网络连接失败|重试")));
        // The server's error clears once the null item is gone, so the retry loads both items.
        favourites.remove(null);
        clickText(state, "重试");
        assertTrue(waitFor(() -> count(again) == 2));
        row(again, 0).itemView.performClick();
        assertOpensNews(again, "1001");

        favourites.clear();
        ((XRecyclerView) again.findViewById(R.id.xrv_data)).flash();
        // An empty list shows its own state text and button instead of the error.
        assertTrue(waitFor(() -> texts(state).contains("还没有收藏的新闻|去看看")));
        clickText(state, "去看看");
        // The empty-state button opens main with its parameters.
        assertEquals(again.getString(R.string.main_activity_path_withParams), shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void commentLikedAndDeleted() {
        openMineTab(true);
        MineCommentActivity list = open(mine, R.id.tv_comment, MineCommentActivity.class);
        assertTrue(waitFor(() -> count(list) == 2));
        // Row 1 on screen is the seed's first comment (index 0), while row 0 is the seed's second
        // comment, which is deleted below.
        row(list, 1).itemView.findViewById(R.id.tv_like).performClick();
        assertTrue(waitFor(() -> "3".equals(((TextView) row(list, 1).itemView.findViewById(R.id.tv_like)).getText().toString())));
        JSONArray seeded = mineSeed().getJSONArray("comments");
        assertEquals(3, seeded.getJSONObject(0).getIntValue("like_count"));
        row(list, 0).itemView.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation; the positive button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(com.pribevan.mvp.R.id.tv_dialog_positive).performClick();
        assertTrue(waitFor(() -> count(list) == 1));
        assertTrue(seeded.getJSONObject(1).getBooleanValue("deleted"));
    }

    @Test
    public void messagesOfBothTypes() {
        openMineTab(true);
        MineMessageActivity system = open(mine, R.id.rl_message, MineMessageActivity.class);
        // While both kinds are unread, the message entry opens type 2 first.
        assertEquals(2, system.getIntent().getIntExtra("type", 0));
        assertTrue(waitFor(() -> count(system) == 2));
        row(system, 0).itemView.findViewById(R.id.tv_delete).performClick();
        assertTrue(waitFor(() -> count(system) == 1));

        // system messages read: the dot now stands for the reply
        view(mine, R.id.v_message_unread).setVisibility(View.GONE);
        main.pause().resume();
        assertTrue(waitFor(() -> view(mine, R.id.v_message_unread).getVisibility() == View.VISIBLE));
        MineMessageActivity replies = open(mine, R.id.rl_message, MineMessageActivity.class);
        // With system messages read, the same entry now opens type 1.
        assertEquals(1, replies.getIntent().getIntExtra("type", 0));
        assertTrue(waitFor(() -> count(replies) == 1));
        row(replies, 0).itemView.findViewById(R.id.tv_like).performClick();
        // A liked reply shows through its like view's selected state.
        assertTrue(waitFor(() -> row(replies, 0).itemView.findViewById(R.id.tv_like).isSelected()));
    }

    @Test
    public void activitiesOpenTheirNews() {
        openMineTab(true);
        MineActivityActivity list = open(mine, R.id.item_activity, MineActivityActivity.class);
        assertTrue(waitFor(() -> count(list) == 2));
        row(list, 0).itemView.performClick();
        assertOpensNews(list, "1005");
    }

    @Test
    public void reportSentWithPhotos() {
        openMineTab(true);
        MineSubmitActivity submit = open(mine, R.id.item_report, MineSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.et_content)).setText("路口积水");
        // Each photo takes a tap on the add view and the "拍照" entry of the picker dialog.
        for (int i = 0; i < 2; i++) {
            submit.findViewById(R.id.tv_add_photo).performClick();
            pickPhoto("拍照");
        }
        assertEquals(3, ((ViewGroup) submit.findViewById(R.id.ll_photos)).getChildCount());
        submit.titleView.getTv_right_one().performClick();
        assertTrue(waitFor(submit::isFinishing));
        JSONObject report = mineSeed().getJSONArray("reports").getJSONObject(0);
        assertEquals("路口积水", report.getString("content"));
        // Two photos are sent as two comma-separated URLs.
        assertEquals(2, report.getString("image_urls").split(",").length);
    }

    @Test
    public void rules() {
        // An 11-digit number keeps its first 3 and last 4 digits, and a 3-digit number is returned
        // as it is.
        assertEquals("138****5678", PhoneMasker.mask("13812345678"));
        assertEquals("110", PhoneMasker.mask("110"));
        InputFilter filter = new BlankInputFilter(BlankInputFilter.FilterMode.NO_BLANK);
        // Spaces and tabs are removed from the typed text.
        assertEquals("ab", filter.filter(" a\tb ", 0, 5, null, 0, 0).toString());
        // Null, which for an InputFilter means the input is accepted unchanged, when there is
        // nothing to strip.
        assertNull(filter.filter("ab", 0, 2, null, 0, 0));

        // submit URL joining: comma-separated, none sent for no photos
        login(server.store, 1);
        JSONArray feedback = mineSeed().getJSONArray("feedback");
        // Called directly without a screen; account 1 must be logged in first, since the submit
        // goes to the server as that user.
        new MineSubmitPresenter().submit(2, "建议", null, null, Arrays.asList("u1", "u2"));
        assertTrue(waitFor(() -> feedback.size() == 1));
        new MineSubmitPresenter().submit(2, "建议二", null, null, new ArrayList<String>());
        assertTrue(waitFor(() -> feedback.size() == 2));
        assertEquals("u1,u2", feedback.getJSONObject(0).getString("image_urls"));
        // With an empty list, no image_urls key is stored at all.
        assertNull(feedback.getJSONObject(1).get("image_urls"));
    }
}
