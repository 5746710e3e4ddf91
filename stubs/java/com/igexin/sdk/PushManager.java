// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): the client id is made once and kept in
// SharedPreferences.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("push_stub", Context.MODE_PRIVATE);
        String id = sp.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
