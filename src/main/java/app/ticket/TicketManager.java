/*
 * Stores the user's tickets, ticket folder names and an imported ticket count in the private
 * SharedPreferences file TICKET_INFO, and keeps loaded or saved values in one shared instance from
 * getInstance. getFolderList, getImportedTicketCount and getTicketList load lazily and cache,
 * while getNonQrTickets and getPurchasedTickets parse storage on each call. Ticket lists are kept
 * as a JSON object whose keys are folder names and whose values are arrays of ticket objects,
 * written by the write*Fields methods and read back by the matching read*Fields methods. Save
 * methods write with commit and update their cache only when no exception is thrown.
 */
package app.ticket;

import android.content.Context;
import android.content.SharedPreferences;

import ticket.Ticket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilV2.LogUtil2;

public class TicketManager
{
	/**
	 * Created on the first getInstance call and kept for the life of the process, so the fields
	 * below are caches shared by every caller.
	 */
	private static TicketManager instance = null;
	private ArrayList<String> folderList = null;
	private HashMap<String, ArrayList<Ticket>> ticketListMap = null;
	private HashMap<String, ArrayList<Ticket>> nonQrTicketMap = null;
	/**
	 * -1 means not yet loaded; saveImportedTicketCount refuses negative values, so a stored count
	 * never collides with this marker.
	 */
	private int importedTicketCount = -1;

	private TicketManager()
	{

	}

	/**
	 * The class lock makes the null check and the creation atomic, so concurrent first calls still
	 * produce a single instance.
	 */
	public static TicketManager getInstance()
	{
		synchronized(TicketManager.class)
		{
			if(instance == null)
			{
				instance = new TicketManager();
			}
		}

		return instance;
	}

	/**
	 * Writes a folder list holding only "Retrieve purchased tickets" and returns the same one-item
	 * list, so later loads find a valid non-empty list; getPurchasedTickets reads that folder by
	 * this exact name.
	 */
	private ArrayList<String> resetFolderList(Context context)
	{
		SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
		SharedPreferences.Editor save_editor = save.edit();

		// save the list
		JSONArray jarray = new JSONArray();
		jarray.put("Retrieve purchased tickets");
		String list_json = jarray.toString();
		save_editor.putString("TICKET_FOLDER_LIST", list_json);
		save_editor.commit();

		ArrayList<String> list = new ArrayList<String>();
		list.add("Retrieve purchased tickets");

		return list;
	}

	/**
	 * Falls back to resetFolderList when the key is absent, the stored array is empty, or the JSON
	 * cannot be parsed. The result therefore holds at least one name unless an exception
	 * propagates.
	 */
	private ArrayList<String> loadFolderList(Context context) throws Exception
	{
		SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
		String list_json = save.getString("TICKET_FOLDER_LIST", null);
		if(list_json == null)
		{
			return resetFolderList(context);
		}

		JSONArray jarray = new JSONArray();
		ArrayList<String> list = new ArrayList<String>();
		try
		{
			jarray = new JSONArray(list_json);
			if(jarray.length() < 1)
			{
				return resetFolderList(context);
			}

			for(int i = 0; i < jarray.length(); i++)
			{
				list.add(jarray.getString(i));
			}
		}
		catch(JSONException jex)
		{
			LogUtil2.logErrorMessage("TicketManager", jex.toString());
			return resetFolderList(context);
		}

		return list;
	}

	private int loadImportedTicketCount(Context context) throws Exception
	{
		SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
		// Defaults to 0 when nothing is stored, so a fresh install reports zero imported tickets.
		return save.getInt("IMPORTED_TICKET_COUNT", 0);
	}

	/**
	 * Reads only the "NON_QR_TICKET" array inside the stored object, so entries saved under any
	 * other key are not returned. Returns an empty map when nothing is stored or the array is
	 * missing or empty; malformed outer JSON throws to the caller.
	 */
	private HashMap<String, ArrayList<Ticket>> loadNonQrTickets(Context context) throws Exception, JSONException
	{
		HashMap<String, ArrayList<Ticket>> list_map = new HashMap<String, ArrayList<Ticket>>();
		ArrayList<Ticket> ticketList = new ArrayList<Ticket>();
		SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
		String list_json = save.getString("NON_QR_TICKET", null);
		if(list_json == null)
		{
			return list_map;
		}

		JSONObject jarray = new JSONObject(list_json);

		try
		{
			// Get Array first
			JSONArray jTickets = jarray.getJSONArray("NON_QR_TICKET");
			if(jTickets != null)
			{
				ticketList = new ArrayList<Ticket>();
				for(int j = 0; j < jTickets.length(); j++)
				{
					JSONObject jTicketObj = jTickets.getJSONObject(j);
					if(jTicketObj == null)
					{
						continue;
					}

					// A ticket whose base fields fail to parse is still added, holding whatever
					// values were set before the missing key.
					Ticket ticket = new Ticket();
					try
					{
						// read base fields, log if one is missing
						readBaseFields(ticket, jTicketObj);
					}
					catch(JSONException ex)
					{
						LogUtil2.logErrorMessage("TicketManager", ex.toString());
					}

					ticketList.add(ticket);
				}

				if(ticketList.size() > 0)
				{
					list_map.put("NON_QR_TICKET", ticketList);
				}
			}
		}
		catch(JSONException jex)
		{
			jex.printStackTrace();
		}

		return list_map;
	}


	/**
	 * Reads only the folders named in the folder list. A folder with no stored array is skipped by
	 * the empty catch, and a folder with an empty array is left out of the map. Returns an empty
	 * map when nothing is stored, and null when the folder list cannot be loaded.
	 */
	private HashMap<String, ArrayList<Ticket>> loadTicketList(Context context) throws Exception, JSONException
	{
		HashMap<String, ArrayList<Ticket>> list_map = new HashMap<String, ArrayList<Ticket>>();
		ArrayList<Ticket> ticketList = new ArrayList<Ticket>();
		SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
		String list_json = save.getString("TICKET_LIST_JSON", null);
		if(list_json == null)
		{
			return list_map;
		}

		if(getFolderList(context) == null)
		{
			return null;
		}

		JSONObject jarray = new JSONObject(list_json);

		// Uses the folderList field that the getFolderList call above just filled.
		for(int i = 0; i < folderList.size(); i++)
		{
			try
			{
				// Get Array first
				JSONArray jTickets = jarray.getJSONArray(folderList.get(i));
				if(jTickets != null)
				{
					ticketList = new ArrayList<Ticket>();
					for(int j = 0; j < jTickets.length(); j++)
					{
						JSONObject jTicketObj = jTickets.getJSONObject(j);
						if(jTicketObj == null)
						{
							continue;
						}

						Ticket ticket = new Ticket();
						try
						{
							// first try to read the String header, catch exception if fail
							String dateStr = jTicketObj.getString("listDateHeader");
							// A header row carries only the date string, which serves as both its
							// section title and its purchase time; saveTicketList writes such rows
							// with listDateHeader as their only key.
							ticket.setHeaderForDummyListSectionHeader(dateStr);
							ticket.setPurchaseDateTimeByStr(dateStr);

						}
						catch(JSONException ex1)
						{
							// default read full fields, catch jexception if fail
							try
							{
								// Reached for every ordinary ticket, since getString throws when
								// listDateHeader is absent; a missing full field leaves the ticket
								// partly filled, but it is still added below.
								readFullFields(ticket, jTicketObj);
							}
							catch(JSONException ex)
							{
								LogUtil2.logErrorMessage("TicketManager", ex.toString());
							}
						}

						ticketList.add(ticket);
					}

					if(ticketList.size() > 0)
					{
						list_map.put(folderList.get(i), ticketList);
					}
				}
			}
			catch(JSONException jex)
			{
			}
		}

		return list_map;
	}

	private JSONObject readBaseFields(Ticket ticket, JSONObject jTicketObj) throws Exception
	{
		ticket.setOrderRef(jTicketObj.getString("orderRef"));
		ticket.setTicketPrice(jTicketObj.getString("ticketPrice"));
		ticket.setProductCategory_E(jTicketObj.getString("productCategory_E"));
		ticket.setProductCategory_C(jTicketObj.getString("productCategory_C"));
		ticket.setTripType_E(jTicketObj.getString("tripType_E"));
		ticket.setTripType_C(jTicketObj.getString("tripType_C"));
		ticket.setProfile_E(jTicketObj.getString("profile_E"));
		ticket.setProfile_C(jTicketObj.getString("profile_C"));
		ticket.setTicketNo(jTicketObj.getString("ticketNo"));
		ticket.setProfile(jTicketObj.getString("profile"));
		ticket.setEngType(jTicketObj.getString("engType"));
		ticket.setChiType(jTicketObj.getString("chiType"));
		ticket.setOrderRef(jTicketObj.getString("orderRef"));
		ticket.setTicketType(jTicketObj.getString("ticketType"));
		ticket.setPurchaseDateTimeByStr2(jTicketObj.getString("purchaseDate"));

		return jTicketObj;
	}

	/**
	 * Reads the base fields first, so a missing base key stops the read before tid, url and the
	 * other full fields are set.
	 */
	private JSONObject readFullFields(Ticket ticket, JSONObject jTicketObj) throws Exception
	{
		readBaseFields(ticket, jTicketObj);

		ticket.setTid(jTicketObj.getString("tid"));
		ticket.setUrl(jTicketObj.getString("url"));
		ticket.setUrl2(jTicketObj.getString("url2"));
		ticket.setStation_E(jTicketObj.getString("station_E"));
		ticket.setStation_C(jTicketObj.getString("station_C"));
		ticket.setTicketValidDateByStr2(jTicketObj.getString("ticketValidDate"));
		ticket.setQrLocalPath(jTicketObj.getString("qrLocalPath"));

		return jTicketObj;
	}

	/**
	 * Writes base fields only; saveNonQrTickets uses it, which is why non-QR tickets are read back
	 * with readBaseFields.
	 */
	private JSONObject toJson(Ticket ticket) throws Exception
	{
		JSONObject jTicketObj = new JSONObject();

		writeBaseFields(ticket, jTicketObj);

		return jTicketObj;
	}

	public JSONObject toJsonFull(Ticket ticket) throws Exception
	{
		JSONObject jTicketObj = new JSONObject();

		writeFullFields(ticket, jTicketObj);

		return jTicketObj;
	}

	/**
	 * Reloads when the cache is null or empty; if loading throws, it returns null and leaves the
	 * cache unchanged.
	 */
	public ArrayList<String> getFolderList(Context context)
	{
		if(folderList == null || folderList.size() < 1)
		{
			try
			{
				folderList = loadFolderList(context);
			}
			catch(Exception ex)
			{
				LogUtil2.logErrorMessage("TicketManager", ex.toString());
				return null;
			}
		}

		return folderList;
	}

	/**
	 * Loads once, then serves the cached value. If loading throws, it returns -1, the same value
	 * as the not-loaded marker, so the next call retries.
	 */
	public int getImportedTicketCount(Context context)
	{
		if(importedTicketCount < 0)
		{
			try
			{
				importedTicketCount = loadImportedTicketCount(context);
			}
			catch(Exception ex)
			{
				LogUtil2.logErrorMessage("TicketManager", ex.toString());
				return -1;
			}
		}

		return importedTicketCount;
	}

	/**
	 * Parses storage on every call and never reads nonQrTicketMap; any exception, such as
	 * malformed stored JSON, yields the empty map created here.
	 */
	public HashMap<String, ArrayList<Ticket>> getNonQrTickets(Context context)
	{
		HashMap<String, ArrayList<Ticket>> tempMap = new HashMap<String, ArrayList<Ticket>>();
		try
		{
			tempMap = loadNonQrTickets(context);
		}
		catch(Exception ex)
		{
			LogUtil2.logErrorMessage("TicketManager", ex.toString());
		}

		return tempMap;
	}


	/**
	 * Reloads every folder from storage without touching ticketListMap and returns only the
	 * "Retrieve purchased tickets" list. It returns null when that folder has no stored tickets or
	 * when anything fails, including a null map.
	 */
	public ArrayList<Ticket> getPurchasedTickets(Context context)
	{
		try
		{
			HashMap<String, ArrayList<Ticket>> ticketMap = loadTicketList(context);
			return ticketMap.get("Retrieve purchased tickets");
		}
		catch(Exception ex)
		{
			LogUtil2.logErrorMessage("TicketManager", ex.toString());
			return null;
		}
	}

	/**
	 * Loads only while the cache is null; after a successful load or saveTicketList, later calls
	 * return the cached map without rereading storage. A null from loadTicketList leaves the cache
	 * null, so the next call loads again.
	 */
	public HashMap<String, ArrayList<Ticket>> getTicketList(Context context)
	{
		if(ticketListMap == null)
		{
			try
			{
				ticketListMap = loadTicketList(context);
			}
			catch(Exception ex)
			{
				LogUtil2.logErrorMessage("TicketManager", ex.toString());
				return null;
			}
		}

		return ticketListMap;
	}

	/**
	 * Key names here must match readBaseFields; purchaseDate is written from getPurchaseDateStr
	 * and read back through setPurchaseDateTimeByStr2.
	 */
	public JSONObject writeBaseFields(Ticket ticket, JSONObject jTicketObj) throws Exception
	{
		jTicketObj.put("ticketType", ticket.getTicketType());
		jTicketObj.put("ticketPrice", ticket.getTicketPrice());
		jTicketObj.put("productCategory_E", ticket.getProductCategory_E());
		jTicketObj.put("productCategory_C", ticket.getProductCategory_C());
		jTicketObj.put("tripType_E", ticket.getTripType_E());
		jTicketObj.put("tripType_C", ticket.getTripType_C());
		jTicketObj.put("profile_E", ticket.getProfile_E());
		jTicketObj.put("profile_C", ticket.getProfile_C());
		jTicketObj.put("orderRef", ticket.getOrderRef());
		jTicketObj.put("ticketNo", ticket.getTicketNo());
		jTicketObj.put("profile", ticket.getProfile());
		jTicketObj.put("engType", ticket.getEngType());
		jTicketObj.put("chiType", ticket.getChiType());
		jTicketObj.put("purchaseDate", ticket.getPurchaseDateStr());

		return jTicketObj;
	}

	/**
	 * Writes the base fields, then the seven keys readFullFields expects. org.json drops a key
	 * whose value is null, so a ticket with a null field here makes readFullFields throw on reload
	 * and leaves that ticket partly filled.
	 */
	public JSONObject writeFullFields(Ticket ticket, JSONObject jTicketObj) throws Exception
	{
		writeBaseFields(ticket, jTicketObj);

		jTicketObj.put("tid", ticket.getTid());
		jTicketObj.put("url", ticket.getUrl());
		jTicketObj.put("url2", ticket.getUrl2());
		jTicketObj.put("station_E", ticket.getStation_E());
		jTicketObj.put("station_C", ticket.getStation_C());
		jTicketObj.put("ticketValidDate", ticket.getTicketValidDateStr());
		jTicketObj.put("qrLocalPath", ticket.getQrLocalPath());

		return jTicketObj;
	}

	/**
	 * Stores the list as a JSON array and caches the caller's list object itself, so later changes
	 * the caller makes to that list show in folderList without being saved.
	 */
	public boolean saveFolderList(Context context, ArrayList<String> list)
	{
		try
		{
			JSONArray jarray = new JSONArray(list);
			String list_json = jarray.toString();
			SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
			SharedPreferences.Editor save_editor = save.edit();
			save_editor.putString("TICKET_FOLDER_LIST", list_json);
			save_editor.commit();
			folderList = list;
		}
		catch(Exception ex)
		{
			LogUtil2.logErrorMessage("TicketManager", ex.toString());
			return false;
		}

		return true;
	}

	public boolean saveImportedTicketCount(Context context, int count)
	{
		// Negative counts are refused so that -1 stays reserved as the not-loaded marker.
		if(count < 0)
		{
			return false;
		}

		try
		{
			SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
			SharedPreferences.Editor save_editor = save.edit();
			save_editor.putInt("IMPORTED_TICKET_COUNT", count);
			save_editor.commit();
			importedTicketCount = count;
		}
		catch(Exception ex)
		{
			LogUtil2.logErrorMessage("TicketManager", ex.toString());
			return false;
		}

		return true;
	}

	public boolean saveNonQrTickets(Context context, HashMap<String, ArrayList<Ticket>> tickets)
	{
		// shallow copy, kept as the cache of the saved tickets
		HashMap<String, ArrayList<Ticket>> tempMap = (HashMap<String, ArrayList<Ticket>>) tickets.clone();

		try
		{
			JSONObject dictionaryJsonObj = new JSONObject();
			JSONArray ticketArray = new JSONArray();

			// Iterates over a second copy and removes entries from that copy only, so tempMap
			// keeps every entry for the cache.
			Iterator<Map.Entry<String, ArrayList<Ticket>>> it = ((HashMap<String, ArrayList<Ticket>>) tempMap.clone()).entrySet().iterator();

			while(it.hasNext())
			{
				Map.Entry<String, ArrayList<Ticket>> pair = it.next();

				ArrayList<Ticket> ticketArrayList = pair.getValue();

				ticketArray = new JSONArray();
				for(Ticket ticket : ticketArrayList)
				{
					ticketArray.put(toJson(ticket));
				}

				// Keys with empty lists are not written, so they are absent after a reload.
				if(ticketArray.length() > 0)
				{
					dictionaryJsonObj.put(pair.getKey(), ticketArray);
				}

				it.remove();
			}

			String json = dictionaryJsonObj.toString();
			SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
			SharedPreferences.Editor save_editor = save.edit();
			save_editor.putString("NON_QR_TICKET", json);
			save_editor.commit();
		}
		catch(Exception ex)
		{
			LogUtil2.logErrorMessage("TicketManager", ex.toString());
			return false;
		}

		nonQrTicketMap = tempMap; // cache the saved tickets

		return true;
	}

	public boolean saveTicketList(Context context, HashMap<String, ArrayList<Ticket>> tickets)
	{
		// shallow copy, kept as the cache of the saved tickets
		HashMap<String, ArrayList<Ticket>> tempMap = (HashMap<String, ArrayList<Ticket>>) tickets.clone();

		try
		{
			JSONObject dictionaryJsonObj = new JSONObject();
			JSONArray ticketArray = new JSONArray();

			// As in saveNonQrTickets, removal happens on a second copy, so tempMap keeps all
			// folders for the cache.
			Iterator<Map.Entry<String, ArrayList<Ticket>>> it = ((HashMap<String, ArrayList<Ticket>>) tempMap.clone()).entrySet().iterator();

			while(it.hasNext())
			{
				Map.Entry<String, ArrayList<Ticket>> pair = it.next();

				ArrayList<Ticket> ticketArrayList = pair.getValue();

				ticketArray = new JSONArray();
				for(Ticket ticket : ticketArrayList)
				{
					// A ticket with a header string is saved as a header row holding only
					// listDateHeader; every other ticket gets all full fields.
					if(ticket.getHeaderForDummyListSectionHeader() != null)
					{
						JSONObject jTicketObj = new JSONObject();
						jTicketObj.put("listDateHeader", ticket.getHeaderForDummyListSectionHeader());
						ticketArray.put(jTicketObj);
					}
					else
					{
						ticketArray.put(toJsonFull(ticket));
					}
				}

				// Empty folders are dropped here, so loadTicketList will not return them.
				if(ticketArray.length() > 0)
				{
					dictionaryJsonObj.put(pair.getKey(), ticketArray);
				}

				it.remove();
			}

			String json = dictionaryJsonObj.toString();
			SharedPreferences save = context.getSharedPreferences("TICKET_INFO", Context.MODE_PRIVATE);
			SharedPreferences.Editor save_editor = save.edit();
			save_editor.putString("TICKET_LIST_JSON", json);
			save_editor.commit();
		}
		catch(Exception ex)
		{
			LogUtil2.logErrorMessage("TicketManager", ex.toString());
			return false;
		}

		// Only reached on success. The cache holds the shallow copy, so later changes to the
		// caller's map do not show up in it.
		ticketListMap = tempMap; // cache the saved tickets

		return true;
	}
}
