// Stand-in for the push SDK's message receiver (com.xsb.push): a broadcast "com.xsb.push.MESSAGE" with the
// extra "payload" goes to the PushCallback given to XsbPush.init. Declared in the app manifest.
package com.xsb.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.xsb.push.MESSAGE";
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushCallback callback = XsbPush.getCallback();
        String payload = intent.getStringExtra(EXTRA_PAYLOAD);
        if (callback != null && ACTION_MESSAGE.equals(intent.getAction()) && payload != null) {
            callback.onReceiveMessageData(context.getApplicationContext(), payload);
        }
    }
}
