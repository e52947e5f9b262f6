/*
 * Builds the station, platform, landmark, facility, shop and exit lists for a wayfinding search
 * screen, as the map library's search filter callback. Each callback first rebuilds its lists from
 * the wayfinding database through a setupData_ method. It then either puts a new adapter on the
 * given ListView or refreshes the adapter already there. The field nowUsing holds one sort mode
 * shared by every tab: the onSelectedFilter_ methods load it from the stored sort preference, and
 * the onClickSorting_ methods flip it, save it and show a toast. The A to Z lists group names
 * under first-character headings, with a trailing "#" group, and ComparatorByA2Z orders the names
 * within each group.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.searchcategory.BaseSCDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCLandmarkDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCPlatformsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopCategoryDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesTypeDAO;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Caches one set of lists per tab. Each setupData_ call replaces a tab's lists wholesale, so a
 * field holds only the result of the latest build and stays null until its tab's first build. The
 * same instance serves every tab, so the tabs share nowUsing and the toast.
 */
public class SCListener implements PMPMapConfig.SearchFilterListCallback {
    private static final String TAG = "SCListener";
    /**
     * Starts empty, and no branch in the onClickSorting_ or display code matches an empty value.
     * Until an onSelectedFilter_ method stores a mode here, a sort click changes nothing and no
     * adapter is set by a mode check. The value is the name() of a Tools.sortType constant.
     */
    String nowUsing = "";
    /**
     * Stations grouped under the A to Z headings from Tools.getForA2ZUseDatas. This list is also
     * the source that onSearch_Station filters.
     */
    List<SCStationDAO> stationDAOListForA2Z;
    /**
     * Stations grouped by line from Tools.getForLineUseData_WF. Each header is the route name for
     * the line key in the current language.
     */
    List<SCStationDAO> stationDAOListForLine;
    /**
     * Landmarks ordered by first-character heading, then by ComparatorByA2Z within each heading.
     * This list is also the source that onSearch_Landmark filters.
     */
    List<SCLandmarkDAO> landmarkDAOListForA2Z;
    /**
     * Landmarks in database order, from the query with the true flag. Each one carries the header
     * "exit_title" + " " + its exit value.
     */
    List<SCLandmarkDAO> landmarkDAOListForExit;
    /**
     * Facilities in heading order. Both the facility list and the search filter use it, and the
     * adapter is built only when this list and facilitiesTypeDAOList are both set.
     */
    List<SCStationFacilitiesDAO> facilitiesDAOList;
    /**
     * Facility types read straight from the database after the facility list is built, with no
     * sorting applied.
     */
    List<SCStationFacilitiesTypeDAO> facilitiesTypeDAOList;
    /**
     * Shop categories in A to Z heading order. setupData_Shop walks this order to build
     * shopsDAOListForCategory, so it must be filled first.
     */
    List<SCShopCategoryDAO> shopCategoryList;
    /**
     * Shops in first-character heading order. This list is also the source that onSearch_MTRShop
     * filters.
     */
    List<SCShopsDAO> shopsDAOListForA2Z;
    /**
     * Shops grouped by category, in the order of shopCategoryList. Each shop's header is its
     * category's name, and within a category the shops are ordered by ComparatorByA2Z.
     */
    List<SCShopsDAO> shopsDAOListForCategory;
    /**
     * Exits in first-character heading order, shown by onSelectedFilter_StationExit.
     */
    List<SCExitDAO> exitDAOListForA2Z;

    /**
     * Kept between calls so that repeated sort clicks reuse one Toast and change its text, instead
     * of queuing several toasts.
     */
    private Toast toast;

    /**
     * Loads the stored sort mode for the station tab, rebuilds both station lists and shows the
     * one that matches the mode.
     */
    @Override
    public void onSelectedFilter_Station(ListView list, Context ctx) {
        // The first stored entry equal to kAlphabetic or kLine wins, and entries for other tabs'
        // modes are skipped. If no entry matches, nowUsing keeps whatever a previous tab left in
        // it. It may then equal neither mode, and in that case no adapter is set below.
        List<String> sortingMethod = Tools.getSortMethod(ctx);
        for (int j = 0; j < sortingMethod.size(); j++) {
            if (sortingMethod.get(j).equals(Tools.sortType.kAlphabetic.name())) {
                nowUsing = sortingMethod.get(j);
                break;
            } else if (sortingMethod.get(j).equals(Tools.sortType.kLine.name())) {
                nowUsing = sortingMethod.get(j);
                break;
            }
        }

        // The lists are rebuilt on every call, so each time the tab is selected the database is
        // read again.
        setupData_Station(ctx);

        // The boolean after the language flag is false for the A to Z list and true for the line
        // list. The final false marks the list as not being a search result.
        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            if (stationDAOListForA2Z != null)
                list.setAdapter(new SCStationAdapter(Tools.getIsEng(), false, stationDAOListForA2Z, ctx, false));
        } else if (Tools.sortType.kLine.name().equals(nowUsing)) {
            if (stationDAOListForLine != null)
                list.setAdapter(new SCStationAdapter(Tools.getIsEng(), true, stationDAOListForLine, ctx, false));
        }
    }

    /**
     * Filters stations by name against the search text and shows the matches in the same ListView.
     */
    @Override
    public void onSearch_Station(ListView list, String text, Context ctx) {

        // Rebuilds the station lists before filtering, so the search always runs against freshly
        // loaded data.
        setupData_Station(ctx);

        // Empty or null text hides the list instead of clearing its adapter. The old rows come
        // back the next time the list is made visible.
        if (TextUtils.isEmpty(text)) {
            list.setVisibility(View.GONE);
        } else {
            // When the A to Z list is null, nothing happens: the list keeps its adapter and its
            // visibility.
            if (stationDAOListForA2Z != null) {
                List<SCStationDAO> temp = new ArrayList<>();
                for (SCStationDAO station : stationDAOListForA2Z) {
                    boolean needAdd = false;
                    // Matching uses the names from StationDetailinfo rather than fields of
                    // SCStationDAO. A station with no detail record is never matched.
                    StationDAO stationInfo = StationDetailinfo.getStationData(station.getSTATION_ID());
                    if (stationInfo != null) {
                        // Both sides are upper-cased, so the match ignores case. For example,
                        // "cen" becomes "CEN", which is found inside "CENTRAL". The Chinese name
                        // is checked the same way.
                        if (stationInfo.getStationEngName().toUpperCase().contains(text.toUpperCase()) ||
                                stationInfo.getStationCnName().toUpperCase().contains(text.toUpperCase())) {
                            needAdd = true;
                        }
                    }
                    if (needAdd) {
                        temp.add(station);
                    }
                }
                // Reuses an adapter that is already a SCStationAdapter. The last argument true
                // marks the rows as search results, which matches the constructor call below.
                if (list.getAdapter() instanceof SCStationAdapter) {
                    ((SCStationAdapter) list.getAdapter()).refresh(false, temp, true);
                } else {
                    list.setAdapter(new SCStationAdapter(Tools.getIsEng(), false, temp, ctx, true));
                }
                // The list becomes visible only after an adapter holds the filtered rows, even
                // when no station matched.
                list.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the station tab between A to Z and by-line order, saves the choice and redraws the
     * list.
     */
    @Override
    public void onClickSorting_Station(ListView list, Context ctx) {
        // The mode is saved with Tools.setSortMethod before nowUsing changes, so the next
        // onSelectedFilter_Station restores it. If nowUsing holds another tab's mode, neither
        // branch runs, and no toast or redraw happens either.
        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            Tools.setSortMethod(ctx, Tools.sortType.kLine);
            nowUsing = Tools.sortType.kLine.name();
            this.showToast(ctx, ctx.getString(R.string.sort_by_line));
        } else if (Tools.sortType.kLine.name().equals(nowUsing)) {
            Tools.setSortMethod(ctx, Tools.sortType.kAlphabetic);
            nowUsing = Tools.sortType.kAlphabetic.name();
            this.showToast(ctx, ctx.getString(R.string.sort_alphabetical));
        }
        // Rebuilds the lists after the switch so the newly chosen list reflects the current data.
        setupData_Station(ctx);

        // The first argument to refresh tells the adapter whether the rows are grouped by line. It
        // is false for A to Z and true for by line, and the final false marks the rows as not a
        // search result.
        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            if (stationDAOListForA2Z != null) {
                if (list.getAdapter() instanceof SCStationAdapter) {
                    ((SCStationAdapter) list.getAdapter()).refresh(false, stationDAOListForA2Z, false);
                } else {
                    list.setAdapter(new SCStationAdapter(Tools.getIsEng(), false, stationDAOListForA2Z, ctx, false));
                }
            }
        } else if (Tools.sortType.kLine.name().equals(nowUsing)) {
            if (stationDAOListForLine != null) {
                if (list.getAdapter() instanceof SCStationAdapter) {
                    ((SCStationAdapter) list.getAdapter()).refresh(true, stationDAOListForLine, false);
                } else {
                    list.setAdapter(new SCStationAdapter(Tools.getIsEng(), true, stationDAOListForLine, ctx, false));
                }
            }
        }
    }

    /**
     * Shows the platform list for station id "2" with no sorting or search step. A new adapter
     * replaces any existing one.
     */
    @Override
    public void onSelectedFilter_Platform(ListView list, Context ctx) {
        WayFindingDBController dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        List<SCPlatformsDAO> platformsList = dbController.getPlatformDAOList("2");
        list.setAdapter(new SCPlatformAdapter(Tools.getIsEng(), ctx, platformsList));
    }

    /**
     * Loads the stored sort mode for the landmark tab, where the modes are kAlphabetic and kExit.
     * It then rebuilds both landmark lists and shows the matching one.
     */
    @Override
    public void onSelectedFilter_Landmark(ListView list, Context ctx) {
        // As on the station tab, the first entry that matches one of this tab's two modes wins. If
        // there is none, nowUsing is left as it was, and then no adapter may be set.
        List<String> sortingMethod = Tools.getSortMethod(ctx);
        for (int j = 0; j < sortingMethod.size(); j++) {
            if (sortingMethod.get(j).equals(Tools.sortType.kAlphabetic.name())) {
                nowUsing = sortingMethod.get(j);
                break;
            } else if (sortingMethod.get(j).equals(Tools.sortType.kExit.name())) {
                nowUsing = sortingMethod.get(j);
                break;
            }
        }

        setupData_Landmark(ctx);

        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            if (landmarkDAOListForA2Z != null)
                list.setAdapter(new SCLandmarkAdapter(Tools.getIsEng(), landmarkDAOListForA2Z, ctx, false));
        } else if (Tools.sortType.kExit.name().equals(nowUsing)) {
            if (landmarkDAOListForExit != null)
                list.setAdapter(new SCLandmarkAdapter(Tools.getIsEng(), landmarkDAOListForExit, ctx, false));
        }
    }

    /**
     * Filters landmarks by their English or Chinese name and shows the matches.
     */
    @Override
    public void onSearch_Landmark(ListView list, String text, Context ctx) {

        setupData_Landmark(ctx);

        if (TextUtils.isEmpty(text)) {
            list.setVisibility(View.GONE);
        } else {
            if (landmarkDAOListForA2Z != null) {
                List<SCLandmarkDAO> temp = new ArrayList<>();
                for (SCLandmarkDAO exits : landmarkDAOListForA2Z) {
                    // Reads the English and Chinese names from the landmark itself. Like the
                    // station search, the match is case-insensitive through upper-casing, and
                    // matches keep their A to Z order.
                    if (exits.getNameen().toUpperCase().contains(text.toUpperCase()) ||
                            exits.getNamezh().toUpperCase().contains(text.toUpperCase())) {
                        temp.add(exits);
                    }
                }
                // The refresh call here takes no grouping flag. The true argument marks the rows
                // as search results.
                if (list.getAdapter() instanceof SCLandmarkAdapter) {
                    ((SCLandmarkAdapter) list.getAdapter()).refresh(temp, true);
                } else {
                    list.setAdapter(new SCLandmarkAdapter(Tools.getIsEng(), temp, ctx, true));
                }
                list.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Switches the landmark tab between A to Z and by-exit order, saves the choice and redraws.
     */
    @Override
    public void onClickSorting_Landmark(ListView list, Context ctx) {
        // When nowUsing is already kAlphabetic or kExit, the click moves it to the other mode. A
        // value from another tab matches neither branch, and the click then only rebuilds data.
        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            Tools.setSortMethod(ctx, Tools.sortType.kExit);
            nowUsing = Tools.sortType.kExit.name();
            this.showToast(ctx, ctx.getString(R.string.sort_by_exit));
        } else if (Tools.sortType.kExit.name().equals(nowUsing)) {
            Tools.setSortMethod(ctx, Tools.sortType.kAlphabetic);
            nowUsing = Tools.sortType.kAlphabetic.name();
            this.showToast(ctx, ctx.getString(R.string.sort_alphabetical));
        }
        setupData_Landmark(ctx);

        // Refreshes an existing SCLandmarkAdapter in place, otherwise creates one. The false
        // argument marks the rows as not a search result.
        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            if (landmarkDAOListForA2Z != null) {
                if (list.getAdapter() instanceof SCLandmarkAdapter) {
                    ((SCLandmarkAdapter) list.getAdapter()).refresh(landmarkDAOListForA2Z, false);
                } else {
                    list.setAdapter(new SCLandmarkAdapter(Tools.getIsEng(), landmarkDAOListForA2Z, ctx, false));
                }
            }
        } else if (Tools.sortType.kExit.name().equals(nowUsing)) {
            if (landmarkDAOListForExit != null) {
                if (list.getAdapter() instanceof SCLandmarkAdapter) {
                    ((SCLandmarkAdapter) list.getAdapter()).refresh(landmarkDAOListForExit, false);
                } else {
                    list.setAdapter(new SCLandmarkAdapter(Tools.getIsEng(), landmarkDAOListForExit, ctx, false));
                }
            }
        }
    }

    /**
     * The facility tab has no sort toggle: it always shows the first-character-heading list
     * together with the facility types.
     */
    @Override
    public void onSelectedFilter_Facilities(ListView list, Context ctx) {

        setupData_Facilities(ctx);

        // The adapter is created only when both lists are non-null. setupData_Facilities assigns
        // both lists unless it throws.
        if (facilitiesDAOList != null && facilitiesTypeDAOList != null) {
            list.setAdapter(new SCFacilityAdapter(Tools.getIsEng(), ctx, facilitiesDAOList, facilitiesTypeDAOList, false));
        }

    }

    /**
     * Filters facilities by their English or Chinese name. The full type list is still passed on,
     * so the adapter can show types for any matched facility.
     */
    @Override
    public void onSearch_Facilities(ListView list, String text, Context ctx) {

        setupData_Facilities(ctx);

        if (TextUtils.isEmpty(text)) {
            list.setVisibility(View.GONE);
        } else {
            if (facilitiesDAOList != null && facilitiesTypeDAOList != null) {
                List<SCStationFacilitiesDAO> temp = new ArrayList<>();
                for (SCStationFacilitiesDAO facility : facilitiesDAOList) {
                    // Both names are upper-cased before the contains test, so for example "lift"
                    // matches "LIFT" as well as "Lift".
                    if (facility.getNameen().toUpperCase().contains(text.toUpperCase()) ||
                            facility.getNamezh().toUpperCase().contains(text.toUpperCase())) {
                        temp.add(facility);
                    }
                }
                if (list.getAdapter() instanceof SCFacilityAdapter) {
                    ((SCFacilityAdapter) list.getAdapter()).refresh(temp, true);
                } else {
                    list.setAdapter(new SCFacilityAdapter(Tools.getIsEng(), ctx, temp, facilitiesTypeDAOList, true));
                }
                list.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the stored sort mode for the shop tab, where the modes are kAlphabetic and kCategory.
     * It then builds the category list and both shop lists.
     */
    @Override
    public void onSelectedFilter_MTRShop(ListView list, Context ctx) {
        List<String> sortingMethod = Tools.getSortMethod(ctx);
        for (int j = 0; j < sortingMethod.size(); j++) {
            if (sortingMethod.get(j).equals(Tools.sortType.kAlphabetic.name())) {
                nowUsing = sortingMethod.get(j);
                break;
            } else if (sortingMethod.get(j).equals(Tools.sortType.kCategory.name())) {
                nowUsing = sortingMethod.get(j);
                break;
            }
        }

        // setupData_Shop walks shopCategoryList to build the by-category list, so the categories
        // must be rebuilt first.
        setupData_ShopCategory(ctx);
        setupData_Shop(ctx);

        // The boolean after the language flag is false for A to Z and true for by category. The
        // category list is passed in both cases.
        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            if (shopsDAOListForA2Z != null)
                list.setAdapter(new SCShopAdapter(Tools.getIsEng(), false, ctx, shopCategoryList, shopsDAOListForA2Z, false));
        } else if (Tools.sortType.kCategory.name().equals(nowUsing)) {
            if (shopsDAOListForCategory != null)
                list.setAdapter(new SCShopAdapter(Tools.getIsEng(), true, ctx, shopCategoryList, shopsDAOListForCategory, false));
        }
    }

    /**
     * Filters shops by their English or Chinese name, reading the A to Z shop list.
     */
    @Override
    public void onSearch_MTRShop(ListView list, String text, Context ctx) {

        // Both setups run here too, so the category list and the shop lists come from the same
        // fresh read.
        setupData_ShopCategory(ctx);
        setupData_Shop(ctx);

        if (TextUtils.isEmpty(text)) {
            list.setVisibility(View.GONE);
        } else {
            if (shopsDAOListForA2Z != null) {
                List<SCShopsDAO> temp = new ArrayList<>();
                for (SCShopsDAO facility : shopsDAOListForA2Z) {
                    if (facility.getNameen().toUpperCase().contains(text.toUpperCase()) ||
                            facility.getNamezh().toUpperCase().contains(text.toUpperCase())) {
                        temp.add(facility);
                    }
                }
                // The flags are false for not grouped by category and true for search results, the
                // same as the constructor call below.
                if (list.getAdapter() instanceof SCShopAdapter) {
                    ((SCShopAdapter) list.getAdapter()).refresh(false, temp, true);
                } else {
                    list.setAdapter(new SCShopAdapter(Tools.getIsEng(), false, ctx, shopCategoryList, temp, true));
                }

                list.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Switches the shop tab between A to Z and by-category order, saves the choice and redraws.
     */
    @Override
    public void onClickSorting_MTRShop(ListView list, Context ctx) {
        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            Tools.setSortMethod(ctx, Tools.sortType.kCategory);
            nowUsing = Tools.sortType.kCategory.name();
            this.showToast(ctx, ctx.getString(R.string.sort_by_cat));
        } else if (Tools.sortType.kCategory.name().equals(nowUsing)) {
            Tools.setSortMethod(ctx, Tools.sortType.kAlphabetic);
            nowUsing = Tools.sortType.kAlphabetic.name();
            this.showToast(ctx, ctx.getString(R.string.sort_alphabetical));
        }
        // The same two-step rebuild as in onSelectedFilter_MTRShop, so the by-category list
        // follows the latest category order.
        setupData_ShopCategory(ctx);
        setupData_Shop(ctx);

        if (Tools.sortType.kAlphabetic.name().equals(nowUsing)) {
            if (shopsDAOListForA2Z != null) {
                if (list.getAdapter() instanceof SCShopAdapter) {
                    ((SCShopAdapter) list.getAdapter()).refresh(false, shopsDAOListForA2Z, false);
                } else {
                    list.setAdapter(new SCShopAdapter(Tools.getIsEng(), false, ctx, shopCategoryList, shopsDAOListForA2Z, false));
                }
            }
        } else if (Tools.sortType.kCategory.name().equals(nowUsing)) {
            if (shopsDAOListForCategory != null) {
                if (list.getAdapter() instanceof SCShopAdapter) {
                    ((SCShopAdapter) list.getAdapter()).refresh(true, shopsDAOListForCategory, false);
                } else {
                    list.setAdapter(new SCShopAdapter(Tools.getIsEng(), true, ctx, shopCategoryList, shopsDAOListForCategory, false));
                }
            }
        }
    }

    /**
     * Shows the exits in first-character heading order, with no sort toggle or search.
     */
    @Override
    public void onSelectedFilter_StationExit(ListView list, Context ctx) {

        setupData_Exit(ctx);

        // exitDAOListForA2Z is not checked for null, because setupData_Exit assigns it a new list
        // before returning normally.
        list.setAdapter(new SCStationExitAdapter(Tools.getIsEng(), exitDAOListForA2Z, ctx));
    }

    /**
     * Creates the Toast on the first call using the given context. Later calls update the text and
     * duration of that same Toast, then show it again.
     */
    private void showToast(Context context, String tipString) {
        if (toast != null) {
            toast.setText(tipString);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        if (toast == null) {
            toast = Toast.makeText(context, tipString, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Builds both station lists by pairing each station from the Tools groupings with the database
     * rows that have the same id. Station id "2" is skipped in both passes.
     */
    private void setupData_Station(Context ctx) {
        WayFindingDBController dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        // The database rows are only a lookup table here. Output order comes from the Tools
        // groupings, not from the database.
        List<SCStationDAO> temp = dbController.getStationDAOList();

        List<Pair<String, List<StationDAO>>> sortedAllStationList = Tools.getForA2ZUseDatas(ctx, Tools.PageType.WF);
        stationDAOListForA2Z = new ArrayList<>();
        for (Pair<String, List<StationDAO>> sortedStationList : sortedAllStationList) {
            for (StationDAO sortedStation : sortedStationList.second) {
                // The id is compared as a string, so an int id such as 15 matches the database
                // string "15".
                if (!String.valueOf(sortedStation.getStationID()).equals("2")) {
                    boolean isAdded = false;
                    for (SCStationDAO station : temp) {
                        // Every database row with a matching id is added, so a duplicated id in
                        // the database yields duplicated rows. Each row is a new object from
                        // getNewSCStationDAO, carrying the group key as both line text and header.
                        if (String.valueOf(sortedStation.getStationID()).equals(station.getSTATION_ID())) {
                            SCStationDAO data = SCStationDAO.getNewSCStationDAO(station);
                            data.setLineText(sortedStationList.first);
                            data.setHeaderString(sortedStationList.first);
                            stationDAOListForA2Z.add(data);
                            isAdded = true;
                        }
                    }
                    // A station that is in the Tools grouping but not in the database is only
                    // logged and left out of the list.
                    if (!isAdded) {
                        Log.i(TAG, "Station id: " + sortedStation.getStationID() + " not add in stationDAOListForA2Z");
                    }
                }
            }
        }

        // The by-line pass reuses the variable with a per-line grouping. A station on several
        // lines can appear once under each line.
        sortedAllStationList = Tools.getForLineUseData_WF(ctx, Tools.PageType.WF);
        stationDAOListForLine = new ArrayList<>();
        for (Pair<String, List<StationDAO>> sortedStationList : sortedAllStationList) {
            for (StationDAO sortedStation : sortedStationList.second) {
                if (!String.valueOf(sortedStation.getStationID()).equals("2")) {
                    boolean isAdded = false;
                    for (SCStationDAO station : temp) {
                        // Unlike the A to Z pass, the id goes through
                        // Tools.handleDuplicatedStationIDHkKlnTy before matching, so the line
                        // grouping can use ids that differ from the database's.
                        if (Tools.handleDuplicatedStationIDHkKlnTy(String.valueOf(sortedStation.getStationID())).equals(station.getSTATION_ID())) {
                            SCStationDAO data = SCStationDAO.getNewSCStationDAO(station);
                            data.setLineText(sortedStationList.first);
                            // The line text keeps the raw line key, while the header is the route
                            // name looked up from that key in the current language.
                            data.setHeaderString(StationDetailinfo.getRouteName(Tools.getIsEng(), sortedStationList.first));
                            stationDAOListForLine.add(data);
                            isAdded = true;
                        }
                    }
                    if (!isAdded) {
                        Log.i(TAG, "Station id: " + sortedStation.getStationID() + " not add in stationDAOListForLine");
                    }
                }
            }
        }
    }

    /**
     * Builds the A to Z and by-exit landmark lists for station id "2" in three passes: collect the
     * headings, group and sort the names under them, then copy each row with its header set.
     */
    private void setupData_Landmark(Context ctx) {
        WayFindingDBController dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        // The false flag fetches the rows for the A to Z list. The query with true further down
        // feeds the by-exit list.
        List<SCLandmarkDAO> tempList = dbController.getSCLandmarkDAOListByStationID("2", false);
        List<String> firstString = new ArrayList<>();
        // Set when any name fails the letter or stroke test. It adds one trailing "#" heading that
        // gathers all such names.
        boolean hadNonLetter = false;
        for (SCLandmarkDAO temp : tempList) {
            boolean needAdd = true;
            String shopName;
            if (Tools.getIsEng()) {
                shopName = temp.getNameen();
            } else {
                shopName = temp.getNamezh();
            }
            // A row adds a heading only when its first character passes the letter or stroke test
            // and that upper-cased character is not yet a heading. Both tests run once for each
            // heading already collected, or once when no heading has been collected yet.
            for (String addedString : firstString.isEmpty() ? Collections.singletonList("") : firstString) {
                // In English, the test is Character.isLetter on the first character. In Chinese,
                // it is a stroke count of zero from Tools.getStroke. An empty name makes charAt or
                // substring throw StringIndexOutOfBoundsException, which only the
                // UnsupportedEncodingException catch does not cover.
                try {
                    if (Tools.getIsEng()) {
                        if (!Character.isLetter(shopName.charAt(0))) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    } else {
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                }
                // Headings are compared after upper-casing, so "apple" and "Avenue" both give "A"
                // and only one "A" heading is added.
                if (addedString.equals(shopName.toUpperCase().substring(0, 1))) {
                    needAdd = false;
                }
            }
            if (needAdd) {
                firstString.add(shopName.toUpperCase().substring(0, 1));
            }
        }

        // The headings are sorted first and "#" is appended afterwards, so the non-letter group
        // always comes last whatever the comparator does with "#".
        Collections.sort(firstString, new Tools.FirstCharComparator());
        if (hadNonLetter) {
            firstString.add("#");
        }

        // For each heading, this pass collects every landmark that belongs to it. Each name is
        // tested against each heading, so the work grows with headings times rows.
        List<Pair<String, List<SCLandmarkDAO>>> sortedExitsList = new ArrayList<>();
        for (String fString : firstString) {
            List<SCLandmarkDAO> tempL = new ArrayList<>();
            for (SCLandmarkDAO temp : tempList) {
                String shopName;
                if (Tools.getIsEng()) {
                    shopName = temp.getNameen();
                } else {
                    shopName = temp.getNamezh();
                }
                // The "#" group takes exactly the names that fail the letter or stroke test. Any
                // other heading takes names that pass it and whose upper-cased first character
                // equals the heading.
                if (fString.equals("#")) {
                    boolean needAdd = false;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = true;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = true;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        tempL.add(temp);
                    }
                } else {
                    boolean needAdd = true;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = false;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = false;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        if (fString.equals(shopName.toUpperCase().substring(0, 1))) {
                            tempL.add(temp);
                        }
                    }
                }
            }

            // Orders the names inside one heading group. The groups keep the heading order set
            // above.
            Collections.sort(tempL, new ComparatorByA2Z());
            sortedExitsList.add(new Pair<>(fString, tempL));
        }
        // Each sorted landmark is matched back to rows of tempList by poiid. Every row with the
        // same poiid receives the header and is copied in, so repeated poiids produce repeated
        // rows.
        landmarkDAOListForA2Z = new ArrayList<>();
        for (Pair<String, List<SCLandmarkDAO>> sortedEList : sortedExitsList) {
            for (SCLandmarkDAO sortedExits : sortedEList.second) {
                for (SCLandmarkDAO exits : tempList) {
                    if (String.valueOf(exits.getPoiid()).equals(sortedExits.getPoiid())) {
                        try {
                            // When Tools.getStroke gives a non-zero count for the heading
                            // character, the header becomes a space followed by
                            // Tools.getStrokeString for that count. Otherwise the header is the
                            // heading itself, such as "A" or "#".
                            if (Tools.getStroke(sortedEList.first) != 0) {
                                String temp = " " + Tools.getStrokeString(Tools.getStroke(sortedEList.first), ctx);
                                exits.setHeaderString(temp);
                            } else {
                                exits.setHeaderString(sortedEList.first);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                        }
                        // The header is set on the queried object before getNewSCExitsDAO copies
                        // it, so the copy in the list carries the header.
                        landmarkDAOListForA2Z.add(SCLandmarkDAO.getNewSCExitsDAO(exits));
                    }
                }
            }
        }

        // A second query with the true flag feeds the by-exit list. Its rows keep database order
        // and are not sorted here.
        dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        tempList = dbController.getSCLandmarkDAOListByStationID("2", true);
        landmarkDAOListForExit = new ArrayList<>();
        for (SCLandmarkDAO exits : tempList) {
            // The header is the localized exit title, a space, and the landmark's exit value.
            exits.setHeaderString(ctx.getString(R.string.exit_title) + " " + exits.getExit());

            landmarkDAOListForExit.add(SCLandmarkDAO.getNewSCExitsDAO(exits));
        }
    }

    /**
     * Builds the facility list for station id "2" with the same three heading passes as
     * setupData_Landmark, then loads the facility types.
     */
    private void setupData_Facilities(Context ctx) {
        WayFindingDBController dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        List<SCStationFacilitiesDAO> tempList = dbController.getSCFacilitiesDAOListByStationID("2");
        List<String> firstString = new ArrayList<>();
        boolean hadNonLetter = false;
        for (SCStationFacilitiesDAO temp : tempList) {
            boolean needAdd = true;
            String shopName;
            if (Tools.getIsEng()) {
                shopName = temp.getNameen();
            } else {
                shopName = temp.getNamezh();
            }
            // Same heading collection as the landmark pass: a first character is added once, and
            // only if it passes the language's letter or stroke test.
            for (String addedString : firstString.isEmpty() ? Collections.singletonList("") : firstString) {
                try {
                    if (Tools.getIsEng()) {
                        if (!Character.isLetter(shopName.charAt(0))) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    } else {
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                }
                if (addedString.equals(shopName.toUpperCase().substring(0, 1))) {
                    needAdd = false;
                }
            }
            if (needAdd) {
                firstString.add(shopName.toUpperCase().substring(0, 1));
            }
        }

        // Sorting the headings before appending "#" keeps the non-letter group last.
        Collections.sort(firstString, new Tools.FirstCharComparator());
        if (hadNonLetter) {
            firstString.add("#");
        }

        List<Pair<String, List<SCStationFacilitiesDAO>>> sortedExitsList = new ArrayList<>();
        for (String fString : firstString) {
            List<SCStationFacilitiesDAO> tempL = new ArrayList<>();
            for (SCStationFacilitiesDAO temp : tempList) {
                String shopName;
                if (Tools.getIsEng()) {
                    shopName = temp.getNameen();
                } else {
                    shopName = temp.getNamezh();
                }

                // Same group rule as for landmarks: "#" takes the names that fail the test, and a
                // letter heading takes names that pass it and start with that upper-cased
                // character.
                if (fString.equals("#")) {
                    boolean needAdd = false;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = true;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = true;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        tempL.add(temp);
                    }
                } else {
                    boolean needAdd = true;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = false;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = false;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        if (fString.equals(shopName.toUpperCase().substring(0, 1))) {
                            tempL.add(temp);
                        }
                    }
                }
            }

            Collections.sort(tempL, new ComparatorByA2Z());
            sortedExitsList.add(new Pair<>(fString, tempL));
        }
        facilitiesDAOList = new ArrayList<>();
        // Rows are matched back by poiid in the sorted order, and each matching row gets its
        // heading header.
        for (Pair<String, List<SCStationFacilitiesDAO>> sortedEList : sortedExitsList) {
            for (SCStationFacilitiesDAO sortedExits : sortedEList.second) {
                for (SCStationFacilitiesDAO facility : tempList) {
                    if (String.valueOf(facility.getPoiid()).equals(sortedExits.getPoiid())) {
                        try {
                            if (Tools.getStroke(sortedEList.first) != 0) {
                                String temp = " " + Tools.getStrokeString(Tools.getStroke(sortedEList.first), ctx);
                                facility.setHeaderString(temp);
                            } else {
                                facility.setHeaderString(sortedEList.first);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                        }

                        // Unlike the landmark, shop and exit lists, the row from tempList is added
                        // directly instead of through a copying factory.
                        facilitiesDAOList.add(facility);
                    }
                }
            }
        }

        // The type list is read with the controller made at the top of this method, after the
        // facility list is built.
        facilitiesTypeDAOList = dbController.getSCFacilitiesTypeDAOList();
    }

    /**
     * Builds shopCategoryList in heading order, using the same three passes. The categories are
     * read with getAllSCShopCategoryDAOList rather than by station id.
     */
    private void setupData_ShopCategory(Context ctx) {
        WayFindingDBController dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        List<SCShopCategoryDAO> tempList = dbController.getAllSCShopCategoryDAOList();
        List<String> firstString = new ArrayList<>();
        boolean hadNonLetter = false;
        for (SCShopCategoryDAO temp : tempList) {
            boolean needAdd = true;
            String shopName;
            if (Tools.getIsEng()) {
                shopName = temp.getNameen();
            } else {
                shopName = temp.getNamezh();
            }
            // Headings come from the category names in the current language, with the same
            // once-only, letter-or-stroke rule.
            for (String addedString : firstString.isEmpty() ? Collections.singletonList("") : firstString) {
                try {
                    if (Tools.getIsEng()) {
                        if (!Character.isLetter(shopName.charAt(0))) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    } else {
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                }
                if (addedString.equals(shopName.toUpperCase().substring(0, 1))) {
                    needAdd = false;
                }
            }
            if (needAdd) {
                firstString.add(shopName.toUpperCase().substring(0, 1));
            }
        }

        Collections.sort(firstString, new Tools.FirstCharComparator());
        if (hadNonLetter) {
            firstString.add("#");
        }

        List<Pair<String, List<SCShopCategoryDAO>>> sortedExitsList = new ArrayList<>();
        for (String fString : firstString) {
            List<SCShopCategoryDAO> tempL = new ArrayList<>();
            for (SCShopCategoryDAO temp : tempList) {
                String shopName;
                if (Tools.getIsEng()) {
                    shopName = temp.getNameen();
                } else {
                    shopName = temp.getNamezh();
                }

                // As for landmarks, "#" collects the categories whose first character fails the
                // test, and the other headings collect matching first characters.
                if (fString.equals("#")) {
                    boolean needAdd = false;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = true;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = true;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        tempL.add(temp);
                    }
                } else {
                    boolean needAdd = true;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = false;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = false;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        if (fString.equals(shopName.toUpperCase().substring(0, 1))) {
                            tempL.add(temp);
                        }
                    }
                }
            }

            Collections.sort(tempL, new ComparatorByA2Z());
            sortedExitsList.add(new Pair<>(fString, tempL));
        }

        // Categories are matched back by getId rather than by poiid. The row from tempList is
        // added directly with its header set.
        shopCategoryList = new ArrayList<>();
        for (Pair<String, List<SCShopCategoryDAO>> sortedEList : sortedExitsList) {
            for (SCShopCategoryDAO sortedExits : sortedEList.second) {
                for (SCShopCategoryDAO shop : tempList) {
                    if (String.valueOf(shop.getId()).equals(sortedExits.getId())) {
                        try {
                            if (Tools.getStroke(sortedEList.first) != 0) {
                                String temp = " " + Tools.getStrokeString(Tools.getStroke(sortedEList.first), ctx);
                                shop.setHeaderString(temp);
                            } else {
                                shop.setHeaderString(sortedEList.first);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                        }

                        shopCategoryList.add(shop);
                    }
                }
            }
        }
    }

    /**
     * Builds the A to Z shop list and the by-category shop list for station id "2". The category
     * pass walks shopCategoryList, so setupData_ShopCategory must have run first.
     */
    private void setupData_Shop(Context ctx) {
        WayFindingDBController dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        List<SCShopsDAO> tempList = dbController.getSCShopsDAOListByStationID("2");
        List<String> firstString = new ArrayList<>();
        boolean hadNonLetter = false;
        for (SCShopsDAO temp : tempList) {
            boolean needAdd = true;
            String shopName;
            if (Tools.getIsEng()) {
                shopName = temp.getNameen();
            } else {
                shopName = temp.getNamezh();
            }
            // Headings are collected as in the other lists, with the letter or stroke test chosen
            // by language.
            for (String addedString : firstString.isEmpty() ? Collections.singletonList("") : firstString) {
                try {
                    if (Tools.getIsEng()) {
                        if (!Character.isLetter(shopName.charAt(0))) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    } else {
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                }
                if (addedString.equals(shopName.toUpperCase().substring(0, 1))) {
                    needAdd = false;
                }
            }
            if (needAdd) {
                firstString.add(shopName.toUpperCase().substring(0, 1));
            }
        }

        Collections.sort(firstString, new Tools.FirstCharComparator());
        if (hadNonLetter) {
            firstString.add("#");
        }

        List<Pair<String, List<SCShopsDAO>>> sortedExitsList = new ArrayList<>();
        for (String fString : firstString) {
            List<SCShopsDAO> tempL = new ArrayList<>();
            for (SCShopsDAO temp : tempList) {
                String shopName;
                if (Tools.getIsEng()) {
                    shopName = temp.getNameen();
                } else {
                    shopName = temp.getNamezh();
                }

                // The "#" group uses the language-specific test, just as the heading pass does.
                if (fString.equals("#")) {
                    boolean needAdd = false;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = true;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = true;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        tempL.add(temp);
                    }
                } else {
                    boolean needAdd = true;
                    try {
                        // A letter heading turns a shop away only when its first character has a
                        // zero stroke count and is also not a letter, whatever the language. A
                        // shop still joins only a heading that the language-specific pass created.
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0 && !Character.isLetter(shopName.charAt(0))) {
                            needAdd = false;
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        if (fString.equals(shopName.toUpperCase().substring(0, 1))) {
                            tempL.add(temp);
                        }
                    }
                }
            }

            Collections.sort(tempL, new ComparatorByA2Z());
            sortedExitsList.add(new Pair<>(fString, tempL));
        }


        shopsDAOListForA2Z = new ArrayList<>();
        for (Pair<String, List<SCShopsDAO>> sortedEList : sortedExitsList) {
            for (SCShopsDAO sortedExits : sortedEList.second) {
                for (SCShopsDAO shop : tempList) {
                    // Rows are matched back by poiid, given their heading header, and copied with
                    // getNewSCShopsDAO.
                    if (String.valueOf(shop.getPoiid()).equals(sortedExits.getPoiid())) {
                        try {
                            if (Tools.getStroke(sortedEList.first) != 0) {
                                String temp = " " + Tools.getStrokeString(Tools.getStroke(sortedEList.first), ctx);
                                shop.setHeaderString(temp);
                            } else {
                                shop.setHeaderString(sortedEList.first);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                        }

                        shopsDAOListForA2Z.add(SCShopsDAO.getNewSCShopsDAO(shop));
                    }
                }
            }
        }

        // Shops are queried again for the category grouping.
        dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        tempList = dbController.getSCShopsDAOListByStationID("2");
        shopsDAOListForCategory = new ArrayList<>();
        // The outer loop follows the sorted category order, so the category groups appear in A to
        // Z order of category name. A shop whose category id matches no category is left out.
        for (SCShopCategoryDAO shopCat : shopCategoryList) {
            List<SCShopsDAO> sortCatList = new ArrayList<>();
            for (SCShopsDAO shop : tempList) {
                if (shop.getCategoryid().equals(shopCat.getId())) {
                    // The header is the category's name in the current language, set before the
                    // copy is made.
                    shop.setHeaderString(Tools.getIsEng() ? shopCat.getNameen() : shopCat.getNamezh());

                    sortCatList.add(SCShopsDAO.getNewSCShopsDAO(shop));
                }
            }

            // Sorts only the shops of one category, and the sorted block is then appended whole.
            Collections.sort(sortCatList, new ComparatorByA2Z());

            shopsDAOListForCategory.addAll(sortCatList);
        }
    }

    /**
     * Builds the exit list for station id "2" with the same heading passes as the other lists.
     */
    private void setupData_Exit(Context ctx) {
        WayFindingDBController dbController = new WayFindingDBController(ctx, PMPUtil.getSaveDBPath(ctx));
        List<SCExitDAO> tempList = dbController.getSCExitDAOListByStationID("2");

        List<String> firstString = new ArrayList<>();
        boolean hadNonLetter = false;
        for (SCExitDAO temp : tempList) {
            boolean needAdd = true;
            String shopName;
            if (Tools.getIsEng()) {
                shopName = temp.getNameen();
            } else {
                shopName = temp.getNamezh();
            }
            // Collects each upper-cased first character once, among those that pass the language's
            // letter or stroke test.
            for (String addedString : firstString.isEmpty() ? Collections.singletonList("") : firstString) {
                try {
                    if (Tools.getIsEng()) {
                        if (!Character.isLetter(shopName.charAt(0))) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    } else {
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                            hadNonLetter = true;
                            needAdd = false;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                }
                if (addedString.equals(shopName.toUpperCase().substring(0, 1))) {
                    needAdd = false;
                }
            }
            if (needAdd) {
                firstString.add(shopName.toUpperCase().substring(0, 1));
            }
        }

        Collections.sort(firstString, new Tools.FirstCharComparator());
        if (hadNonLetter) {
            firstString.add("#");
        }

        List<Pair<String, List<SCExitDAO>>> sortedExitsList = new ArrayList<>();
        for (String fString : firstString) {
            List<SCExitDAO> tempL = new ArrayList<>();
            for (SCExitDAO temp : tempList) {
                String shopName;
                if (Tools.getIsEng()) {
                    shopName = temp.getNameen();
                } else {
                    shopName = temp.getNamezh();
                }

                // The "#" group takes the exits whose first character fails the language-specific
                // test.
                if (fString.equals("#")) {
                    boolean needAdd = false;
                    try {
                        if (Tools.getIsEng()) {
                            if (!Character.isLetter(shopName.charAt(0))) {
                                needAdd = true;
                            }
                        } else {
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                needAdd = true;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        tempL.add(temp);
                    }
                } else {
                    boolean needAdd = true;
                    try {
                        // As in setupData_Shop, an exit is turned away from a letter heading only
                        // when its first character both has a zero stroke count and is not a
                        // letter.
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0 && !Character.isLetter(shopName.charAt(0))) {
                            needAdd = false;
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                    }
                    if (needAdd) {
                        if (fString.equals(shopName.toUpperCase().substring(0, 1))) {
                            tempL.add(temp);
                        }
                    }
                }
            }

            Collections.sort(tempL, new ComparatorByA2Z());
            sortedExitsList.add(new Pair<>(fString, tempL));
        }


        exitDAOListForA2Z = new ArrayList<>();
        // Rows are matched back by poiid, given their header, and copied with getNewSCExitsDAO.
        for (Pair<String, List<SCExitDAO>> sortedEList : sortedExitsList) {
            for (SCExitDAO sortedExits : sortedEList.second) {
                for (SCExitDAO shop : tempList) {
                    if (String.valueOf(shop.getPoiid()).equals(sortedExits.getPoiid())) {
                        try {
                            if (Tools.getStroke(sortedEList.first) != 0) {
                                String temp = " " + Tools.getStrokeString(Tools.getStroke(sortedEList.first), ctx);
                                shop.setHeaderString(temp);
                            } else {
                                shop.setHeaderString(sortedEList.first);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "onSelectedFilter_Landmark: ", e);
                        }

                        exitDAOListForA2Z.add(SCExitDAO.getNewSCExitsDAO(shop));
                    }
                }
            }
        }
    }

    /**
     * Orders items of the same DAO type by their name in the current language. English names are
     * compared by a Collator for the default locale. Chinese names that pass Tools.isChiText are
     * compared by stroke counts, character by character.
     */
    private class ComparatorByA2Z implements Comparator<BaseSCDAO> {
        /**
         * A Collator gives a locale-aware order, unlike String.compareTo, which compares raw
         * character codes.
         */
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(BaseSCDAO left, BaseSCDAO right) {
            int compare;
            // Both items must be landmarks for this branch. The four branches after it run the
            // same steps for facilities, shop categories, shops and exits.
            if (left instanceof SCLandmarkDAO && right instanceof SCLandmarkDAO) {
                if (Tools.getIsEng()) {
                    // In English the upper-cased names go to the collator, so case does not affect
                    // the order.
                    compare = collator.compare(((SCLandmarkDAO) left).getNameen().toUpperCase(),
                            ((SCLandmarkDAO) right).getNameen().toUpperCase());
                } else {
                    // The stroke walk runs only when both Chinese names pass Tools.isChiText.
                    // Otherwise the collator compares the upper-cased Chinese names.
                    if (Tools.isChiText(((SCLandmarkDAO) left).getNamezh().toUpperCase()) &&
                            Tools.isChiText(((SCLandmarkDAO) right).getNamezh().toUpperCase())) {
                        try {
                            String spText1 = null;
                            String spText2 = null;
                            Integer time1, time2;
                            int i = 0;
                            // Walks both names one position at a time and reads each character's
                            // stroke count. A position past the end of a name counts as 0 strokes,
                            // so a name that runs out with all earlier counts equal sorts first.
                            do {
                                if (i < ((SCLandmarkDAO) left).getNamezh().length()) {
                                    time1 = Tools.getStroke(String.valueOf(((SCLandmarkDAO) left).getNamezh().toUpperCase().charAt(i)));
                                    // A Chinese character clears spText1. Any other character is
                                    // kept in spText1 so it can be compared as text below.
                                    if (Tools.isChiText(String.valueOf(((SCLandmarkDAO) left).getNamezh().toUpperCase().charAt(i)))) {
                                        spText1 = "";
                                    } else {
                                        spText1 = String.valueOf(((SCLandmarkDAO) left).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time1 = 0;
                                }

                                if (i < ((SCLandmarkDAO) right).getNamezh().length()) {
                                    time2 = Tools.getStroke(String.valueOf(((SCLandmarkDAO) right).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCLandmarkDAO) right).getNamezh().toUpperCase().charAt(i)))) {
                                        spText2 = "";
                                    } else {
                                        spText2 = String.valueOf(((SCLandmarkDAO) right).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time2 = 0;
                                }

                                // When both positions hold non-Chinese characters and they differ,
                                // the collator decides at once. For example "A" against "B"
                                // returns a negative value before any stroke count is used.
                                if (!TextUtils.isEmpty(spText1) && !TextUtils.isEmpty(spText2)) {
                                    if (!spText1.equals(spText2)) {
                                        return collator.compare(spText1.toUpperCase(), spText2.toUpperCase());
                                    }
                                }

                                // The loop goes on while either name has characters left and the
                                // stroke counts so far are equal. For example, counts 3 and 5
                                // against 3 and 7 stop at the second position.
                                i++;
                            } while ((i < ((SCLandmarkDAO) left).getNamezh().length() || i < ((SCLandmarkDAO) right).getNamezh().length()) && time1.equals(time2));

                            // The last pair of counts read decides the order. In the example
                            // above, 5 against 7 gives -1, so the left name sorts first.
                            compare = time1.compareTo(time2);

                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, TAG, e);
                            compare = collator.compare(((SCLandmarkDAO) left).getNamezh().toUpperCase(),
                                    ((SCLandmarkDAO) right).getNamezh().toUpperCase());
                        }
                    } else {
                        compare = collator.compare(((SCLandmarkDAO) left).getNamezh().toUpperCase(),
                                ((SCLandmarkDAO) right).getNamezh().toUpperCase());
                    }
                }
            } else if (left instanceof SCStationFacilitiesDAO && right instanceof SCStationFacilitiesDAO) {
                // Facilities: the collator compares English names, and Chinese names that pass
                // Tools.isChiText use the stroke walk.
                if (Tools.getIsEng()) {
                    compare = collator.compare(((SCStationFacilitiesDAO) left).getNameen().toUpperCase(),
                            ((SCStationFacilitiesDAO) right).getNameen().toUpperCase());
                } else {
                    if (Tools.isChiText(((SCStationFacilitiesDAO) left).getNamezh().toUpperCase()) &&
                            Tools.isChiText(((SCStationFacilitiesDAO) right).getNamezh().toUpperCase())) {
                        try {
                            String spText1 = null;
                            String spText2 = null;
                            Integer time1, time2;
                            int i = 0;
                            // The same stroke walk as in the landmark branch, on facility names. A
                            // position past the end counts as 0, and differing non-Chinese
                            // characters are decided by the collator.
                            do {
                                if (i < ((SCStationFacilitiesDAO) left).getNamezh().length()) {
                                    time1 = Tools.getStroke(String.valueOf(((SCStationFacilitiesDAO) left).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCStationFacilitiesDAO) left).getNamezh().toUpperCase().charAt(i)))) {
                                        spText1 = "";
                                    } else {
                                        spText1 = String.valueOf(((SCStationFacilitiesDAO) left).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time1 = 0;
                                }

                                if (i < ((SCStationFacilitiesDAO) right).getNamezh().length()) {
                                    time2 = Tools.getStroke(String.valueOf(((SCStationFacilitiesDAO) right).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCStationFacilitiesDAO) right).getNamezh().toUpperCase().charAt(i)))) {
                                        spText2 = "";
                                    } else {
                                        spText2 = String.valueOf(((SCStationFacilitiesDAO) right).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time2 = 0;
                                }

                                if (!TextUtils.isEmpty(spText1) && !TextUtils.isEmpty(spText2)) {
                                    if (!spText1.equals(spText2)) {
                                        return collator.compare(spText1.toUpperCase(), spText2.toUpperCase());
                                    }
                                }

                                i++;
                            } while ((i < ((SCStationFacilitiesDAO) left).getNamezh().length() || i < ((SCStationFacilitiesDAO) right).getNamezh().length()) && time1.equals(time2));

                            compare = time1.compareTo(time2);

                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, TAG, e);
                            compare = collator.compare(((SCStationFacilitiesDAO) left).getNamezh().toUpperCase(),
                                    ((SCStationFacilitiesDAO) right).getNamezh().toUpperCase());
                        }
                    } else {
                        compare = collator.compare(((SCStationFacilitiesDAO) left).getNamezh().toUpperCase(),
                                ((SCStationFacilitiesDAO) right).getNamezh().toUpperCase());
                    }
                }
            } else if (left instanceof SCShopCategoryDAO && right instanceof SCShopCategoryDAO) {
                // Shop categories: the same English collator compare and the same Chinese stroke
                // walk as the landmark branch.
                if (Tools.getIsEng()) {
                    compare = collator.compare(((SCShopCategoryDAO) left).getNameen().toUpperCase(),
                            ((SCShopCategoryDAO) right).getNameen().toUpperCase());
                } else {
                    if (Tools.isChiText(((SCShopCategoryDAO) left).getNamezh().toUpperCase()) &&
                            Tools.isChiText(((SCShopCategoryDAO) right).getNamezh().toUpperCase())) {
                        try {
                            String spText1 = null;
                            String spText2 = null;
                            Integer time1, time2;
                            int i = 0;
                            // The same stroke walk, on category names. The walk stops at the first
                            // position where the stroke counts differ.
                            do {
                                if (i < ((SCShopCategoryDAO) left).getNamezh().length()) {
                                    time1 = Tools.getStroke(String.valueOf(((SCShopCategoryDAO) left).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCShopCategoryDAO) left).getNamezh().toUpperCase().charAt(i)))) {
                                        spText1 = "";
                                    } else {
                                        spText1 = String.valueOf(((SCShopCategoryDAO) left).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time1 = 0;
                                }

                                if (i < ((SCShopCategoryDAO) right).getNamezh().length()) {
                                    time2 = Tools.getStroke(String.valueOf(((SCShopCategoryDAO) right).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCShopCategoryDAO) right).getNamezh().toUpperCase().charAt(i)))) {
                                        spText2 = "";
                                    } else {
                                        spText2 = String.valueOf(((SCShopCategoryDAO) right).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time2 = 0;
                                }

                                if (!TextUtils.isEmpty(spText1) && !TextUtils.isEmpty(spText2)) {
                                    if (!spText1.equals(spText2)) {
                                        return collator.compare(spText1.toUpperCase(), spText2.toUpperCase());
                                    }
                                }

                                i++;
                            } while ((i < ((SCShopCategoryDAO) left).getNamezh().length() || i < ((SCShopCategoryDAO) right).getNamezh().length()) && time1.equals(time2));

                            compare = time1.compareTo(time2);

                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, TAG, e);
                            compare = collator.compare(((SCShopCategoryDAO) left).getNamezh().toUpperCase(),
                                    ((SCShopCategoryDAO) right).getNamezh().toUpperCase());
                        }
                    } else {
                        compare = collator.compare(((SCShopCategoryDAO) left).getNamezh().toUpperCase(),
                                ((SCShopCategoryDAO) right).getNamezh().toUpperCase());
                    }
                }
            } else if (left instanceof SCShopsDAO && right instanceof SCShopsDAO) {
                // Shops: the same English collator compare and the same Chinese stroke walk as the
                // landmark branch.
                if (Tools.getIsEng()) {
                    compare = collator.compare(((SCShopsDAO) left).getNameen().toUpperCase(),
                            ((SCShopsDAO) right).getNameen().toUpperCase());
                } else {
                    if (Tools.isChiText(((SCShopsDAO) left).getNamezh().toUpperCase()) &&
                            Tools.isChiText(((SCShopsDAO) right).getNamezh().toUpperCase())) {
                        try {
                            String spText1 = null;
                            String spText2 = null;
                            Integer time1, time2;
                            int i = 0;
                            // The same stroke walk, on shop names. When two names are exhausted
                            // with every count equal, the result is 0.
                            do {
                                if (i < ((SCShopsDAO) left).getNamezh().length()) {
                                    time1 = Tools.getStroke(String.valueOf(((SCShopsDAO) left).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCShopsDAO) left).getNamezh().toUpperCase().charAt(i)))) {
                                        spText1 = "";
                                    } else {
                                        spText1 = String.valueOf(((SCShopsDAO) left).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time1 = 0;
                                }

                                if (i < ((SCShopsDAO) right).getNamezh().length()) {
                                    time2 = Tools.getStroke(String.valueOf(((SCShopsDAO) right).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCShopsDAO) right).getNamezh().toUpperCase().charAt(i)))) {
                                        spText2 = "";
                                    } else {
                                        spText2 = String.valueOf(((SCShopsDAO) right).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time2 = 0;
                                }

                                if (!TextUtils.isEmpty(spText1) && !TextUtils.isEmpty(spText2)) {
                                    if (!spText1.equals(spText2)) {
                                        return collator.compare(spText1.toUpperCase(), spText2.toUpperCase());
                                    }
                                }

                                i++;
                            } while ((i < ((SCShopsDAO) left).getNamezh().length() || i < ((SCShopsDAO) right).getNamezh().length()) && time1.equals(time2));

                            compare = time1.compareTo(time2);

                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, TAG, e);
                            compare = collator.compare(((SCShopsDAO) left).getNamezh().toUpperCase(),
                                    ((SCShopsDAO) right).getNamezh().toUpperCase());
                        }
                    } else {
                        compare = collator.compare(((SCShopsDAO) left).getNamezh().toUpperCase(),
                                ((SCShopsDAO) right).getNamezh().toUpperCase());
                    }
                }
            } else if (left instanceof SCExitDAO && right instanceof SCExitDAO) {
                // Exits: the same English collator compare and the same Chinese stroke walk as the
                // landmark branch.
                if (Tools.getIsEng()) {
                    compare = collator.compare(((SCExitDAO) left).getNameen().toUpperCase(),
                            ((SCExitDAO) right).getNameen().toUpperCase());
                } else {
                    if (Tools.isChiText(((SCExitDAO) left).getNamezh().toUpperCase()) &&
                            Tools.isChiText(((SCExitDAO) right).getNamezh().toUpperCase())) {
                        try {
                            String spText1 = null;
                            String spText2 = null;
                            Integer time1, time2;
                            int i = 0;
                            // The same stroke walk, on exit names. The collator decides only when
                            // both positions hold non-Chinese characters that differ.
                            do {
                                if (i < ((SCExitDAO) left).getNamezh().length()) {
                                    time1 = Tools.getStroke(String.valueOf(((SCExitDAO) left).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCExitDAO) left).getNamezh().toUpperCase().charAt(i)))) {
                                        spText1 = "";
                                    } else {
                                        spText1 = String.valueOf(((SCExitDAO) left).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time1 = 0;
                                }

                                if (i < ((SCExitDAO) right).getNamezh().length()) {
                                    time2 = Tools.getStroke(String.valueOf(((SCExitDAO) right).getNamezh().toUpperCase().charAt(i)));
                                    if (Tools.isChiText(String.valueOf(((SCExitDAO) right).getNamezh().toUpperCase().charAt(i)))) {
                                        spText2 = "";
                                    } else {
                                        spText2 = String.valueOf(((SCExitDAO) right).getNamezh().toUpperCase().charAt(i));
                                    }
                                } else {
                                    time2 = 0;
                                }

                                if (!TextUtils.isEmpty(spText1) && !TextUtils.isEmpty(spText2)) {
                                    if (!spText1.equals(spText2)) {
                                        return collator.compare(spText1.toUpperCase(), spText2.toUpperCase());
                                    }
                                }

                                i++;
                            } while ((i < ((SCExitDAO) left).getNamezh().length() || i < ((SCExitDAO) right).getNamezh().length()) && time1.equals(time2));

                            compare = time1.compareTo(time2);

                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, TAG, e);
                            compare = collator.compare(((SCExitDAO) left).getNamezh().toUpperCase(),
                                    ((SCExitDAO) right).getNamezh().toUpperCase());
                        }
                    } else {
                        compare = collator.compare(((SCExitDAO) left).getNamezh().toUpperCase(),
                                ((SCExitDAO) right).getNamezh().toUpperCase());
                    }
                }
            } else {
                compare = collator.compare(left.getFirstChar().toUpperCase(), left.getFirstChar().toUpperCase());
            }
            return compare;
        }
    }
}
