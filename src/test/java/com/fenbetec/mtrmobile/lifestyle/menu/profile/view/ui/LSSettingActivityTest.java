package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.MTRAutoDownloadDataSettingActivity;
import com.fenbetec.mtrmobile.OblaLio.MTROblaLioSettingPage;
import com.fenbetec.mtrmobile.PhoneApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.SelectLangActivity;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.google.android.gms.common.PlayServicesStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import utilV2.CustomToggleButtonV2;

/** Settings: the language, data auto-download, ticket type and push choices, each kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class LSSettingActivityTest {

    private static Intent tap(android.app.Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void english() {
        LanguageManager.setLanguage(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void choicesAreKept() throws Exception {
        LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();

        Intent language = tap(settings, R.id.languageButton);
        assertEquals(SelectLangActivity.class.getName(), language.getComponent().getClassName());
        SelectLangActivity picker = Robolectric.buildActivity(SelectLangActivity.class, language).setup().get();
        tap(picker, R.id.fl_chinese);
        for (int i = 0; i < 20 && !picker.isFinishing(); i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, Shadows.shadowOf(picker).getResultCode());
        Shadows.shadowOf(settings).receiveResult(language, 1, null);
        assertEquals("成功更改語言", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msgV)).getText().toString());
        SelectLangActivity again = Robolectric.buildActivity(SelectLangActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_chinese).getVisibility());
        assertFalse(MtrUtils.isEnglish());

        Intent data = tap(settings, R.id.dataUpdateButton);
        assertEquals(MTRAutoDownloadDataSettingActivity.class.getName(), data.getComponent().getClassName());
        MTRAutoDownloadDataSettingActivity page = Robolectric.buildActivity(MTRAutoDownloadDataSettingActivity.class, data).setup().get();
        CustomToggleButtonV2 toggle = page.findViewById(R.id.switchBtnLocation);
        toggle.getMainView().performClick();
        MTRAutoDownloadDataSettingActivity reopened = Robolectric.buildActivity(MTRAutoDownloadDataSettingActivity.class).setup().get();
        assertFalse(((CustomToggleButtonV2) reopened.findViewById(R.id.switchBtnLocation)).getCurrectState());
    }

    @Test
    public void olderDataIsUpdatedOnTheDataPage() throws Exception {
        // the device's contact data is older (1 Jan 2026) than the data update server's (10 Jul 2026, its version
        // file): the device's own version, so that tests beside this one see the same server
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();  // online
        Shadows.shadowOf(internet).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        app.config.DataUpdateManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        app.config.DataUpdateManager.getInstance().saveResourceVersion("MTRContact_v12", "202601010000");
        MTRAutoDownloadDataSettingActivity page = Robolectric.buildActivity(MTRAutoDownloadDataSettingActivity.class).setup().get();
        TextView button = page.findViewById(R.id.updateTv);
        for (int i = 0; i < 100 && !button.getText().toString().equals(page.getString(R.string.Button_Update)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(page.getString(R.string.Button_Update), button.getText().toString());  // newer data on the server
        page.findViewById(R.id.updateAvailBtn).performClick();
        for (int i = 0; i < 100 && !button.getText().toString().equals(page.getString(R.string.Button_Updated)); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(page.getString(R.string.Button_Updated), button.getText().toString());
        assertEquals("202607100900", app.config.DataUpdateManager.getInstance().getCurrentVersion("MTRContact_v12"));
        assertTrue(((TextView) page.findViewById(R.id.tv_auto_download_lastUpdateTime)).getText().toString().contains("10 Jul 2026"));  // the server's date
        assertTrue(new java.io.File(page.getExternalFilesDir(null), "databases/E_Contact.db").isFile());  // laid down
    }

    @Test
    public void theDataPageShowsAnAfternoonUpdateOfTheLocationDataAsTheLatest() throws Exception {
        // the location data laid down at 15:30 on 10 Jul 2026, later than the other data (09:00 that day)
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Hong_Kong"));  // the phone's
        try {
            com.fenbetec.mtrmobile.tools.PoiManager.getInstance().setLastUpdateTime("202607101530");
            MTRAutoDownloadDataSettingActivity page = Robolectric.buildActivity(MTRAutoDownloadDataSettingActivity.class).setup().get();
            String shown = ((TextView) page.findViewById(R.id.tv_auto_download_lastUpdateTime)).getText().toString();
            assertTrue(shown, shown.contains("10 Jul 2026 15:30"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void ticketTypeIsKept() throws Exception {
        LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        assertEquals("EMAM_TicketType_Title_Text", ((TextView) settings.findViewById(R.id.ticketTypeButton)).getText().toString());
        Intent intent = tap(settings, R.id.ticketTypeButton);
        LSSelectTicketTypeActivity page = Robolectric.buildActivity(LSSelectTicketTypeActivity.class, intent).setup().get();
        tap(page, R.id.llChild);
        tap(page, R.id.confirmBtn);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        LSSelectTicketTypeActivity reopened = Robolectric.buildActivity(LSSelectTicketTypeActivity.class).setup().get();
        assertEquals(com.fenbetec.mtrmobile.tools.MtrUtils.getFareTitle("SP_CHILD"), ((TextView) ((ViewGroup) reopened.findViewById(R.id.llChild)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, ((ViewGroup) reopened.findViewById(R.id.llChild)).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) reopened.findViewById(R.id.llAdult)).getChildAt(1).getVisibility());
    }

    @Test
    @Config(application = PhoneApplication.class, shadows = PlayServicesStandIn.class,
            instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void pushIsRegisteredOnSave() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        LSSettingActivity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        MTROblaLioSettingPage page = Robolectric.buildActivity(MTROblaLioSettingPage.class, tap(settings, R.id.notificationButton)).setup().get();
        ((CustomToggleButtonV2) page.findViewById(R.id.switchBtnPush)).getMainView().performClick();
        android.widget.ListView lines = page.findViewById(R.id.ListViewLine);  // the traffic news of the Kwun Tong Line
        for (int i = 1; i < lines.getCount(); i++)
            if (((app.oblalio.ui.OblaLioLinePrefs.LineItem) lines.getItemAtPosition(i)).getLine().name().equals("KTL")) lines.performItemClick(null, i, i);
        page.findViewById(R.id.saveBtn).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(page.isFinishing());  // registered with the push service (the stand-in), the location service and the hub
        assertEquals("v3_setting_save_notify_toast", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msgV)).getText().toString());
        MTROblaLioSettingPage reopened = Robolectric.buildActivity(MTROblaLioSettingPage.class).setup().get();
        assertTrue(((CustomToggleButtonV2) reopened.findViewById(R.id.switchBtnPush)).getCurrectState());
        assertTrue(com.fenbetec.mtrmobile.PushNotificationRegistrar.getInstance().buildTags(reopened).contains("LineKTL"));
        assertFalse(com.fenbetec.mtrmobile.PushNotificationRegistrar.getInstance().buildTags(reopened).contains("LineTWL"));
    }

    @Test
    @Config(application = PhoneApplication.class, shadows = PlayServicesStandIn.class,
            instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void aMembersPushSettingIsSavedOnTheMemberServer() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn.signIn(com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn.register("Amy"),
                com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn.PASSWORD);
        try {
            saveAndReopen();
        } finally {
            com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession.getInstance().logout();  // a guest again for the next test
        }
    }

    private static void saveAndReopen() throws Exception {
        MTROblaLioSettingPage page = Robolectric.buildActivity(MTROblaLioSettingPage.class).setup().get();
        com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn.idle();  // the member's settings from the member server
        CustomToggleButtonV2 push = page.findViewById(R.id.switchBtnPush);
        boolean before = push.getCurrectState();
        push.getMainView().performClick();
        page.findViewById(R.id.saveBtn).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(page.isFinishing());  // member server, push service, location service and hub, in turn
        assertEquals("v3_setting_save_notify_toast", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msgV)).getText().toString());
        new utilV2.PreferenceStore(RuntimeEnvironment.getApplication(), utilV2.PreferenceStore.DEFAULT_PREFS_NAME).setBool("DIRECT_MARKET_PUSH", before);
        MTROblaLioSettingPage reopened = Robolectric.buildActivity(MTROblaLioSettingPage.class).setup().get();
        com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn.idle();
        assertEquals(!before, ((CustomToggleButtonV2) reopened.findViewById(R.id.switchBtnPush)).getCurrectState());  // as the member server keeps it
    }
}
