/*
 * Returns preset CommonDialog.Builder objects for location prompts. One asks for location
 * permission, with its title and message depending on isAccurate. The other asks the user to turn
 * on GPS. Because apply returns its receiver, each function returns the configured builder.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import android.content.Context
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.dpToPx

class LocationDialogs {
    companion object {
        /**
         * With JvmStatic, Java code can call this on LocationDialogs directly, without going
         * through Companion.
         */
        @JvmStatic
        fun locationPermissionDialog(context: Context, isAccurate: Boolean) =
            CommonDialog.Builder(context).apply {
                setIconRes(R.drawable.v3_search_perssion_icon)
                setImageWidth(context.dpToPx(60))
                setImageHeight(context.dpToPx(63))
                setTitle(
                    if (isAccurate) context.getString(R.string.v3_request_accurate_location_permission_title1)
                    else context.getString(R.string.v3_request_location_permission_title)
                )
                // When isAccurate is true, the message is set to an empty string.
                setMessage(if (isAccurate) "" else context.getString(R.string.v3_request_location_permission_content))
                setCancelText(context.getString(R.string.v3_request_location_permission_later_btn))
                setConfirmText(context.getString(R.string.v3_request_location_permission_share_btn))
                // Only the permission dialog turns off outside-touch cancelling; gpsDialog leaves
                // the builder's default.
                setCanceledOnTouchOutside(false)
            }

        @JvmStatic
        fun gpsDialog(context: Context) = CommonDialog.Builder(context).apply {
            setTitle(context.getString(R.string.Alert_Message_NoGPS))
            setConfirmText(context.getString(R.string.v3_setting))
            setCancelText(context.getString(R.string.LaterBtn))
        }
    }
}
