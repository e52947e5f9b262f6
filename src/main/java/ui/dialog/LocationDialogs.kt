/*
 * Builds preconfigured CommonDialog builders for asking for location permission and for reporting
 * that GPS is off. It returns builders rather than shown dialogs, so callers still attach
 * listeners and call build and show.
 */
package ui.dialog

import android.content.Context
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils

/**
 * Utility class for location-related dialogs
 */
abstract class LocationDialogs {

    companion object {

        /**
         * Creates a permission dialog for location access
         */
        @JvmStatic
        fun createLocationPermissionDialog(
            context: Context,
            accurateLocation: Boolean
        ): CommonDialog.Builder {
            return CommonDialog.Builder(context).apply {
                setImageResId(R.drawable.v3_search_perssion_icon)
                // The permission icon is sized to 60 by 63 dp, converted to pixels for the
                // screen's density.
                setWidth(ScreenUtils.dpToPx(context, 60))
                setHeight(ScreenUtils.dpToPx(context, 63))
                setTitle(
                    if (accurateLocation)
                        context.getString(R.string.v3_request_accurate_location_permission_title1)
                    else
                        context.getString(R.string.v3_request_location_permission_title)
                )
                // The accurate-location variant sets an empty message and relies on its title
                // alone; the general variant adds explanatory content.
                val messageResId = if (accurateLocation) "" else
                    context.getString(R.string.v3_request_location_permission_content)
                setMessage(messageResId)
                setCancelText(context.getString(R.string.v3_request_location_permission_later_btn))
                setConfirmText(context.getString(R.string.v3_request_location_permission_share_btn))
                // Touches outside the dialog do not close it, so the user is steered towards Later
                // or Share.
                setCanceledOnTouchOutside(false)
            }
        }

        /**
         * Creates a GPS services disabled dialog
         */
        @JvmStatic
        fun createGpsDialog(context: Context): CommonDialog.Builder {
            // Only a title and two buttons are set here; the caller decides what Settings and
            // Later do.
            return CommonDialog.Builder(context).apply {
                setTitle(context.getString(R.string.Alert_Message_NoGPS))
                setConfirmText(context.getString(R.string.v3_setting))
                setCancelText(context.getString(R.string.LaterBtn))
            }
        }
    }
}
