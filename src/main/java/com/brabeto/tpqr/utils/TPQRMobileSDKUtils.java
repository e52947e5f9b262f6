/*
 * Static helpers for string cleanup, MD5 hashing, connectivity checks, amount formatting, list
 * splitting and file writing under the app's internal files directory. getCustomDirectoryPath
 * replaces each path segment with a 20-character MD5 prefix, and writeToFile hashes the file name
 * the same way, so files written here carry hashed names on disk.
 */
package com.brabeto.tpqr.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.brabeto.tpqr.BuildConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TPQRMobileSDKUtils {

    public static final String algorithm = "MD5";
    public static Boolean mIsMyTicketListTicketQuerySuccess;

    public enum pageFrom {
        LIST_FOR_TRAVEL, DETAIL_FOR_TRAVEL, LIST_FOR_ENQUIRY, DETAIL_FOR_ENQUIRY, NOTIFICATION_QUERY
    }

    /**
     * Strips symbols, keeps at most the first 10 characters and lowercases: "AB-12 34.56789X"
     * becomes "AB123456789X", then "ab12345678".
     */
    public static String getSaleIdLocalFileKey(String saleId) {
        String tempStr = saleId;
        if (!TextUtils.isEmpty(tempStr)) {
            tempStr = removeStrSpecialSymbols(saleId);
            tempStr = tempStr.substring(0, tempStr.length() > 10 ? 10 : tempStr.length());
        }
        return tempStr.toLowerCase();
    }

    public static String str2Md5(String str, int length) {
        String date = null;
        try {
            // Get the MessageDigest instance of MD5
            MessageDigest md5 = MessageDigest.getInstance(algorithm);
            // Convert the string to a char[] first
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[charArray.length];
            // Char [] converted to byte []
            for (int i = 0; i < charArray.length; i++) {
                // Each char keeps only its low 8 bits, so characters above U+00FF hash the same as
                // their truncated values.
                byteArray[i] = (byte) charArray[i];
            }
            // Calculate md5 values for the char []
            byte[] md5Bytes = md5.digest(byteArray);

            StringBuffer hexValue = new StringBuffer();
            // According to byte data, converted to 16 binary numbers
            for (int i = 0; i < md5Bytes.length; i++) {
                // Each byte becomes two hex digits, so the 16-byte digest gives 32 characters.
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            date = hexValue.toString();
            // A positive length below 32 keeps only the prefix, e.g. 20 gives the first 20 hex
            // digits. Zero or a negative length keeps all 32.
            if (length > 0 && date.length() > length) {
                return date.substring(0, length);
            }

        } catch (Exception e) {
            // If hashing fails, the input is returned unhashed.
            date = str;
        }
        // Get string converted MD5 value
        return date;

    }

    public static String removeStrSpecialSymbols(String strs) {

        // Removes every listed character, including newline, space and several full-width marks.
        // Underscore, backslash, the ASCII double quote and tab are kept.
        String strRegEx = "[\n`~!@#$%^&*()+\\-=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。， 、？]";
        Pattern p = Pattern.compile(strRegEx);
        Matcher m = p.matcher(strs);
        strs = m.replaceAll("");

        return strs;
    }

    public static boolean isNetConnected(Context context) {

        boolean netState = false;

        // A null context returns false without touching the system service.
        if (context == null) {
        	if(BuildConfig.ISDEBUG)
        	{
        		Log.e("TPQRMobileSDK-PRO", "TPQRMobileSDKUtils isNetConnected: context == null return");
        	}
        	return netState;
        	
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // Reports connected only when an active network exists and reports isConnected.
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            netState = true;
        }
        if(BuildConfig.ISDEBUG)
    	{
    		Log.e("TPQRMobileSDK-PRO", "TPQRMobileSDKUtils isNetConnected: " + netState);
    	}
        return netState;

    }

    public static void wrapLogPrint(String TAG, String sHead) {
        int outIntervalLen = 2001 - TAG.length();
        int len = sHead.length();
        while (len > outIntervalLen) {
            sHead.substring(0, outIntervalLen);
            sHead = sHead.substring(outIntervalLen);
            len = sHead.length();
        }
    }

    /**
     * Divides by 10 and rounds to one decimal through DecimalFormat text, e.g. 1234 gives 123.4.
     */
    public static float branchToYuan(float totalCharge01) {
        float totalPoint = totalCharge01;
        float yuan = totalPoint / 10;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        yuan = Float.parseFloat(decimalFormat.format(yuan));
        return yuan;
    }

    public static <T> List<List<T>> getSplitList(int partNum, List<T> listOri) {
        List<List<T>> myCollect = new LinkedList<List<T>>();
        // The part count is the ceiling of size / partNum: 7 items with partNum 3 give [0,3),
        // [3,6) and [6,7). partNum must be non-zero, and an empty list gives no parts. Each part
        // is a subList view backed by listOri, not a copy.
        int listOriCont = listOri.size() % partNum == 0 ? listOri.size() / partNum
                : listOri.size() / partNum + 1;
        for (int i = 1; i <= listOriCont; i++) {
            if (i * partNum <= listOri.size()) {
                myCollect.add(listOri.subList(i * partNum - partNum, i * partNum));
            } else {
                if (i * partNum > listOri.size()) {
                    myCollect.add(listOri.subList(i * partNum - partNum, listOri.size()));
                }
            }
        }
        return myCollect;
    }

    /**
     * Returns the app's internal files directory, the root for every path built here.
     */
    public static String getSDPath(Context mContext) {
        return mContext.getFilesDir().toString();
    }

    public static void mkdir(Context mContext, String path) {
        File file = new File(getSDPath(mContext) + "/" + path);
        if (!file.exists()) {
            // mkdirs also creates missing parents; its result is not checked.
            file.mkdirs();
        }
    }

    public static void writeToFile(Context mContext, String content, String dirPath, String fileName) {
        try {
            String csvPath = getSDPath(mContext) + "/"
                    + TPQRMobileSDKUtils.getCustomDirectoryPath(mContext, dirPath, true);
            // The file name is the first 20 hex digits of the MD5 of fileName, inside the hashed
            // directory created just above.
            File qrProtectSpaceCSV = new File(csvPath + "/" + str2Md5(fileName,20));
            FileWriter wrote = null;
            // The true flag appends, and each content is followed by CRLF.
            wrote = new FileWriter(qrProtectSpaceCSV, true);
            try {
                wrote.write(content);
                wrote.write("\r\n");
            } finally {
                wrote.close();
            }
        } catch (FileNotFoundException e) {
            // I/O errors are printed and not rethrown.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hashes each '/'-separated segment to 20 hex digits and rejoins them, so "a/b" becomes two
     * 20-character names joined by '/'. The path is relative to getSDPath and is created there
     * when needBuildDir is set.
     */
    public static String getCustomDirectoryPath(Context mContext, String customDirectoryPath, boolean needBuildDir) {
        String tempPtah = "";
        String[] splitStrs = customDirectoryPath.split("/");
        for (int i = 0; i < splitStrs.length; i++) {
            tempPtah = tempPtah + str2Md5(splitStrs[i],20);
            if (i < splitStrs.length - 1) {
                tempPtah = tempPtah + "/";
            }
        }
        if (needBuildDir) {
            mkdir(mContext, tempPtah);
        }
        return tempPtah;
    }

}
