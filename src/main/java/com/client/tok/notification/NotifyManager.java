/*
 * Posts one notification per conversation through the system NotificationManager, first creating
 * the message channel on Android 8 and later. The tag isGroup + key, together with the fixed id 1,
 * names the notification. A later call for the same conversation therefore replaces the earlier
 * one instead of stacking beside it.
 */
package com.client.tok.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.client.tok.R;
import com.client.tok.TokApplication;

/**
 * System notifications for new messages: one per conversation, opening the app when tapped.
 */
public class NotifyManager {
    private static final String CHANNEL_MSG = "msg";
    private static final NotifyManager sInstance = new NotifyManager();

    public static NotifyManager getInstance() {
        return sInstance;
    }

    /**
     * @param isGroup "1" for a group conversation, "0" for a friend
     * @param key     the conversation key; a newer message of it replaces its notification
     * @param unread  total unread messages, shown as the notification's number
     */
    public void createMsgNotify(String isGroup, String key, String sender, String content, int unread) {
        Context context = TokApplication.getInstance();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating one that already exists keeps the user's settings
        // and updates only its name, so repeating this on every message changes nothing else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_MSG,
                    context.getString(R.string.notify_channel_msg), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_MSG)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(sender)
                .setContentText(content)
                .setNumber(unread)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // The launch intents are otherwise equal, so the request code key.hashCode() keeps one
            // PendingIntent per conversation; Android 12 and later require a mutability flag such
            // as FLAG_IMMUTABLE.
            builder.setContentIntent(PendingIntent.getActivity(context, key.hashCode(), launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The isGroup prefix keeps a friend and a group with the same key apart, as the tags
        // "0abc" and "1abc".
        manager.notify(isGroup + key, 1, builder.build());
    }
}
