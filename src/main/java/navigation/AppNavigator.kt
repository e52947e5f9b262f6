package navigation

import android.app.Activity
import android.content.Intent
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfileInboxActivity

/**
 * Screens opened from more than one place.
 */
object AppNavigator {
    /** The member's inbox. */
    @JvmStatic
    fun openInBox(activity: Activity) {
        activity.startActivity(Intent(activity, LSProfileInboxActivity::class.java))
    }
}
