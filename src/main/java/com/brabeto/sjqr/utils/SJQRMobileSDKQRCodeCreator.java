/*
 * Builds a binary QR ticket from the caller's mobile data bytes. A header follows those bytes: a
 * length-prefixed mobile section with a 32-bit seconds timestamp and the online flag, then a
 * length-prefixed signature section with the algorithm and key versions. The ticket ends with a
 * signature length and an ECDSA signature over everything before it. Fields are assembled as bit
 * strings padded by addZeroForString, then turned into bytes through hex by the sign util. Debug
 * builds also append a CSV report of the fields to a file in the app's files directory.
 */
package com.brabeto.sjqr.utils;

import android.content.Context;
import android.util.Base64;

import com.brabeto.sjqr.BuildConfig;

/**
 * 
 * QR Code Creation
 *
 */

public class SJQRMobileSDKQRCodeCreator {
	
	/**
	 * Seven reserved bits placed after the one-bit online flag, so that the flag and padding fill
	 * one byte.
	 */
	static String MoibleOnlineFlagReservedField = "0000000";
	/**
	 * Four reserved bits that, with the 4-bit algorithm version and the 32-bit key version, make
	 * up the 40-bit signature data section.
	 */
	static String SignatureDataReservedField = "0000";

	/**
	 * Left-pads with '0' until the string has at least digit characters. Longer input is returned
	 * unchanged, so a value wider than its field widens the field. For example ("101", 8) gives
	 * "00000101".
	 */
	private static String addZeroForString(String input, int digit){
		String output = input;
		
		int len = output.length();
		while(len<digit){
			output = "0"+output;
			len = output.length();
		}
		return output;
	}
	
	public static byte[] createQRCodeData(
			Context context, 
			byte[] inputMobileData,
			byte[] signingPrivatekey,
			long timestemp, 
			boolean isMobileOnline, 
			int sigAlgoVersion,
			long sigKeyVersion) throws Exception{
		
		// Null input yields null instead of a ticket, so callers must check the result.
		if(inputMobileData == null){
			return null;
		}

		// The binary length picks the unit. 41 bits means milliseconds in [2^40, 2^41), and 31
		// bits means seconds in [2^30, 2^31). For example 1500000000000 has 41 bits, becomes
		// 1500000000 seconds, and is padded to 32 bits. Any other width returns null.
		int timestempLen = Long.toBinaryString(timestemp).length();
		String timestempBit="";		
		if(timestempLen == 41){
			//timestemp in ms, convert to seconds
			timestempBit = addZeroForString(Long.toBinaryString(timestemp/1000), 32);
		}else if(timestempLen == 31){
			//timestemp already in seconds
			timestempBit = addZeroForString(Long.toBinaryString(timestemp), 32);
		}else {
			return null;
		}

		String mobileOnlineFlag = "";
		String mobileOnlineFlagOut = "";
		// mobileOnlineFlagOut keeps the bare bit for the debug report, while mobileOnlineFlag gets
		// the reserved padding.
		if(isMobileOnline){
			mobileOnlineFlag = "1";
			mobileOnlineFlagOut = "1";
		}else {
			mobileOnlineFlag = "0";
			mobileOnlineFlagOut = "0";
		}
		
		mobileOnlineFlag = mobileOnlineFlag + MoibleOnlineFlagReservedField;		
		
		//Mobile Data Section
		String mobileData = timestempBit + mobileOnlineFlag; 
		
		String sigAlgoVersionBit = addZeroForString(Integer.toBinaryString(sigAlgoVersion), 4);
		String sigKeyVersionBit = addZeroForString(Long.toBinaryString(sigKeyVersion), 32);
		
		String signatureData = SignatureDataReservedField+ sigAlgoVersionBit + sigKeyVersionBit;
		
		// Both prefixes count bytes, not bits. With in-range values each section is 40 bits, so
		// each prefix reads 00000101.
		String mobileDataLen = addZeroForString(Integer.toBinaryString(mobileData.length()/8), 8); //byte = bit/8, use 8-bit LeftPad
		String signatureDataLen = addZeroForString(Integer.toBinaryString(signatureData.length()/8), 8); //byte = bit/8
		
		// The unsigned header is 8+40+8+40 = 96 bits, or 12 bytes, in this order.
		String qrTickNoSignature = mobileDataLen + mobileData + signatureDataLen + signatureData;
		
		// The signed message is the input bytes followed by the header, joined as hex and
		// converted back to bytes.
		byte[] signature = SJQRMobileSDKECDSACrypto.sha256WithECDSA(
				SJQRMobileSDKQRCodeSignUtil.hexTobytes(SJQRMobileSDKQRCodeSignUtil.toHexString(inputMobileData) + SJQRMobileSDKQRCodeSignUtil.bitToHexString(qrTickNoSignature)), 
				signingPrivatekey);
		
		String sigHexString = SJQRMobileSDKQRCodeSignUtil.toHexString(signature);
		// Used only by the debug report.
		String sigBitLength = addZeroForString(Integer.toBinaryString(signature.length), 8); //use 8-bit LeftPad
		
		// The signature length goes in as hex text ahead of the signature hex. For example, 71
		// bytes gives "47", one byte in the ticket.
		String sigHexLen = Integer.toHexString(signature.length);
		
		// The ticket repeats the signed prefix, then appends the signature length and the
		// signature.
		String qrTicketHexString = SJQRMobileSDKQRCodeSignUtil.toHexString(inputMobileData) + SJQRMobileSDKQRCodeSignUtil.bitToHexString(qrTickNoSignature)+ sigHexLen + sigHexString;

		byte[] qrTicketBytes = SJQRMobileSDKQRCodeSignUtil.hexTobytes(qrTicketHexString);		

		// In debug builds each field is quoted and comma-prefixed to form CSV columns. The rows
		// are appended to a report whose directory and file names come from MD5 inside
		// writeToFile.
		if(BuildConfig.ISDEBUG) {
			String mobileDataRaw = ","+"'"+SJQRMobileSDKQRCodeSignUtil.byteToBitOfArray(inputMobileData)+"'";
			String mobileDataBase64 = ","+"'"+Base64.encodeToString(inputMobileData, Base64.NO_WRAP) +"'";
			String signKey = ","+"'"+ SJQRMobileSDKQRCodeSignUtil.byteToBitOfArray(signingPrivatekey)+"'";
			String signKeyBase64 = ","+"'"+Base64.encodeToString(signingPrivatekey, Base64.NO_WRAP) +"'";
			
			String mobileDataLenRaw = ","+"'"+mobileData.length() +"'";
			String mobileDataLenBit = ","+"'"+ mobileDataLen +"'";
			String timestempRaw = ","+"'"+ timestemp +"'";
			String timestempBitRaw =  ","+"'"+ timestempBit +"'";
			String mobileOnlineFlagRaw = ","+"'"+ mobileOnlineFlagOut +"'";
			String mobileOnlineFlagBeforeFill = ","+"'"+ mobileOnlineFlag +"'";
			String sigDataLenRaw =  ","+"'"+ signatureData.length()+"'";
			String sigDataLenBit =  ","+"'"+signatureDataLen +"'";
			String sigDataReserved =  ","+"'"+SignatureDataReservedField+"'";
			String sigVersionRaw =  ","+"'"+Integer.toString(sigAlgoVersion)+"'";
			String sigVersionBit =  ","+"'"+ sigAlgoVersionBit +"'";
			String sigKeyVersionRaw =  ","+"'"+Long.toString(sigKeyVersion)+"'";
			String sigKeyVersionBitRaw =  ","+"'"+ sigKeyVersionBit +"'";
			String sigEn =  ","+"'"+signature.length +"'";
			String sigEnLength =  ","+"'"+sigBitLength+"'";
			String sigEn2 =  ","+"'"+SJQRMobileSDKQRCodeSignUtil.hexToBinary(sigHexString)+"'";
			String qrRaw =  ","+"'"+SJQRMobileSDKQRCodeSignUtil.hexToBinary(qrTicketHexString)+"'";
			String qrBase64 =  ","+"'"+Base64.encodeToString(qrTicketBytes, Base64.NO_WRAP) +"'";
			
			//QR Ticket Verify Report
			String header = "Item,Value,Bits,Based64\n";
			String ticketData = "Ticket Data,"+mobileDataRaw+mobileDataBase64+"\n";
			String key = "Signature Key,"+signKey+signKeyBase64+"\n";
			
			String mobileDataLenBody = "Mobile Data Length"+mobileDataLenRaw+mobileDataLenBit+"\n";
			String timestempBody = "QR Issue Time"+timestempRaw+timestempBitRaw+"\n";
			String onlineFlagBody = "Mobile Online Flag+Reserved"+mobileOnlineFlagRaw+mobileOnlineFlagBeforeFill+"\n";
			
			String sigDataBodyLen = "Signature Length"+sigDataLenRaw+sigDataLenBit+"\n";
			String sigDataBodyReserved = "Reserved,0"+sigDataReserved+"\n";
			String sigDataBodyVersion = "Signature Algorithm Version"+sigVersionRaw+sigVersionBit+"\n";
			String sigDataBodyKeyVersion = "Signature Key Version"+sigKeyVersionRaw+sigKeyVersionBitRaw+"\n";
			
			String sigBodyRaw = "Signature Value Length"+sigEn+sigEnLength+"\n";
			String sigBodyBit = "Signature Value"+","+sigEn2+","+"\n";
			
			String qrStringValue = "QR String,"+qrRaw+qrBase64;
			String csvBody = header+ticketData+key+
					mobileDataLenBody+timestempBody+onlineFlagBody+
					sigDataBodyLen+sigDataBodyReserved+sigDataBodyVersion+sigDataBodyKeyVersion+
					sigBodyRaw+sigBodyBit+qrStringValue;
			String className = "qrCodeCSV";
			String fileName = "QR Code Verify Report";	
			SJQRMobileSDKUtils.writeToFile(context, csvBody, className, fileName);
		}
		
		return qrTicketBytes;
	}
	
}
