package com.fenbetec.mtrmobile.v3.ui.redemption;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.badge.view.ui.LSBadgeWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.cache2.CmsCache;
import app.deeplink.DeepLinkHandler;

import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.lifestyle.login.MemberSignIn;
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.BannerMessageAdapter;
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.LoyaltyMenuFragment;

/**
 * The link `badge` opens the badge page for the signed-in member; its page (the badge server's, which this
 * host's web view doesn't draw: read as the web view asks for it) lists the tiers the member's records completed; right
 * after an in-app login the points tab's banner counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @Test
    public void badgePageListsTheMembersCompletedTiers() throws Exception {
        LSMobileConfigManager.getInstance().updateMobileConfig();  // as the splash loads it
        CmsCache.getInstance().startObservers();  // the tools list, as the home screen loads it
        RewardsPages.until(() -> AllToolsCache.of().isToolAvailable("badge")
                && LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.BADGE_BANNER_MSG_EN) != null);

        // right after the login, the points tab's banner: the badge engine's count of the tiers completed since the last look
        Activity login = MemberSignIn.signIn(MemberSignIn.register("Amy"), MemberSignIn.PASSWORD);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, Shadows.shadowOf(login).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.pointTab).performClick();
        RecyclerView strip = menu.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof LoyaltyMenuFragment)
                .findFirst().get().requireView().findViewById(R.id.bannerMsgContainer);
        assertTrue(RewardsPages.until(() -> ((BannerMessageAdapter) strip.getAdapter()).getData().stream()
                .anyMatch(banner -> "You earned 1 new badges! Tap to see them.".equals(banner.getMessage()))));

        Activity page = Robolectric.buildActivity(LSBadgeWebViewActivity.class,
                DeepLinkHandler.screenIntent(RuntimeEnvironment.getApplication(), Uri.parse("mtrmobile://badge"))).setup().get();
        String url = Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://badge-cdn.example/Home?memberNo=") && url.contains("isMember=true"));
        String shown = RewardsPages.call(url.substring("https://".length()), null);
        assertTrue(shown, shown.contains("Amy's badges") && shown.contains("New member") && !shown.contains("First redemption"));
    }
}
