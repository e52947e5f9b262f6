package com.fenbetec.mtrmobile.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.lifestyle.news_feed.view.LSNewsFeedDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketListActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pushes received in the background: each type's notification opens its screen (a news item's page, the inbox link);
 * in the foreground the open screen shows the message, and a guest gets the ticket list.
 */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    private static Intent push(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.cancelAll();
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        List<Notification> posted = Shadows.shadowOf(notifications).getAllNotifications();
        return Shadows.shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aNewsPushOpensTheItemAndAClubPushTheInbox() throws Exception {
        // the app in the background: a push posts its notification
        ActivityManager activities = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.fenbetec.mtrmobile", 1, new String[] {"com.fenbetec.mtrmobile"});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf(activities).setProcesses(java.util.Collections.singletonList(process));
        Intent news = push("t", "0", "s", "n1", "message", "Weekend market", "u", "mtrmobile://news/?id=blt_news_weekend_market");
        assertEquals(LSNewsFeedDetailActivity.class.getName(), news.getComponent().getClassName());
        LSNewsFeedDetailActivity detail = Robolectric.buildActivity(LSNewsFeedDetailActivity.class, news).setup().get();
        boolean shown = false;
        for (int step = 0; step < 100 && !shown; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown = shows(detail.getWindow().getDecorView(), "Weekend craft market at Maritime Square");
        }
        assertEquals(true, shown);

        Intent club = push("t", "-2", "s", "c7", "message", "Your reward is ready");
        assertNotNull(club.getData());
        assertEquals("mtrmobile://inbox/?fromPush=c7", club.getData().toString());
    }

    @Test
    public void aTicketPushWithoutItsEventIsLeftAlone() throws Exception {
        // the QR ticket module's push in the foreground, with no "biz": no ticket broadcast, and the service goes on
        Map<String, String> data = new HashMap<>();
        data.put("module", "SJQRCode");
        data.put("notification", "{\"body\":\"Central\"}");
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        assertEquals(0, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "action.sjqr.ride.update".equals(sent.getAction())).count());
    }

    @Test
    @org.robolectric.annotation.Config(application = com.fenbetec.mtrmobile.PhoneApplication.class, shadows = com.google.android.gms.common.PlayServicesStandIn.class,
            instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void aPushInTheForegroundShowsOnTheOpenScreen() throws Exception {
        // the traffic news of every line chosen (as the onboarding's push preferences do), then registered with the hub,
        // which keeps the traffic news popups allowed
        app.oblalio.ui.OblaLioLinePrefs lines = new app.oblalio.ui.OblaLioLinePrefs(RuntimeEnvironment.getApplication());
        for (app.oblalio.ui.OblaLioLinePrefs.LineItem line : lines.getLineItems()) lines.saveLine(line.getKey(), true);
        com.fenbetec.mtrmobile.PushNotificationRegistrar.getInstance().register(RuntimeEnvironment.getApplication());
        for (int step = 0; step < 100 && com.fenbetec.mtrmobile.PushNotificationRegistrar.shouldReCall(); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Map<String, String> data = new HashMap<>();
        data.put("t", "1");
        data.put("message", "Delay on the Tsuen Wan Line");
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(true, shows(menu.getWindow().getDecorView(), "Delay on the Tsuen Wan Line"));
        assertEquals(LSTicketListActivity.class.getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
