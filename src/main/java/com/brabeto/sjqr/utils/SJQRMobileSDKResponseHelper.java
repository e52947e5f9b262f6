package com.brabeto.sjqr.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 
 * To help to handle response code
 *
 */
public class SJQRMobileSDKResponseHelper {

	/**
	 * Android context
	 */
	private Context mContext;
	/**
	 * Gson Format Object
	 */
	private SJQRMobileSDKGsonFormat gSonFactory;

	/**
	 * cons
	 * @param context
	 */
	public SJQRMobileSDKResponseHelper(Context context){
		mContext = context;
		if(gSonFactory == null){
			gSonFactory = new SJQRMobileSDKGsonFormat();
		}
	}

	/**
	 * Fail Response with a given message
	 * 
	 * @param t the class to be instantiated
	 * @return Object
	 * @throws Exception
	 */
	public <T> T failResponse(int code, String message, Class<T> t) throws Exception{			
		// t needs a public no-arg constructor and public fields returnMessage (String) and
		// returnCode (int); otherwise reflection throws.
		T object = t.newInstance();
	    Field returnMessage = t.getField("returnMessage"); 
	    returnMessage.set(object, message);

	    Field returnValue = t.getField("returnCode"); 
	    returnValue.set(object, code);

		return object;
	}

	/**
	 * Success Response
	 * 
	 * @param code
	 * @return Object
	 * @throws Exception
	 */
	public <T> T successResponse(int code, Class<T> t) throws Exception{
        // The message comes from string resource "sjqrmobilesdk_respone_code_<code>". A missing
        // resource gives id 0, and getString then throws.
        int respId = mContext.getResources().getIdentifier("sjqrmobilesdk_respone_code_" + code, "string", mContext.getPackageName());
		
		T object = t.newInstance();
	    Field returnMessage = t.getField("returnMessage"); 
	    returnMessage.set(object, mContext.getString(respId));

	    Field returnValue = t.getField("returnCode"); 
	    returnValue.set(object, code);

		return object;
	}

	/**
	 * Fail Response
	 * 
	 * @param code
	 * @return Object
	 * @throws Exception
	 */
	public <T> T failResponse(int code, Class<T> t) throws Exception{
		// The resource name uses the absolute value, e.g. -5 looks up "..._loss5", while
		// returnCode keeps -5.
		int absCode = Math.abs(code);
        int respId = mContext.getResources().getIdentifier("sjqrmobilesdk_respone_code_loss" + absCode, "string", mContext.getPackageName());

		T object = t.newInstance();
	    Field returnMessage = t.getField("returnMessage"); 
	    returnMessage.set(object, mContext.getString(respId));

	    Field returnValue = t.getField("returnCode"); 
	    returnValue.set(object, code);

		return object;
	}
}
