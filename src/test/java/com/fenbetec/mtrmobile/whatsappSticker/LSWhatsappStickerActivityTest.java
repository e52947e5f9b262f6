package com.fenbetec.mtrmobile.whatsappSticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.DataUpdateManager;
import app.deeplink.DeepLinkHandler;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationCompletedActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.whatsappSticker.activity.LSWhatsappStickerActivity;
import com.fenbetec.mtrmobile.whatsappSticker.activity.LSWhatsappStickerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sticker link after the start (which reads the CMS tools, the sticker tool among them): the list shows the CMS
 * sticker packs once their images (the stand-in's placeholders) are downloaded, and a tapped pack's page shows its
 * description and its three stickers; adding it hands the pack to WhatsApp, whose query the pack's provider answers.
 */
@RunWith(RobolectricTestRunner.class)
public class LSWhatsappStickerActivityTest {

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    private static List<String> shown(Activity activity, String wanted) throws Exception {
        List<String> out = new ArrayList<>();
        for (int step = 0; step < 200 && !out.contains(wanted); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            out.clear();
            texts(activity.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static Intent next(Activity activity) throws Exception {
        Intent next = null;
        for (int step = 0; step < 200 && next == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void stickerPacksListedAndAPackShowsItsStickers() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.HIDE_OVERLAY_WINDOWS);
        DataUpdateManager.getInstance().saveCheckVersionInt("appTnC", 1);
        Robolectric.buildActivity(LSRegistrationCompletedActivity.class, new Intent()
                .putExtra("NeedSaveVersion", true).putExtra("EMAIL_ADDRESS", "member@example.com")).setup();
        Activity splash = Robolectric.buildActivity(MTRMobileActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next(splash)).setup().get();

        Intent link = DeepLinkHandler.screenIntent(menu, Uri.parse("mtrmobile://whatsappsticker"));
        LSWhatsappStickerActivity list = Robolectric.buildActivity(LSWhatsappStickerActivity.class, link).setup().get();
        List<String> shown = shown(list, "City Walk");
        // the packs in their set order: the second row is City Walk
        RecyclerView rows = (RecyclerView) ((ViewGroup) list.findViewById(R.id.appBar).getParent()).getChildAt(0);
        assertTrue(shown.toString(), shown.contains("Happy Train") && shown.contains("City Walk"));

        rows.getChildAt(1).performClick();
        Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(LSWhatsappStickerDetailActivity.class.getName(), detail.getComponent().getClassName());
        LSWhatsappStickerDetailActivity page = Robolectric.buildActivity(LSWhatsappStickerDetailActivity.class, detail).setup().get();
        shown = shown(page, "Out and about in the city");
        assertTrue(shown.toString(), shown.contains("Out and about in the city"));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_stickers)).getAdapter().getItemCount());

        // with WhatsApp on the device, the add button hands it the pack, and the pack's provider answers its query
        android.content.pm.PackageInfo whatsapp = new android.content.pm.PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        ArrayList<View> add = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(add, "add_to_whatsapp", View.FIND_VIEWS_WITH_TEXT);
        add.get(0).performClick();
        Intent handed = Shadows.shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", handed.getAction());
        try (android.database.Cursor pack = page.getContentResolver().query(Uri.parse("content://"
                + handed.getStringExtra("sticker_pack_authority") + "/metadata/" + handed.getStringExtra("sticker_pack_id")), null, null, null, null)) {
            assertTrue(pack.moveToFirst());
            assertEquals("City Walk", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
        }
    }
}
