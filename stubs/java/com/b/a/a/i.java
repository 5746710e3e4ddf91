// Stand-in for a packaging-channel reader (name kept as the app calls it): the channel is the manifest
// <meta-data android:name="CHANNEL">, else null.
package com.b.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class i {
    public static String a(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
