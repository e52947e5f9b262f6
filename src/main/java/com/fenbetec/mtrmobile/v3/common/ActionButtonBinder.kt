/*
 * Binds a call-to-action link to a bottom button. The button is hidden when the link or its action
 * is missing; otherwise it is shown and labelled with the action's name. When a link config is
 * present, a click first reports to the caller's callback, then opens the link, shows a
 * restriction dialog or opens the loyalty dialog, depending on audience, login state and
 * restriction mode.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Intent
import android.view.View
import app.cms.link.CallToActionLink
import app.binding.button.BottomButtonBinding
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import app.deeplink.DeepLinkHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone

fun BottomButtonBinding.bindActionButton(
    callToAction: CallToActionLink?,
    onClick: ((CallToActionLink?) -> Unit)?
) {
    val root: View = this.root
    if (callToAction == null) {
        setVisibleOrGone(root, false)
    } else if (callToAction.action == null) {
        setVisibleOrGone(root, false)
    } else {
        setVisibleOrGone(root, true)
        val actionName = callToAction.action.action_name
        this.setText(actionName)
        if (callToAction.linkConfig != null) {
            // The listener is attached only when linkConfig is non-null, so a visible button
            // without one gets no click handling here.
            this.setOnClickListener { view: View -> onActionClick(onClick, callToAction, view) }
        }
    }
}

private fun onActionClick(
    onClick: ((CallToActionLink?) -> Unit)?,
    callToAction: CallToActionLink,
    view: View
) {
    val context = view.getContext()
    // The caller's callback runs before every one of the three branches below.
    onClick?.invoke(callToAction)
    // Only the "member" audience is gated: any other audience, or a logged-in user, goes straight
    // to the link.
    if ("member" != callToAction.action.audience || SessionManager.getInstance()
            .isLoggedIn()
    ) {
        val deepLinkHandler: DeepLinkHandler = DeepLinkHandler.getInstance()
        // Requires the view's context to be an Activity.
        deepLinkHandler.openLinkConfig(context as Activity, callToAction.linkConfig)
    } else if (LSGDPRManager.getInstance().isInRestrictionMode()) {
        ErrorDialogs.showRestrictionDialog(context, false)
    } else {
        context.startActivity(Intent(context, LSLoyaltyDialog::class.java))
    }
}
