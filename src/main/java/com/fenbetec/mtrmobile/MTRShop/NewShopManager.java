package com.fenbetec.mtrmobile.MTRShop;

import Util.StaticTool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.cp.mtr.dao.Shop;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A value of -1 in the counts or the time, or a null list, means "not loaded yet"; each getter
 * loads on first use.
 */
public class NewShopManager {
	// Tracks new shops and which of them the user has already read.
	// The read list is adjusted after a DB update.
	
	private static String SP_NEW_SHOPS = "NewShops";
	
	private static NewShopManager mInstance;
	
	private List<Shop> mNewShopsList;

	private ArrayList<String> mNewShopsReadList;
	private int mNewShopsCount;
	private int mUnreadNewShopsCount;
	private long mLastUpdateTime;
	
	/**
	 * Creation is guarded by the class lock, so only one instance exists per process.
	 */
	public static NewShopManager getInstance() {
		synchronized (NewShopManager.class) {
			if(mInstance == null) {
				mInstance = new NewShopManager();
			}
		}
		return mInstance;
	}
	
	private NewShopManager() {
		initData();
	}
	
	/**
	 * Resets to the "not loaded" sentinels, so the next getter call reads the DB and preferences
	 * again.
	 */
	private void initData() {
		mNewShopsList = null;
		mNewShopsReadList = null;
		mNewShopsCount = -1;
		mUnreadNewShopsCount = -1;
		mLastUpdateTime = -1;
	}
	
	/**
	 * Unread is the new-shop count minus the stored read-list size. For example, 12 new shops and
	 * 4 read gives 8 unread.
	 */
	private void loadNewShop(Context ctx) {
		mNewShopsList = Tools.getMTRDB(ctx).ShopListWithCategory(StaticTool.getIgnoreStationCode(), "", "", "", "1",null);
		mNewShopsCount = mNewShopsList.size();
		mUnreadNewShopsCount =  mNewShopsCount - getNewShopsReadList(ctx).size() ;
		setLatestLastUpdateTime(ctx);
	}
	
	/**
	 * Stores the DB's latest shop update time as a long. A null or non-numeric value makes
	 * Long.parseLong throw, and -1 is stored instead.
	 */
	private void setLatestLastUpdateTime(Context ctx) {
		String date = Tools.getMTRDB(ctx).getMTRShopLatestLastUpdateTime();
		/*
		* Create a shared preference object with the key SP_NEW_SHOPS.
		* Put the mtr shop latest last update time into that object. 
		*/
		long formatedTime = -1;
		try {
			formatedTime = Long.parseLong(date);
		} catch (Exception e) {
		}
		
		SharedPreferences settings = ctx.getSharedPreferences(SP_NEW_SHOPS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong("LatestLastUpdateTime", formatedTime);
		editor.commit();
		
		mLastUpdateTime = formatedTime;
	}
	
	/**
	 * Only -1 triggers a read from preferences, so a stored -1 is read again on every call.
	 */
	private long getLatestLastUpdateTime(Context ctx) {
		if(mLastUpdateTime == -1)
			mLastUpdateTime = ctx.getSharedPreferences(SP_NEW_SHOPS, Context.MODE_PRIVATE).getLong("LatestLastUpdateTime", -1);
		return mLastUpdateTime;
	}
	
	/**
	 * Nothing is written to preferences here; only the in-memory state is dropped.
	 */
	public void clear() {
		initData();
	}
	
	
	//get newshops from DB -> mNewShopsList
	public int getNewShopsCount(Context ctx) {
		if(mNewShopsCount == -1)
			loadNewShop(ctx);
		return mNewShopsCount;
	}
	
	public List<Shop> getNewShopsList(Context ctx) {
		if(mNewShopsList == null)
			loadNewShop(ctx);
		return mNewShopsList;
	}
	
	// mNewShopsCount - shops(read) in ArrayList<String>
	public int getUnreadNewShopsCount(Context ctx) {
		if(mUnreadNewShopsCount == -1)
			loadNewShop(ctx);
		return mUnreadNewShopsCount;
	}

	// ArrayList<String> of shops
	private ArrayList<String> getNewShopsReadList(Context ctx) {
		if(mNewShopsReadList == null){
			String value = ctx.getSharedPreferences(SP_NEW_SHOPS, Context.MODE_PRIVATE).getString("NewShopsReadList", null);
			GsonBuilder gsonb = new GsonBuilder();  
			Gson gson = gsonb.create(); 
			mNewShopsReadList = (ArrayList<String>) gson.fromJson(value, ArrayList.class);
			if(mNewShopsReadList == null) 
				mNewShopsReadList = new ArrayList<String>();
		}
		return mNewShopsReadList;
	}
	
	/**
	 * A null list is stored as an empty JSON array. The unread count is recomputed from the
	 * current new-shop count.
	 */
	private void setNewShopsReadList(Context ctx, ArrayList<String> theList) {
		if(theList == null) 
			theList = new ArrayList<String>();
		/*
		* Generate a json string base on the input ArrayList<String> list
		*/
		GsonBuilder gsonb = new GsonBuilder();  
		Gson gson = gsonb.create();
		String value = gson.toJson(theList);
		
		/*
		* Create a shared preference object with the key SP_NEW_SHOPS.
		* Put the shop list into that object. 
		*/
		SharedPreferences settings = ctx.getSharedPreferences(SP_NEW_SHOPS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("NewShopsReadList", value);
		editor.commit();
		mNewShopsReadList = theList;
		
		mUnreadNewShopsCount = mNewShopsCount - mNewShopsReadList.size();
	}
	
	
	/**
	 * Get the location codes of the new shops in theListUseDatas and add them into the read list.
	 * The unread new shop count is updated accordingly.
	 * @param ctx
	 * @param theListUseDatas
	 */
	public void updateNewShopsReadListAfterReadingRecord(Context ctx, List<Pair<String, List<Shop>>> theListUseDatas) {
		// Get the read shops which stored in User Preference.
		ArrayList<String> theList = getNewShopsReadList(ctx);
		ArrayList<String> addList = new ArrayList<String>();
		int i = 0, k = 0;
		
		/**
		 * Go through the category list and find the new shops.
		 * Then filter out items which are already in "theList".
		 */
		for(i = 0; i < theListUseDatas.size(); i++) {
			for(int j = 0; j < theListUseDatas.get(i).second.size(); j++) {
				if(!(TextUtils.isEmpty(theListUseDatas.get(i).second.get(j).getIS_NEW())) && (theListUseDatas.get(i).second.get(j).getIS_NEW().equals("1"))) {
					if(theList.size() > 0) {
						for(k = 0; k < theList.size(); k++) {
							if(theListUseDatas.get(i).second.get(j).getLOCATION_CODE().equals(theList.get(k))) {
								// If the id which has alreay found in "theList" then break the loop.
								break;
							}
							// A code is added only after the last read-list entry has been
							// compared without a match.
							if(k == theList.size() -1)
								addList.add(theListUseDatas.get(i).second.get(j).getLOCATION_CODE());
						}
					} else {
						addList.add(theListUseDatas.get(i).second.get(j).getLOCATION_CODE());
					}
				}
			}
		}
		
		for(i = 0; i < addList.size(); i++) {
			theList.add(addList.get(i));
		}
		
		// Remove duplicate shop id.
		HashSet<String> hs = new HashSet<String>();
		hs.addAll(theList);
		theList.clear();
		theList.addAll(hs);
		
		setNewShopsReadList(ctx, theList);
		mUnreadNewShopsCount = mNewShopsCount - theList.size();
	}
	
	/**
	 * Refreshes the new-shop list after a DB update. It then drops read entries for shops updated
	 * since the last check, and read entries for shops that are no longer new.
	 */
	public void updateNewShopsReadListAfterDBUpdate(Context ctx) {
		// Must be read before setLatestLastUpdateTime overwrites the stored time below. Otherwise
		// old and new would be equal and no re-flagged shop would be found.
		long oldLatestLastUT = getLatestLastUpdateTime(ctx);
		mNewShopsList = Tools.getMTRDB(ctx).ShopListWithCategory(StaticTool.getIgnoreStationCode(), "", "", "", "1",null);
		
		setLatestLastUpdateTime(ctx);
		
		mNewShopsCount = mNewShopsList.size();
		

		long newLatestLastUT = getLatestLastUpdateTime(ctx);
		
		//get shops that have been updated from last check
		List<Shop> updatedShopsList = Tools.getMTRDB(ctx).ShopListWithCategory(StaticTool.getIgnoreStationCode(), "", "", "", null, "" + oldLatestLastUT);
		 
		//get current read list
		ArrayList<String> readList = getNewShopsReadList(ctx);
		
		ArrayList<String> removeList = new ArrayList<String>();
		
		/*
		 * Check whether there are shops that updated to non-new and then update again as new 
		 * => those shops should no longer be in the "already_read" list
		 */
		if(newLatestLastUT > oldLatestLastUT) {
			for(int i = 0; i < updatedShopsList.size(); i++) {
				// LAST_UPDATE_TIME must be numeric, or NumberFormatException propagates out of
				// this method.
				long curShopLastUT = Long.parseLong(updatedShopsList.get(i).getLAST_UPDATE_TIME());
				
				if(curShopLastUT > oldLatestLastUT) {
					for(int j = 0; j < readList.size(); j++) {
						if(updatedShopsList.get(i).getLOCATION_CODE().equals(readList.get(j))) {
							removeList.add(readList.get(j));
						}
					}
				}
				
			}
		}
		
		// Re-flagged shops are removed before the second pass, so removeList can be reused for it.
		readList.removeAll(removeList);
		removeList.clear();
		
		// mNewShopsList was assigned above, so this returns the fresh list without another DB
		// query.
		List<Shop> newShopList = getNewShopsList(ctx);
		/*
		 * Check if read list contains any shops that are no longer new shops => those shops should be removed from the read list
		 */
		for(int i = 0; i < readList.size(); i++) {
			for(int j = 0; j < newShopList.size(); j++){
				if(readList.get(i).equals(newShopList.get(j).getLOCATION_CODE()))
					break;
				
				if(j == newShopList.size() - 1)
					removeList.add(readList.get(i));
			}
		}
		
		readList.removeAll(removeList);
		
		
		setNewShopsReadList(ctx, readList);
		mUnreadNewShopsCount = mNewShopsCount - readList.size();
	}
}
