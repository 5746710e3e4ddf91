package com.pribevan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_core_net.basebean.Session;

import java.util.function.BooleanSupplier;

import standin.Store;

/**
 * Shared by the tests: logs the app in as a stand-in server account and waits for background results.
 */
public class AppTestSupport {
    /** the port the app's net_url_host resource names */
    public static final int PORT = 18080;

    public static Account login(Store store, int accountId) {
        Account account = JSON.parseObject(Store.pub(store.account(accountId)).toJSONString(), Account.class);
        Session session = new Session();
        session.id = store.newSession(accountId);
        XSBCoreApplication.getInstance().setAccount(account);
        XSBCoreApplication.getInstance().setSessionId(session);
        return account;
    }

    /** runs the main looper until the condition holds (at most about 5 s) */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
