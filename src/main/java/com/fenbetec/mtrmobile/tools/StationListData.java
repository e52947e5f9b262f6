package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sectioned station list held in static state. Each section title pairs with the row of item at
 * the same index.
 */
public class StationListData {

	private static String[] section;
	private static StationDAO[][] item;

	public static String[] getSection() {
		return StationListData.section;
	}

	/**
	 * Assumes setData has already run. Each section index must also exist in item.
	 */
	public static List<Pair<String, List<StationDAO>>> getAllData(Context c) {
		List<Pair<String, List<StationDAO>>> res = new ArrayList<Pair<String, List<StationDAO>>>();
		for (int i = 0; i < section.length; i++) {
			res.add(StationListData.getOneSection(i,c));
		}
		return res;
	}
	
	/**
	 * Null input becomes an empty array. The copy is shallow, so the inner station rows are shared
	 * with the caller.
	 */
	public static void setData(String[] sec, StationDAO[][] sec_item){
		if(sec==null){
			StationListData.section = new String[0];
		}else{
			StationListData.section = Arrays.copyOf(sec, sec.length);
		}
		if(sec_item==null){
			item = new StationDAO[0][0];
		}else{
			item = Arrays.copyOf(sec_item, sec_item.length);
		}
	}

	public static Pair<String, List<StationDAO>> getOneSection(int index,Context c) {
		
		// Arrays.asList returns a fixed-size view backed by the stored row, not a copy.
		return new Pair<String, List<StationDAO>>(section[index], Arrays.asList(item[index]));
	}

	public static String[] dataSection(){
		return new String[]{"Search Bar","Result"};
	}
	
	public static String[] dataSectionNoSearchBar(){
		return new String[]{"Result"};
	}
	/**
	 * The default of two sections matches dataSection: a search-bar placeholder followed by the
	 * results.
	 */
	public static StationDAO[][] dataFliter(boolean needGroupTitle, boolean hadMylocat, StationDAO[][] res){
		return dataFliter( needGroupTitle,  hadMylocat,  res, 2);
	}
	
	/**
	 * Every section except the last holds one placeholder StationDAO. The last holds an optional
	 * my-location slot, then for each line an optional title placeholder followed by its stations.
	 * For example, with both flags true and lines of 3 and 2 stations, count = 1 + (3+1) + (2+1) =
	 * 8. sectionCount must be at least 1.
	 */
	public static StationDAO[][] dataFliter(boolean needGroupTitle, boolean hadMylocat, StationDAO[][] res, int sectionCount){
		StationDAO[][] data; 
		StationDAO[] theList;
		int count=0,idx=0;
		
		if(hadMylocat) {
			//reserve one slot for my location in the station list, which will be used for listview
			count ++;
		}
		
		//information about the total station, sum each line, if needed
		if(needGroupTitle){
			for (int i=0;i<res.length ;i++) {
				theList = res[i];
				count = count + theList.length+1;
			}
		}else{
			for (int i=0;i<res.length ;i++) {
				theList = res[i];
				count += theList.length;
			}
		}
		
		int lastSectionIdx = sectionCount-1;
        data = new StationDAO[sectionCount][];
        for (int i=0;i<lastSectionIdx;i++) {
        	data[i] = new StationDAO[]{new StationDAO()};
        }  
        
        data[lastSectionIdx] = new StationDAO[count];
       
		
		// Index 0 is reserved for the my-location placeholder, so stations start at 1.
		if(hadMylocat){
			data[lastSectionIdx][0] = new StationDAO();
			idx = 1;
			for (int i=0;i<res.length ;i++) {
				theList = res[i];
				if(needGroupTitle){
					data[lastSectionIdx][idx] = new StationDAO();
					idx++;	
				}
				for (StationDAO curStation: theList) {
					data[lastSectionIdx][idx] = curStation;
					idx++;
				}
			}
		}else{ //no need to add one list to save user loc
			idx = 0;
			for (int i=0;i<res.length ;i++) {
				theList = res[i];
				if(needGroupTitle){
					data[lastSectionIdx][idx] = new StationDAO();
					idx++;	
				}
				for (StationDAO curStation: theList) {
					data[lastSectionIdx][idx] = curStation;
					idx++;
				}
			}
		}
        return data;
	}
	
}
