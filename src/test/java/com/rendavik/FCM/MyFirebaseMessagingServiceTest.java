package com.rendavik.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/main/res/drawable/noti_in.png")))));
        server.start();
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New songs");
        bundle.putString("gcm.n.body", "Two new tracks to play");
        bundle.putString("picture", server.url("/picture.png").toString());

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        server.shutdown();

        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("New songs", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two new tracks to play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("piano_messages", notification.getChannelId());
        assertEquals("raw/notification", service.getResources().getResourceName(2131755096).split(":")[1]);
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivitySplash.class.getName(), open.getComponent().getClassName());
        assertEquals(server.url("/picture.png").toString(), open.getStringExtra("picture"));
    }
}
