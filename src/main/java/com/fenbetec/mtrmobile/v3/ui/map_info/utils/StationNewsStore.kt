/*
 * Holds a shared list of station news items and sets an alert icon on an ImageView by classifying
 * message text. setAlertIcon maps the text to one of five cases, using English or Chinese phrases
 * depending on the current language. It then derives the icon size and drawable from that case.
 * Finally it applies them to the view as LinearLayout parameters with vertical centring.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.StationMemberNews
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils.dpToPx

class StationNewsStore {

    companion object {
        /**
         * Because this lives in the companion object, every caller shares one list. getStationNews
         * returns this same mutable list, so a change made by one caller is seen by all.
         */
        private var stationNews = mutableListOf<StationMemberNews>()

        fun getStationNews(): MutableList<StationMemberNews> {
            return stationNews
        }

        // Picks the alert icon by matching known phrases of the message text
        fun setAlertIcon(title: String?, imageView: ImageView) {
            val content = title ?: ""
            // Checks run top to bottom and the first match wins. Null or empty text, and any text
            // that matches nothing, falls to case 5. For example, English text containing both
            // "Please go to" and "Station" gives case 1.
            val case =
                    if (content.isEmpty()) 5 else if (LanguageManager.isEnglish()) {
                        if (content.contains("Please go to") && content.contains("Station")) 1
                        else if (content.contains("Interchange station for the") && content.contains("Please exit and go")) 1
                        else if (content.contains("Please make sure you are at Platform") || content.contains("Please make sure this train is going to your destination")) 2
                        else if (content.contains("Please interchange at the next station")) 3
                        else if (content.contains("You have reached your destination.Please exit")) 4
                        else if (content.contains("Alighting reminder activated")) 5
                        else 5
                    } else {
                        // This branch is used whenever the language is not English. Some tests
                        // here need both phrases to appear in the text.
                        if (content.contains("請前往") && content.contains("號月台")) 1
                        else if (content.contains("請落車") && content.contains("並前往")) 1
                        else if (content.contains("請確定你在") && content.contains("號月台")) 2
                        else if (content.contains("請確定本班列車正前往你的目的地")) 2
                        else if (content.contains("請於下一站轉車在")) 3
                        else if (content.contains("已到達目的地")) 4
                        else if (content.contains("正在使用落車提示")) 5
                        else 5
                    }
            // Only case 3 and the fallback case get a 16dp width; cases 1, 2 and 4 get 12dp.
            val width =
                    when (case) {
                        1 -> dpToPx(imageView.context, 12)
                        2 -> dpToPx(imageView.context, 12)
                        3 -> dpToPx(imageView.context, 16)
                        4 -> dpToPx(imageView.context, 12)
                        else -> dpToPx(imageView.context, 16)
                    }
            // Height is 16dp in every case.
            val height =
                    when (case) {
                        1 -> dpToPx(imageView.context, 16)
                        2 -> dpToPx(imageView.context, 16)
                        3 -> dpToPx(imageView.context, 16)
                        4 -> dpToPx(imageView.context, 16)
                        else -> dpToPx(imageView.context, 16)
                    }
            val params = LinearLayout.LayoutParams(width, height)
            // This gravity is read by a LinearLayout parent to centre the icon vertically.
            params.gravity = Gravity.CENTER_VERTICAL
            when(case){
                1->{
                    imageView.setBackgroundResource(R.drawable.v3_a1)
                }
                2->{
                    imageView.setBackgroundResource(R.drawable.v3_a2)
                }
                3->{
                    imageView.setBackgroundResource(R.drawable.v3_a3)
                }
                4->{
                    imageView.setBackgroundResource(R.drawable.v3_a4)
                }
                else->{
                    // Case 5 covers the alighting reminder, empty text and any unrecognised text,
                    // all sharing one fallback icon.
                    imageView.setBackgroundResource(R.drawable.ar_icon_alert_navy_2)
                }
            }


            // This replaces the view's existing layout parameters with the size chosen for the
            // case.
            imageView.layoutParams = params
        }
    }
}
