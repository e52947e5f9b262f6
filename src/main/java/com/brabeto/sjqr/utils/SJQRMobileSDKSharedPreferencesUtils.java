package com.brabeto.sjqr.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * SharedPreferences
 *
 */
public class SJQRMobileSDKSharedPreferencesUtils {
	
	/**
	 * Android context
	 */
	private Context mContext;
	/**
	 * current use shared config is out side app private path. default is true
	 */
	private boolean mIsOutSidePath = true;
	/**
	 * static interface
	 */
	private static volatile SJQRMobileSDKSharedPreferencesUtils mSharedPreferencesUtils;
	/**
	 * config path
	 */
	private String mFilePath;
	/**
	 * config hash name
	 */
	private String mFileName;
	
	/**
	 * default construction
	 * @param context
	 */
	public SJQRMobileSDKSharedPreferencesUtils(Context context){
		mContext = context;
	}
	
	/**
	 * get SharedPreferences Object
	 * 
	 * @param context
	 * @return SharedPreferences
	 */
	private SharedPreferences getSharedPreferences(Context context) {
		// Points the base context's preference directory at mFilePath by reflection, so the file
		// is stored there. The change stays on that base context for later callers. If context is
		// not a ContextWrapper, mFilePath is null, or any step fails, the default directory is
		// used.
		if(mIsOutSidePath){
			try{
				//get Field
				Field pkfField = ContextWrapper.class.getDeclaredField("mBase");  
				pkfField.setAccessible(true);  
				Object pkfObj = pkfField.get(context);
		               
				Field pkfField1 = pkfObj.getClass().getDeclaredField("mPreferencesDir");
				pkfField1.setAccessible(true);
				//set field value
				pkfField1.set(pkfObj, new File(mFilePath));
				
				return context.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
			} catch (Exception e) { }
		}
		return context.getSharedPreferences(mFileName, Context.MODE_PRIVATE);
	}
	
	/**
	 * check SharedPreferencesUtils Instance
	 * 
	 * @return SharedPreferencesUtils Instance
	 */
	public static SJQRMobileSDKSharedPreferencesUtils newInstantiate(Context context){
		// Only the first caller's context is kept until cleanParam; contexts passed later are
		// ignored.
		if(null == mSharedPreferencesUtils){
			mSharedPreferencesUtils = new SJQRMobileSDKSharedPreferencesUtils(context);
		}
		return mSharedPreferencesUtils;
	}
	
	/**
	 * clean params
	 */
	public void cleanParam(){
		// After this the instance has no context. Get a new one from newInstantiate and set file
		// name and path again.
		mContext = null;
		mSharedPreferencesUtils = null;
	}

	/**
	 * clean all preferences
	 */
	public void clear() {
		SharedPreferences sp = getSharedPreferences(mContext);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * is contain key
	 * 			
	 * @param key
	 * @return boolean
	 */
	public boolean contains(String key) {
		SharedPreferences sp = getSharedPreferences(mContext);
		return sp.contains(key);
	}

	/**
	 * get preferences
	 * @param key
	 * @param defaultObject
	 * @return the Value
	 */
	public Object get(String key, Object defaultObject) {
		SharedPreferences sp = getSharedPreferences(mContext);
		// The runtime type of defaultObject picks the getter; null or any other type returns null.
		// A stored value of a different type makes SharedPreferences throw ClassCastException.
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}

	/**
	 * get all preferences
	 * @return: MapParamMap
	 */
	public Map<String, ?> getAll() {
		SharedPreferences sp = getSharedPreferences(mContext);
		return sp.getAll();
	}
	
	/**
	 * get all values preferences
	 * @return: List<Object> ListValues 
	 */
	public List<Object> getAllValue() {
		List<Object> list = new ArrayList<Object>();
		SharedPreferences sp = getSharedPreferences(mContext);
		
		Map<String, ?> map = sp.getAll();
		for (Map.Entry<String, ?> entry : map.entrySet()) {
			list.add(entry.getValue());
		}
		
		return list;
	}

	/**
	 * to put value
	 */
	public void put(String key, Object object) {
		SharedPreferences sp = getSharedPreferences(mContext);
		SharedPreferences.Editor editor = sp.edit();

		// Unlisted types are stored as toString() text and read back only as String. A null object
		// throws NullPointerException.
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			editor.putString(key, object.toString());
		}
		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * remove a value
	 * @param key
	 */
	public void remove(String key) {
		SharedPreferences sp = getSharedPreferences(mContext);
		SharedPreferences.Editor editor = sp.edit();
		if (contains(key)) {
			editor.remove(key);
			SharedPreferencesCompat.apply(editor);
		}
	}
	
	/**
	 * set Shared File Name
	 * @param fileName
	 * @return: SharedPreferencesUtils
	 */
	public SJQRMobileSDKSharedPreferencesUtils setFileName(String fileName){
		// The stored file name is the first 20 hex digits of the MD5 of fileName, so equal names
		// share one file.
		mFileName = SJQRMobileSDKUtils.str2Md5(fileName, 20);
		return this;
	}
	
	/**
	 * set Shared File Path
	 * @param filePath
	 * @return: SharedPreferencesUtils
	 */
	public SJQRMobileSDKSharedPreferencesUtils setFilePath(String filePath){
		// Needs mContext. It also creates the hashed directory under the app files directory.
		mFilePath = SJQRMobileSDKUtils.getSDPath(mContext)  + "/" + SJQRMobileSDKUtils.getCustomDirectoryPath(mContext, filePath, true);
		return this;
	}

	/**
	 * set Is Out Side Private Path
	 * @param isOutSidePath
	 * @return: SharedPreferencesUtils
	 */
	public SJQRMobileSDKSharedPreferencesUtils setIsOutsidePath(boolean isOutSidePath) {
		mIsOutSidePath = isOutSidePath;
		return this;
	}
	
	/**
	 * 
	 * Uses Editor.apply() when available, otherwise Editor.commit()
	 *
	 */
	private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the class loads.
         */
        private static final Method sApplyMethod = findApplyMethod();
 
        /**
         * find Has Apply Method
         */
        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // ignore
            }
            return null;
        }
 
        /**
         * set Apply Method 
         */
        public static void apply(SharedPreferences.Editor editor) {
            // apply() writes asynchronously. Any failure from apply or commit is swallowed, so
            // callers get no error.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
                editor.commit();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
