/*
 * Routes the user into the carbon feature and keeps its small persisted state. openCarbon first
 * checks the network, then picks the footprint or info screen from the login state and a stored
 * first-in flag, and stops with an error dialog if the mobile session is revoked. The flag and the
 * collect marker live in the "carbon" preferences store through SpUtils. setFirstInCarbon must
 * have stored 1 before openCarbon will choose the footprint screen. The month helpers turn the
 * last two characters of a string into a month name.
 */
package app.carbon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.carbonInfo.model.CarbonMonth
import com.fenbetec.mtrmobile.carbonInfo.ui.CarbonFootPrintActivity
import com.fenbetec.mtrmobile.carbonInfo.ui.CarbonInfoActivity
import com.fenbetec.mtrmobile.carbonInfo.ui.CarbonTAndCActivity
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.AppUtils

object CarbonUtils {
    @JvmStatic
    fun openCarbon(activity: Activity) {
        // Without a network, a dialog is shown and no screen opens.
        if (!AppUtils.isNetworkAvailable(activity)) {
            ApiErrorDialogs.showNoNetworkError(activity)
            return
        }
        val intent = Intent()
        // The footprint screen needs a logged-in session and a stored flag equal to 1. A missing
        // flag reads as 0, so logged-out users and first launches land on the info screen.
        if (AuthSession.getInstance().isLoggedIn && getFirstInCarbon(activity) == 1) {
            intent.setClass(activity, CarbonFootPrintActivity::class.java)
        } else {
            intent.setClass(activity, CarbonInfoActivity::class.java)
        }
        // This check runs after the target is chosen but before anything starts, so a revoked
        // session opens nothing. The dialog goes to the application's current activity, not the
        // one passed in.
        if (LsSessionManager.isMobileRevoked()) {
            ApiErrorDialogs.showError(
                MTRMobileApplication.getCurrentActivity(),
                Resource.error<Any>(ApiErrorDialogs.MobileRevokedException())
            )
            return
        }
        intent.putExtras(Bundle())
        // Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(67108864)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
    }

    /**
     * A null value is stored as 0, which openCarbon treats the same as a flag that was never set.
     */
    @JvmStatic
    fun setFirstInCarbon(act: Activity, integer: Int?) {
        SpUtils.getInstance(act, "carbon").putInt2("is_first_in_carbon", integer ?: 0)
    }

    /**
     * Reads with a default of 0 rather than SpUtils's own default of -1, so an unset flag compares
     * unequal to 1.
     */
    fun getFirstInCarbon(act: Activity): Int {
        return SpUtils.getInstance(act, "carbon").getInt("is_first_in_carbon", 0)
    }

    /**
     * Uses only the last two characters, so "202403" gives suffix "03" and yields "March". Inputs
     * shorter than three characters, including "03" alone, give an empty string. A suffix outside
     * 01 to 12, such as in "2024AB", returns the input unchanged.
     */
    fun getMonthNameEn(monthString: String): String {
        if (!TextUtils.isEmpty(monthString) && monthString.length >= 3) {
            val substring = monthString.subSequence(monthString.length - 2, monthString.length)
            if (substring == "01") {
                return "January"
            } else if (substring == "02") {
                return "February"
            } else if (substring == "03") {
                return "March"
            } else if (substring == "04") {
                return "April"
            } else if (substring == "05") {
                return "May"
            } else if (substring == "06") {
                return "June"
            } else if (substring == "07") {
                return "July"
            } else if (substring == "08") {
                return "August"
            } else if (substring == "09") {
                return "September"
            } else if (substring == "10") {
                return "October"
            } else if (substring == "11") {
                return "November"
            } else if (substring == "12") {
                return "December"
            } else {
                return monthString
            }
        } else {
            return ""
        }
    }

    /**
     * Follows the same rules as getMonthNameEn but returns Chinese month names; for example,
     * "202412" yields "十二月".
     */
    fun getMonthNameZh(monthString: String): String {
        if (!TextUtils.isEmpty(monthString) && monthString.length >= 3) {
            val substring = monthString.subSequence(monthString.length - 2, monthString.length)
            if (substring == "01") {
                return "一月"
            } else if (substring == "02") {
                return "二月"
            } else if (substring == "03") {
                return "三月"
            } else if (substring == "04") {
                return "四月"
            } else if (substring == "05") {
                return "五月"
            } else if (substring == "06") {
                return "六月"
            } else if (substring == "07") {
                return "七月"
            } else if (substring == "08") {
                return "八月"
            } else if (substring == "09") {
                return "九月"
            } else if (substring == "10") {
                return "十月"
            } else if (substring == "11") {
                return "十一月"
            } else if (substring == "12") {
                return "十二月"
            } else {
                return monthString
            }
        } else {
            return ""
        }
    }

    /**
     * Returns the fixed five-entry map declared at the end of this object, keyed 1 to 5.
     */
    fun getMonthDays(): Map<Int, Int> {
        return monthDays
    }

    fun openTermsAndConditions(activity: Activity, tnc: String?) {
        val intent = Intent(activity, CarbonTAndCActivity::class.java)
        val bundle = Bundle()
        bundle.putString("tnc", tnc)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Stops at the first month that is available, not collected and not expired, stores
     * has_collect = 1 and returns true. A null or empty list, or no matching month, stores 0 and
     * returns false, so the stored marker always matches the return value.
     */
    fun updateCollectStatus(act: Activity, data: List<CarbonMonth>?): Boolean {
        if (data != null) {
            for (model in data) {
                if (!model.isIscollected && !model.isIscollectexpired && model.isIscollectavailable) {
                    SpUtils.getInstance(act, "carbon").putInt2("has_collect", 1)
                    return true
                }
            }
        }
        SpUtils.getInstance(act, "carbon").putInt2("has_collect", 0)
        return false
    }

    private val monthDays: Map<Int, Int> = mapOf(
        1 to 18,
        2 to 72,
        3 to 127,
        4 to 218,
        5 to 327
    )
}
