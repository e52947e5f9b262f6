/*
 * Builds a signed QR payload from ticket bytes. getQRCode loads the effective key from the
 * database, AES-decrypts it, takes the current time and connectivity, and passes them to
 * createQRCodeData. createQRCodeData appends a block of bit fields to the ticket data: a length
 * byte, issue time, online flag, another length byte, algorithm version and key version. It signs
 * that with ECDSA and appends the signature length and the signature. Fields are assembled as
 * '0'/'1' text and hex text and turned into bytes only at the end.
 */
package com.brabeto.tpqr.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.brabeto.tpqr.BuildConfig;
import com.brabeto.tpqr.database.dao.TPQRMobileSDKDBDao;
import com.brabeto.tpqr.database.model.TPQRSignatureKeys;
import com.brabeto.tpqr.exception.TPQRMobileSDKDbException;
import com.brabeto.tpqr.exception.TPQRMobileSDKDecryptException;
import com.brabeto.tpqr.exception.TPQRMobileSDKQRCodeSignatureException;
import com.brabeto.tpqr.exception.TPQRMobileSDKSignatureKeyNotFoundException;

import javax.crypto.SecretKey;

public class TPQRMobileSDKQRCodeCreator {

    /**
     * Seven '0' characters, not bytes: with the one-character online flag in front they fill
     * exactly one 8-bit field.
     */
    static String MoibleOnlineFlagReservedField = "0000000";// length is 7;
    /**
     * Four '0' bit characters that precede the 4-bit algorithm version and the 32-bit key version,
     * giving a 40-bit signature block.
     */
    static String SignatureDataReservedField = "0000";// length is 4

    /**
     * Left-pads with '0' until strLength is reached, e.g. ("101", 8) gives "00000101". A longer
     * input is returned unchanged and never cut, so a value wider than its field widens the whole
     * bit string.
     */
    private static String addZeroForString(String str, int strLength) {
        int strLen = str.length();
        String sRet;
        while (strLen < strLength) {
            StringBuffer sb = new StringBuffer();
            sb.append("0").append(str);
            sRet = sb.toString();
            str = sRet;
            strLen = str.length();
        }
        return str;
    }

    /**
     * Returns null when ticketData is null or the issue time has an unsupported bit width.
     * Otherwise it returns the ticket bytes, the bit-field block, a signature length and the
     * signature.
     */
    public static byte[] createQRCodeData(Context context, byte[] ticketData, byte[] signKey, long qrIssueTime, boolean moibleOnlineFlg, int algVersion, long keyVersion) throws Exception {

        if (ticketData == null) {
            return null;
        } else {
            String mobileIssueTimeBinary = null;
            int qrIssueTimeLen = Long.toBinaryString(qrIssueTime).length();
            // The width of the binary form decides the unit: 41 bits is read as milliseconds and
            // divided by 1000, and 31 bits as seconds. Both are padded to 32 bits, and any other
            // width, such as a 32-bit seconds value, returns null.
            if (qrIssueTimeLen == 41) {
                //qr issue time is a millisecond timestamp
                mobileIssueTimeBinary = addZeroForString(Long.toBinaryString(qrIssueTime / 1000), 32);
            } else if (qrIssueTimeLen == 31) {
                //qr issue time is a second timestamp
                mobileIssueTimeBinary = addZeroForString(Long.toBinaryString(qrIssueTime), 32);
            } else {
                //unsupported qr issue time
                return null;
            }
            String onLineFlg = moibleOnlineFlg ? "1" : "0";
            onLineFlg = onLineFlg + MoibleOnlineFlagReservedField;
            // Issue time (32 bits) plus the flag byte (8 bits) gives 40 bits.
            String mobileIssueDataBinary = mobileIssueTimeBinary + onLineFlg;

            //signature data
            String algVersionBinary = addZeroForString(Integer.toBinaryString(algVersion), 4);
            String keyVersionBinary = addZeroForString(Long.toBinaryString(keyVersion), 32);
            // 4 + 4 + 32 = 40 bits, as long as algVersion fits in 4 bits and keyVersion in 32.
            String signatureDataBinary = SignatureDataReservedField + algVersionBinary + keyVersionBinary;

            //mobile data length in bytes
            String mobileDataLength = addZeroForString(Integer.toBinaryString(mobileIssueDataBinary.length() / 8), 8);
            //signature data length in bytes
            String signatureDataLength = addZeroForString(Integer.toBinaryString(signatureDataBinary.length() / 8), 8);
            //bits appended to the ticket data before signing
            String qrPassword = mobileDataLength + mobileIssueDataBinary + signatureDataLength + signatureDataBinary;
            //ticket data followed by the mobile and signature data
            byte[] stage1ByteArr = TPQRMobileSDKQRCodeSignUtil.hexTobytes(TPQRMobileSDKQRCodeSignUtil.toHexString(ticketData) + TPQRMobileSDKQRCodeSignUtil.bitToHexString(qrPassword));
            //stage1 byte array sign by SHA256with ECDSA
            byte[] signedByteArr = TPQRMobileSDKECDSACrypto.sha256WithECDSA(stage1ByteArr, signKey);
            // Both length fields are 40 / 8 = 5, written as 00000101, so the signed suffix is 8 +
            // 40 + 8 + 40 = 96 bits, i.e. 12 bytes after the ticket data. The signature covers the
            // ticket bytes plus that suffix.
            String signedHex = TPQRMobileSDKQRCodeSignUtil.toHexString(signedByteArr);

            //signature value length
            String fieldLength = addZeroForString(Integer.toBinaryString(signedByteArr.length), 8);
            // The length prefix is plain hex without padding, e.g. a 71-byte signature gives "47".
            // fieldLength above is the 8-bit form, used only in the debug report.
            String signatureHex = Integer.toHexString(signedByteArr.length);

            //the qr string
            String finalQrcodeStr = TPQRMobileSDKQRCodeSignUtil.toHexString(ticketData) + TPQRMobileSDKQRCodeSignUtil.bitToHexString(qrPassword) + signatureHex + signedHex;
            // Everything before the signature length is byte for byte the data that was signed.
            byte[] qrCodeArr = TPQRMobileSDKQRCodeSignUtil.hexTobytes(finalQrcodeStr);

            // Debug builds write a CSV report listing each field as its value, its bit string and
            // Base64.
            if (BuildConfig.ISDEBUG) {
                String ticketDataBitStr = ",'" + TPQRMobileSDKQRCodeSignUtil.byteToBitOfArray(ticketData) + "'";
                String ticketDataBase64 = ",'" + Base64.encodeToString(ticketData, Base64.NO_WRAP) + "'";

                String signatureKeyBitStr = ",'" + TPQRMobileSDKQRCodeSignUtil.byteToBitOfArray(signKey) + "'";
                String signatureKeyBase64 = ",'" + Base64.encodeToString(signKey, Base64.NO_WRAP) + "'";
                String qrLengthBitStr = ",'" + mobileIssueDataBinary.length() + "'";
                String qrLengthByteStr = ",'" + mobileDataLength + "'";
                String qrIssueTimeValue = ",'" + qrIssueTime + "'";

                String qrIssueTimeBitStr = ",'" + mobileIssueTimeBinary + "'";
                String onLineFlgStr = ",'" + (moibleOnlineFlg ? "1" : "0") + "'";
                String onLineFlgBitStr = ",'" + onLineFlg + "'";
                String qrSignDataLengthBit = ",'" + signatureDataBinary.length() + "'";
                String qrSignDataLengthByte = ",'" + signatureDataLength + "'";
                String reserveTo00Str = ",'" + SignatureDataReservedField + "'";
                String algVersionValue = ",'" + algVersion + "'";
                String algVersionBit = ",'" + algVersionBinary + "'";
                String keyVersionValue = ",'" + keyVersion + "'";
                String keyVersionBit = ",'" + keyVersionBinary + "'";
                String signatureLengthBit = ",'" + signedByteArr.length + "'";
                String signatureLengthByte = ",'" + fieldLength + "'";
                String signValueBit = ",'" + TPQRMobileSDKQRCodeSignUtil.hexToBinary(signedHex) + "'";
                String qrStringBit = ",'" + TPQRMobileSDKQRCodeSignUtil.hexToBinary(finalQrcodeStr) + "'";
                String qrCodeBase64 = ",'" + Base64.encodeToString(qrCodeArr, Base64.NO_WRAP) + "'";
                StringBuilder dataBuilder = new StringBuilder();
                dataBuilder.append("Item,Value,Bits,Based64\n");
                dataBuilder.append("Ticket Data,").append(ticketDataBitStr).append(ticketDataBase64).append("\n");
                dataBuilder.append("Signature Key,").append(signatureKeyBitStr).append(signatureKeyBase64).append("\n");
                dataBuilder.append("Mobile Data Length").append(qrLengthBitStr).append(qrLengthByteStr).append("\n");
                dataBuilder.append("QR Issue Time").append(qrIssueTimeValue).append(qrIssueTimeBitStr).append("\n");
                dataBuilder.append("Mobile Online Flag+Reserved").append(onLineFlgStr).append(onLineFlgBitStr).append("\n");
                dataBuilder.append("Signature Length").append(qrSignDataLengthBit).append(qrSignDataLengthByte).append("\n");
                dataBuilder.append("Reserved,0").append(reserveTo00Str).append("\n");
                dataBuilder.append("Signature Algorithm Version").append(algVersionValue).append(algVersionBit).append("\n");
                dataBuilder.append("Signature Key Version").append(keyVersionValue).append(keyVersionBit).append("\n");
                dataBuilder.append("Signature Value Length").append(signatureLengthBit).append(signatureLengthByte).append("\n");
                dataBuilder.append("Signature Value,").append(signValueBit).append(",").append("\n");
                dataBuilder.append("QR String,").append(qrStringBit).append(qrCodeBase64);

                // writeToFile appends, so each call adds another report to the same file.
                TPQRMobileSDKUtils.writeToFile(context, dataBuilder.toString(), "qrCodeCSV", "QR Code Verify Report");
            }
            return qrCodeArr;
        }
    }

    /**
     * Returns "" for a null or empty qrCode. Otherwise it signs the Base64-decoded ticket with the
     * current effective key and returns the result as Base64 without line breaks.
     */
    public static String getQRCode(String qrCode, TPQRMobileSDKDBDao dao, SecretKey keychain, Context mContext, boolean plusOffset, long offset) throws TPQRMobileSDKDbException, TPQRMobileSDKDecryptException, TPQRMobileSDKQRCodeSignatureException, TPQRMobileSDKSignatureKeyNotFoundException {
        String key = "";
        if (TextUtils.isEmpty(qrCode)) {
            return key;
        }
        //Get from db
        TPQRSignatureKeys eSignatureKeys = dao.getEffectiveSignatureKey();
        //Decrypt
        String decryptedKey = TPQRMobileSDKAESUtils.decryptData(keychain, eSignatureKeys.keyValue);
        //Build signature
        byte[] qrbytes = Base64.decode(qrCode, Base64.NO_WRAP);
        // The stored key value decrypts to Base64 text, which is decoded here to the raw key bytes
        // given to the signer.
        byte[] keyBytes = Base64.decode(decryptedKey, Base64.NO_WRAP);
        long qrIssueTime = System.currentTimeMillis();
        if (plusOffset) {
            // offset is in seconds: e.g. offset 30 moves the time back by 30000 ms.
            qrIssueTime = qrIssueTime - 1000 * offset;
        }
        // The online flag reflects connectivity at the moment of signing.
        boolean moibleOnLineFlg = TPQRMobileSDKUtils.isNetConnected(mContext);
        int algVersion = eSignatureKeys.algVer;
        // keySubVer is stored as text and parsed into the 32-bit key version field.
        long keyVersion = Long.parseLong(eSignatureKeys.keySubVer);
        byte[] qrCodeData;
        try {
            qrCodeData = createQRCodeData(mContext, qrbytes, keyBytes, qrIssueTime, moibleOnLineFlg, algVersion, keyVersion);
        } catch (Exception e) {
            // Any failure while building or signing is rethrown as a signature exception that
            // carries only the message.
            throw new TPQRMobileSDKQRCodeSignatureException(e.getMessage());
        }
        return Base64.encodeToString(qrCodeData, Base64.NO_WRAP);
    }
}
