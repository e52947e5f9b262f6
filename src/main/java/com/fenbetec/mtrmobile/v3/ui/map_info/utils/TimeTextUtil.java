/*
 * Turns a timestamp string into localized text and writes it, with a label, onto a TextView. Both
 * methods apply the same rules to the input: null means the current time, "-" is shown as it is,
 * and any other value is parsed as "yyyy-MM-dd HH:mm:ss". setDepartureTime picks its pattern from
 * the active language and stores the result in the static formattedTime. setFormattedTime takes
 * its pattern from DateFormats and combines the result with a translation string supplied by the
 * caller.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTextUtil {
    public static Boolean languageChange = false;
    public static AbstractStationOrPOI savedFrom = null;
    public static AbstractStationOrPOI savedTo = null;
    /**
     * Overwritten by every setDepartureTime call, so it holds the text shown for the most recent
     * departure time.
     */
    public static String formattedTime;


    @SuppressLint("SimpleDateFormat")
    public static void setDepartureTime(Context context, TextView textView, String time) {
        SimpleDateFormat sdf;
        // The English pattern shows the day, the short month name and the time, and omits the
        // year.
        if (LanguageManager.isEnglish()) {
            sdf = new SimpleDateFormat("dd MMM HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat("M月d日 HH:mm:ss");
        }
        if (time == null) {
            formattedTime = sdf.format(new Date());
        } else if (time.equals("-")) {
            formattedTime = "-";
        } else {
            try {
                SimpleDateFormat outSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formattedTime = sdf.format(outSdf.parse(time));
            } catch (Exception e) {
                // A malformed or unparsable string is shown as "-", the same as an explicit "-".
                formattedTime = "-";
            }
        }
        // The label is joined directly to the time text, with no separator.
        textView.setText(context.getString(R.string.v3_departure_time_local) + formattedTime);
    }


    @SuppressLint("SimpleDateFormat")
    public static void setFormattedTime(Context context, TextView textView, String time, String translation) {
        DateFormat sdf;
        // The pattern comes from DateFormats instead of the language check used in
        // setDepartureTime.
        sdf = DateFormats.getDateTimeFormat();
        String timeText;
        if (time == null) {
            timeText = sdf.format(new Date());
        } else if (time.equals("-")) {
            timeText = "-";
        } else {
            try {
                SimpleDateFormat outSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                timeText = sdf.format(outSdf.parse(time));
            } catch (Exception e) {
                timeText = "-";
            }
        }
        // 含 %s 時按格式填入，否則直接拼接
        if (translation.contains("%s")) {
            textView.setText(String.format(translation, timeText));
        } else {
            textView.setText(translation + timeText);
        }
    }
}
