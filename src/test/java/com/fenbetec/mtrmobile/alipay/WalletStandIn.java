package com.fenbetec.mtrmobile.alipay;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Stand-in of the wallet app on the phone (the host has none): installed, it takes the wallet's links
 * (https://wallet.example/...); its authorization page, asked of the stand-in server, answers as a user who agreed,
 * with the link back to the app that the wallet then opens.
 */
public final class WalletStandIn {
    private static final String HOST = "wallet.example";

    private WalletStandIn() {
    }

    public static void install() throws Exception {
        ComponentName wallet = new ComponentName("hk.alipay.wallet", "hk.alipay.wallet.AuthorizeActivity");
        org.robolectric.shadows.ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(wallet);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        links.addDataAuthority(HOST, null);
        packages.addIntentFilterForActivity(wallet, links);
    }

    public static boolean takes(Intent intent) {
        return intent != null && intent.getData() != null && HOST.equals(intent.getData().getHost());
    }

    /** The link the wallet opens once the user agreed on the page the intent shows. */
    public static Uri answer(Intent intent) throws Exception {
        Uri page = intent.getData();
        return Uri.parse(new JSONObject(MemberSignIn.call(page.getHost() + page.getEncodedPath() + "?" + page.getEncodedQuery(), null))
                .getString("redirect"));
    }
}
