package com.brabeto.sjqr.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 
 * tools
 *
 */
public class SJQRMobileSDKUtils {

    /**
     * test SDK is net ok
     * 
     * @param context
     * @return true is net ok
     */
    public static boolean isNetConnected(Context context) {
        // A null context reports no connection instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * test sdcard exist
     * 
     * @return if exist sdcard is true
     */
    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        
        return true;
    }

    /**
     * Saved Path
     * 
     * @param context
     * @return the app files directory path
     */
    public static String getSDPath(Context context) {
        // Despite the name, this is the app's internal files directory.
        return context.getFilesDir().toString();
    }

    /**
     * create custom directory path
     * 
     * @param context
     * @param directory
     * @return CustomDirectoryPath
     */
    public static String getCustomDirectoryPath(Context context, String directory, boolean isAutoCreate) {
        // Each path segment becomes its 20-hex MD5 prefix, e.g. "a/b" gives two 20-character names
        // joined by "/". split drops trailing empty segments.
        String[] directorys = directory.split("/");
        directory = "";
        for (int i = 0; i < directorys.length; i++) {
            directory += str2Md5(directorys[i], 20);
            if (i < (directorys.length - 1)) {
                directory += "/";
            }
        }

        if (isAutoCreate) {
            SJQRMobileSDKUtils.mkdir(context, directory);
        }
        return directory;
    }

    /**
     * create a new directory
     * 
     * @param context
     * @param directory
     */
    public static void mkdir(Context context, String directory) {
        File fileDir = new File(SJQRMobileSDKUtils.getSDPath(context) + "/" + directory);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    /**
     * String to MD5
     * 
     * @param sourceString
     * @param sub maximum length of the result, no limit if not positive
     * @return MD5
     */
    public static String str2Md5(String sourceString, int sub) {
        // If hashing fails, the unhashed source string is returned.
        String md5 = sourceString;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            char[] istr = sourceString.toCharArray();
            // Each char is cut to its low 8 bits. Characters above U+00FF therefore lose data, and
            // for anything beyond ASCII the digest differs from MD5 of UTF-8 text.
            byte[] bStr = new byte[istr.length];
            for (int i = 0; i < istr.length; i++) {
                bStr[i] = (byte) istr[i];
            }
            byte[] bs = md.digest(bStr);
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < bs.length; offset++) {
                int i = bs[offset] & 0xFF;
                // Each byte is zero-padded to two hex digits, so the full digest is 32 characters
                // before truncation.
                if (i < 0x10) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            md5 = buf.toString();
            md5 = (sub > 0 && md5.length() > sub) ? md5.substring(0, sub) : md5;
        } 
        catch (Exception e) {
        }
        return md5;
    }

    /**
     * Appends text to a file in the app files directory
     * 
     * @param text
     * @param className
     * @param method
     */
    public static void writeToFile(Context context, String text, String className, String method) {
    	try
    	{    
    		String path = getSDPath(context) + "/" + getCustomDirectoryPath(context, className, true);
    		File file = new File(path+"/"+str2Md5(method, 20));
    		// Opens in append mode, so repeated calls accumulate text, each followed by CRLF.
    		FileWriter fr = new FileWriter(file, true);
    		try {
    			fr.write(text);
    			fr.write("\r\n");
    		} finally {
                fr.close();
    		}
             
    	}catch (FileNotFoundException e) {   
            e.printStackTrace();            
        } catch (IOException e) {   
            e.printStackTrace();   
        }  
        
    }
    
	/**
	 * Divides the value by 10, formatted to one decimal place
	 *
	 * @param currencyCodeValue
	 * @return:float
	 */
	public static float branchToYuan(float currencyCodeValue)
	{
		DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		// Example: 125 gives 12.5; 1234 gives 123.4.
		return Float.parseFloat(df.format(currencyCodeValue/10.0f));
	}
	
	/**
	 * Remove Special Symbols from String
	 */
	public static String removeStrSpecialSymbols(String text){ 
		// Letters, digits, underscore, backslash, the ASCII double quote and other unlisted
		// characters survive. Space and newline are removed.
		text = text.replaceAll("[\n`~!@#$%^&*()+\\-=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。， 、？]", "");
		return text;
	}

	/**
	 * 
	 * @param saleId
	 * @return: String
	 */
	public static String getSaleIdLocalFileKey(String saleId){
		
		//sale id 
		if(!TextUtils.isEmpty(saleId)){
			// Keeps at most 10 characters after stripping, then lowercases. A null saleId throws
			// NullPointerException at toLowerCase; an empty one returns empty.
			saleId = SJQRMobileSDKUtils.removeStrSpecialSymbols(saleId);
			int length = saleId.length();
			saleId = saleId.substring(0, length<=10?length:10);
		}
		
		//return key 
		return saleId.toLowerCase();
	}

	/**
	 * @param num
	 * @param list
	 * @return List<List<T>>
	 */
	public static <T> List<List<T>> getSplitList(int num, List<T> list){
		List<List<T>> newlist = new LinkedList<List<T>>(); 
		// The chunk count rounds up: 7 items with num 3 give [0,3), [3,6), [6,7). Chunks are
		// subList views backed by list. num 0 throws ArithmeticException; an empty list gives no
		// chunks.
		int sp = list.size()%num==0?list.size()/num:list.size()/num+1;
		for(int i=1;i<=sp;i++){
		    if(num*i<=list.size()){
		        newlist.add(list.subList(num*i-num, num*i));
		    }else if(num*i>list.size()){
		        newlist.add(list.subList(num*i-num, list.size()));
		    }
		}
		
		return newlist;
	}
}
