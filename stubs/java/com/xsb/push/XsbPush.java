// Stand-in for the push module's entry (com.xsb.push): keeps the app's PushCallback, reports the client id to it
// on the main looper; PushReceiver hands payloads to it.
package com.xsb.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.PushManager;

public class XsbPush {
    private static volatile PushCallback callback;

    public static void init(Context context, PushCallback pushCallback) {
        final Context app = context.getApplicationContext();
        callback = pushCallback;
        PushManager.getInstance().initialize(app);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushCallback c = callback;
                if (c != null) {
                    c.onReceiveClientId(app, PushManager.getInstance().getClientid(app));
                }
            }
        });
    }

    static PushCallback getCallback() {
        return callback;
    }
}
