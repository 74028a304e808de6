/*
 * Runs MyFirebaseMessagingService under Robolectric with simulated pushes, taps the resulting
 * notification, and hands its intent to MainActivity to check which page the WebView loads. The
 * push and tap helpers share the application's notification manager and started-activity queue, so
 * the order of calls in the test matters.
 */
package com.torlavo.Service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;

import com.torlavo.MainActivity;
import com.torlavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // a push as Play services delivers it
    private Notification push(String title, String webURL) {
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(new Intent(
                "com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title)
                .putExtra("gcm.n.body", "text").putExtra("webURL", webURL));
        var manager = shadowOf(app.getSystemService(NotificationManager.class));
        // Every push must leave exactly one notification, with id 1, so repeated pushes replace it
        // rather than stack.
        assertEquals(1, manager.size());
        assertEquals(title, manager.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        return manager.getNotification(1);
    }

    private Intent tap(Notification shown) throws Exception {
        // Sending the content intent queues an activity start, which getNextStartedActivity then
        // takes.
        shown.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushShowsNotificationThatOpensItsPage() throws Exception {
        // data-only push
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(new Intent(
                "com.google.android.c2dm.intent.RECEIVE"));
        var page = Robolectric.buildActivity(MainActivity.class, tap(push("Sale", "https://x.io/sale"))).setup();
        // The content view is the WebView built in onCreate.
        var web = shadowOf((WebView) shadowOf(page.get()).getContentView());
        assertEquals("https://x.io/sale", web.getLastLoadedUrl());
        // A notification without a URL reaches openWeb with a null extra, so the sale page stays
        // loaded.
        page.newIntent(tap(push("Plain", null)));
        assertEquals("https://x.io/sale", web.getLastLoadedUrl());

        push("Plain", null);
        Notification shown = push("Boots", "https://x.io/boots");
        assertEquals("text", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon_notification, shown.getSmallIcon().getResId());
        Intent open = tap(shown);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Delivery to the running activity reuses its WebView, so the earlier shadow sees the new
        // load.
        page.newIntent(open);
        assertEquals("https://x.io/boots", web.getLastLoadedUrl());
    }
}
