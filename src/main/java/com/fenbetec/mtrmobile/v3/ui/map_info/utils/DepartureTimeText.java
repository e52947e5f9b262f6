/*
 * Turns a departure timestamp into display text and writes it into a TextView. Both methods take
 * null (meaning now), "-" (shown as is) or a "yyyy-MM-dd HH:mm:ss" string, and show "-" if that
 * string fails to parse. setLocalTime picks an English or Chinese day-and-time pattern by
 * language, keeps the result in a static field and prefixes a string resource. setDepartureTime
 * uses a shared time format and fills the caller's prefix text.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.content.Context;
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DepartureTimeText {
    /**
     * Holds the text last computed by setLocalTime; setDepartureTime does not write it.
     */
    public static String departureText;
    public static Boolean enabled = false;
    public static AbstractStationOrPOI firstStation = null;
    public static AbstractStationOrPOI secondStation = null;

    public static void setLocalTime(Context context, TextView tv, String timestamp) {
        // The English pattern gives e.g. "05 Mar 14:30:00" for a parsed "2000-03-05 14:30:00".
        SimpleDateFormat formatter = LanguageManager.isEnglish() ? new SimpleDateFormat("dd MMM HH:mm:ss") : new SimpleDateFormat("M月d日 HH:mm:ss");
        if(timestamp == null){
            Date date = new Date();
            departureText = formatter.format(date);
        } else if(timestamp.equals("-")){
            departureText = timestamp;
        } else {
            try {
                String sp = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(sp);
                Date date = sdf.parse(timestamp);
                departureText = formatter.format(date);

            }catch (Exception e){
                // Any parse failure, including a wrong layout such as "14:30", shows "-" rather
                // than throwing.
                departureText = "-";
            }
        }

        tv.setText(context.getString(R.string.v3_departure_time_local) + departureText);
    }

    public static void setDepartureTime(Context context, TextView tv, String timestamp, String preText) {
        String time = null;
        DateFormat formatter = app.format.DateFormatter.timeFormat;
        if(timestamp == null) {
            Date date = new Date();
            time = formatter.format(date);
        }else if(!timestamp.equals("-")) {
            try {
                String sp = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(sp);
                Date date = sdf.parse(timestamp);
                time = formatter.format(date);

            }catch (Exception e){
                time = "-";
            }
        }else{
            time = timestamp;
        }
        // If preText holds "%s", the time fills that slot, so "Leaves at %s" with "14:30" gives
        // "Leaves at 14:30"; otherwise the time is appended.
        if(preText.contains("%s")) {
            tv.setText(String.format(preText, time));
        }else{
            tv.setText(preText + time);
        }
    }
}
