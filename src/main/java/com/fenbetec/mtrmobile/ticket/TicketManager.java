/*
 * Keeps a single shared store of imported tickets: a count, an ordered list of folder names, and a
 * map from folder name to its tickets, all saved in the private SharedPreferences file
 * "TICKET_INFO". Each getter loads its value from preferences on first use and caches it in a
 * field, and each update method writes to preferences and then replaces the cache. Tickets are
 * saved as one JSON object keyed by folder name, where each value is an array holding either full
 * ticket objects or single-key section header entries. Loading the ticket map first loads the
 * folder list, because only folders named there are read back.
 */
package com.fenbetec.mtrmobile.ticket;

import Util.LogUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetec.mtrmobile.ticket.data.Ticket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketManager {

	private static final String TAG = "TicketManager";
	/**
	 * -1 means not yet loaded; getImportedTicketCount reloads while the value stays negative.
	 */
	private int mImportedTicketCount = -1;
	/**
	 * Null or empty means not loaded; getFolderList reloads in either case.
	 */
	private ArrayList<String> mFolderList = null;
	/**
	 * Null means not loaded; an empty map is a valid loaded value and is not reloaded.
	 */
	private HashMap<String, ArrayList<Ticket>> mTicketListMap = null;

	public final static String PREF_NEW_PURCHASED_TICKET = "NEW_PURCHASED_TICKET";
	public final static String PREF_KEY_IMPORTED_TICKET_COUNT = "IMPORTED_TICKET_COUNT";
	public final static String PREF_KEY_TICKET_FOLDER_LIST = "TICKET_FOLDER_LIST";
	public final static String PREF_KEY_TICKET_LIST_JSON = "TICKET_LIST_JSON";
	public final static String PREF_FOLDER_NAME_TICKET_INFO = "TICKET_INFO";
	public final static String JSON_KEY_ORDER_REF = "orderRef";
	public final static String JSON_KEY_TICKET_NO = "ticketNo";
	public final static String JSON_KEY_PROFILE = "profile";
	public final static String JSON_KEY_ENG_TYPE = "engType";
	public final static String JSON_KEY_CHI_TYPE = "chiType";
	public final static String JSON_KEY_URL = "url";
	public final static String JSON_KEY_PURCHASE_DATE = "purchaseDate";
	public final static String JSON_KEY_QR_LOCAL_PATH = "qrLocalPath";

	// Key of the entries that stand for section list headers
	public final static String JSON_KEY_LIST_DATE_HEADER = "listDateHeader";

	public final static String DEFAULT_FOLDER_NAME_INAPP_PURCHASED = "Retrieve purchased tickets";
	public final static String DIRECTORY_IMPORT_TICKET = "import_ticket";

	private static TicketManager mInstance = null;

	/**
	 * Creates the instance lazily under the class lock, so concurrent first calls share one
	 * object.
	 */
	public static TicketManager getInstance() {
		synchronized (TicketManager.class) {
			if (mInstance == null)
				mInstance = new TicketManager();
		}
		return mInstance;
	}

	private TicketManager() {

	}

	private int loadImportedTicketCount(Context cxt) throws Exception {
		SharedPreferences pref = cxt.getSharedPreferences(
				PREF_FOLDER_NAME_TICKET_INFO, Context.MODE_PRIVATE);
		// Gives 0 when no count has ever been saved.
		return pref.getInt(PREF_KEY_IMPORTED_TICKET_COUNT, 0);
	}

	/**
	 * Falls back to the single default folder, and writes it to preferences, when the key is
	 * absent, holds an empty array, or is not valid JSON.
	 */
	private ArrayList<String> loadFolderListFromSP(Context cxt) throws Exception {
		SharedPreferences pref = cxt.getSharedPreferences(
				PREF_FOLDER_NAME_TICKET_INFO, Context.MODE_PRIVATE);
		String tmpStrFromPref = pref.getString(PREF_KEY_TICKET_FOLDER_LIST,
				null);
		ArrayList<String> folderList = null;
		if (tmpStrFromPref == null) {
			// not yet init default value to Sp
			folderList = initDefaultFolderListJsonToSP(cxt);
		} else {

			JSONArray tmpJson = new JSONArray();
			folderList = new ArrayList<String>();
			try {
				tmpJson = new JSONArray(tmpStrFromPref);
				if (tmpJson.length() < 1) {
					folderList = initDefaultFolderListJsonToSP(cxt);
				} else {
					for (int i = 0; i < tmpJson.length(); i++) {
						folderList.add(tmpJson.getString(i));
					}
				}
			} catch (JSONException e) {
				LogUtil.Debug(TAG, e.toString());
				folderList = initDefaultFolderListJsonToSP(cxt);
			}
		}

		return folderList;
	}

	/**
	 * Gives an empty map when no ticket JSON is stored, and null when the folder list cannot be
	 * loaded. Invalid top-level JSON throws out to getTicketListMap, which then gives null.
	 */
	private HashMap<String, ArrayList<Ticket>> loadTicketListMapFromSP(
			Context cxt) throws Exception, JSONException {
		HashMap<String, ArrayList<Ticket>> ticketListMap = new HashMap<String, ArrayList<Ticket>>();
		ArrayList<Ticket> tmpList = null;
		JSONArray jsonArray = null;
		JSONObject childJsonObj = null;
		SharedPreferences pref = cxt.getSharedPreferences(
				PREF_FOLDER_NAME_TICKET_INFO, Context.MODE_PRIVATE);
		String ticketListJsonStrFromPref = pref.getString(
				PREF_KEY_TICKET_LIST_JSON, null);

		// not yet init any tickets
		if (ticketListJsonStrFromPref == null) {
			return ticketListMap;
		}

		// check if no folder, no ticket to show
		if (getFolderList(cxt) == null) {
			return null;
		}

		JSONObject tmpJsonObj = new JSONObject(ticketListJsonStrFromPref);

		for (int i = 0; i < mFolderList.size(); i++) {
			try {
				// A folder with no key throws here; the outer catch skips it, so it has no map
				// entry.
				jsonArray = tmpJsonObj.getJSONArray(mFolderList.get(i));

				if (jsonArray != null) {
					tmpList = new ArrayList<Ticket>();

					for (int j = 0; j < jsonArray.length(); j++) {
						childJsonObj = jsonArray.getJSONObject(j);

						if (childJsonObj != null) {
							Ticket tmpTicket = new Ticket();

							String tmpStr;
							// A header entry holds only a "yyyyMM" string, e.g. "201403"; its
							// length of 6 makes the setter parse it with the month format.
							try {
								tmpStr = childJsonObj
										.getString(JSON_KEY_LIST_DATE_HEADER);
								tmpTicket
										.setHeaderForDummyListSectionHeader(tmpStr);
								tmpTicket.setPurchaseDateTimeByStr(tmpStr);
							} catch (JSONException e) {

								// The first missing field among these five stops the rest, leaving
								// them null, and is only logged.
								try {
									tmpTicket.setOrderRef(childJsonObj
											.getString(JSON_KEY_ORDER_REF));
									tmpTicket.setTicketNo(childJsonObj
											.getString(JSON_KEY_TICKET_NO));
									tmpTicket.setProfile(childJsonObj
											.getString(JSON_KEY_PROFILE));

									tmpTicket.setEngType(childJsonObj
											.getString(JSON_KEY_ENG_TYPE));

									tmpTicket.setChiType(childJsonObj
											.getString(JSON_KEY_CHI_TYPE));

								} catch (JSONException e2) {
									LogUtil.Debug(TAG, e2.toString());
								}

								// A missing purchaseDate or qrLocalPath escapes to the outer
								// catch, dropping the whole folder. A ParseException from a bad
								// date is not caught in this method and ends the whole load.
								tmpTicket.setPurchaseDateTimeByStr(childJsonObj
										.getString(JSON_KEY_PURCHASE_DATE));

								tmpTicket.setQrLocalPath(childJsonObj
										.getString(JSON_KEY_QR_LOCAL_PATH));
							}

							tmpList.add(tmpTicket);
						}
					}

					// Folders whose array is empty get no map entry.
					if (tmpList.size() > 0) {
						ticketListMap.put(mFolderList.get(i), tmpList);
					}
				}
			} catch (JSONException e) {
				// means none ticket inside the category(folder)
				// do nothing
			}
		}

		return ticketListMap;
	}

	/**
	 * Writes a one-element JSON array and returns a matching list. commit writes synchronously
	 * before returning.
	 */
	private ArrayList<String> initDefaultFolderListJsonToSP(Context cxt) {
		SharedPreferences pref = cxt.getSharedPreferences(PREF_FOLDER_NAME_TICKET_INFO, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = pref.edit();

		JSONArray tmpJsonArray = new JSONArray();	
		
		tmpJsonArray.put(DEFAULT_FOLDER_NAME_INAPP_PURCHASED);
		
		String tmpStr = tmpJsonArray.toString();
		prefEditor.putString(PREF_KEY_TICKET_FOLDER_LIST, tmpStr);
		//write default folder list value to SP
		prefEditor.commit();
		
		ArrayList<String> folderList = new ArrayList<String>();
		folderList.add(DEFAULT_FOLDER_NAME_INAPP_PURCHASED);
		
		return folderList;
	}

	/************************************************
	 * SP UPDATE BEGIN
	 */
	
	public boolean updateImportedTicketCount(Context cxt, int count) {
		boolean isSuccess = false;

		// A negative count is rejected without writing, giving false.
		if (count < 0) {
			return isSuccess;
		}

		try {
			SharedPreferences pref = cxt.getSharedPreferences(
					PREF_FOLDER_NAME_TICKET_INFO, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = pref.edit();

			prefEditor.putInt(PREF_KEY_IMPORTED_TICKET_COUNT, count);
			prefEditor.commit();

			// The cache changes only after the write, so a failure leaves the old value.
			mImportedTicketCount = count;

			isSuccess = true;

		} catch (Exception e) {
			LogUtil.Debug(TAG, e.toString());
		}

		return isSuccess;
	}
	
	public boolean updateFolderListJsonToSP(Context cxt,
			ArrayList<String> folderList) {
		boolean isSuccess = false;
		JSONArray tmpJsonArray = null;

		try {
			// The caller's list object itself becomes the cache below, so later changes to it show
			// through getFolderList.
			tmpJsonArray = new JSONArray(folderList);

			String tmpStr = tmpJsonArray.toString();

			SharedPreferences pref = cxt.getSharedPreferences(
					PREF_FOLDER_NAME_TICKET_INFO, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = pref.edit();
			prefEditor.putString(PREF_KEY_TICKET_FOLDER_LIST, tmpStr);
			prefEditor.commit();

			mFolderList = folderList;

			isSuccess = true;

		} catch (Exception e) {
			LogUtil.Debug(TAG, e.toString());
		}

		return isSuccess;
	}

	public boolean updateTicketListMapJsonToSP(Context cxt,
			HashMap<String, ArrayList<Ticket>> ticketListMap) {
		boolean isSuccess = false;

		// Shallow copy taken before the loop, because the loop removes every entry from the
		// caller's map; on success the caller's map is left empty and this copy becomes the cache.
		HashMap<String, ArrayList<Ticket>> newTicketListMapCopy = (HashMap<String, ArrayList<Ticket>>) ticketListMap
				.clone();

		try {
			JSONObject tmpJsonObj = new JSONObject();
			JSONArray tmpJsonArray = new JSONArray();

			Map.Entry<String, ArrayList<Ticket>> pairs = null;

			ArrayList<Ticket> ticketList = null;

			Iterator<Map.Entry<String, ArrayList<Ticket>>> it = ticketListMap
					.entrySet().iterator();

			while (it.hasNext()) {
				pairs = it.next();

				ticketList = pairs.getValue();

				tmpJsonArray = new JSONArray();

				for (Ticket t : ticketList) {
					
					// Header tickets are saved as one listDateHeader key, matching how loading
					// tells them apart.
					if(t.getHeaderForDummyListSectionHeader() != null) {
						JSONObject tmpJsonObj2 = new JSONObject();
						tmpJsonObj2.put(JSON_KEY_LIST_DATE_HEADER, t.getHeaderForDummyListSectionHeader());
						tmpJsonArray.put(tmpJsonObj2);	
					} else {
						tmpJsonArray.put(convertTicketToJSONObj(t));	
					}
				}

				// Empty lists are left out, which loading treats the same as a folder with no
				// tickets.
				if (tmpJsonArray.length() > 0) {
					tmpJsonObj.put(pairs.getKey(), tmpJsonArray);
				}

				it.remove();
			}

			String tmpStr = tmpJsonObj.toString();

			SharedPreferences pref = cxt.getSharedPreferences(
					PREF_FOLDER_NAME_TICKET_INFO, Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = pref.edit();
			prefEditor.putString(PREF_KEY_TICKET_LIST_JSON, tmpStr);
			prefEditor.commit();

			isSuccess = true;

		} catch (Exception e) {
			// On failure the caller's map may already be partly emptied, and the cache keeps its
			// old value.
			LogUtil.Debug(TAG, e.toString());
			isSuccess = false;
		}

		if (isSuccess) {
			mTicketListMap = newTicketListMapCopy;
		}

		return isSuccess;
	}

	/**
	 * Writes every stored field except url. The date is re-formatted from the Date, so a header
	 * ticket's "201403" would come out as "201403010000". With org.json, a null value removes its
	 * key, so loading then stops at that field.
	 */
	private static JSONObject convertTicketToJSONObj(Ticket ticket)
			throws Exception {
		JSONObject jsonObj = new JSONObject();

		jsonObj.put(JSON_KEY_ORDER_REF, ticket.getOrderRef());
		jsonObj.put(JSON_KEY_TICKET_NO, ticket.getTicketNo());
		jsonObj.put(JSON_KEY_PROFILE, ticket.getProfile());
		jsonObj.put(JSON_KEY_ENG_TYPE, ticket.getEngType());
		jsonObj.put(JSON_KEY_CHI_TYPE, ticket.getChiType());
		jsonObj.put(JSON_KEY_PURCHASE_DATE, ticket.getPurchaseDateTimeStr());

		jsonObj.put(JSON_KEY_QR_LOCAL_PATH, ticket.getQrLocalPath());

		return jsonObj;
	}

	// GETTER
	public int getImportedTicketCount(Context cxt) {
		// A failed load gives -1 and leaves the cache unset, so the next call tries again.
		if (mImportedTicketCount < 0) {
			try {
				mImportedTicketCount = loadImportedTicketCount(cxt);
			} catch (Exception e) {
				LogUtil.Debug(TAG, e.toString());
				return -1;
			}
		}

		return mImportedTicketCount;
	}

	public ArrayList<String> getFolderList(Context cxt) {
		if (mFolderList == null || mFolderList.size() < 1) {
			try {
				mFolderList = loadFolderListFromSP(cxt);
			} catch (Exception e) {
				LogUtil.Debug(TAG, e.toString());
				return null;
			}
		}

		return mFolderList;
	}

	public HashMap<String, ArrayList<Ticket>> getTicketListMap(Context cxt) {
		// A null load result is cached as null, so the next call retries.
		if (mTicketListMap == null) {
			try {
				mTicketListMap = loadTicketListMapFromSP(cxt);
			} catch (Exception e) {
				LogUtil.Debug(TAG, e.toString());
				return null;
			}
		}

		return mTicketListMap;
	}


}
