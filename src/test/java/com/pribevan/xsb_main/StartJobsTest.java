/*
 * Drives the app's start-up under Robolectric against a StandInServer that setUp starts on
 * AppTestSupport.PORT and tearDown stops, so seed data a test edits lasts only for that test.
 * Covered are the splash screen with and without a start-page picture, a picture that comes too
 * late, skip and ad taps, city lookup through the CityGeocoder shadow, the main screen's tab
 * statistics and double-back exit, and an expired session. The helpers launch, showAd and
 * advanceUntilStarted mix real sleeps with looper idling. Server replies arrive in real time, but
 * the Robolectric clock moves only when the test idles it.
 */
package com.pribevan.xsb_main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pribevan.AppTestSupport;
import com.pribevan.mvp.utils.LocationUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.alibaba.fastjson.JSON;
import com.pribevan.xsb_splash.activity.SplashActivity;
import com.pribevan.xsb_splash.response.SplashResponse;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The app's start: splash with and without a picture, skip and ad tap, the located city, the main screen, session expiry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartJobsTest.CityGeocoder.class)
public class StartJobsTest {
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static, so it outlives a single test; theFirstLocatedCityIsSaved changes it and sets it
         * back before its final assert.
         */
        static String city = "宁波市";

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            // Only the locality is set, so the code under test can read nothing else from this
            // address.
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    private StandInServer server;
    private XSBCoreApplication app;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test resets seeded pages, sessions and accounts between tests.
        server = StandInServer.start(AppTestSupport.PORT);
        // The application singleton is shared by all tests in the run, so session and account
        // state it holds can carry over from one test to the next.
        app = XSBCoreApplication.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** runs the clock in small steps until the app starts a screen on this route */
    private Intent advanceUntilStarted(String route) throws InterruptedException {
        // Up to 300 steps of 50 ms of simulated time (15 s), each followed by a 5 ms real sleep so
        // background work can post its results before the next step.
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Drains every started intent whose data is null or does not begin with route. Intents
            // skipped here are consumed and gone, which is why screens started earlier, such as an
            // ad page, do not stop the search.
            while (next != null && (next.getData() == null || !next.getDataString().startsWith(route))) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(5);
        }
        // Null when no matching screen started within the 300 steps; callers assert non-null.
        return null;
    }

    /** launches the splash screen and lets its page list arrive before the clock runs */
    private SplashActivity launch() {
        // setup() runs the splash through create, start and resume before the loop below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs only tasks already due without moving the clock. Twenty passes with 50 ms
        // real sleeps give about 1 s for the page list to arrive while the countdown has not
        // advanced.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return splash;
    }

    private SplashActivity showAd() {
        // Relies on the seeded app_start_pages, so it only works in tests that leave that array in
        // place.
        SplashActivity splash = launch();
        TextView countdown = splash.findViewById(com.pribevan.xsb_splash.R.id.rtv_countdown);
        // Steps the clock 50 ms at a time, at most 60 steps (3 s), and stops as soon as the ad
        // layout shows. This way the countdown is checked at its first value, before any tick.
        for (int i = 0; i < 60 && splash.findViewById(com.pribevan.xsb_splash.R.id.rl_splash).getVisibility() != View.VISIBLE; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("3 跳过", countdown.getText().toString());
        return splash;
    }

    @Test
    public void splashWithAPictureShowsItsCountdownThenOpensMain() throws Exception {
        SplashActivity splash = showAd();
        // Once the picture shows, the plain launch page is hidden.
        assertEquals(View.GONE, splash.findViewById(com.pribevan.xsb_splash.R.id.rl_launch).getVisibility());
        assertTrue(advanceUntilStarted(app.getString(R.string.main_activity_path)) != null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutAPictureOpensMainAfterTheLaunchPage() throws Exception {
        // An empty page list means the splash has no picture to show.
        server.store.seed.getJSONArray("app_start_pages").clear();
        SplashActivity splash = launch();
        assertTrue(advanceUntilStarted("newsapp://xsb_main/MainActivity") != null);
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(com.pribevan.xsb_splash.R.id.rl_splash).getVisibility());
    }

    @Test
    public void aPictureArrivingAfterItsTimeOpensMainAlone() throws Exception {
        server.store.seed.getJSONArray("app_start_pages").clear();
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        // launch() does not move the clock, so this advances to 2000 ms after start. For example,
        // if launch took 0 ms of uptime, the step is exactly 2000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 2000 - SystemClock.uptimeMillis())); // the last tick that may show a picture has run
        // Hands a one-picture response straight to the splash after its window. The assertions
        // below expect main to open and the ad layout to stay gone.
        splash.loadSplashSuccess(JSON.parseObject("{\"app_start_page_list\":[{\"pic_url\":\"" + server.url("/img/news1.png") + "\"}]}", SplashResponse.class));
        assertTrue(advanceUntilStarted("newsapp://xsb_main/MainActivity") != null);
        assertEquals(View.GONE, splash.findViewById(com.pribevan.xsb_splash.R.id.rl_splash).getVisibility());
    }

    @Test
    public void skipOpensMainAtOnceAndTheAdOpensMainThenItsPage() throws Exception {
        SplashActivity splash = showAd();
        splash.findViewById(com.pribevan.xsb_splash.R.id.civ_ad_image).performClick();
        // The ad's own page is started first and main second; getNextStartedActivity pops in start
        // order, so swapping these two reads would fail both checks.
        Intent page = shadowOf(splash).getNextStartedActivity();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals("newsapp://xsb_main/MainActivity", main.getDataString());
        assertEquals(server.url("/files/app.html"), page.getDataString());
        // The first Statistics log line carries event code 100004 for the ad tap.
        assertTrue(ShadowLog.getLogsForTag("Statistics").get(0).msg.contains("100004"));

        // A second splash in the same test; its shadow keeps its own queue of started screens.
        SplashActivity other = showAd();
        // The countdown view doubles as the skip button.
        other.findViewById(com.pribevan.xsb_splash.R.id.rtv_countdown).performClick();
        assertEquals("newsapp://xsb_main/MainActivity", shadowOf(other).getNextStartedActivity().getDataString());
        assertTrue(other.isFinishing());
    }

    @Test
    public void theFirstLocatedCityIsSaved() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.87);
        fix.setLongitude(121.55);
        // The shadowed LocationManager is given an enabled GPS provider with this last known
        // location, so the splash can read it without waiting for updates.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Before any lookup, getCity returns the default local name from resources.
        assertEquals(app.getString(com.pribevan.mvp.R.string.xsb_mvp_default_local), LocationUtils.getCity());

        SplashActivity splash = launch();
        // Empty permission arrays with the location request code are enough to send the splash
        // down its location path.
        splash.onRequestPermissionsResult(LocationUtils.PERMISSON_REQUESTCODE, new String[0], new int[0]);
        assertTrue(AppTestSupport.waitFor(() -> "宁波市".equals(LocationUtils.getCity())));
        // A second lookup now resolves to a different city; the check below shows the first saved
        // city is kept.
        CityGeocoder.city = "温州市";
        splash.onRequestPermissionsResult(LocationUtils.PERMISSON_REQUESTCODE, new String[0], new int[0]);
        // The condition never holds, so this call only lets the second lookup run until waitFor
        // gives up.
        AppTestSupport.waitFor(() -> false);
        // Restored before the assertion so a failure does not leave the shared static changed for
        // later tests.
        CityGeocoder.city = "宁波市";
        assertEquals("宁波市", LocationUtils.getCity());
    }

    @Test
    public void mainScreenReportsTabClicksAndExitsOnASecondBack() {
        assertEquals("http://127.0.0.1:18080/api/", app.getBaseUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.main_activity_path_withParams)))).setup().get();
        // Clears earlier logs so index 0 below is the tab click's event.
        ShadowLog.clear();
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).getChildAt(1).performClick();
        assertTrue(ShadowLog.getLogsForTag("Statistics").get(0).msg.contains("200002"));
        // The first back press is consumed without finishing; only the second one finishes the
        // screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredSessionOpensLoginAndStoresTheGuestSession() {
        AppTestSupport.login(server.store, 1);
        String old = app.getSessionId().id;
        // The store marks the current session as expired. The next request MainActivity makes gets
        // that answer, so the app obtains a new session, clears the account and opens the login
        // route.
        server.store.expire(old);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppTestSupport.waitFor(() -> app.getSessionId() != null && !old.equals(app.getSessionId().id)));
        assertNull(app.getAccount());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(app.getString(R.string.loginregister_login_path), login.getDataString());

        AppTestSupport.login(server.store, 1);
        // Called directly with code 50101 for the mine/details path; the account is cleared just
        // as in the expired-session case above.
        app.isInterceptResponse(null, null, 0, false, "mine/details", 50101);
        assertNull(app.getAccount());
    }
}
