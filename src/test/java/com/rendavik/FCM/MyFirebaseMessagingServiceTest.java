/*
 * Robolectric tests that MyFirebaseMessagingService turns a pushed message into a notification.
 * post() builds the message bundle, checks that the manifest routes the messaging action to this
 * service, calls onMessageReceived directly and returns the notification posted with id 0, after
 * checking its title and channel. The tests cover a message with a picture URL, which is expected
 * to give a big-picture notification whose tap intent carries the URL to ActivitySplash; one
 * without a picture, which stays plain; and a data-only message.
 */
package com.rendavik.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.rendavik.perfectrealpiano.Activity.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Test
    public void aPushMessageBecomesANotificationThatOpensTheSplash() throws Exception {
        MockWebServer server = new MockWebServer();
        // The one enqueued response answers the first request, whatever its path.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/main/res/drawable/noti_in.png")))));
        server.start();
        Notification notification = post(server.url("/picture.png").toString(), "gcm.n.");
        // The server stops only after post returns, by which time the notification, picture
        // included, has been built.
        server.shutdown();

        assertEquals("Two new tracks to play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("raw/notification", RuntimeEnvironment.getApplication().getResources().getResourceName(2131755096).split(":")[1]);
        // A picture is expected to switch the notification to BigPictureStyle.
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        // Reads back the intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), open.getComponent().getClassName());
        // The picture URL is expected to travel on to ActivitySplash as the "picture" extra.
        assertEquals(server.url("/picture.png").toString(), open.getStringExtra("picture"));
    }

    @Test
    public void withoutAPictureTheNotificationStaysPlain() {
        Notification notification = post(null, "gcm.n.");

        assertNull(notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // Without a picture the tap intent is expected to carry no "picture" extra.
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("picture"));
    }

    @Test
    public void aDataOnlyMessageTakesItsTitleAndBodyFromTheData() {
        // With an empty prefix, title and body sit under plain data keys.
        Notification notification = post(null, "");

        assertEquals("Two new tracks to play", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    /** Posts a message whose title and body sit under the keys that begin with prefix: "gcm.n." for a notification payload, "" for data. */
    private static Notification post(String picture, String prefix) {
        Bundle bundle = new Bundle();
        // Only the notification form gets gcm.n.e; the data form leaves it out.
        if (!prefix.isEmpty()) bundle.putString("gcm.n.e", "1");
        bundle.putString(prefix + "title", "New songs");
        bundle.putString(prefix + "body", "Two new tracks to play");
        if (picture != null) bundle.putString("picture", picture);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first service that resolves this action must be this one, so the manifest
        // declaration is checked too.
        assertEquals(MyFirebaseMessagingService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Called directly on the built service, so no Firebase delivery is involved.
        service.onMessageReceived(new RemoteMessage(bundle));
        // Reads the notification posted with id 0, the id the tests expect the service to use.
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("New songs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("piano_messages", notification.getChannelId());
        return notification;
    }
}
