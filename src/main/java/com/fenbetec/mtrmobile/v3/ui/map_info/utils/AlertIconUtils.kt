/*
 * Picks an alert icon and its size for a navigation message by matching fixed phrases in the text.
 * setAlertIcon maps the text to a status from 1 to 5. It checks English phrases when
 * LanguageManager reports English and Chinese phrases otherwise. It then applies a drawable and
 * centred LinearLayout params to the given ImageView. Empty text and text that matches no phrase
 * both end at status 5.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils

abstract class AlertIconUtils {
    companion object {
        /**
         * Held on the companion object, so a single list is shared by all callers for the life of
         * the process.
         */
        var cachedAlerts: MutableList<String?> = mutableListOf()
        fun setAlertIcon(
            text: String?,
            imgAlert: ImageView
        ) {
            // 5 is the fallback; a later branch overwrites it only on a match.
            var status = 5
            if (text.isNullOrEmpty()){
                status = 5
            }else if (LanguageManager.isEnglish()) {
                // && binds tighter than ||, so this reads as (go to and Station) or (Interchange
                // and exit). The checks run in order and the first match wins, so text that
                // contains both a status 1 and a status 2 phrase gets 1.
                if (text.contains("Please go to") && text.contains("Station") ||
                    text.contains("Interchange station for the") && text.contains("Please exit and go")
                ) {
                    status = 1
                } else if (text.contains("Please make sure you are at Platform") ||
                    text.contains("Please make sure this train is going to your destination")
                ) {
                    status = 2
                } else if (text.contains("Please interchange at the next station")) {
                    status = 3
                } else if (text.contains("You have reached your destination.Please exit")) {
                    status = 4
                } else if (text.contains("Alighting reminder activated")) {
                    status = 5
                }
            } else {
                // Same structure as the English branch: either the first two phrases appear
                // together or the second two do.
                if (text.contains("請前往") && text.contains("號月台") ||
                    (text.contains("請落車") && text.contains("並前往"))
                ) {
                    status = 1
                } else if (text.contains("請確定你在") && text.contains("號月台") ||
                    text.contains("請確定本班列車正前往你的目的地")
                ) {
                    status = 2
                } else if (text.contains("請於下一站轉車在")) {
                    status = 3
                } else if (text.contains("已到達目的地")) {
                    status = 4
                } else if (text.contains("正在使用落車提示")) {
                    status = 5
                }
            }

            // Icons 3 and 5 are 16 by 16 dp; the others are 12 wide by 16 high. Example: the
            // English text "Please interchange at the next station" gives status 3, so v3_a3 is
            // shown at 16 by 16 dp. The params are LinearLayout params, so the ImageView is
            // expected to sit inside a LinearLayout.
            when (status) {
                1 -> {
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(
                            imgAlert.context,
                            12
                        ),
                        ScreenUtils.dpToPx(imgAlert.context, 16)
                    )
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    // The drawable is set as the background, not as the image source.
                    imgAlert.setBackgroundResource(R.drawable.v3_a1)
                    imgAlert.layoutParams = layoutParams
                }

                2 -> {
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(
                            imgAlert.context,
                            12
                        ), ScreenUtils.dpToPx(imgAlert.context, 16)
                    )
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    imgAlert.setBackgroundResource(R.drawable.v3_a2)
                    imgAlert.layoutParams = layoutParams
                }

                3 -> {
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(
                            imgAlert.context,
                            16
                        ), ScreenUtils.dpToPx(imgAlert.context, 16)
                    )
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    imgAlert.setBackgroundResource(R.drawable.v3_a3)
                    imgAlert.layoutParams = layoutParams
                }

                4 -> {
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(
                            imgAlert.context,
                            12
                        ), ScreenUtils.dpToPx(imgAlert.context, 16)
                    )
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    imgAlert.setBackgroundResource(R.drawable.v3_a4)
                    imgAlert.layoutParams = layoutParams
                }

                5 -> {
                    val layoutParams = LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(
                            imgAlert.context,
                            16
                        ), ScreenUtils.dpToPx(imgAlert.context, 16)
                    )
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    imgAlert.setBackgroundResource(R.drawable.ar_icon_alert_navy_2)
                    imgAlert.layoutParams = layoutParams
                }
            }
        }
    }

}
