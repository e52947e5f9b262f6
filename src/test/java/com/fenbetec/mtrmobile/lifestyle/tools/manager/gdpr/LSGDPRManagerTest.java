package com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.SharedPreferences;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.v3.common.AppHelper;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The GDPR check of the home screen: the public address from the stand-in's address service, looked up in the shipped
 * EU address ranges (downloaded where the mobile config names them), puts the member features into restriction mode
 * for an address in the EU.
 */
@RunWith(RobolectricTestRunner.class)
public class LSGDPRManagerTest {

    /** The address the stand-in's public-address service reports for this device's network. */
    private static void publicAddress(String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("app.server") + "api.ipify.org/").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void anAddressInTheEuRestrictsTheMemberFeatures() throws Exception {
        // no address ranges on the device: the mobile config names their version and download, which the check brings
        new File(MTRConstant.DATA_PATH).mkdirs();
        new File(MTRConstant.DATA_PATH + "EUCountryIP.db").delete();
        LSMobileConfigManager.getInstance().updateMobileConfig();
        for (int step = 0; step < 100 && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_LINK_DB) == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        publicAddress("{\"ip\": \"31.4.5.6\"}");
        try {
            Robolectric.buildActivity(MenuActivity.class).setup().get();
            for (int step = 0; step < 100 && AppHelper.isMemberServiceAvailable(); step++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            assertTrue(new File(MTRConstant.DATA_PATH + "EUCountryIP.db").exists());
            assertEquals("31.4.5.6", LSGDPRManager.getInstance().getIpAddress());
            assertTrue(LSGDPRManager.getInstance().isInRestrictionMode());
        } finally {
            publicAddress("{\"ip\": null}");
        }
    }

    @Test
    public void theAddressRangesLinkFollowsTheConfigJustLoaded() throws Exception {
        LSMobileConfigManager manager = LSMobileConfigManager.getInstance();
        manager.updateMobileConfig();
        String served = null;
        for (int step = 0; step < 100 && (served = manager.getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_LINK_DB)) == null; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // the config an earlier start stored named another download; the check reads it while the next load runs
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(LSMobileConfigManager.KEY_MOBILE_CONFIG, Context.MODE_PRIVATE);
        String old = served.replace("EUCountryIP.zip", "EUCountryIP-2023.zip");
        prefs.edit().putString(LSMobileConfigManager.KEY_MOBILE_CONFIG, prefs.getString(LSMobileConfigManager.KEY_MOBILE_CONFIG, "").replace(served, old)).commit();
        manager.updateMobileConfig();
        assertEquals(old, manager.getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_LINK_DB));
        for (int step = 0; step < 100 && prefs.getString(LSMobileConfigManager.KEY_MOBILE_CONFIG, "").contains(old); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(served, manager.getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_LINK_DB));
    }

    @Test
    public void aWhiteListCutShortIsReadAgainOnceWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File list = new File(context.getExternalFilesDir("databases"), "IPWhiteList.xml");
        list.getParentFile().mkdirs();
        LSGDPRManager manager = LSGDPRManager.getInstance();
        manager.clearCache();
        manager.setIpAddress("31.4.5.6");
        String ranges = "<Root><IPRange><IPFrom>10.0.0.0</IPFrom><IPTo>10.0.0.255</IPTo></IPRange>"
                + "<IPRange><IPFrom>11.0.0.0</IPFrom><IPTo>11.0.0.255</IPTo></IPRange>";
        try {
            // the file as it lies while its download is still being written: it ends inside a range
            try (OutputStream out = new FileOutputStream(list)) {
                out.write((ranges + "<IPRange><IPFr").getBytes(StandardCharsets.UTF_8));
            }
            assertFalse(manager.checkIsInWhiteList(context));
            // the whole file, whose last range holds the address
            try (OutputStream out = new FileOutputStream(list)) {
                out.write((ranges + "<IPRange><IPFrom>31.4.0.0</IPFrom><IPTo>31.4.255.255</IPTo></IPRange></Root>").getBytes(StandardCharsets.UTF_8));
            }
            assertTrue(manager.checkIsInWhiteList(context));
        } finally {
            list.delete();
            manager.clearCache();
            manager.setIpAddress(null);
        }
    }
}
