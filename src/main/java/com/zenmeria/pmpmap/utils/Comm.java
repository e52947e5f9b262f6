/*
 * Provides static helpers for checking a runtime permission and querying device features through a
 * Context. hasPermission tries ContextCompat first and, if that throws, falls back to calling
 * checkSelfPermission on the context by reflection.
 */
package com.zenmeria.pmpmap.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class Comm {

	/**
	 * Uses getMethod, so it finds public methods including inherited ones; on lookup failure it
	 * prints the stack trace and returns null.
	 */
	private static Method getDeclaredMethod(Object object, String methodName,
			Class<?>... parameterTypes) {

		try {
			return object.getClass().getMethod(methodName, parameterTypes);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e){
			e.printStackTrace();
		}
		return null;
	}

	public static boolean hasPermission(Context context, String permission) {
		try {
			boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
			Log.e("", "granted " + granted);
			return granted;
		} catch (Exception e) {
			e.printStackTrace();
			   Method mh = getDeclaredMethod(context, "checkSelfPermission", String.class);
			if (mh != null)  {
				try {
					// The reflective call returns a boxed int that is compared with
					// PERMISSION_GRANTED; any exception from invoke drops through to the final
					// return.
					boolean granted= ((Integer) mh.invoke(context, permission)).intValue() == PackageManager.PERMISSION_GRANTED;
					Log.e("", "granted " + granted);
					return granted;
				} catch (Exception t2) {
					t2.printStackTrace();
				}
			}
			 
			return true;
		}
	}

	public static boolean hasSystemFeature(Context context, String feature) {
		return context.getPackageManager().hasSystemFeature(feature);
	}

}
