/*
 * Tests CreateTaskFactory's dispatch rules using TestApp, whose base URL points at a server on a
 * free port and whose isInterceptResponse records every result array and can stop delivery.
 * Receiver's annotated methods show how a result finds its handler: by request code, success flag
 * and parameter types. Each test starts and stops its own server.
 */
package com.pribevan.xsb_core_net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.core.network.BaseTask;
import com.pribevan.AppTestSupport;
import com.pribevan.xsb.loginregister.request.LoginRequest;
import com.pribevan.xsb.loginregister.response.LoginResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Rules of the request core: handler choice, interception, failures, envelope errors, account storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CreateTaskFactoryTest.TestApp.class)
public class CreateTaskFactoryTest {
    /**
     * Installed as the application by Config, so XSBCoreApplication.getInstance returns it and
     * setUp can cast.
     */
    public static class TestApp extends XSBCoreApplication {
        String baseUrl;
        boolean intercept;
        List<Object[]> seen = new ArrayList<>();

        @Override
        public String getBaseUrl() {
            return baseUrl;
        }

        @Override
        public <V> boolean isInterceptResponse(BaseTask task, V v, int code, boolean success, Object... result) {
            // Records each result array before deciding; the assertions show result[0] is the
            // response on success and the request path on failure.
            seen.add(result);
            // Returning true keeps the result from reaching any Receiver handler.
            return intercept;
        }
    }

    /**
     * createService builds these requests from the path annotations; the server has no route for
     * the GET path.
     */
    interface Api {
        @POST("account/auth_login")
        BaseTask<RT<LoginResponse>> login(LoginRequest request);

        @GET("no/such/path")
        BaseTask<RT<BaseResponse>> missing();
    }

    public static class Receiver {
        List<String> calls = new ArrayList<>();

        /**
         * Has the same code as exact but the broader BaseResponse type, so for a LoginResponse it
         * loses to exact.
         */
        @MvpNetResult(netRequestCode = 1)
        public void general(BaseResponse r) {
            calls.add("general");
        }

        /**
         * The second parameter receives the tag passed to createTask.
         */
        @MvpNetResult(netRequestCode = 1)
        public void exact(LoginResponse r, Object tag) {
            calls.add("exact " + r.account.nick_name + " " + tag);
        }

        /**
         * Code 2 never matches tasks created with code 1.
         */
        @MvpNetResult(netRequestCode = 2)
        public void otherCode(LoginResponse r) {
            calls.add("otherCode");
        }

        /**
         * The failure handler gets the message and an error code: 40002 for a wrong password and
         * -1 when the connection fails.
         */
        @MvpNetResult(isSuccess = false, netRequestCode = 1)
        public void failed(String msg, int code) {
            calls.add("failed " + code);
        }
    }

    private StandInServer server;
    private TestApp app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and url builds the base URL from it.
        server = StandInServer.start(0);
        app = (TestApp) XSBCoreApplication.getInstance();
        app.baseUrl = server.url("/api/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginRequest login(String password) {
        LoginRequest request = new LoginRequest();
        request.phone_number = "13800000000";
        request.password = password;
        return request;
    }

    @Test
    public void successGoesToTheHandlerOfThatCodeWhoseTypeFitsBest() {
        Receiver r = new Receiver();
        // Code 1 with a LoginResponse picks exact over general because its type fits more closely,
        // and "tag" reaches its second parameter.
        CreateTaskFactory.createTask(r, "tag", CreateTaskFactory.createService(Api.class).login(login("123456")), 1);
        AppTestSupport.waitFor(() -> r.calls.size() == 1);
        assertEquals("[exact 读者一号 tag]", r.calls.toString());
        assertTrue(app.seen.get(0)[0] instanceof LoginResponse);
    }

    @Test
    public void failuresCarryTheServerMessageOrANetworkError() {
        Receiver r = new Receiver();
        CreateTaskFactory.createTask(r, CreateTaskFactory.createService(Api.class).login(login("wrong")), 1);
        AppTestSupport.waitFor(() -> r.calls.size() == 1);
        assertEquals("[failed 40002]", r.calls.toString());
        // On failure the interceptor sees the request path as result[0].
        assertEquals("account/auth_login", app.seen.get(0)[0]);

        // Nothing listens on port 1 of localhost, so the request fails at the network level and
        // yields code -1.
        app.baseUrl = "http://127.0.0.1:1/";
        CreateTaskFactory.createTask(r, CreateTaskFactory.createService(Api.class).login(login("123456")), 1);
        AppTestSupport.waitFor(() -> r.calls.size() == 2);
        assertEquals("failed -1", r.calls.get(1));
    }

    @Test
    public void interceptedResultsReachNoHandler() throws Exception {
        app.intercept = true;
        Receiver r = new Receiver();
        CreateTaskFactory.createTask(r, CreateTaskFactory.createService(Api.class).missing(), 1);
        // After the wait r.calls is still empty, because the interceptor returned true.
        AppTestSupport.waitFor(() -> app.seen.size() == 1);
        assertEquals(1, app.seen.size());
        assertTrue(r.calls.isEmpty());
    }

    @Test
    public void accountAndSessionAreKeptUnderTheirKeys() {
        com.pribevan.xsb_core_net.basebean.Account account = new com.pribevan.xsb_core_net.basebean.Account();
        account.nick_name = "n";
        app.setAccount(account);
        // The account is kept as JSON under account_id in the preferences named after the package.
        String stored = app.getSharedPreferences(app.getPackageName(), 0).getString("account_id", null);
        assertTrue(stored.contains("\"nick_name\":\"n\""));
        app.getSharedPreferences(app.getPackageName(), 0).edit().remove("account_id").commit();
        // RELOAD_ACCOUNT rereads the preferences, so with the key removed the account becomes
        // null.
        app.doSomething(XSBCoreApplication.RELOAD_ACCOUNT);
        assertNull(app.getAccount());
    }
}
