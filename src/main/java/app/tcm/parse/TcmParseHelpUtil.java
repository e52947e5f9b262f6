/*
 * Builds display strings from bundle extras and parses a station detail string. The two content
 * methods start from a resource-string default and replace it with a formatted version only when
 * the bundle holds usable time data. Any exception is logged and the current value is returned.
 * parseStationInfo cuts "<br/>"-separated text into a fare and the entry and exit stations.
 * Resource text comes from TcmResourceUtil, which gives an empty string while TcmDataManager has
 * no context.
 */
package app.tcm.parse;

import android.os.Bundle;
import android.text.TextUtils;

import app.util.DateUtils2;

import app.taldera.TcmLogger;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmDeactivateData;
import com.fenbetec.mtrqrcode.general.data.TcmOverrideData;
import com.fenbetec.mtrqrcode.general.data.TcmStationData;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TcmParseHelpUtil {

    /**
     * Get the Deactivate content according to give deactivate info
     * @return Deactivate Content
     */
    public static String getDeactivateContent(Bundle bundle) {
        // This unformatted default is returned for a null bundle, a missing key, a null entry or
        // an empty effective time.
        String deactivateContent = TcmResourceUtil.getString3(R.string.QRCode_Card_Deactivate_Content);
        if (bundle != null && bundle.containsKey("bundle_deactivate_data")) {
            try {
                // A value of another type throws ClassCastException here; it is caught below and
                // the default is kept.
                TcmDeactivateData tcmDeactivateData = (TcmDeactivateData) bundle.get("bundle_deactivate_data");
                if (tcmDeactivateData == null) {
                    return TcmResourceUtil.getString3(R.string.QRCode_Card_Deactivate_Content);
                }
                String effectiveTime = tcmDeactivateData.getEffectiveTime();
                if (TextUtils.isEmpty(effectiveTime)) {
                    return deactivateContent;
                }

                // If formatDate throws, the assignment never happens and the default is returned.
                deactivateContent =  TcmResourceUtil.getFormattedString(R.string.QRCode_Card_Deactivate_Content, DateUtils2.formatDate(effectiveTime));
            } catch (Throwable t) {
                TcmLogger.getLogger().error("TcmParseHelpUtil", "Parse deactivate data exception.");
            }
        }

        return deactivateContent;
    }

    public static TcmStationData parseStationInfo(String stationDetail) {
        if (TextUtils.isEmpty(stationDetail)) {
            return null;
        }

        // The fare follows the last <br/>; the part before it holds the entry and exit station lines.
        TcmStationData stationModel = new TcmStationData();

        try {
            // With no "<br/>" the index is -1 and substring(0, -1) throws; the catch then returns
            // the empty stationModel rather than null.
            int splitIndex = stationDetail.lastIndexOf("<br/>");
            String bodyStation = stationDetail.substring(0, splitIndex);
            // Adding 5 skips the length of "<br/>".
            String bodyFare = stationDetail.substring(splitIndex + 5);
            TcmLogger.getLogger().debug("TcmParseHelpUtil", "bodyStation : " + bodyStation + ", bodyFare: " + bodyFare);
            if (TextUtils.isEmpty(bodyStation) || TextUtils.isEmpty(bodyFare)) {
                return null;
            }

            // Takes text from the first "$" up to seven characters before the end. Example: "Fare:
            // $4.50abcdefg" has length 18 and "$" at 6, so the fare is substring(6, 11), "$4.50".
            // With no "$" the index is -1 and the call throws.
            stationModel.fare = bodyFare.substring(bodyFare.indexOf("$"), bodyFare.length() - 7);

            if (TextUtils.isEmpty(bodyFare) || TextUtils.isEmpty(bodyFare)) {
                return stationModel;
            }

            // Example: "x: A<br/>y: B" gives two lines, each split on ": ", so the entry station
            // is "A" and the exit is "B". Any other shape returns with only the fare set.
            String[] stationList = bodyStation.split("<br/>");
            if (stationList.length != 2) {
                return stationModel;
            }

            if (TextUtils.isEmpty(stationList[0]) || TextUtils.isEmpty(stationList[1])) {
                return stationModel;
            }

            String[] fromStationList = stationList[0].split(": ");
            String[] toStationList = stationList[1].split(": ");
            if (fromStationList.length != 2 || toStationList.length != 2) {
                return stationModel;
            }

            stationModel.entryStation = fromStationList[1];
            stationModel.exitStation = toStationList[1];

        } catch (Throwable tr) {
            TcmLogger.getLogger().error("TcmParseHelpUtil", "Parse exit station info exception. " + stationDetail);
        }

        return stationModel;
    }

    public  static String getOverrideContent(Bundle bundle) {
        String overrideContent = TcmResourceUtil.getString3(R.string.QRCode_Card_ActivationProgress_Content);

        try {
            // There is no containsKey check: a missing key yields null and the default, and a null
            // bundle throws, which is caught and also yields the default.
            TcmOverrideData overrideData = (TcmOverrideData) bundle.get("bundle_override_data");

            if (overrideData == null) {
                return overrideContent;
            }

            String effectiveTime = overrideData.getBindingChannelEffectiveTime();

            // Only non-empty strings that DateUtils2 accepts as timestamps go on to formatting.
            if (TextUtils.isEmpty(effectiveTime) || !DateUtils2.isValidTimestamp(effectiveTime)) {
                return overrideContent;
            }

            SimpleDateFormat destFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
            // The string is parsed as a long and formatted by DateFormat as epoch milliseconds in
            // the default time zone. A non-numeric value throws NumberFormatException, which is
            // caught.
            String dateStr = destFormat.format(Long.valueOf(effectiveTime));
            String timeStr = DateUtils2.formatTime(effectiveTime);
            // The resource string receives the date first and the time second as its format
            // arguments.
            overrideContent = TcmResourceUtil.getFormattedString(R.string.QRCode_Card_ActivationProgress_Content, dateStr, timeStr);
        }  catch (Throwable t) {
            TcmLogger.getLogger().error("TcmParseHelpUtil", "Parse override data exception.");
        }

        return overrideContent;
    }
}
