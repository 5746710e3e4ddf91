// Stand-in for the push module's NotificationHelper (com.xsb.push): posts an Android notification that opens the
// builder's intent.
package com.xsb.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
    private static final String CHANNEL_ID = "push";
    private static int nextId = 1;

    public static synchronized void show(Context context, NotificationBuilder builder) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = nextId++;
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(builder.title)
                .setContentText(builder.content)
                .setAutoCancel(true);
        if (builder.intent != null) {
            Intent intent = new Intent(builder.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        nm.notify(id, b.build());
    }

    public static class NotificationBuilder {
        Intent intent;
        String title;
        String content;

        public NotificationBuilder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public NotificationBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationBuilder setContent(String content) {
            this.content = content;
            return this;
        }
    }
}
