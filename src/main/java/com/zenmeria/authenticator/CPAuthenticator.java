package com.zenmeria.authenticator;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public final class CPAuthenticator {

    private static final String TAG = CPAuthenticator.class.getSimpleName();

    public static final String HASH_TAG = "&x-hash=";
    public static final String SECRET_TAG = "&x-secret=";

    // SHA256 gives us a signature of 64 hex characters
    private static final int SIGNATURE_SIZE = 64;

    // as some time gap is possible between client and server, so we will try checking past few seconds
    private static final int PAST_SECONDS = 60;
    private static final int HASH_BUFFER = 40;

    private CPAuthenticator(){}


    /** Parse a signed URL and check whether it is valid or not**/
    public static boolean authenticateURL(Context context, String urlString){

        // verify the input URL is valid
        if (urlString == null || !urlString.contains(HASH_TAG)){
            Log.e(TAG, "Signature is missing from URL :" + urlString);
            return false;
        }

        final String signature = extractSignature(urlString);
        final String srcUrl = extractURL(urlString);

        boolean findMatch = false;

        // the date is given in second precision,
        // so we will need to check down to seconds (just in case there is time gap between creator and server)
        Calendar c = Calendar.getInstance();

        String secret = generateSalt(context);

          i: for (int i = 0; i < PAST_SECONDS  ; i++){
            // step back one second per attempt
            if (i > 0) {
                c.add(Calendar.SECOND, -1);
            }

              try {
                  String secure = sha256(c.getTime().toGMTString() + secret);
                  if (sha256(srcUrl + SECRET_TAG + secure).equalsIgnoreCase(signature)){
                      findMatch = true;
                      break i;
                  }
              } catch (NoSuchAlgorithmException e) {
                  e.printStackTrace();
                  break i;
              } catch (UnsupportedEncodingException e) {
                  e.printStackTrace();
                  break i;
              }
          }
        return findMatch;
    }

    /***
     * Convert an input byte stream into HEX stream for transmission
     * @param input  : input byte stream to be converted
     * @return :  converted value as String
     */
    private static String convertToHex(byte[] input){
        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < input.length; i++)
        {
            // high nibble first, then low nibble
            int halfByte = (input[i] >>> 4) & 0x0F;
            int twoHalf = 0;
            do
            {
                if ((0 <= halfByte) && (halfByte <= 9))
                    hexString.append((char) ('0' + halfByte));
                else
                    hexString.append((char) ('a' + (halfByte - 10)));
                halfByte = input[i] & 0x0F;
            } while (twoHalf++ < 1);
        }
        return hexString.toString();
    }

    /*** Extract the signature portion from the signed URL */
    private static String extractSignature(String url){
        if (url == null || !url.contains(HASH_TAG)){
            throw new IllegalArgumentException("Signature is missing. URL given was :"+url);
        } else {
            int init = url.indexOf(HASH_TAG)+HASH_TAG.length();
            String s =  url.substring(init, Math.min(url.length(), init+SIGNATURE_SIZE));
            return s;
        }
    }

    private static String extractURL(String url){
        if (url == null || !url.contains(HASH_TAG)){
            throw new IllegalArgumentException("Signature is missing. URL given was :"+url);
        } else {
            String s =  url.substring(0, url.indexOf(HASH_TAG));
            return s;
        }
    }

    /***
     * We will put the device ID as salt on SHA256, or the build fingerprint if there is no telephony service
     */
    private static String generateSalt(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getDeviceId();
        }
        return Build.FINGERPRINT;
    }

    /*** we will use GMT time as HTTP header */
    private static String generateTimeStamp(){
        String dateStamp = Calendar.getInstance().getTime().toGMTString();
        return dateStamp;
    }


    private static String sha256(String base)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digester = MessageDigest.getInstance("SHA-256");
        digester.update(base.getBytes("iso-8859-1"), 0, base.length());
        String strDigest = convertToHex(digester.digest());
        return strDigest;
    }

    /*** Core of this class, we will generate secure signature from a given url and return the signed URL */
    public static String signMessage(Context context, String urlStringToBeSign) {


        String finalString = "";

        String stampOnUrl = urlStringToBeSign;
        String timeStamp = generateTimeStamp();
        String mLocalsalt = generateSalt(context);

        try {
            String SECURE_SIGNATURE = sha256(timeStamp + mLocalsalt);

            String HASH_SIGNATURE = sha256(stampOnUrl+SECRET_TAG+SECURE_SIGNATURE);

            finalString = stampOnUrl+HASH_TAG+HASH_SIGNATURE;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Failed to hash the signature", e);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Failed to hash the signature", e);
        }

        return finalString;
    }

}
