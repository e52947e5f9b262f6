/*
 * Adapts a list of points of interest into grouped, sectioned rows for an AmazingAdapter-based
 * list, and shows a floating tip with the current group title while the user scrolls. The data is
 * regrouped in one of three ways (first letter or Chinese stroke count, station name, or distance
 * from the static mylocation), and mGroupKeySet fixes the order in which groups are laid out end
 * to end. getItem, getSectionForPosition and getPositionForSection all walk mGroupKeySet and add
 * up group sizes, so they depend on mGroupKeySet and pointOfInterestDataGroup being rebuilt
 * together by initData or sortGroupMap. filter only swaps the source list, so sortGroupMap must
 * run afterwards for the rows to change.
 */
package com.fenbetec.mtrmobile.Attraction;

import Util.AccessibilityTool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.Utils.Sorter;
import com.fenbetec.mtrmobile.tools.AmazingListView.AmazingAdapter;
import com.fenbetec.mtrmobile.tools.LocationHelper;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *
 *
 * 	P1 - Purpose of this class: 
 *  1. Data adapter class between POI data and View 
 *  2. Implementation of AmazingAdapter to display grouping 
 *  3. Implementation of OnScrollListener to display tip when scrolling 
 * 
 */
public class AttractionsListAdapter extends AmazingAdapter implements AbsListView.OnScrollListener {
    private static final String TAG = "AttractionsListAdapter";
   
  /**
   * Origin for every distance computed in getDistance; it is static and shared by all adapters, so
   * it must be set before a nearby sort runs.
   */
  public static GeoPoint mylocation;   
    private Context                      context;
    /**
     * Source list that grouping reads from; it may be a filtered subset of
     * pointOfInterestFilterData.
     */
    private List<PointOfInterestDAO>     pointOfInterestData;
    /**
     * Full unfiltered list kept so that filter can restore it or match against it.
     */
    private List<PointOfInterestDAO>     pointOfInterestFilterData;     
    
    /**
     * Posted with a delay from onScroll, so the scroll tip hides once scrolling pauses.
     */
    private Runnable hideTipWindowRunable = new Runnable()
    {
        public void run()
        {
            hideTipWindow();
        }
    };
    /** Sorted keys of the groups. */
    private List<String> mGroupKeySet;

    /**
     * Group title to the items in that group; null after refreshToEmpty or when there is no source
     * list, which makes getCount return 0.
     */
    private Map<String, List<PointOfInterestDAO>> pointOfInterestDataGroup;

    /**
     * Stays null until sortGroupMap(Tools.sortType) is first called, so before that neither the
     * sort nor the distance branch in getAmazingView matches.
     */
    private Tools.sortType curSortType;

    /**
     * Becomes true on the first touch scroll and is never reset, so the tip stays hidden for
     * scroll callbacks that come before the user drags.
     */
    private boolean                      mScrollReady             = false;
    /**
     * True while the tip view is visible; hideTipWindow uses it so that only a visible tip is
     * hidden.
     */
    private boolean                      mShowing                 = false;
    /**
     * Last tip text shown; the tip is only made visible again when the header text differs from
     * it.
     */
    private String                       mPrevTip;
    private Handler                      mHandler;

    private TextView                     mDialogText;
    private WindowManager mWindowManager;

    /**
     * Distances in the order the nearby grouping emits rows, indexed directly by adapter position
     * in getAmazingView.
     */
    private List<Float>                  listFloat;
    /**
     * Localized title of the mall group, read from resources in the constructor; both comparators
     * and the grouping methods compare keys against it.
     */
    private String                       mallGroupName = null;

    final String EMPTY_STRING = "";

    /**
     * When false, rows never download photos and the photo container is hidden.
     */
    private boolean                      isShowImage   = true;

    /**
     * Row layout inflated when no recycled view is supplied.
     */
    private int           mViewLayoutResourceId = R.layout.attractions_list_item;
    
    /**
     * Orders items inside a group: malls first, malls among themselves by their integer
     * SORT_ORDER, and other POIs by their subject in the current language.
     */
    private Comparator<PointOfInterestDAO> mNameComparator    = new Comparator<PointOfInterestDAO>()
                                                                  {
                                                                      public int compare(
                                                                              PointOfInterestDAO as1,
                                                                              PointOfInterestDAO as2)
                                                                      {
                                                                          // The first three branches handle mall pairs; for
                                                                          // example a mall against a plain attraction gives
                                                                          // -1, so the mall comes first.
                                                                          int isizecomp = -1;
                                                                          if (as1.getIS_MALL()
                                                                                  && (!as2.getIS_MALL()))
                                                                          {
                                                                              isizecomp = -1;
                                                                          }
                                                                          else if ((!as1.getIS_MALL())
                                                                                  && (as2.getIS_MALL()))
                                                                          {
                                                                              isizecomp = 1;
                                                                          }
                                                                          else if (as1.getIS_MALL()
                                                                                  && as2.getIS_MALL())
                                                                          {
                                                                              // Integer difference of mall sort orders, for
                                                                              // example "2" against "5" gives -3; both values must
                                                                              // parse as integers or parseInt throws.
                                                                              isizecomp =
                                                                                      Integer.parseInt(as1
                                                                                              .getMTR_MALL()
                                                                                              .getSORT_ORDER())
                                                                                      - Integer.parseInt(as2
                                                                                              .getMTR_MALL()
                                                                                              .getSORT_ORDER());
                                                                          }
                                                                          else
                                                                          {
                                                                              // Non-mall pair: the English or Chinese subject is
                                                                              // picked according to Tools.getIsEng.
                                                                              String as1str;
                                                                              String as2str;

                                                                              if (Tools
                                                                                      .getIsEng())
                                                                              {
                                                                                  as1str =
                                                                                          as1.getMTR_THREAD_SUBJECT_EN();
                                                                              }
                                                                              else
                                                                              {
                                                                                  as1str =
                                                                                          as1.getMTR_THREAD_SUBJECT();
                                                                              }

                                                                              if (Tools
                                                                                      .getIsEng())
                                                                              {
                                                                                  as2str =
                                                                                          as2.getMTR_THREAD_SUBJECT_EN();
                                                                              }
                                                                              else
                                                                              {
                                                                                  as2str =
                                                                                          as2.getMTR_THREAD_SUBJECT();
                                                                              }

                                                                              // A null subject sorts before a non-null one, and
                                                                              // two nulls compare equal.
                                                                              if (as1str == null
                                                                                      && as2str == null)
                                                                              {
                                                                                  isizecomp = 0;
                                                                              }
                                                                              else if (as1str != null
                                                                                      && as2str == null)
                                                                              {
                                                                                  isizecomp = 1;
                                                                              }
                                                                              else if (as1str == null
                                                                                      && as2str != null)
                                                                              {
                                                                                  isizecomp = -1;
                                                                              }
                                                                              else
                                                                              {

                                                                                  // Two non-null subjects are ordered by
                                                                                  // Sorter.compareAlphabetStoke.
                                                                                  isizecomp =
                                                                                          Sorter.compareAlphabetStoke(
                                                                                                  as1str,
                                                                                                  as2str);
                                                                              }
                                                                          }
                                                                          return isizecomp;
                                                                      }

                                                                  };

    /**
     * Orders group keys: the mall group first, then letter keys by String.compareTo, then numeric
     * stroke-count keys in numeric order, then "#" last. For example the mall group, "B", "12",
     * "#", "3" and "A" sort to the mall group, A, B, 3, 12, #.
     */
    private Comparator<String>           keyComparator = new Comparator<String>()
                                                       {
                                                           public int compare(String key1, String key2)
                                                           {
                                                               int isize = -1;
                                                               // The mall group wins before any other rule, so it
                                                               // stays first even if its title were numeric or "#".
                                                               if (mallGroupName.equals(key1))
                                                               {
                                                                   isize = -1;
                                                               }
                                                               else if (mallGroupName.equals(key2))
                                                               {
                                                                   isize = 1;
                                                               }
                                                               else if (key1.equals("#"))
                                                               {
                                                                   isize = 1;
                                                               }
                                                               else if (key2.equals("#"))
                                                               {
                                                                   isize = -1;
                                                               }
                                                               else
                                                               {
                                                                   // A numeric key sorts after a non-numeric one; two
                                                                   // numeric keys compare by value, so "3" comes before
                                                                   // "12" even though "12" is smaller as text.
                                                                   if (Tools.isNumeric(key1) == true)
                                                                   {
                                                                       if (Tools.isNumeric(key2) == true)
                                                                       {
                                                                           isize =
                                                                                   Integer.parseInt(key1)
                                                                                           - Integer.parseInt(key2);
                                                                       }
                                                                       else
                                                                       {
                                                                           isize = 1;
                                                                       }

                                                                   }
                                                                   else
                                                                   {
                                                                       if (Tools.isNumeric(key2) == true)
                                                                       {
                                                                           isize = -1;
                                                                       }
                                                                       else
                                                                       {
                                                                           isize =
                                                                                   key1.compareTo(key2);
                                                                       }
                                                                   }
                                                               }
                                                               return isize;
                                                           }
                                                       };
    
    /**
     * Groups the list alphabetically right away and sets up the scroll tip view; the tip is added
     * to the window through a posted Runnable, so it is attached later, when the handler runs it,
     * not inside the constructor.
     */
    public AttractionsListAdapter(Context aContext, List<PointOfInterestDAO> aAttractionPOIList,
            boolean aShowImage)
    {
        context = aContext;
        isShowImage = aShowImage;
        // Must be set before initData, because the grouping and both comparators compare keys with
        // mallGroupName.
        mallGroupName = context.getString(R.string.MM_MTR_Malls);       
        setAttractionPOIList(aAttractionPOIList);
        initData();
        // Init the pop up text showing the current section while scrolling
        mDialogText = (TextView) View.inflate(aContext, R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        mHandler = new Handler();
        mWindowManager = (WindowManager) aContext.getSystemService(Context.WINDOW_SERVICE);
        // WRAP_CONTENT, not focusable and not touchable, so the tip overlays the list without
        // taking input from it.
        mHandler.post(new Runnable()
        {
            public void run()
            {
                WindowManager.LayoutParams lParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                mWindowManager.addView(mDialogText, lParams);

            }
        });
    }

    /**
     * Same as the three-argument constructor with photos shown.
     */
    public AttractionsListAdapter(Context aContext, List<PointOfInterestDAO> aAttractionPOIList)
    {
        this(aContext, aAttractionPOIList, true);
    }

    /**
     * Both fields point at the same list, which clears any earlier filter; grouping is not rebuilt
     * here.
     */
    public void setAttractionPOIList(List<PointOfInterestDAO> aAttractionPOIList)
    {
        pointOfInterestData = aAttractionPOIList;
        pointOfInterestFilterData = aAttractionPOIList;

    }

    /**
     * Returns the current, possibly filtered, source list rather than the full one.
     */
    public List<PointOfInterestDAO> getAttractionPOIList()
    {
        return pointOfInterestData;
    }
    /**
     * Drops the groups so getCount reports 0 and the list shows no rows; mGroupKeySet is left as
     * it is.
     */
    public void refreshToEmpty(){
    	pointOfInterestDataGroup= null;
    	notifyDataSetChanged();    	
    }
    
    /**
     * Builds the first alphabetic grouping: the keys are sorted by keyComparator and every group
     * except the mall group is sorted by name, which keeps the malls in their original list order.
     */
    private void initData()
    {
        sortByAlphabeticallyOrStrokes();

        if(pointOfInterestDataGroup!=null){
        mGroupKeySet = new ArrayList<String>(pointOfInterestDataGroup.keySet());

        // Row order follows mGroupKeySet, so sorting it sets the on-screen order of the sections.
        Collections.sort(mGroupKeySet,keyComparator);

        for (String key : mGroupKeySet)
        {
            if (!mallGroupName.equals(key))
            {
                Collections.sort(pointOfInterestDataGroup.get(key), mNameComparator);
            }
        }
        }
    }

 
    
    /**
     * Returns the first character that is not a double quote: the letter or Chinese character
     * itself, or "#" for anything else. It returns null for null, empty or quote-only input, so
     * "\"Zoo\"" gives "Z" and "9 Dragons" gives "#".
     */
    private String getFirstChar(String aStr)
    {
        if (aStr != null)
        {
            for (char item : aStr.toCharArray())
            {
                // Leading quote marks are skipped so that quoted names group under their first
                // real character.
                if (!"\"".equals(String.valueOf(item)))
                {
                    return (('a' <= item && item <= 'z') || ('A' <= item && item <= 'Z')
                            || Tools.isChiText(String.valueOf(item)) ? String.valueOf(item) : "#");
                }
            }
        }

        // The caller maps this null to an empty-string key.
        return null;
    }

    /**
     * Narrows pointOfInterestData to the POIs whose English or Chinese subject matches key, always
     * searching the full list, so filters do not build on each other. A null or blank key restores
     * the full list. Nothing is regrouped here; sortGroupMap has to be called afterwards.
     */
    public void filter(String key)
    {
    	if( pointOfInterestFilterData!=null){
        if (key == null || "".equals(key.trim()))
        {
            pointOfInterestData = pointOfInterestFilterData;
            return;
        }

        List<PointOfInterestDAO> filterList = new ArrayList<PointOfInterestDAO>();
        for (PointOfInterestDAO aPOI : pointOfInterestFilterData)
        {
            if (Tools.isMatchKey(aPOI.getMTR_THREAD_SUBJECT_EN(),
                    aPOI.getMTR_THREAD_SUBJECT(), key))
            {
                filterList.add(aPOI);
            }
        }
        pointOfInterestData = filterList;
    	}
    }

    /**
     * Groups by the first character of the name in the current language; Chinese first characters
     * become their stroke count. Malls go into a single group under mallGroupName. The result
     * replaces pointOfInterestDataGroup, but keys and group contents are left unsorted.
     */
    private void sortByAlphabeticallyOrStrokes()
    {
    	if(pointOfInterestData==null){pointOfInterestDataGroup= null;return;}

        // Group POIs by first letter (or stroke count); malls go to their own group
        Map<String, List<PointOfInterestDAO>> groupMap = new HashMap<String, List<PointOfInterestDAO>>();
        List<PointOfInterestDAO> mallGroupList = new ArrayList<PointOfInterestDAO>();

        // Only adjacent entries are compared, so a repeated thread ID is dropped only when it
        // directly follows the same ID; this needs non-null thread IDs.
        PointOfInterestDAO previousPOI = null;
        for (PointOfInterestDAO aPOI : pointOfInterestData)
        {
            if (previousPOI != null
                    && previousPOI.getMTR_THREAD_ID().equalsIgnoreCase(aPOI.getMTR_THREAD_ID()))
            {
                // Skip processing for the POI which has show under another DO
                continue;
            }
            previousPOI = aPOI;
            if (aPOI.getIS_MALL())
            {
                mallGroupList.add(aPOI);
            }
            else
            {
            String name= "";               
                if (Tools.getIsEng()) {
                    name = aPOI.getMTR_THREAD_SUBJECT_EN();
                }else{
                    name = aPOI.getMTR_THREAD_SUBJECT();
                }
                // For example "Apple" gives "A", and a name starting with a digit gives "#".
                String key = getFirstChar(name);
                // A Chinese key is replaced by its stroke count as a numeric string, which
                // keyComparator then orders by value; if the encoding fails, the error is logged
                // and the character itself stays the key.
                if(Tools.isChiText(key)){
                    try
                    {                     
                        key=String.valueOf(Tools.getStroke(key));
                    }catch (UnsupportedEncodingException e)
                    {                   
                        Log.e(TAG,e.getMessage());
                    }
                }
                // Names with no usable first character end up in one group with an empty key.
                if(key == null){
                    key = "";
                }
                // Upper-casing with Locale.US merges "a" and "A" into one group whatever the
                // device locale is.
                key = key.toUpperCase(Locale.US).trim();
                if (groupMap.containsKey(key))
                {
                    groupMap.get(key).add(aPOI);
                }
                else
                {
                    List<PointOfInterestDAO> groupList = new ArrayList<PointOfInterestDAO>();
                    groupList.add(aPOI);
                    groupMap.put(key, groupList);
                }
            }
        }
        // The mall group is only created when at least one mall is present, so keyComparator never
        // sees an empty mall section.
        if (!mallGroupList.isEmpty())
        {
            groupMap.put(mallGroupName, mallGroupList);
        }

        pointOfInterestDataGroup = groupMap;

    }

    /**
     * Groups non-mall POIs by the English or Chinese name of their station and puts all malls in
     * one group. Unlike the alphabetic grouping, entries with repeated thread IDs are not skipped.
     */
    private void sortByStation()
    {
    	if(pointOfInterestData==null){pointOfInterestDataGroup= null;return;}
        Map<String, PointOfInterestDAO> infoHashMap = new HashMap<String, PointOfInterestDAO>();

        Map<String, List<PointOfInterestDAO>> groupMap = new HashMap<String, List<PointOfInterestDAO>>();
        List<PointOfInterestDAO> mallGroupList = new ArrayList<PointOfInterestDAO>();
        for (PointOfInterestDAO aPOI : pointOfInterestData)
        {
            // Place all mall item in a single mall group
            if(aPOI.getIS_MALL()){
                mallGroupList.add(aPOI);
                continue;
            }
            // POI is not mall, classify the POI according to the corresponding station
            String station_id = aPOI.getMTR_STATION_ID();
            String station_name = "";
            if(Tools.getIsEng()){
                station_name = StationDetailinfo.getStationName_EN(station_id);
            }else{
                station_name = StationDetailinfo.getStationName_ZH(station_id);
            }
            // POIs whose station resolves to the same name share a group, including any that get
            // the same fallback name.
            if (groupMap.containsKey(station_name))
            {
                groupMap.get(station_name).add(aPOI);
            }
            else
            {
                List<PointOfInterestDAO> groupList = new ArrayList<PointOfInterestDAO>();
                groupList.add(aPOI);
                groupMap.put(station_name, groupList);
            }
        }
        if (!mallGroupList.isEmpty())
        {
            groupMap.put(mallGroupName, mallGroupList);
        }
        pointOfInterestDataGroup = groupMap;
    }

    /**
     * Sorts the source list in place by distance from mylocation and groups it into a mall section
     * and an attraction section, while filling listFloat with each emitted row's distance in the
     * same order.
     */
    private void sortByNearestAttraction()
    {
    	if(pointOfInterestData==null){pointOfInterestDataGroup= null;return;}
        Map<String, List<PointOfInterestDAO>> groupMap = new HashMap<String, List<PointOfInterestDAO>>();        

        
        // Drops every POI whose MAP_X does not parse as a double, and i is stepped back so the
        // element that shifts into slot i is checked as well. This removes items from the list
        // pointOfInterestData refers to, which without a filter is the list passed to
        // setAttractionPOIList.
        for (int i=0; i<pointOfInterestData.size(); i++){
          try{
            Double.parseDouble(pointOfInterestData.get(i).getMTR_THREAD_MAP_X());

        }catch(NumberFormatException e){
          pointOfInterestData.remove(i);
          i--;
        }
      }
      
      
        // Malls come first, ordered by SORT_ORDER; other POIs follow in ascending distance, so the
        // rows already come out in display order.
        Collections.sort(pointOfInterestData, new Comparator<PointOfInterestDAO>()
        {
            @Override
            public int compare(PointOfInterestDAO poi1, PointOfInterestDAO poi2)
            {
                int isizecomp = -1;

                // Place all mall item in a single mall group

                if ((poi1.getIS_MALL()) && (!poi2.getIS_MALL()))
                {
                    isizecomp = -1;
                }
                else if ((!poi1.getIS_MALL()) && (poi2.getIS_MALL()))
                {
                    isizecomp = 1;
                }
                else if ((poi1.getIS_MALL()) && (poi2.getIS_MALL()))
                {
                    int a = 0;
                    int b = 0;
                    a = Integer.parseInt(poi1.getMTR_MALL().getSORT_ORDER());
                    b = Integer.parseInt(poi2.getMTR_MALL().getSORT_ORDER());
                    isizecomp = a - b;
                }
                else
                {
                    // Attraction distances use the thread map coordinates, with X passed as the
                    // first argument to getDistance.
                    Float lat1 =
                            getDistance(Double.parseDouble(poi1.getMTR_THREAD_MAP_X()),
                                    Double.parseDouble(poi1.getMTR_THREAD_MAP_Y()));
                    Float lat2 =
                            getDistance(Double.parseDouble(poi2.getMTR_THREAD_MAP_X()),
                                    Double.parseDouble(poi2.getMTR_THREAD_MAP_Y()));

                    isizecomp = lat1.compareTo(lat2);
                }
                return isizecomp;
            }
        });

        // Rebuilt on every nearby sort so that its indices match the rows built below.
        listFloat = new ArrayList<Float>();

        List<PointOfInterestDAO> mallGroupList = new ArrayList<PointOfInterestDAO>();
        List<PointOfInterestDAO> attractionGroupList = new ArrayList<PointOfInterestDAO>();

        // The same adjacent-duplicate skip as the alphabetic grouping, so listFloat holds exactly
        // one entry per row added to the two lists.
        PointOfInterestDAO previousPOI = null;
        for (PointOfInterestDAO aPOI : pointOfInterestData)
        {
            if (previousPOI != null
                    && previousPOI.getMTR_THREAD_ID().equalsIgnoreCase(aPOI.getMTR_THREAD_ID()))
            {
                // Skip processing for the POI which has show under another DO
                continue;
            }
            previousPOI = aPOI;

            if (aPOI.getIS_MALL())
            {
                mallGroupList.add(aPOI);

                MTRMalls mallPOI = aPOI.getMTR_MALL();

                // A mall's distance is measured from the mall record's own map coordinates, not
                // the thread coordinates.
                Double mall_x = Double.parseDouble(mallPOI.getMTR_MALL_MAP_X());
                Double mall_y = Double.parseDouble(mallPOI.getMTR_MALL_MAP_Y());

                Float distance = getDistance(mall_x, mall_y);
                listFloat.add(distance);
            }
            else
            {

                attractionGroupList.add(aPOI);

                Double pointX = Double.parseDouble(aPOI.getMTR_THREAD_MAP_X());
                Double pointY = Double.parseDouble(aPOI.getMTR_THREAD_MAP_Y());

                Float distance = getDistance(pointX, pointY);
                listFloat.add(distance);
            }

        }

        // With no malls, everything goes into one group keyed "A", whose header bindSectionHeader
        // hides; otherwise a mall section and a localized attraction section are created.
        if (mallGroupList.isEmpty())
        {
            groupMap.put("A", attractionGroupList);
        }
        else
        {
            groupMap.put(mallGroupName, mallGroupList);
            groupMap.put(context.getString(R.string.Label_Attraction), attractionGroupList);
        }

        pointOfInterestDataGroup = groupMap;
    }

    /**
     * Turns degree coordinates into the integer microdegrees GeoPoint uses, for example 22.3
     * becomes 22300000, and returns the distance from mylocation as computed by LocationHelper.
     */
    private Float getDistance(double latitude, double longtitude){
        GeoPoint source = new GeoPoint((int) (latitude * 1E6), (int) (longtitude * 1E6));
        return LocationHelper.getDistance(mylocation, source);
    }
    /**
     * Regroups using the last chosen sort type, for example after filter.
     */
    public void sortGroupMap()
    {
        sortGroupMap(curSortType);
    }

    /**
     * Regroups by the chosen type, rebuilds and sorts mGroupKeySet, and notifies the list. Groups
     * are sorted by name for every type except the nearby one, where the distance order from
     * sortByNearestAttraction has to be kept so that listFloat lines up with the rows.
     */
    public void sortGroupMap(Tools.sortType aSortType)
    {
        curSortType = aSortType;

        boolean isSortNearBy = false;

        if (curSortType == Tools.sortType.kAlphabetic)
        {
            sortByAlphabeticallyOrStrokes();
        }
        else if (curSortType == Tools.sortType.kStation)
        {
            sortByStation();
        }
        else if (curSortType == Tools.sortType.kNearBy)
        {
            isSortNearBy = true;
            sortByNearestAttraction();
            // The check uses the key set from before this regrouping; when it has no mall title,
            // the keys are taken straight from the map, unsorted, and the method returns early.
            if(pointOfInterestDataGroup!=null && mGroupKeySet != null && !mGroupKeySet.contains(mallGroupName)){
              mGroupKeySet = new ArrayList<String>(pointOfInterestDataGroup.keySet());
              notifyDataSetChanged();
              return;
            }
        }
        // For a nearby grouping with malls, keyComparator puts the mall section before the
        // attraction section, matching the order of listFloat.
        if(pointOfInterestDataGroup!=null){
        mGroupKeySet = new ArrayList<String>(pointOfInterestDataGroup.keySet());

        Collections.sort(mGroupKeySet,keyComparator);

        if(!isSortNearBy){
        for (String key : mGroupKeySet)
        {
            Collections.sort(pointOfInterestDataGroup.get(key), mNameComparator);
            Log.i("quinn", toString() + " sortAtt: Sort@setGroupMap");
        }
        }
        }
        notifyDataSetChanged();

    }

    /**
     * Adds up the sizes of all groups in the map, so it relies on mGroupKeySet covering the same
     * keys for getItem to reach every counted row.
     */
    public int getCount()
    {
        int count = 0;
        if(pointOfInterestDataGroup == null) return 0;
        for (String key : pointOfInterestDataGroup.keySet())
        {
            count += pointOfInterestDataGroup.get(key).size();
        }
        return count;
    }

    /**
     * Walks the groups in mGroupKeySet order and keeps a running start index. For example, with a
     * mall group of 2 and a group of 3, position 3 returns the second item of the second group.
     * Positions past the end return null.
     */
    public PointOfInterestDAO getItem(int aPosition)
    {

        if(pointOfInterestDataGroup != null){
        int begin = 0;
        for (String key : mGroupKeySet)
        {

            if (aPosition >= begin
                    && aPosition < begin + pointOfInterestDataGroup.get(key).size())
            {
                return pointOfInterestDataGroup.get(key).get(aPosition - begin);
            }            
            begin += pointOfInterestDataGroup.get(key).size();
        }
        }
        return null;

    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Clamps the section into the valid range and returns the position of its first row. For
     * example, with group sizes 2, 3 and 4, section 2 returns 5, and section 9 is clamped to 2.
     */
    public int getPositionForSection(int aSection)
    {
        if (aSection < 0)
        {
            aSection = 0;
        }
        // The map must not be null here; its size is the upper bound for the clamp.
        if (aSection >= pointOfInterestDataGroup.size())
        {
            aSection = pointOfInterestDataGroup.size() - 1;
        }

        int i = 0;
        int sum = 0;
        for (String key : mGroupKeySet)
        {
            if (aSection == i)
            {
                return sum;
            }
            else
            {
                sum += pointOfInterestDataGroup.get(key).size();
            }
            i++;
        }
        return 0;

    }

    /**
     * The reverse of getPositionForSection: with group sizes 2 and 3, position 4 falls in section
     * 1.
     */
    public int getSectionForPosition(int position)
    {

        int i = 0;
        int sum = 0;
        for (String key : mGroupKeySet)
        {
            if (position >= sum && position < sum + pointOfInterestDataGroup.get(key).size())
            {
                return i;
            }
            else
            {
                sum += pointOfInterestDataGroup.get(key).size();
            }
            i++;
        }

        // A position beyond all groups gives -1.
        return -1;

    }

    /**
     * Get the Group Header Title Text String of the item at the specified
     * position
     * 
     * @param position
     * @return Group Header Title Text String of the item at position
     */
    private String getHeaderText(int position)
    {
        // The section index picks the matching group title out of mGroupKeySet, which has the same
        // order as the rows.
        int section = getSectionForPosition(position);
        String headerText = EMPTY_STRING;
        if (pointOfInterestDataGroup != null && mGroupKeySet.size() > section)
        {
            headerText = mGroupKeySet.toArray(new String[0])[section];
            // In Chinese mode, numeric stroke-count keys are shown through Tools.getStrokeString;
            // in English mode the key is shown as it is.
            headerText =
                    (!Tools.getIsEng() && Tools.isNumeric(headerText)) ? Tools
                            .getStrokeString(Integer.parseInt(headerText), context) : headerText;
        }
        return headerText;
    }

    /**
     * Defers entirely to AmazingAdapter's header state logic.
     */
    @Override
    public int getPinnedHeaderState(int position)
    {
        return super.getPinnedHeaderState(position);
    }

    // ViewHolder: help Android to reuse items laid out off-screen
    private static class ViewHolder extends Tools.DownloadImageTaskViewHolder {
       /**
        * The position and photo container fields come from Tools.DownloadImageTaskViewHolder,
        * which the download task is given together with the position.
        */
       public TextView groupView;
       public TextView attractionView;
       public TextView distanceView;
   }
    
    /**
     * Fills one row with its photo, name, group title and, for the nearby sort only, its distance,
     * and sets the accessibility description that TalkBack reads.
     */
    @SuppressLint("NewApi")
    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent)
    {
        Log.e(TAG, "position = "+position);
        //Getting the component of attractions_list_item layout
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            convertView = View.inflate(context, mViewLayoutResourceId, null);

            viewHolder = new ViewHolder();
            viewHolder.groupView = (TextView) convertView.findViewById(R.id.tv_Group);
            viewHolder.attractionView = (TextView) convertView.findViewById(R.id.tv_Attraction);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_Distance);
            
            viewHolder.containerView = (RelativeLayout) convertView.findViewById(R.id.rl_PhotoC);
            viewHolder.bmImage = (ImageView) viewHolder.containerView.findViewById(R.id.iv_photoC);

            // Recycling
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Updated on every bind, including for reused views, so the holder always carries the
        // position it was last bound for.
        viewHolder.position = position;
        AccessibilityTool.disableGroupAccessibility(convertView, true);
        PointOfInterestDAO attractionPOI = getItem(position);

        // Any exception during the photo lookup or download start is swallowed, so a failure just
        // leaves the row without a new photo.
        if (isShowImage)
        {
            try
            {
                String photoURL = attractionPOI.getPHOTO_URL();
                if (!TextUtils.isEmpty(photoURL))
                {
                    
                    // Each bind starts a new download task for the photo URL.
                    Tools.DownloadImageTask downloadImageTask =
                            new Tools.DownloadImageTask(position, viewHolder, 4, 132, true);
                    downloadImageTask.execute(attractionPOI.getPHOTO_URL());
                    
                }
                else
                {

                    // INVISIBLE keeps the space of the photo, so rows with and without photos stay
                    // aligned.
                    viewHolder.containerView.setVisibility(View.INVISIBLE);
                }
            }
            catch (Exception ex)
            {

            }
        }
        else
        {

            viewHolder.containerView.setVisibility(View.INVISIBLE);
        }

        // Set String of the text view
        String groupTitle = getHeaderText(position);

        viewHolder.groupView.setText(groupTitle);

        viewHolder.attractionView.setText(Tools.getIsEng() ? attractionPOI.getMTR_THREAD_SUBJECT_EN() : attractionPOI.getMTR_THREAD_SUBJECT());

        // display the distance of the attraction or mall
        Float distance = 0.0f;
        // Distance is hidden for alphabetic and station grouping; with no sort type set yet, the
        // view's visibility is left as it was.
        if (curSortType == Tools.sortType.kAlphabetic)
        {
            viewHolder.distanceView.setVisibility(View.GONE);
        }
        else if (curSortType == Tools.sortType.kStation)
        {
            viewHolder.distanceView.setVisibility(View.GONE);
        }
        else if (curSortType == Tools.sortType.kNearBy)
        {
            viewHolder.distanceView.setVisibility(View.VISIBLE);


            // listFloat is indexed by row position, for example 123.6f is shown as "~124 m".
            distance = listFloat.get(position);
        
            viewHolder.distanceView.setText("~" + (Math.round(distance)) + " m");
        }

        AccessibilityTool.disableAccessibility(viewHolder.attractionView, false);
        // The spoken description includes the rounded distance only when the distance is visible
        // on screen.
        if (viewHolder.distanceView.getVisibility() == View.VISIBLE)
        {
            AccessibilityTool.setContentDescription(viewHolder.attractionView,
                    "\n"
                            + String.format(context
                                    .getString(R.string.talkback_attraction_item_nearby),
                                    viewHolder.attractionView.getText().toString(),
                                    Math.round(distance)), AccessibilityTool.DescriptionType.BUTTON, context);
        }
        else
        {
            AccessibilityTool.setContentDescription(viewHolder.attractionView,
                    "\n" + viewHolder.attractionView.getText().toString(),
                    AccessibilityTool.DescriptionType.BUTTON, context);
        }

        return convertView;
    }

    @Override
    protected void onNextPageRequested(int page)
    {
        // do nothing: used to set the footer content
    }

    /**
     * Hides headers entirely for a nearby sort without a mall group, which leaves the list as one
     * untitled section; otherwise shows the header only where the base adapter asks for it and
     * reads it as a heading.
     */
    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader)
    {
        if (curSortType == Tools.sortType.kNearBy && pointOfInterestDataGroup != null
                && !mGroupKeySet.contains(mallGroupName))
        {
            view.findViewById(R.id.ll_header).setVisibility(View.GONE);
        }
        else if (displaySectionHeader)
        {
            view.findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
            AccessibilityTool.disableAccessibility(((TextView) view.findViewById(R.id.tv_Group)),
                    false);
            AccessibilityTool.setContentDescription(
                    ((TextView) view.findViewById(R.id.tv_Group)),
                    ((TextView) view.findViewById(R.id.tv_Group)).getText().toString(),
                    AccessibilityTool.DescriptionType.HEADING, context);

        }
        else
        {
            view.findViewById(R.id.ll_header).setVisibility(View.GONE);
        }
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha)
    {
        // do nothing
    }

    /**
     * Returns no section objects; sections are worked out from mGroupKeySet through
     * getPositionForSection and getSectionForPosition instead.
     */
    @Override
    public Object[] getSections()
    {
        return new String[0];
    }

    /**
     * Updates the floating tip with the header of the first visible row while the list scrolls.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
        super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        // No tip appears until the user has touch-scrolled once and the first visible position is
        // inside the data.
        if (mScrollReady && firstVisibleItem >= 0 && firstVisibleItem < getCount())
        {
            String text = getHeaderText(firstVisibleItem);

            if (text != null)
            {
                // The tip only becomes visible again when its text differs from the previous tip,
                // but the text itself is updated on every callback.
                if (!mShowing && !text.equals(mPrevTip))
                {
                    mShowing = true;
                    mDialogText.setVisibility(View.VISIBLE);
                }
                mDialogText.setText(text);
                // Each scroll callback pushes the hide back, so the tip disappears 100 ms after
                // the last callback.
                mHandler.removeCallbacks(hideTipWindowRunable);
                mHandler.postDelayed(hideTipWindowRunable, 100);
                mPrevTip = text;
            }
        }
    }

    /**
     * Arms the tip on the first touch scroll; later state changes do not disarm it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        super.onScrollStateChanged(view, scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && !mScrollReady)
        {
            mScrollReady = true;
        }
    }

    /**
     * Called by the delayed Runnable and hides the tip only if it is showing; it is public, so
     * callers can also hide the tip directly.
     */
    public void hideTipWindow()
    {
        if (mShowing)
        {
            mShowing = false;
            mDialogText.setVisibility(View.INVISIBLE);
        }
    }
}
