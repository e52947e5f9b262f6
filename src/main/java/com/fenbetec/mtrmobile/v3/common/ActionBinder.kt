/*
 * Binds a call-to-action link onto a shadow button. The button is hidden when there is no link or
 * the link has no action; otherwise it is shown and titled with the action name, and it gets a
 * click handler when a link config exists. On click, the optional callback runs first. Member-only
 * actions for logged-out users are then routed to a logout prompt or a loyalty dialog, and all
 * other actions open the link through the deep-link handler. Each of these branches ends by
 * recording the click for analytics.
 */
@file:JvmName("ActionBinder")

package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Intent
import android.view.View
import app.binding.station.ShadowButtonBase
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.cms.link.CallToActionLink
import app.deeplink.DeepLinkHandler

fun ShadowButtonBase.bindAction(
    ctaConfig: CallToActionLink?,
    onConfigClick: ((CallToActionLink) -> Unit)?
) {
    val root = this.root
    if (ctaConfig == null) {
        ViewExtensions.setVisible(root, false)
        return
    }
    if (ctaConfig.action == null) {
        ViewExtensions.setVisible(root, false)
        return
    }
    ViewExtensions.setVisible(root, true)
    setTitle(ctaConfig.action.action_name)
    // Without a link config the button stays visible and titled, but this function attaches no
    // click listener. This check is what guarantees a non-null link config when openLink runs
    // below.
    if (ctaConfig.linkConfig != null) {
        setOnClickListener({ view -> onActionClicked(onConfigClick, ctaConfig, view) })
    }
}

private fun onActionClicked(
    onConfigClick: ((CallToActionLink) -> Unit)?,
    ctaConfig: CallToActionLink,
    view: View
) {
    val ctx = view.getContext()
    // The callback runs before the audience check, so it fires even when the click is diverted to
    // the logout prompt or the loyalty dialog.
    onConfigClick?.invoke(ctaConfig)
    // Member-only actions require a logged-in session
    if ("member" == ctaConfig.action.audience && !AuthSession.getInstance().isLoggedIn()) {
        // In restriction mode the user gets the logout prompt instead of the loyalty dialog.
        if (LSGDPRManager.getInstance().isInRestrictionMode()) {
            ApiErrorDialogs.showLogoutPrompt(ctx, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        ctx.startActivity(Intent(ctx, LSLoyaltyDialog::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        return
    }
    // The view's context must be an Activity here, because the cast throws otherwise.
    DeepLinkHandler.getInstance().openLink(ctx as Activity, ctaConfig.linkConfig)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}
