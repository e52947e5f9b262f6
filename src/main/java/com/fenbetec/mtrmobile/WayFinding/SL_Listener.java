/*
 * Serves the share-location page callbacks: it loads one station's exits, facilities and shops
 * through WayFindingDBController, orders them into index groups, and shows them on the given
 * ListView through a ShareLocationAdapter. gen_ShareLocationList reloads all three cached lists on
 * every call before it builds a new adapter. search_ShareLocationList loads them only if one is
 * still null, then filters the cached canShareItem by a query. setupData does the grouping: it
 * collects first-character keys, sorts them, sorts each key's items with ComparatorByA2Z, and
 * flattens the groups into canShareItem while setting each item's header string.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.datamodel.searchcategory.BaseSCDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCExitDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopCategoryDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCShopsDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesDAO;
import com.zenmeria.pmpmap.datamodel.searchcategory.SCStationFacilitiesTypeDAO;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SL_Listener implements PMPMapConfig.ShareLocationPageCallback {

    private static final String TAG = "SL_Listener";
    /**
     * Items in display order with header strings already set; built by setupData and read by the
     * search filter.
     */
    List<BaseSCDAO> canShareItem;
    /**
     * Facility types and shop categories are handed unchanged to ShareLocationAdapter.
     */
    List<SCStationFacilitiesTypeDAO> facilitiesTypeDAOList;
    List<SCShopCategoryDAO> shopCategoryList;

    @Override
    public void gen_ShareLocationList(ListView lv_shareLocation, Context mContext) {
        // The reload runs on every call, so the cached lists match the database as it is when the
        // page is generated.
        WayFindingDBController wfDBCotroller = new WayFindingDBController(mContext, PMPUtil.getSaveDBPath(mContext));
        setupData_FacilitiesType(wfDBCotroller, mContext);
        setupData_ShopCategory(wfDBCotroller,mContext);
        // setupData must run before the adapter is built, because it assigns canShareItem, the
        // list the adapter shows.
        setupData(wfDBCotroller, mContext);

        lv_shareLocation.setAdapter(new ShareLocationAdapter(Tools.getIsEng(), canShareItem, mContext,facilitiesTypeDAOList,shopCategoryList,false));
    }


    @Override
    public void search_ShareLocationList(ListView lv_shareLocation, Context mContext, String rawString) {

        // Loads the caches when a search arrives before gen_ShareLocationList has filled them.
        if (shopCategoryList == null || facilitiesTypeDAOList == null || canShareItem == null) {
            WayFindingDBController wfDBCotroller = new WayFindingDBController(mContext, PMPUtil.getSaveDBPath(mContext));
            setupData_FacilitiesType(wfDBCotroller, mContext);
            setupData_ShopCategory(wfDBCotroller, mContext);
            setupData(wfDBCotroller, mContext);
        }

        // An empty query hides the list rather than showing every item.
        if (TextUtils.isEmpty(rawString)) {
            lv_shareLocation.setVisibility(View.GONE);
        } else if (canShareItem != null) {
            List<BaseSCDAO> temp = new ArrayList<>();

            for (BaseSCDAO data : canShareItem) {
                String nameEn, nameZh;
                if (data instanceof SCExitDAO) {
                    nameEn = ((SCExitDAO) data).getNameen();
                    nameZh = ((SCExitDAO) data).getNamezh();
                } else if (data instanceof SCStationFacilitiesDAO) {
                    nameEn = ((SCStationFacilitiesDAO) data).getNameen();
                    nameZh = ((SCStationFacilitiesDAO) data).getNamezh();
                } else if (data instanceof SCShopsDAO) {
                    nameEn = ((SCShopsDAO) data).getNameen();
                    nameZh = ((SCShopsDAO) data).getNamezh();
                } else {
                    nameEn = "";
                    nameZh = "";
                }

                // The match is a case-insensitive substring test on both the English and the
                // Chinese name, whatever the current language, so "exit" and "EXIT" both match an
                // item named "Exit A". Items of any other type carry empty names and never match
                // here, because the query is not empty.
                if ((nameEn.toUpperCase().contains((rawString).toUpperCase())) || (nameZh.toUpperCase().contains((rawString).toUpperCase()))) {
                    temp.add(data);
                }
            }

            // An existing ShareLocationAdapter is refreshed in place with the filtered list;
            // otherwise a new one is set. Both paths pass true for the final flag, where
            // gen_ShareLocationList passes false.
            if (lv_shareLocation.getAdapter() instanceof ShareLocationAdapter) {
                ShareLocationAdapter slAdapter = (ShareLocationAdapter) lv_shareLocation.getAdapter();
                slAdapter.refresh(temp, true);
            } else {
                lv_shareLocation.setAdapter(new ShareLocationAdapter(Tools.getIsEng(), temp, mContext, facilitiesTypeDAOList, shopCategoryList, true));
            }
            lv_shareLocation.setVisibility(View.VISIBLE);
        }
    }

    private void setupData(WayFindingDBController wfDBController, Context ctx) {

        // Only items for station ID "2" are loaded.
        final String STATIONID = "2";
        List<SCExitDAO> tempExitList = wfDBController.getSCExitDAOListByStationID(STATIONID);
        List<SCStationFacilitiesDAO> tempFacilitiesList = wfDBController.getSCFacilitiesDAOListByStationID(STATIONID);
        List<SCShopsDAO> tempShopList = wfDBController.getSCShopsDAOListByStationID(STATIONID);

        List<BaseSCDAO> tempAllData = new ArrayList<>();

        // The order is exits, then facilities, then shops; this decides which item the poiid
        // lookup below finds first.
        tempAllData.addAll(tempExitList);
        tempAllData.addAll(tempFacilitiesList);
        tempAllData.addAll(tempShopList);

        List<String> firstString = new ArrayList<>();
        boolean hadNonLetter = false;

        //Add'1st position of the BaseSCData' to the List first for sorting the 1st position of String

        for (BaseSCDAO temp : tempAllData) {
            // Starts true and is cleared when the name's first character is a non-letter or is
            // already a collected key, so each key is added only once.
            boolean isFirstNameOfTheBaseSCDAO = true;
            String shopName = "";

            if (temp instanceof SCExitDAO) {
                if(Tools.getIsEng()) {
                    shopName =  ((SCExitDAO) temp).getNameen();
                }else{
                    shopName = ((SCExitDAO) temp).getNamezh();
                }
            } else if (temp instanceof SCStationFacilitiesDAO) {
                if(Tools.getIsEng()) {
                    shopName =  ((SCStationFacilitiesDAO) temp).getNameen();
                }else{
                    shopName =  ((SCStationFacilitiesDAO) temp).getNamezh();
                }
            } else if (temp instanceof SCShopsDAO) {
                if(Tools.getIsEng()){
                    shopName = ((SCShopsDAO) temp).getNameen();
                } else {
                    shopName = ((SCShopsDAO) temp).getNamezh();
                }
            }

            // The non-letter checks run once for each key already collected, or once when no key
            // has been collected yet.
            // Non-letter means "not a letter" in English and "stroke count 0" in Chinese.
            for (String addedString : firstString.isEmpty() ? Collections.singletonList("") : firstString) {
                // The non-letter test does not read addedString, so repeating it for each key only
                // repeats its result. With keys [A, B], the English name "Apple" fails the
                // duplicate check at A and adds nothing; "1F Toilet" sets hadNonLetter and also
                // adds nothing.
                try {
                    //Eng
                    if (Tools.getIsEng()) {
                        if (!Character.isLetter(shopName.charAt(0))) {
                            hadNonLetter = true;
                            isFirstNameOfTheBaseSCDAO = false;
                        }
                    } else {//Zh-Hant
                        if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                            hadNonLetter = true;
                            isFirstNameOfTheBaseSCDAO = false;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "setupData: ", e);
                }

                // Keys are the upper-cased first character, so "apple" and "Apple" share key A;
                // with no keys yet, the single "" pass never matches and the first name becomes
                // the first key.
                if (addedString.equals(shopName.toUpperCase().substring(0, 1))) {
                    isFirstNameOfTheBaseSCDAO = false;
                }
            }
            if (isFirstNameOfTheBaseSCDAO) {
                firstString.add(shopName.toUpperCase().substring(0, 1));
            }
        }

        //set <List> (The 1st position of BaseSCDAO<BaseSCDAO DATA>)

        Collections.sort(firstString, new Tools.FirstCharComparator());

        // "#" is appended after sorting, so the non-letter group always comes last.
        if (hadNonLetter) {
            firstString.add("#");
        }

        // Group the items under each first character ("#" for non-letters)

        Pair<String, List<BaseSCDAO>> sortedExit;//1st Level
        List<Pair<String, List<BaseSCDAO>>> sortedExitsList = new ArrayList<>();

        // Each key becomes one group, and every item is scanned once for each key, so the work
        // grows as keys times items.
        for (String fString : firstString) {//1st Level String
            List<BaseSCDAO> tempL = new ArrayList<>();//2nd Level (List<BaseSCDAO>)
            for (BaseSCDAO temp : tempAllData) {//list all <BaseSCDAO...>
                String shopName = "";

                if (temp instanceof SCExitDAO) {
                    if(Tools.getIsEng()) {
                        shopName =  ((SCExitDAO) temp).getNameen();
                    }else{
                        shopName = ((SCExitDAO) temp).getNamezh();
                    }
                } else if (temp instanceof SCStationFacilitiesDAO) {
                    if(Tools.getIsEng()) {
                        shopName =  ((SCStationFacilitiesDAO) temp).getNameen();
                    }else{
                        shopName =  ((SCStationFacilitiesDAO) temp).getNamezh();
                    }
                } else if (temp instanceof SCShopsDAO) {
                    if(Tools.getIsEng()){
                        shopName = ((SCShopsDAO) temp).getNameen();
                    } else {
                        shopName = ((SCShopsDAO) temp).getNamezh();
                    }
                }

                // The "#" group takes the items whose first character fails the same letter or
                // stroke test that set hadNonLetter.
                if (fString.equals("#")) {
                    boolean isNonLetter = false;
                    try {
                        if (Tools.getIsEng()) {//Eng
                            if (!Character.isLetter(shopName.charAt(0))) {
                                isNonLetter = true;
                            }
                        } else {//Zh-Hant
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                isNonLetter = true;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "setupData: ", e);
                    }

                    if (isNonLetter) {
                        tempL.add(temp);
                    }
                } else {

                    boolean shouldAdd = true;

                    try {
                        if (Tools.getIsEng()) {//Eng
                            if (!Character.isLetter(shopName.charAt(0))) {
                                shouldAdd = false;
                            }
                        } else {//Zh-Hant
                            if (Tools.getStroke(shopName.substring(0, 1)) == 0) {
                                shouldAdd = false;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "setupData: ", e);
                    }

                    // A letter group takes an item only if the item passes the letter test and its
                    // upper-cased first character equals the key.
                    if (shouldAdd && fString.equals(shopName.toUpperCase().substring(0, 1))) {
                        tempL.add(temp);
                    }
                }

            }
            // Items within one group are ordered by ComparatorByA2Z.
            Collections.sort(tempL, new ComparatorByA2Z());
            sortedExit = new Pair<>(fString, tempL);
            sortedExitsList.add(sortedExit);
        }

        canShareItem = new ArrayList<>();

        // Flattening keeps the group order and then the order inside each group. For each sorted
        // item, the first entry in tempAllData with equal poiid text is the one that gets a header
        // and is added, and the break stops the search there.
        for (Pair<String, List<BaseSCDAO>> sortedEList : sortedExitsList) {
            for (BaseSCDAO sortedDAO : sortedEList.second) {
                for (BaseSCDAO dao : tempAllData) {
                    String id1;
                    if (dao instanceof SCExitDAO) {
                        id1 = String.valueOf(((SCExitDAO) dao).getPoiid());
                    } else if (dao instanceof SCStationFacilitiesDAO) {
                        id1 = String.valueOf(((SCStationFacilitiesDAO) dao).getPoiid());
                    } else if (dao instanceof SCShopsDAO) {
                        id1 = String.valueOf(((SCShopsDAO) dao).getPoiid());
                    } else {
                        id1 = "";
                    }

                    String id2;
                    if (sortedDAO instanceof SCExitDAO) {
                        id2 = String.valueOf(((SCExitDAO) sortedDAO).getPoiid());
                    } else if (sortedDAO instanceof SCStationFacilitiesDAO) {
                        id2 = String.valueOf(((SCStationFacilitiesDAO) sortedDAO).getPoiid());
                    } else if (sortedDAO instanceof SCShopsDAO) {
                        id2 = String.valueOf(((SCShopsDAO) sortedDAO).getPoiid());
                    } else {
                        id2 = "";
                    }

                    if (id1.equals(id2)) {
                        try {
                            // A key with a non-zero stroke count gets a header of a space followed
                            // by Tools.getStrokeString for that count; any other key becomes the
                            // header as it stands.
                            if (Tools.getStroke(sortedEList.first) != 0) {
                                String temp = " " + Tools.getStrokeString(Tools.getStroke(sortedEList.first), ctx);
                                dao.setHeaderString(temp);
                            } else {
                                dao.setHeaderString(sortedEList.first);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "setupData: ", e);
                        }
                        canShareItem.add(dao);
                        break;
                    }
                }
            }
        }
    }

    private void setupData_FacilitiesType(WayFindingDBController wfDBController, Context ctx) {
        // Fills the facility-type list that both callbacks pass to the adapter.
        facilitiesTypeDAOList = wfDBController.getSCFacilitiesTypeDAOList();
    }

    private void setupData_ShopCategory(WayFindingDBController wfDBController, Context ctx) {
        // Fills the shop-category list that both callbacks pass to the adapter.
        shopCategoryList = wfDBController.getAllSCShopCategoryDAOList();
    }


        /*
     * Compare A to Z
     */

    private class ComparatorByA2Z implements Comparator<BaseSCDAO> {
        /**
         * Collator for the default locale; it orders English names and non-Chinese characters in
         * the Chinese branch.
         */
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(BaseSCDAO left, BaseSCDAO right) {

            // Tools.getIsEng is read on every comparison, so the order follows the language in
            // effect when the sort runs.
            if (Tools.getIsEng()) //English order
            {
                String s1 = "" , s2 = "";

                if (left instanceof SCExitDAO) {
                    s1 = ((SCExitDAO) left).getNameen().toUpperCase();
                } else if (left instanceof SCStationFacilitiesDAO) {
                    s1 = ((SCStationFacilitiesDAO) left).getNameen().toUpperCase();
                } else if (left instanceof SCShopsDAO) {
                    s1 = ((SCShopsDAO) left).getNameen().toUpperCase();
                } else {
                    // Other subclasses fall back to getFirstChar.
                    s1 = left.getFirstChar().toUpperCase();
                }

                if (right instanceof SCExitDAO) {
                    s2 = ((SCExitDAO) right).getNameen().toUpperCase();
                } else if (right instanceof SCStationFacilitiesDAO) {
                    s2 = ((SCStationFacilitiesDAO) right).getNameen().toUpperCase();
                } else if (right instanceof SCShopsDAO) {
                    s2 = ((SCShopsDAO) right).getNameen().toUpperCase();
                } else {
                    s2 = right.getFirstChar().toUpperCase();
                }
                return collator.compare(s1.toUpperCase(), s2.toUpperCase());
            } else //Chinese sort
            {
                String s1 = "";
                String s2 = "";

                if (left instanceof SCExitDAO) {
                    s1 = ((SCExitDAO) left).getNamezh().toUpperCase();
                } else if (left instanceof SCStationFacilitiesDAO) {
                    s1 = ((SCStationFacilitiesDAO) left).getNamezh().toUpperCase();
                } else if (left instanceof SCShopsDAO) {
                    s1 = ((SCShopsDAO) left).getNamezh().toUpperCase();
                } else {
                    s1 = left.getFirstChar().toUpperCase();
                }

                if (right instanceof SCExitDAO) {
                    s2 = ((SCExitDAO) right).getNamezh().toUpperCase();
                } else if (right instanceof SCStationFacilitiesDAO) {
                    s2 = ((SCStationFacilitiesDAO) right).getNamezh().toUpperCase();
                } else if (right instanceof SCShopsDAO) {
                    s2 = ((SCShopsDAO) right).getNamezh().toUpperCase();
                } else {
                    s2 = right.getFirstChar().toUpperCase();
                }

                // The stroke walk runs only when Tools.isChiText accepts both names; otherwise the
                // whole upper-cased names go to the collator.
                if (Tools.isChiText(s1) && Tools.isChiText(s2)) {
                    Integer time1 = 0;
                    Integer time2 = 0;
                    String spText1 = null;
                    String spText2 = null;

                    try {
                        // Walks both names one index at a time. At each index the character's
                        // stroke count goes into time1 or time2, or 0 once that name has ended. A
                        // non-Chinese character goes into spText1 or spText2, which keep their
                        // last value after their name ends.
                        for (int i = 0; ; i++) {
                            if (i < s1.length()) {
                                time1 = Tools.getStroke(String.valueOf(s1.toUpperCase().charAt(i)));
                                if (Tools.isChiText(String.valueOf(s1.toUpperCase().charAt(i)))) {
                                    spText1 = "";
                                } else {
                                    spText1 = String.valueOf(String.valueOf(s1.toUpperCase().charAt(i)));
                                }
                            } else {
                                time1 = 0;
                            }


                            if (i < s2.length()) {
                                time2 = Tools.getStroke(String.valueOf(s2.toUpperCase().charAt(i)));
                                if (Tools.isChiText(String.valueOf(s2.toUpperCase().charAt(i)))) {
                                    spText2 = "";
                                } else {
                                    spText2 = String.valueOf(String.valueOf(s2.toUpperCase().charAt(i)));
                                }
                            } else {
                                time2 = 0;
                            }

                            // When both names hold different non-Chinese characters at this point,
                            // the collator decides the order.
                            if (!TextUtils.isEmpty(spText1) && !TextUtils.isEmpty(spText2) && !spText1.equals(spText2)) {
                                return collator.compare(spText1.toUpperCase(), spText2.toUpperCase());
                            }

                            // Stops once both names end at the next index or the stroke counts
                            // differ. Stroke counts 3,5 against 3,7 stop at index 1 and give a
                            // negative result. A one-character name of 3 strokes against 3,4 goes
                            // on to index 1, compares 0 with 4, and sorts first.
                            if (i + 1 >= s1.length() && i + 1 >= s2.length() || !time1.equals(time2)) {
                                break;
                            }
                        }

                        return time1.compareTo(time2);
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "SL_Listener", e);
                        return collator.compare(s1.toUpperCase(), s2.toUpperCase());
                    }
                } else {
                    return collator.compare(s1.toUpperCase(), s2.toUpperCase());
                }
            }
        }
    }
}
