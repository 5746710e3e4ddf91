/*
 * Runs the account screens through login, third-party login, registration, password reset, phone
 * binding and the user agreement, typing into fields and clicking buttons as a user would. Each
 * test gets a freshly started server on the port the app's host resource names. Results are
 * checked on three sides: toasts, the account kept by XSBCoreApplication, and the server's store
 * of accounts, sessions and sent SMS messages.
 */
package com.pribevan.xsb.loginregister;

import static android.os.Looper.getMainLooper;
import static com.pribevan.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribevan.AppTestSupport;
import com.pribevan.xsb.loginregister.activity.BindPhoneActivity;
import com.pribevan.xsb.loginregister.activity.ForgetPwdOneActivity;
import com.pribevan.xsb.loginregister.activity.ForgetPwdTwoActivity;
import com.pribevan.xsb.loginregister.activity.LoginActivity;
import com.pribevan.xsb.loginregister.activity.RegisterOneActivity;
import com.pribevan.xsb.loginregister.activity.RegisterTwoActivity;
import com.pribevan.xsb.loginregister.activity.UserProtocolActivity;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Account jobs from their screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped after it, so store contents such as the SMS outbox
        // start over each time.
        server = StandInServer.start(AppTestSupport.PORT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup takes the screen through resume, so its views exist when the test types into them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * setText still fires the field's text watchers, which the phone grouping checked in bindPhone
     * relies on.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // idle runs work the click posted to the main thread; replies from the network still need
        // waitFor.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean toasted(String text) {
        // Compares only the most recent toast, polling through waitFor for about 5 s.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String lastCaptcha(int smsCount) {
        // Waits until the outbox holds exactly smsCount messages, then reads the code of the
        // newest; smsCount 1 reads index 0.
        assertTrue(waitFor(() -> server.store.outbox.size() == smsCount));
        return server.store.outbox.get(smsCount - 1).getString("code");
    }

    private static Account account() {
        return XSBCoreApplication.getInstance().getAccount();
    }

    @Test
    public void loginWithPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        // With both fields empty the click is rejected on the screen with a prompt toast.
        click(login, R.id.btn_login);
        assertTrue(toasted("请输入手机号"));
        type(login, R.id.et_name, "13800000000");
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        assertTrue(toasted("手机号或密码错误"));
        // A wrong password leaves no account in the app and keeps the screen open.
        assertTrue(account() == null && !login.isFinishing());

        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        assertTrue(waitFor(login::isFinishing));
        // A successful login finishes the screen with RESULT_OK for whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("读者一号", account().nick_name);
        // The session id kept by the app must be one the server issued and still holds.
        assertTrue(server.store.sessions.containsKey(XSBCoreApplication.getInstance().getSessionId().id));
    }

    @Test
    public void thirdPartyLoginWithAnInstalledApp() {
        // Only this one package is installed, and the iv_qq entry is expected to be GONE.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals(View.GONE, login.findViewById(R.id.iv_qq).getVisibility());

        click(login, R.id.iv_wechat);
        assertTrue(waitFor(login::isFinishing));
        assertEquals("微信用户", account().nick_name);
        // Store entry 1 is the account created by this login, and its auth value carries the
        // WEIXIN: prefix.
        assertTrue(server.store.accounts.get(1).getString("auth").startsWith("WEIXIN:"));
        // no mobile yet: the bind-phone screen follows
        assertEquals(login.getString(R.string.loginregister_bind_phone_path), shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void registerInTwoSteps() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_register);
        // The register screen is built from the intent the login screen started.
        RegisterOneActivity one = open(RegisterOneActivity.class, shadowOf(login).getNextStartedActivity());
        type(one, R.id.et_name, "13800000000");
        click(one, R.id.btn_register);
        // 13800000000 already belongs to account 1, so step one refuses it.
        assertTrue(toasted("该手机号已注册"));
        type(one, R.id.et_name, "13912345678");
        click(one, R.id.btn_register);
        // peek leaves the intent queued for getNextStartedActivity below.
        assertTrue(waitFor(() -> shadowOf(one).peekNextStartedActivity() != null));

        RegisterTwoActivity two = open(RegisterTwoActivity.class, shadowOf(one).getNextStartedActivity());
        TextView captcha = two.findViewById(R.id.codeCountDownBtn);
        // A five-character password keeps the captcha button disabled; the six-character one typed
        // next enables it.
        type(two, R.id.et_pwd, "abc12");
        assertFalse(captcha.isEnabled());
        type(two, R.id.et_pwd, "abc123");
        click(two, R.id.codeCountDownBtn);
        // The code comes from the SMS the server recorded, as the user would read it.
        type(two, R.id.et_validate_code, lastCaptcha(1));
        // After the code is sent, the button turns into a countdown; the wait checks for its first
        // text.
        assertTrue(waitFor(() -> "60s后重新获取".equals(captcha.getText().toString())));
        assertTrue(two.findViewById(R.id.btn_register).isEnabled());
        click(two, R.id.btn_register);
        assertTrue(waitFor(two::isFinishing));
        // Finishing registration also finishes the login and step-one screens behind it.
        assertTrue(login.isFinishing() && one.isFinishing());
        assertEquals("13912345678", account().mobile);
        // The server stores the password given in step two for the new phone number.
        assertEquals("abc123", server.store.byField("phone", "13912345678").getString("password"));
    }

    @Test
    public void resetPassword() {
        ForgetPwdOneActivity one = open(ForgetPwdOneActivity.class, null);
        // A number with no account is refused at step one.
        type(one, R.id.et_name, "13811112222");
        click(one, R.id.btn_next);
        assertTrue(toasted("该手机号未注册"));
        type(one, R.id.et_name, "13800000000");
        click(one, R.id.btn_next);
        assertTrue(waitFor(() -> shadowOf(one).peekNextStartedActivity() != null));

        ForgetPwdTwoActivity two = open(ForgetPwdTwoActivity.class, shadowOf(one).getNextStartedActivity());
        type(two, R.id.et_pwd, "654321");
        click(two, R.id.codeCountDownBtn);
        String code = lastCaptcha(1);
        // A wrong code shows an error toast and does not change the password.
        type(two, R.id.et_validate_code, "x");
        click(two, R.id.btn_ok);
        assertTrue(toasted("验证码错误"));
        type(two, R.id.et_validate_code, code);
        click(two, R.id.btn_ok);
        assertTrue(waitFor(two::isFinishing));
        // Completing step two also finishes step one.
        assertTrue(one.isFinishing());
        // Account 1 is the one behind 13800000000, so its password now reads 654321.
        assertEquals("654321", server.store.account(1).getString("password"));
    }

    @Test
    public void bindPhone() {
        // Logs in as account 1 first, because binding applies to the logged-in account.
        AppTestSupport.login(server.store, 1);
        BindPhoneActivity bind = open(BindPhoneActivity.class, null);
        type(bind, R.id.et_phone, "13922223333");
        // Typed digits are displayed in 3-4-4 groups with spaces, while the account and server get
        // them without spaces.
        assertEquals("139 2222 3333", ((TextView) bind.findViewById(R.id.et_phone)).getText().toString());
        assertTrue(bind.findViewById(R.id.codeCountDownBtn).isEnabled());
        click(bind, R.id.codeCountDownBtn);
        type(bind, R.id.et_validate_code, lastCaptcha(1));
        click(bind, R.id.btn_bind);
        assertTrue(waitFor(bind::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13922223333", account().mobile);
        assertEquals("13922223333", server.store.account(1).getString("mobile"));
    }

    @Test
    public void agreementShownInTheWebView() {
        UserProtocolActivity protocol = open(UserProtocolActivity.class, null);
        // Moves the clock 400 ms before polling for the data loaded into the web view.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        WebView web = protocol.findViewById(R.id.webview);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        // The loaded HTML must contain the agreement heading 用户协议.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户协议"));
    }
}
