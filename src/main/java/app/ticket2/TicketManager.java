/*
 * Persists ticket data in the "TICKET_INFO" SharedPreferences file: a JSON array of folder names,
 * a JSON object of ticket lists keyed by folder, a JSON object of non-QR tickets and an int count
 * of imported tickets. Loads turn JSON into PurchasedTicket objects through readTicketBase and
 * readTicketDetail, and saves go back through writeTicketBase and writeTicketDetail, so key names
 * in each pair must match. loadTicketLists reads only folders named in the folder list, which
 * getFolderList fills first; the default list holds just "Retrieve purchased tickets", the folder
 * getPurchasedTickets returns. Public getters log failures and return null, -1 or an empty map.
 */
package app.ticket2;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ticket.model.PurchasedTicket;

import utilV2.AppLogger;

public class TicketManager {

  private static TicketManager instance = null;

  /**
   * Cached folder names; getFolderList reloads when this is null or empty, and saveFolderList
   * replaces it with the caller's list.
   */
  private ArrayList folderList = null;
  /**
   * Cached folder-to-ticket-list map, loaded once by getTicketLists and afterwards only replaced
   * by saveTicketLists; storage is not reread while it is non-null.
   */
  private HashMap ticketLists = null;
  private HashMap nonQrTickets = null;
  /**
   * -1 means not loaded yet; getImportedTicketCount loads while it is negative, and
   * saveImportedTicketCount refuses negatives, so a save never returns it to the unloaded state.
   */
  private int importedTicketCount = -1;

  private TicketManager() {}

  /**
   * Writes only the base fields, so tickets saved through saveNonQrTickets lose tid, URLs,
   * stations, valid date and QR path.
   */
  private JSONObject ticketToJson(PurchasedTicket onePurchasedTicket)
      throws JSONException {
    JSONObject jsonOrderObject = new JSONObject();

    jsonOrderObject = writeTicketBase(onePurchasedTicket, jsonOrderObject);
    return jsonOrderObject;
  }

  public static TicketManager getInstance() {
    // Creation is guarded by the class lock so two threads cannot each build an instance; the read
    // of instance happens after the block.
    synchronized (TicketManager.class) {
      if (instance == null) {
        instance = new TicketManager();
      }
    }
    return instance;
  }

  /**
   * Writes and returns the one-folder default list; commit() writes synchronously before the list
   * is handed back.
   */
  private ArrayList saveDefaultFolders(Context context) {
    SharedPreferences pref = context.getSharedPreferences(
        "TICKET_INFO", Context.MODE_PRIVATE);
    JSONArray jsonfolderList = new JSONArray();
    ArrayList folderList = new ArrayList();

    String s_Retrieve_Purchased_Tickets = "Retrieve purchased tickets";

    jsonfolderList.put(s_Retrieve_Purchased_Tickets);
    folderList.add(s_Retrieve_Purchased_Tickets);

    SharedPreferences.Editor editor = pref.edit();
    editor.putString(
        "TICKET_FOLDER_LIST",
        jsonfolderList.toString());
    editor.commit();

    return folderList;
  }

  private ArrayList loadFolderList(Context context) {
    SharedPreferences pref = context.getSharedPreferences(
        "TICKET_INFO", Context.MODE_PRIVATE);
    String jsonTicketLists = pref.getString(
        "TICKET_FOLDER_LIST", null);
    ArrayList folderList = null;
    // No key stored yet, so the default list is written and used.
    if (jsonTicketLists == null) {
      return saveDefaultFolders(context);
    }

    JSONArray jsonfolderList = new JSONArray();
    folderList = new ArrayList();
    try {

      jsonfolderList = new JSONArray(jsonTicketLists);
      // A stored "[]" is also replaced by the default, so this method never returns an empty list.
      if (jsonfolderList.length() < 1) {
        return saveDefaultFolders(context);
      }
      for (int i = 0; i < jsonfolderList.length(); i++) {
        folderList.add(jsonfolderList.getString(i));
      }

    } catch (JSONException e) {
      // Unparsable stored text is logged and then overwritten with the default list.
      AppLogger.logErrorMessage("TicketManager", e.toString());
      return saveDefaultFolders(context);
    }
    return folderList;
  }

  private int loadImportedTicketCount(Context context) {
    SharedPreferences pref = context.getSharedPreferences(
        "TICKET_INFO", Context.MODE_PRIVATE);
    // Reads 0 when nothing was ever saved.
    int noOfImportedTickets = pref.getInt(
        "IMPORTED_TICKET_COUNT", 0);

    return noOfImportedTickets;
  }

  private HashMap loadNonQrTickets(Context context)
      throws ParseException, JSONException {

    HashMap nonQrTicketLists = new HashMap();
    ArrayList nonQrTicketList = new ArrayList();
    SharedPreferences pref = context.getSharedPreferences(
        "TICKET_INFO", Context.MODE_PRIVATE);

    String jsonNonQrTickets = pref.getString("NON_QR_TICKET",
        null);
    if (jsonNonQrTickets == null) {
      return nonQrTicketLists;
    }

    // Malformed stored text throws here, outside the try, so getNonQrTickets logs it and returns
    // its own empty map.
    JSONObject jsonObjects = new JSONObject(jsonNonQrTickets);

    try {
      // Only the "NON_QR_TICKET" key is read; if it is missing, getJSONArray throws and the catch
      // below returns the still-empty map.
      JSONArray jsonArray = jsonObjects
          .getJSONArray("NON_QR_TICKET");

      if (jsonArray == null) {
        return nonQrTicketLists;
      }
      nonQrTicketList = new ArrayList();

      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        if (jsonObject == null) {
          continue;
        }

        // read only from base class
        PurchasedTicket onePurchasedTicket = new PurchasedTicket();

        try {
          // A missing key stops readTicketBase at that field, yet the ticket is still added with
          // what was read; for example a missing "profile" leaves profile, the two types, ticket
          // type and purchase date unset.
          readTicketBase(onePurchasedTicket, jsonObject);

        } catch (JSONException e) {
          AppLogger.logErrorMessage("TicketManager", e.toString());
        }

        nonQrTicketList.add(onePurchasedTicket);
      }
      // An empty array leaves the map without a "NON_QR_TICKET" entry.
      if (nonQrTicketList.size() > 0) {

        nonQrTicketLists.put(
            "NON_QR_TICKET",
            nonQrTicketList);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    return nonQrTicketLists;
  }

  private HashMap loadTicketLists(Context context)
      throws ParseException, JSONException {

    HashMap ticketLists = new HashMap();
    ArrayList ticketListsUnderAFolder = null;
    SharedPreferences pref = context.getSharedPreferences(
        "TICKET_INFO", Context.MODE_PRIVATE);

    String jsonTicketLists = pref.getString("TICKET_LIST_JSON",
        null);
    if (jsonTicketLists == null) {
      // No saved lists yet gives an empty map, which getTicketLists then caches.
      return ticketLists;
    }

    // Called for its side effect of filling this.folderList, which the loop below reads; a null
    // result makes the whole load return null.
    if (getFolderList(context) == null) {
      return null;
    }

    // Malformed stored text throws out of this method to the caller's catch.
    JSONObject jsonObjects = new JSONObject(jsonTicketLists);

    for (int i = 0; i < this.folderList.size(); i++) {
      try {
        // A folder name with no key in the stored object makes getJSONArray throw, and the outer
        // catch skips that folder; stored keys missing from the folder list are never read.
        JSONArray jsonArray = jsonObjects.getJSONArray((String) this.folderList
            .get(i));
        if (jsonArray == null) {
          continue;
        }
        ticketListsUnderAFolder = new ArrayList();

        for (int j = 0; j < jsonArray.length(); j++) {
          JSONObject jsonObject = jsonArray.getJSONObject(j);
          if (jsonObject == null) {
            continue;
          }
          PurchasedTicket onePurchasedTicket = new PurchasedTicket();

          try {
            // Entries carrying "listDateHeader" are section headers: the text is kept and also
            // parsed as the purchase date. Entries without that key throw here and are read as
            // full tickets instead.
            String dateHeader = jsonObject
                .getString("listDateHeader");
            onePurchasedTicket
                .setHeaderForDummyListSectionHeader(dateHeader);

            onePurchasedTicket
                .setPurchaseDateTimeByStr(dateHeader);

          } catch (JSONException e) {

            try {
              // Only JSONException is caught here and by the outer try, so any other exception
              // from these setters leaves loadTicketLists entirely.
              readTicketDetail(onePurchasedTicket, jsonObject);

            } catch (JSONException e1) {
              AppLogger.logErrorMessage("TicketManager",
                  e1.toString());
            }
          }
          // Added even when readTicketDetail stopped partway, so a broken entry appears as a
          // partly filled ticket.
          ticketListsUnderAFolder.add(onePurchasedTicket);
        }
        // Folders whose arrays are empty get no entry in the map.
        if (ticketListsUnderAFolder.size() > 0) {
          ticketLists.put((String) this.folderList.get(i),
              ticketListsUnderAFolder);
        }

      } catch (JSONException e) {
        continue;
      }
    }

    return ticketLists;
  }

  private JSONObject readTicketBase(PurchasedTicket quickPickTicket,
      JSONObject jsonOrderObject) throws ParseException, JSONException {
    // Each getString throws at the first missing key, leaving later fields unset; orderRef is read
    // twice with the same value. The JSON object passed in is returned, not the ticket.
    quickPickTicket.setOrderRef(jsonOrderObject
        .getString("orderRef"));
    quickPickTicket.setTicketPrice(jsonOrderObject
        .getString("ticketPrice"));
    quickPickTicket
        .setProductCategory_E(jsonOrderObject
            .getString("productCategory_E"));
    quickPickTicket
        .setProductCategory_C(jsonOrderObject
            .getString("productCategory_C"));
    quickPickTicket
        .setTripType_E(jsonOrderObject
            .getString("tripType_E"));
    quickPickTicket
        .setTripType_C(jsonOrderObject
            .getString("tripType_C"));
    quickPickTicket
        .setProfile_E(jsonOrderObject
            .getString("profile_E"));
    quickPickTicket
        .setProfile_C(jsonOrderObject
            .getString("profile_C"));
    quickPickTicket.setTicketNo(jsonOrderObject
        .getString("ticketNo"));
    quickPickTicket
        .setProfile(jsonOrderObject
            .getString("profile"));
    quickPickTicket.setEngType(jsonOrderObject
        .getString("engType"));
    quickPickTicket.setChiType(jsonOrderObject
        .getString("chiType"));
    quickPickTicket.setOrderRef(jsonOrderObject
        .getString("orderRef"));
    quickPickTicket.setTicketType(jsonOrderObject
        .getString("ticketType"));
    quickPickTicket.setPurchaseDateTimeByStr2(jsonOrderObject
        .getString("purchaseDate"));

    return jsonOrderObject;
  }

  private JSONObject readTicketDetail(PurchasedTicket quickPickTicket,
      JSONObject jsonOrderObject) throws ParseException, JSONException {
    // Base fields are read first, so a missing base key skips every detail field as well.
    readTicketBase(quickPickTicket, jsonOrderObject);
    quickPickTicket.setTid(jsonOrderObject
        .getString("tid"));
    quickPickTicket.setUrl(jsonOrderObject
        .getString("url"));
    quickPickTicket.setUrl2(jsonOrderObject
        .getString("url2"));
    quickPickTicket.setStation_E(jsonOrderObject
        .getString("station_E"));
    quickPickTicket.setStation_C(jsonOrderObject
        .getString("station_C"));
    quickPickTicket.setTicketValidDateByStr2(jsonOrderObject
        .getString("ticketValidDate"));
    quickPickTicket.setQrLocalPath(jsonOrderObject
        .getString("qrLocalPath"));
    return jsonOrderObject;
  }

  public JSONObject ticketDetailToJson(PurchasedTicket onePurchasedTicket)
      throws JSONException {
    JSONObject jsonOrderObject = new JSONObject();

    jsonOrderObject = writeTicketDetail(onePurchasedTicket, jsonOrderObject);

    return jsonOrderObject;

  }

  public ArrayList getFolderList(Context context) {
    // loadFolderList never returns an empty list, so after one successful call the cache is
    // reused; on an exception null is returned and the cache is left as it was.
    if (folderList == null || folderList.size() < 1) {
      try {
        folderList = loadFolderList(context);
      } catch (Exception e) {
        AppLogger.logErrorMessage("TicketManager", e.toString());

        return null;
      }
    }
    return folderList;

  }

  public int getImportedTicketCount(Context context) {
    // On failure -1 is returned and the field stays -1, so the next call tries again.
    if (importedTicketCount < 0) {

      try {
        importedTicketCount = loadImportedTicketCount(context);
      } catch (Exception e) {
        AppLogger.logErrorMessage("TicketManager", e.toString());

        return -1;
      }
    }
    return importedTicketCount;
  }

  public HashMap getNonQrTickets(Context context) {
    // Not cached: storage is parsed on every call, and on failure the empty map made here is the
    // result.
    HashMap nonQrTicketLists = new HashMap();
    try {
      nonQrTicketLists = loadNonQrTickets(context);
    } catch (Exception e) {
      AppLogger.logErrorMessage("TicketManager", e.toString());
    }
    return nonQrTicketLists;
  }

  public ArrayList getPurchasedTickets(Context context) {
    // Reads storage directly, bypassing the ticketLists cache, and returns the default folder's
    // list with section headers included; an absent folder gives null, and a null map from
    // loadTicketLists makes get() throw, which is logged and also gives null.
    ArrayList purchasedTicketArrays = null;

    try {
      purchasedTicketArrays = (ArrayList) (loadTicketLists(
          context).get("Retrieve purchased tickets"));
    } catch (Exception e) {
      AppLogger.logErrorMessage("TicketManager", e.toString());

    }
    return purchasedTicketArrays;
  }

  public HashMap getTicketLists(Context context) {
    // A null result or an exception is not cached, so the next call retries; an empty map is
    // cached.
    if (ticketLists == null) {
      try {
        ticketLists = loadTicketLists(context);
      } catch (Exception e) {
        AppLogger.logErrorMessage("TicketManager", e.toString());
        return null;

      }
    }
    return ticketLists;
  }

  public JSONObject writeTicketBase(PurchasedTicket onePurchasedTicket,
      JSONObject jsonOrderObject) throws JSONException {

    // Keys here must match readTicketBase; Android's JSONObject.put removes the key when the value
    // is null, so a null getter result makes the later read throw at that key.
    jsonOrderObject.put(
        "ticketType",
        onePurchasedTicket.getTicketType());
    jsonOrderObject.put(
        "ticketPrice",
        onePurchasedTicket.getTicketPrice());
    jsonOrderObject.put(
        "productCategory_E",
        onePurchasedTicket.getProductCategory_E());
    jsonOrderObject.put(
        "productCategory_C",
        onePurchasedTicket.getProductCategory_C());
    jsonOrderObject.put(
        "tripType_E",
        onePurchasedTicket.getTripType_E());
    jsonOrderObject.put(
        "tripType_C",
        onePurchasedTicket.getTripType_C());
    jsonOrderObject
        .put("profile_E",
            onePurchasedTicket.getProfile_E());
    jsonOrderObject
        .put("profile_C",
            onePurchasedTicket.getProfile_C());
    jsonOrderObject.put(
        "orderRef",
        onePurchasedTicket.getOrderRef());
    jsonOrderObject.put(
        "ticketNo",
        onePurchasedTicket.getTicketNo());
    jsonOrderObject.put(
        "profile",
        onePurchasedTicket.getProfile());
    jsonOrderObject.put(
        "engType",
        onePurchasedTicket.getEngType());
    jsonOrderObject.put(
        "chiType",
        onePurchasedTicket.getChiType());
    // Written from getPurchaseDateStr but read back with setPurchaseDateTimeByStr2, so those two
    // must agree on the text form.
    jsonOrderObject.put(
        "purchaseDate",
        onePurchasedTicket.getPurchaseDateStr());
    return jsonOrderObject;
  }

  public JSONObject writeTicketDetail(PurchasedTicket onePurchasedTicket,
      JSONObject jsonOrderObject) throws JSONException {
    // Base and detail keys go into the same object, the flat shape readTicketDetail expects.
    writeTicketBase(onePurchasedTicket, jsonOrderObject);

    jsonOrderObject.put("tid",
        onePurchasedTicket.getTid());

    jsonOrderObject.put("url",
        onePurchasedTicket.getUrl());
    jsonOrderObject.put("url2",
        onePurchasedTicket.getUrl2());

    jsonOrderObject.put(
        "station_E",
        onePurchasedTicket.getStation_E());
    jsonOrderObject.put(
        "station_C",
        onePurchasedTicket.getStation_C());

    jsonOrderObject.put(
        "ticketValidDate",
        onePurchasedTicket.getTicketValidDateStr());
    jsonOrderObject.put(
        "qrLocalPath",
        onePurchasedTicket.getQrLocalPath());

    return jsonOrderObject;
  }

  public boolean saveFolderList(Context context, ArrayList folderList) {

    try {
      // The array is built from the list's elements; the cache is set to the caller's own list
      // only when nothing threw, so later changes to that list also change the cache.
      JSONArray jsonArray = new JSONArray(folderList);
      String jsonString = jsonArray.toString();
      SharedPreferences pref = context.getSharedPreferences(
          "TICKET_INFO", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pref.edit();
      editor.putString("TICKET_FOLDER_LIST",
          jsonString);
      editor.commit();

    } catch (Exception e) {
      AppLogger.logErrorMessage("TicketManager", e.toString());

      return false;
    }
    this.folderList = folderList;
    return true;

  }

  public boolean saveImportedTicketCount(Context context,
      int importedTicketCount) {

    // Negative counts are refused without touching storage or the cache.
    if (importedTicketCount < 0) {
      return false;
    }
    try {

      SharedPreferences pref = context.getSharedPreferences(
          "TICKET_INFO", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pref.edit();
      editor.putInt(
          "IMPORTED_TICKET_COUNT",
          importedTicketCount);
      editor.commit();

    } catch (Exception e) {
      AppLogger.logErrorMessage("TicketManager", e.toString());
      return false;
    }
    this.importedTicketCount = importedTicketCount;

    return true;

  }

  public boolean saveNonQrTickets(Context context, HashMap nonQrTickets) {

    // A shallow clone is taken first; the loop below empties a copy of it, not the passed map.
    // The clone becomes the cache and shares the ticket lists with the caller.
    HashMap nonQrTicketsBackUp = (HashMap) nonQrTickets.clone();

    try {

      JSONObject jsonTicketLists = new JSONObject();
      JSONArray jsonArray = new JSONArray();

      Iterator it = ((HashMap) nonQrTicketsBackUp.clone()).entrySet().iterator();

      while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();

        // Each value must be a list of PurchasedTicket; any other type throws ClassCastException,
        // caught below, and the method returns false.
        ArrayList updateFolderList = (ArrayList) pairs.getValue();

        jsonArray = new JSONArray();

        for (PurchasedTicket onePurchasedTicket : (ArrayList<PurchasedTicket>) updateFolderList) {

          jsonArray.put(ticketToJson(onePurchasedTicket));

        }

        // Empty lists are not written, so that folder is gone after the next load; only the
        // "NON_QR_TICKET" key is ever read back by loadNonQrTickets.
        if (jsonArray.length() > 0) {
          jsonTicketLists.put((String) pairs.getKey(),
              jsonArray);
        }

        // entries are removed from the copy; the clone is kept as the cached copy
        it.remove();
      }
      String tmpHashStr = jsonTicketLists.toString();

      SharedPreferences pref = context.getSharedPreferences(
          "TICKET_INFO", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pref.edit();
      editor.putString("NON_QR_TICKET",
          tmpHashStr);
      editor.commit();

    } catch (Exception e) {
      AppLogger.logErrorMessage("TicketManager", e.toString());
      return false;
    }
    // On an exception the cache keeps its old value, and the passed map keeps all its
    // entries.
    this.nonQrTickets = nonQrTicketsBackUp;

    return true;

  }

  /**
   * Same flow as saveNonQrTickets but writes "TICKET_LIST_JSON" with full ticket detail; a folder
   * holding one header item and one ticket becomes an array of {"listDateHeader": text} followed
   * by that ticket's detail object.
   */
  public boolean saveTicketLists(Context context, HashMap nonQrTickets) {

    HashMap nonQrTicketsBackUp = (HashMap) nonQrTickets.clone();

    try {

      JSONObject jsonTicketLists = new JSONObject();
      JSONArray jsonArray = new JSONArray();

      Iterator it = ((HashMap) nonQrTicketsBackUp.clone()).entrySet().iterator();

      while (it.hasNext()) {
        Map.Entry pairs = (Map.Entry) it.next();
        ArrayList updateFolderList = (ArrayList) pairs.getValue();

        jsonArray = new JSONArray();

        for (PurchasedTicket onePurchasedTicket : (ArrayList<PurchasedTicket>) updateFolderList) {
          // A non-null header marks a section-header placeholder; only its text is stored, and
          // loadTicketLists recognises it by the "listDateHeader" key.
          if (onePurchasedTicket
              .getHeaderForDummyListSectionHeader() != null) {
            JSONObject onePurchasedTicketinHeader = new JSONObject();
            onePurchasedTicketinHeader
                .put("listDateHeader",
                    onePurchasedTicket
                        .getHeaderForDummyListSectionHeader());
            jsonArray.put(onePurchasedTicketinHeader);
          } else {
            jsonArray
                .put(ticketDetailToJson(onePurchasedTicket));
          }
        }

        if (jsonArray.length() > 0) {
          jsonTicketLists.put((String) pairs.getKey(),
              jsonArray);
        }
        // entries are removed from the copy; the clone is kept as the cached copy
        it.remove();
      }
      String tmpHashStr = jsonTicketLists.toString();

      SharedPreferences pref = context.getSharedPreferences(
          "TICKET_INFO", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pref.edit();
      editor.putString("TICKET_LIST_JSON",
          tmpHashStr);
      editor.commit();

    } catch (Exception e) {
      AppLogger.logErrorMessage("TicketManager", e.toString());
      return false;
    }

    // The cache becomes the shallow clone, sharing ticket lists with the caller but not the map
    // itself.
    ticketLists = nonQrTicketsBackUp;

    return true;
  }

}
