/*
 * Tears down a member's local session state and returns the user to MenuActivity. performLogout
 * runs fixed steps in order: the QR ticket wrappers log out, then the payment cache and
 * mall-selection flag are updated. The member cache and SessionManager are logged out next, and
 * MenuActivity is launched last unless the caller already is one.
 */
package com.fenbetec.mtrmobile.v3.common

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.common.cache.MemberCache
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import app.format.NewsFeedUtils
import app.session.PayCacheManager
import app.session.SharedPrefsStore

class SessionLogout {

    companion object {

        /**
         * An uninitialized SJQR wrapper is initialized first and logged out only when its callback
         * reports success. Initialization exceptions are printed and swallowed, so TPQR logout
         * still runs.
         */
        private fun resetQrWrappers(context: Context) {
            if (!SJQRWrapper.getInstance().isInitialized) {
                try {
                    SJQRWrapper.getInstance().initialize(
                        context,
                        MemberRepository.getMemberThirdPartyNo(),
                        AppUtils.getDefaultDeviceId(),
                        com.fenbetec.mtrmobile.tools.MtrUtils.getDeviceId(),
                        false
                    ) { isOfflineRefreshSuccess ->
                        if (isOfflineRefreshSuccess) {
                            SJQRWrapper.getInstance().logout()
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            } else {
                SJQRWrapper.getInstance().logout()
            }

            TPQRWrapper.getInstance().logout()
        }

        @JvmStatic
        fun performLogout(context: Context, isLogoutApiFailed: Boolean) {
            NewsFeedUtils.badgeCount = ""

            resetQrWrappers(context = context)

            PayCacheManager.getInstance().clearIfTpqr()

            SharedPrefsStore.getInstance()?.run {
                val nonPersonalizedTp = getString6("selectedMall", null)
                // TextUtils.isEmpty treats null and zero length alike, so a missing stored mall
                // marks that one must be chosen again.
                if (TextUtils.isEmpty(nonPersonalizedTp)) {
                    putBoolean("needReselectedMall", true)
                }
            }

            // The token is read here, before either SessionManager logout call runs.
            MemberCache.logout(CommonHelper.getMemberToken())
            // A failed logout API call takes the performLogout path; a successful one uses
            // logoutWithOptions.
            if (isLogoutApiFailed) {
                SessionManager.getInstance().performLogout(false, false, true)
            } else {
                SessionManager.getInstance().logoutWithOptions(true, true)
            }

            // bring MenuActivity to the front, clearing the activities above it
            if (context is MenuActivity) {
                // no need to navigate
                return
            }

            val intent = Intent(context, MenuActivity::class.java)
            // SINGLE_TOP with CLEAR_TOP reuses an existing MenuActivity instead of recreating it,
            // and NEW_TASK lets a non-Activity context start it.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
