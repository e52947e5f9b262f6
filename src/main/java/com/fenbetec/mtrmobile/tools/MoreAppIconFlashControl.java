package com.fenbetec.mtrmobile.tools;

import Util.LogUtil;

import android.content.Context;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData.ExternalAppInfo;

import java.util.ArrayList;

/**
 * Decides per external app whether its "more apps" icon flashes, by comparing the new app list
 * with the previously saved one.
 */
public class MoreAppIconFlashControl{
	private final static String TAG = "MenuMoreAppIconFlashControl";
	
	/**
	 * Stays true across checkFlash calls until reSetDifferentCheck clears it.
	 */
	private  boolean isDifferent;
	
	public MoreAppIconFlashControl(){
		reSetDifferentCheck();
	}
	
	public void reSetDifferentCheck(){
		isDifferent = false;
	}
	
	public boolean getIsDifferent(){
		return isDifferent;
	}
	
	
	/**
	 * Either list may be null. A null new list changes nothing.
	 */
	public  void checkXmlFlash(Context c , ArrayList<ExternalAppInfo> externalApps , ArrayList<ExternalAppInfo> externalOldApps){
    	if(externalApps != null){
        
        	for (ExternalAppInfo appInfo : externalApps) {
    			checkFlash(c , appInfo , externalOldApps);
    		}
        }
        
        if(externalApps != null){
        	for (ExternalAppInfo appInfo : externalApps) {
    			LogUtil.Debug(TAG, TAG+ " externalApps appInfo name = "+ appInfo.englishName + " showFlash = "+appInfo.showFlash + " flashDisplayNumber = "+ appInfo.flashDisplayNumber
    					+ " flashLastUpdate = "+ appInfo.flashLastUpdate + " link = " + appInfo.getSchemeEnURL(Tools.getIsEng()));
    		}
        }
        
        if(externalOldApps != null){
        	for (ExternalAppInfo appInfo : externalOldApps) {
    			LogUtil.Debug(TAG, TAG+ " externalOldApps appInfo name = "+ appInfo.englishName +" showFlash = "+appInfo.showFlash + " flashDisplayNumber = "+ appInfo.flashDisplayNumber
    					+ " flashLastUpdate = "+ appInfo.flashLastUpdate+ " link = " + appInfo.getSchemeEnURL(Tools.getIsEng()));
    		}
        }
        
        
        // Saves the current XML as the new baseline only if some app's flash state changed, so the
        // next comparison runs against it.
        if(isDifferent){
            AppUpdateManager.getAppUpdateManager().copyXmlToOldFile();
        }
	}
	
	/**
	 * Flash turns on only when showFlash equals getKeyTrue(). With no old entry, the new showFlash
	 * decides. With an old entry, the status is rewritten only when flashLastUpdate appeared or
	 * changed, or when showFlash is null. Otherwise the stored status is left as it is.
	 */
	public  void checkFlash(Context c , ExternalAppInfo appInfo , ArrayList<ExternalAppInfo> externalOldApps){
		ExternalAppInfo appInfoOld = null;
		
		if(externalOldApps != null){
			LogUtil.Debug(TAG, TAG + " externalOldApps != null");
			// Scans from the end and stops at the first id match, so with duplicate ids the last
			// one wins. Null ids never match.
			for(int index = externalOldApps.size() -1 ; index >= 0 && appInfoOld == null; index--){
				ExternalAppInfo info = externalOldApps.get(index);
				LogUtil.Debug(TAG, TAG + " temp.id = "+ info.id + " appInfo.id "+ appInfo.id);
				if(info.id != null && appInfo.id != null ){
					if(appInfo.id.equals(info.id)){
						appInfoOld = info;
					}
				}
			}
		}else{
			LogUtil.Debug(TAG, TAG + "externalOldApps == null");
		}
		
		if(externalOldApps == null || appInfoOld == null){
			if(appInfo.showFlash == null){
				updateFlashIconStatus(c , appInfo , false);
			}else{
				if(appInfo.showFlash.equals(appInfo.getKeyTrue())){
					updateFlashIconStatus(c , appInfo , true);
				}else{
					updateFlashIconStatus(c , appInfo , false);
				}
			}
		}else{
			if(appInfo.flashLastUpdate != null && appInfoOld.flashLastUpdate == null && appInfo.showFlash != null){
				if(appInfo.showFlash.equals(appInfo.getKeyTrue())){
					updateFlashIconStatus(c , appInfo , true);
				}else{
					updateFlashIconStatus(c , appInfo , false);
				}
				isDifferent = true;
			}else if(appInfo.flashLastUpdate != null && appInfoOld.flashLastUpdate != null && appInfo.showFlash != null ){
				// An unchanged timestamp leaves the stored status and isDifferent untouched.
				if(appInfo.flashLastUpdate.equals(appInfoOld.flashLastUpdate)){
				}else{
					if(appInfo.showFlash.equals(appInfo.getKeyTrue())){
						updateFlashIconStatus(c , appInfo , true);
					}else{
						updateFlashIconStatus(c , appInfo , false);
					}
					isDifferent = true;
				}
			}else if(appInfo.showFlash == null){
				updateFlashIconStatus(c , appInfo , false);
			}
		}
		
		LogUtil.Debug(TAG, TAG + " key = "+ appInfo.id + " appInfo.showFlash = "+ appInfo.showFlash);
	}
	
	public  void updateFlashIconStatus( Context c , ExternalAppInfo appInfo , boolean isTrue){
		AppUpdateData.ExternalAppInfo.saveFlashStatus(c, appInfo.id ,isTrue );
	}
	
	public  boolean getFlashIconStatus(Context c ,ExternalAppInfo appInfo){
		return ExternalAppInfo.getFlashStatus(c , appInfo.id);
	}
}
