/*
 * Checks app-wide behaviour against a server on the fixed port: the version-check dialog and its
 * download through DownloadManager, deep-link forwarding by UriOpenActivity, push payloads turned
 * into notifications, and registration of the push client id. Tests edit the server's store before
 * MainActivity starts, and that decides what the version check returns.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pribevan.AppTestSupport;
import com.pribevan.view.dialog.XSBDialog;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.xsb.push.PushReceiver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * App-level jobs: the update check and download, deep links, push messages and the push client id.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLevelTest {
    private StandInServer server;
    private XSBCoreApplication app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(AppTestSupport.PORT);
        app = XSBCoreApplication.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the first XSBDialog still showing, or null; isShowing filters out dialogs already
     * dismissed.
     */
    private static XSBDialog shownDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof XSBDialog && dialog.isShowing()) {
                return (XSBDialog) dialog;
            }
        }
        return null;
    }

    /**
     * 立即升级 and 确定 map to the positive button and any other text to the negative one, always in the
     * first dialog still showing.
     */
    private TextView button(String text) {
        return shownDialog().findViewById(text.equals("立即升级") || text.equals("确定")
                ? com.pribevan.mvp.R.id.tv_dialog_positive : com.pribevan.mvp.R.id.tv_dialog_negative);
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() {
        // A version_code of 2 triggers the update dialog, while the unchanged store in
        // theSameVersionShowsNothing does not; the remark HTML is shown with its tags stripped, as
        // 新功能.
        server.store.version.put("version_code", 2);
        server.store.version.put("remark", "<b>新功能</b>");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> shownDialog() != null));
        TextView remark = shownDialog().findViewById(R.id.update_remark);
        assertEquals("新功能", remark.getText().toString());
        assertEquals("暂不升级", button("暂不升级").getText().toString());
        // Back does not dismiss the update dialog.
        shownDialog().onBackPressed();
        assertTrue(shownDialog() != null);
        button("立即升级").performClick();
        // not on Wi-Fi: the download waits for a confirmation
        assertEquals("当前为非WIFI环境确认下载吗？", ((TextView) shownDialog().findViewById(com.pribevan.mvp.R.id.tv_dialog_text)).getText().toString());
        button("确定").performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued, and it is for the APK URL on the server.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(Uri.parse(server.url("/files/app.apk")), shadowOf(shadowOf(dm).getRequest(0)).getUri());
    }

    @Test
    public void aFailedForcedDownloadStopsAndSaysSo() {
        server.store.version.put("version_code", 2);
        // force_upgraded keeps the update dialog up while the download runs.
        server.store.version.put("force_upgraded", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> shownDialog() != null));
        button("立即升级").performClick(); // the update dialog stays
        // The latest dialog is the Wi-Fi confirmation; its positive button starts the download.
        ShadowDialog.getLatestDialog().findViewById(com.pribevan.mvp.R.id.tv_dialog_positive).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Marking the request failed lets the app notice the failure and report it with a toast.
        shadowOf(shadowOf(dm).getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        assertTrue(AppTestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theSameVersionShowsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A condition that never holds makes waitFor run the looper for its full 5 s or so, giving
        // a late dialog time to appear.
        AppTestSupport.waitFor(() -> false);
        assertTrue(shownDialog() == null);
    }

    @Test
    public void deepLinksOpenMainThenThePageOrMainAlone() {
        // The zjonlinejingning link is rewritten to newsapp with the same path and query, and
        // MainActivity is started after the page, as the next queued intent shows.
        Robolectric.buildActivity(UriOpenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zjonlinejingning://xsb_news/NewsDetailActivity?id=1001"))).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("newsapp://xsb_news/NewsDetailActivity?id=1001", page.getDataString());
        assertEquals("com.pribevan.xsb_news.activity.NewsDetailActivity", app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        assertEquals("newsapp://xsb_main/MainActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // A link with the empty scheme opens MainActivity alone.
        Robolectric.buildActivity(UriOpenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(UriOpenActivity.UriOpenScheme_empty))).setup();
        assertEquals("newsapp://xsb_main/MainActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPushPayloadPostsANotificationThatOpensItsWebPage() {
        // Logging in supplies the nick name that replaces %nickName% in the title.
        AppTestSupport.login(server.store, 1);
        app.sendBroadcast(new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName()).putExtra(PushReceiver.EXTRA_PAYLOAD,
                "{\"title\":\"%nickName%，早上好\",\"content\":\"今日要闻\",\"url\":\"https://127.0.0.1:18080/files/app.html\"}"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).size() == 1));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("读者一号，早上好", n.extras.getString(Notification.EXTRA_TITLE));
        Intent link = shadowOf(n.contentIntent).getSavedIntent();
        // The notification link keeps host and path under the zjonlinejingning scheme, so tapping
        // it passes through UriOpenActivity, which opens the page over http in WebActivity.
        assertEquals("zjonlinejingning://127.0.0.1:18080/files/app.html", link.getDataString());
        Robolectric.buildActivity(UriOpenActivity.class, link).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18080/files/app.html", page.getDataString());
        assertEquals("com.pribevan.web.WebActivity", app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
    }

    @Test
    public void thePushClientIdReachesTheServer() {
        // Reads the id the push SDK hands out and waits until the server has recorded it.
        String clientId = PushManager.getInstance().getClientid(app);
        assertTrue(AppTestSupport.waitFor(() -> server.store.pushClientIds.containsKey(clientId)));
    }
}
