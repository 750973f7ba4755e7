/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens the
 * splash screen. onMessageReceived passes the message's notification payload and data map to
 * sendNotification, which builds the notification, tries to attach a downloaded picture, makes
 * sure the channel exists on Android 8.0 and up, and posts it. Because the id is always 0, each
 * new message replaces the one shown before, and numMessages, kept per service instance, supplies
 * the count.
 */
package com.rendavik.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rendavik.perfectrealpiano.Activity.ActivitySplash;
import com.rendavik.perfectrealpiano.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    NotificationManager notificationManager;
    public static final String FCM_PARAM = "picture";
    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";
    private static final String TAG = "MyFirebaseMessagingServ";
    /**
     * Counts messages handled by this service instance; it starts from zero again whenever the
     * service object is recreated.
     */
    private int numMessages = 0;

    /**
     * Requires API 23 because sendNotification calls Context.getColor(int).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Title and body come from the notification payload, or from the data map when there is
        // none. The picture URL comes from the data map.
        sendNotification(notification, remoteMessage.getData());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {

        // A data-only message has no notification payload; its title and body then come from the
        // data map.
        String title = notification != null ? notification.getTitle() : data.get("title");
        String body = notification != null ? notification.getBody() : data.get("body");
        Bundle bundle = new Bundle();
        // The picture URL also reaches the splash screen as the FCM_PARAM extra; putString accepts
        // null when the data has no picture key.
        bundle.putString(FCM_PARAM, data.get("picture"));
        Intent intent = new Intent(this, ActivitySplash.class);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every message and
        // replaces its extras with the newest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.noti_in);
        // The channel id from resources must match the channel created below, or the notification
        // is not shown on Android 8.0 and up.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(
                R.string.notification_channel_id))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.notification))
                .setContentIntent(pendingIntent)
                .setContentInfo("Hello")
                .setLargeIcon(largeIcon)
                .setColor(getColor(com.example.app_advertise.R.color.black))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setNumber(++numMessages)
                .setSmallIcon(R.drawable.noti_in);

        //Styles
        try {
            // The picture is fetched synchronously; FCM calls onMessageReceived off the main
            // thread, so blocking there is allowed. A missing or empty value skips the style, and
            // any IOException, including a malformed URL, is swallowed so the notification still
            // posts without the big picture.
            if (data.get("picture") != null && !"".equals(data.get("picture"))) {
                URL url = new URL(data.get("picture"));
                try (InputStream in = url.openConnection().getInputStream()) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(in);
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture)
                            .setSummaryText(body)
                    );
                }
            }
        } catch (IOException e) {}

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists does not change its importance, lights or
        // vibration, so these settings only take effect the first time the channel is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(
                    R.string.notification_channel_id), CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, builder.build());
    }
    /**
     * Refreshed registration tokens are not stored or sent anywhere by this method.
     */
    @Override
    public void onNewToken(@NonNull String s) {

    }

}
