// Stand-in for the push module's PushCallback (com.xsb.push): what the app hears from push.
package com.xsb.push;

import android.content.Context;

public interface PushCallback {
    void onReceiveMessageData(Context context, String content);

    void onReceiveClientId(Context context, String clientId);
}
