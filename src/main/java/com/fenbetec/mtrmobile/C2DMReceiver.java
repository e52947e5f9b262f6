/*
 * Receives cloud-to-device messaging callbacks for the sender id from AppConfig and only logs
 * them. Registration and unregistration are first passed to the base class and then logged.
 */
package com.fenbetec.mtrmobile;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.fenbetec.mtrmobile.AppManager.AppConfig;

import java.io.IOException;

public class C2DMReceiver extends C2DMBaseReceiver{
    private static final String TAG = C2DMReceiver.class.getSimpleName();
    /**
     * Static so the no-argument constructor can pass it to super() before any instance exists.
     */
    public static String senderId = AppConfig.PUSH_NOTIFICATION_SENDER_ID;

	public C2DMReceiver() {
		super(senderId);
	}    
    public C2DMReceiver(String senderId) {
        super(senderId);
    }
    @Override
	protected void onMessage(Context context, Intent intent) {
        // The message payload is not read; only the context and intent are logged.
        Log.d(TAG, "On Message, Context:" + context.toString() + " Intent:" + intent.toString() );
        
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.d(TAG, "onError: context:" + context.toString() + " ErrorId:" + errorId );        
    }
    @Override
    public void onRegistered(Context context, String registrationId) throws IOException {
        super.onRegistered(context, registrationId);
        Log.d(TAG, "on Registered context:" + context.toString() + " Id" + registrationId );
    }
    @Override
    public void onUnregistered(Context context) {
        super.onUnregistered(context);
        Log.d(TAG, "onUnregistered" + context );
    }
}
