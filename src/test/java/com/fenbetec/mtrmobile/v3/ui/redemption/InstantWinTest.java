package com.fenbetec.mtrmobile.v3.ui.redemption;

import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.await;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.started;
import static com.fenbetec.mtrmobile.v3.ui.redemption.RewardsPages.tap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinBinding;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinCampaignDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinDetailActivity;
import com.fenbetec.mtrmobile.v3.ui.instantwin.InstantWinListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The instant-win campaigns (CMS) with their pages; the member's chances, a chance drawn by the member server
 * puts its prize in the wallet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // dialog windows drawn as on a device (as the start runs), so the draw's animation plays
public class InstantWinTest {

    @Test
    public void chanceDrawnIntoTheWallet() throws Exception {
        RewardsPages.signIn();
        Activity list = Robolectric.buildActivity(InstantWinListActivity.class).setup().get();
        tap(await(list, "Mall shopping instant win"));  // a campaign of the CMS: its page
        await(Robolectric.buildActivity(InstantWinCampaignDetailActivity.class, started(list, InstantWinCampaignDetailActivity.class).intent).setup().get(),
                "Draw for a coffee e-voucher or 20 points");
        ((com.google.android.material.tabs.TabLayout) list.findViewById(com.fenbetec.mtrmobile.R.id.tabContainer)).getTabAt(1).select();  // the chances
        tap(await(list, "Coffee instant win"));
        Activity chance = Robolectric.buildActivity(InstantWinDetailActivity.class, started(list, InstantWinDetailActivity.class).intent).setup().get();
        await(chance, "Coffee instant win");
        View page = ((ViewGroup) chance.findViewById(android.R.id.content)).getChildAt(0);
        DataBindingUtil.<InstantWinBinding>getBinding(page).nameText.performClick();  // draw
        await(chance, "v3_instantwin_reward_dialog_title Coffee e-voucher");  // the prize's dialog, once the draw's animation has ended
        await(Robolectric.buildActivity(V3RewardsTabsActivity.class).setup().get(), "Coffee e-voucher");  // the prize won
    }
}
