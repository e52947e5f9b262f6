/*
 * Reads mall records from a local SQLite database through a process-wide singleton. Each query
 * opens a new DatabaseManager on the fixed database file, runs one select and closes it before
 * returning. The top-attraction list is built on top of the full list and treats a null result as
 * empty.
 */
package com.fenbetec.mtrmobile.MTRMall.control;

import android.content.Context;

import com.cp.db.DatabaseManager;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MTRMallController {
	private static MTRMallController instance = null;

    private static final String db = "E_MTRMall.db";

    /**
     * getInstance
     *
     * @return MTRMallController instance
     */
    public synchronized static MTRMallController getInstance() {
        // getInstance is synchronized, so concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new MTRMallController();
        }
        return instance;
    }
    
    public MTRMalls getMTRMallsById(Context context, String mallId) {

		DatabaseManager mDBManager = new DatabaseManager(context, db,
				"/data/data/com.fenbetec.mtrmobile/databases/", 1);
        // read from DB
		String Table = "MTRMalls";
		// escape quotes so the id stays inside the SQL string literal
		String safeMallId = mallId == null ? null : mallId.replace("'", "''");
		// Doubling each quote keeps the id inside the literal; for example A'B becomes MTR_MALL_ID
		// = 'A''B'. A null id is concatenated as the text null.
		String whereCause = "MTR_MALL_ID = '" + safeMallId + "'";

		List<MTRMalls> list = (List<MTRMalls>) mDBManager.selectDB(
				"com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls", null, Table,whereCause);

		mDBManager.closeDB();

        MTRMalls mall = null;

        // Only the first matching row is returned; null means no match.
        if (list != null && !list.isEmpty()) {
        	mall = list.get(0);
        }

		return mall;
    }
    
    public List<MTRMalls> getMTRMallList(Context context) {

		DatabaseManager mDBManager = new DatabaseManager(context, db,
				"/data/data/com.fenbetec.mtrmobile/databases/", 1);
        // read from DB
		String Table = "MTRMalls";

		List<MTRMalls> list = (List<MTRMalls>) mDBManager.selectDB(
				"com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls", null, Table);

		mDBManager.closeDB();

        // Both a null and an empty select result become null, so callers need to check only for
        // null.
        if (list != null) {
        	
        	if(list.isEmpty())
        		list = null;
        }
        else
        	list = null;

		return list;
    }
    

 /**
  * Returns at most one DISPLAY_MODE "2" mall, followed by one randomly chosen DISPLAY_MODE "1"
  * mall, if there is one.
  */
 public List<MTRMalls> getMTRMallTopAttractionList(Context context) {
    	 
    	List<MTRMalls> list = getMTRMallList(context);
    	if (list == null) {
    		list = new ArrayList<MTRMalls>();
    	}
    	 
       List<MTRMalls> topAttractionList = new ArrayList<MTRMalls>();
      
      // Only the first mall with display mode "2" is taken.
      for (int i =0;i<list.size();i++) 
      {
    	  if (list.get(i).getDISPLAY_MODE().equals("2"))
    	  {
    		  topAttractionList.add(list.get(i));
    		  break;
    	  }
      }
      
      List<MTRMalls> fillList = new ArrayList<MTRMalls>();
      //get 2nd value
      for (int i =0;i<list.size();i++) 
      {
    	  if (list.get(i).getDISPLAY_MODE().equals("1"))
    	  {
    		  fillList.add(list.get(i));
    	  }
      }
      // The guard is needed because Random.nextInt(0) throws IllegalArgumentException. For
      // example, modes [1, 2, 1, 2] give the first "2" followed by one of the two "1" malls, two
      // entries in all.
      if (!fillList.isEmpty()) {
      Random rand = new Random();
      int randomIndex = rand.nextInt((fillList.size() ));
      
   
      topAttractionList.add(fillList.get(randomIndex));
      }
      
      return topAttractionList;
 }

}
