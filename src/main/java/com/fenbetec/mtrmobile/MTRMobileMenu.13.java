package com.fenbetec.mtrmobile;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.wellenor.sqlite.DatabaseManager;
import com.mobeta.android.dslv.DragSortListView;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener,
        AppUpdateManager.AppUpdateEventListener, View.OnClickListener{

    /**
     * Callback for a step that runs after another action finishes.
     */
    public interface NextAction{
        public void onDoNextAction();
    }

    
    private ArrayList<History> bookmark;
    private ArrayList<History> history;
    private boolean isBookMarkTab;
    /**
     * One flag per list position, read in share mode to draw check marks.
     */
    private ArrayList<Boolean> isSelected = new ArrayList<Boolean>();
    private DragSortListView lv_bookmark;
    private TextView mTvStar;


    /**
     * Backs both tabs with one adapter. isBookMarkTab picks whether positions index bookmark or
     * history. Each call inflates a fresh row.
     */
    private class BookMarkAdapter extends BaseAdapter{

        /**
         * In share mode the rows show check boxes and, in the bookmark tab, drag handles instead
         * of stars.
         */
        boolean isShareMode = false;
        HistoryStorage storage = new HistoryStorage(MTRMobileMenu.this);
        private String mMTRLineStr;
        private String mLRLineStr;
        @Override
        public int getCount() {
            // The count includes records whose landmarks are gone. getView collapses those rows to
            // zero size instead of leaving them out.
            if(isBookMarkTab)
                return bookmark.size();
            else
                return history.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are addressed only by position into bookmark or history, so this and getItemId
            // carry no data.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View res;
            DatabaseManager dbMgr = DatabaseManager.getInstance();
            boolean isExistRecord = true;
            if(isBookMarkTab){
                LogUtil.Debug("MTTNCRMobileMenu", "BookmarkedMalls == BookMark page == Type = " + bookmark.get(position).getType());
                if(!TextUtils.isEmpty(bookmark.get(position).getLandMarkID()))  {
                    PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr,bookmark.get(position).getLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(bookmark.get(position).getHistoryfromLandMarkID())){
                    PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr,bookmark.get(position).getHistoryfromLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(bookmark.get(position).getHistoryToLandMarkID())){
                    PointOfInterestDAO poi = PointOfInterestManager.getInstance().getPOIByID(dbMgr,bookmark.get(position).getHistoryToLandMarkID());
                    if(poi == null) isExistRecord = false;
                }

                // a record whose landmark no longer exists is shown as an empty cell
                if(!isExistRecord){
                    res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                    res.setLayoutParams(new ViewGroup.LayoutParams(0,0));
                    return res;
                }
                else {
                    if(bookmark.get(position).getType().equals("malls")){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        ImageView iv_img = (ImageView)res.findViewById(R.id.tv_img);
                        iv_img.setImageResource(R.drawable.history_icon_mtrmalls);
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        // Bookmark rows hide the date, while history rows below show it.
                        tv_date.setVisibility(View.GONE);
                        tv_name.setText(Tools.getIsEng() ? bookmark.get(position).getHistoryEngData() : bookmark.get(position).getHistoryCnData());
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        // In the bookmark tab the star only removes a record, since every row
                        // shown there is already bookmarked. The item is flagged as not bookmarked
                        // before refresh redraws the list.
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new storage is opened for each tap and closed after the change
                                // is written.
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                // Mall bookmarks are deleted by station ID, while other exit
                                // records go through the landmark ID and type.
                                storage.deleteBookmarkMalls(bookmark.get(position).getStationID());
                                bookmark.get(position).setIsBookMarked(false);
                                storage.close();
                                refresh();
                            }
                        });
                        AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_img), LanguageContextWrapper.getLocalizedString(mContext, R.string.MM_MTR_Malls), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else if(bookmark.get(position).isExit()){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        // hrpoi and lrpoi types share the point-of-interest icon, and attraction
                        // gets its own icon. Any other type keeps the layout's default image.
                        if (bookmark.get(position).getType().equals("hrpoi") || bookmark.get(position).getType().equals("lrpoi")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.history_icon_poi);
                        } else if (bookmark.get(position).getType().equals("attraction")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_attraction);
                        }
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_date.setVisibility(View.GONE);
                        tv_name.setText(Tools.getIsEng() ? bookmark.get(position).getHistoryEngData() : bookmark.get(position).getHistoryCnData());
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                storage.deleteBookmark(bookmark.get(position).getLandMarkID(),bookmark.get(position).getType());
                                bookmark.get(position).setIsBookMarked(false);
                                storage.close();
                                refresh();
                            }
                        });
                        // The exit info string is formatted around the shown name, so the name has
                        // to be set before this call.
                        AccessibilityTool.setContentDescription(tv_name, String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_history_exit_info), tv_name.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else{
                        res = getLayoutInflater().inflate(R.layout.history_cell_jp, null);
                        TextView tv_from = (TextView)res.findViewById(R.id.tv_from);
                        TextView tv_to = (TextView)res.findViewById(R.id.tv_to);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_date.setVisibility(View.GONE);

                        History item = bookmark.get(position);
                        boolean isFromLR = item.getHistoryFromId() != null &&
                                item.getHistoryFromId().startsWith(HistoryStorage.LR_STATION_PREFIX);
                        boolean isToLR = item.getHistoryToId() != null &&
                                item.getHistoryToId().startsWith(HistoryStorage.LR_STATION_PREFIX);

                        // Both ends on a light-rail station get the light-rail icon, and one end
                        // gets the mixed icon. With neither end on light rail, the layout's
                        // default icon stays.
                        if (isFromLR && isToLR) {
                            ((ImageView) res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_lr);
                        } else if (isFromLR || isToLR) {
                            ((ImageView) res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_lrhr);
                        }

                        String data = Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData();
                        // The display data holds "from,to". For example, "Central,Admiralty" gives
                        // ["Central","Admiralty"]. A value with no comma gives one element, so
                        // only the from label is filled and the to label stays empty.
                        String[] fromToArr = data.split(",");
                        
                        // A set landmark name takes priority over the station text in the data
                        // string.
                        if (item.isSetFrom()) {
                            tv_from.setText(Tools.getIsEng() ? item.getHistoryfromLandMarkName() : item.getHistoryfromLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 0) {
                                tv_from.setText(fromToArr[0]);
                            } else {
                                // A missing part is only logged, and the label keeps its layout
                                // text.
                                Log.e("MTTNCRMobileMenu", "bookmark adapter getView: enData/cnData wrong format:" + data);
                            }
                        }

                        if (item.isSetTo()) {
                            tv_to.setText(Tools.getIsEng() ? item.getHistorytoLandMarkName() : item.getHistorytoLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 1) {
                                tv_to.setText(fromToArr[1]);
                            } else {
                                Log.e("MTTNCRMobileMenu", "bookmark adapter getView: enData/cnData wrong format:" + data);
                            }
                        }

                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                storage.deleteBookmark(item.getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID());
                                item.setIsBookMarked(false);
                                storage.close();
                                refresh();
                            }
                        });
                    }

                    // Every bookmark-tab row gets the "remove bookmark" description for its star,
                    // to match what a tap does.
                    AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_star), LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL, mContext);
                }
            }
            else{
                LogUtil.Debug("MTTNCRMobileMenu","BookmarkedMalls == History page == ");
                LogUtil.Debug("MTTNCRMobileMenu","History page Type = " + history.get(position).getType() + " id " + history.get(position).getStationID() + " position = " + position);
                if(!TextUtils.isEmpty(history.get(position).getLandMarkID())){
                    PointOfInterestDAO poi =  PointOfInterestManager.getInstance().getPOIByID(dbMgr,history.get(position).getLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(history.get(position).getHistoryfromLandMarkID())){
                    PointOfInterestDAO poi =  PointOfInterestManager.getInstance().getPOIByID(dbMgr,history.get(position).getHistoryfromLandMarkID());
                    if(poi == null) isExistRecord = false;
                }
                if(!TextUtils.isEmpty(history.get(position).getHistoryToLandMarkID())){
                    PointOfInterestDAO poi =  PointOfInterestManager.getInstance().getPOIByID(dbMgr,history.get(position).getHistoryToLandMarkID());
                    if(poi == null) isExistRecord = false;
                }

                // a record whose landmark no longer exists is shown as an empty cell
                if(!isExistRecord){
                    res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                    res.setLayoutParams(new ViewGroup.LayoutParams(0,0));
                    return res;
                }
                else {
                    if(history.get(position).getType().equals("malls")){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        ImageView iv_img = (ImageView)res.findViewById(R.id.tv_img);
                        iv_img.setImageResource(R.drawable.history_icon_mtrmalls);
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_name.setText(Tools.getIsEng() ? history.get(position).getHistoryEngData() : history.get(position).getHistoryCnData());
                        try {
                            if(Tools.getIsEng()){

                                tv_date.setText(history.get(position).getHistoryDate());
                            }
                            else{
                                // Stored dates are English text in the "dd MMM HH:mm" form, so
                                // they must be parsed with Locale.ENGLISH whatever the device
                                // language. For example, "05 Mar 14:30" is re-formatted in zh-TW
                                // as "3月5日 14:30". No year is parsed or shown.
                                SimpleDateFormat df = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
                                Date recordDate;
                                recordDate = df.parse(history.get(position).getHistoryDate());
                                // zh-TW month names plus the 日 suffix give the Chinese day form.
                                SimpleDateFormat df1 = new SimpleDateFormat("MMMd\u65e5 HH:mm", new Locale("zh", "TW"));
                                tv_date.setText(df1.format(recordDate));
                            }
                        } catch (ParseException e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                        setDateAccessibility(history.get(position).getHistoryDate(),tv_date);
                        // History rows always show the date, even when parsing failed and the
                        // stored text is left as is.
                        tv_date.setVisibility(View.VISIBLE);
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                // In the history tab a tap toggles the state. Malls are keyed by
                                // station ID alone, and a first tap saves the record as a
                                // bookmark.
                                if(!storage.isAlreadyBookmarkedMalls(history.get(position).getStationID(),"malls")){
                                    /*from off to on*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    LogUtil.Debug("MTTNCRMobileMenu", "storage saveBookMarkMalls");
                                    storage.saveBookMarkMalls(history.get(position).getStationID(),
                                            history.get(position).getHistoryEngData(),
                                            history.get(position).getHistoryCnData(),
                                            history.get(position).getHistoryDate(),
                                            true,
                                            history.get(position).getMapX(),
                                            history.get(position).getMapY());
                                    storage.close();
                                    refresh();
                                }
                                else{
                                    /*from on to off*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    storage.deleteBookmarkMalls(history.get(position).getStationID());
                                    storage.close();
                                    refresh();
                                }
                            }
                        });
                        // The star's first state is read from storage instead of the History
                        // object, so it shows the stored bookmark state when the row is drawn.
                        if(storage.isAlreadyBookmarkedMalls(history.get(position).getStationID(),"malls")){
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        else{
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }

                        AccessibilityTool.setContentDescription(res.findViewById(R.id.tv_img), LanguageContextWrapper.getLocalizedString(mContext, R.string.MM_MTR_Malls), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else if(history.get(position).isExit()){
                        res = getLayoutInflater().inflate(R.layout.history_cell_exit, null);
                        // Same icon rule as in the bookmark tab: hrpoi and lrpoi share one icon,
                        // attraction has its own, and other types keep the default.
                        if (history.get(position).getType().equals("hrpoi") || history.get(position).getType().equals("lrpoi")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.history_icon_poi);
                        } else if (history.get(position).getType().equals("attraction")) {
                            ((ImageView)res.findViewById(R.id.tv_img)).setImageResource(R.drawable.mtr_bkmark_icon_attraction);
                        }
                        TextView tv_name = (TextView)res.findViewById(R.id.tv_name);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_name.setText(Tools.getIsEng() ? history.get(position).getHistoryEngData() : history.get(position).getHistoryCnData());
                        try {
                            if(Tools.getIsEng()){

                                tv_date.setText(history.get(position).getHistoryDate());
                            }
                            else{
                                SimpleDateFormat df = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
                                Date recordDate;
                                recordDate = df.parse(history.get(position).getHistoryDate());
                                SimpleDateFormat df1 = new SimpleDateFormat("MMMd\u65e5 HH:mm", new Locale("zh", "TW"));
                                tv_date.setText(df1.format(recordDate));
                            }
                        } catch (ParseException e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                        tv_date.setVisibility(View.VISIBLE);
                        setDateAccessibility(history.get(position).getHistoryDate(), tv_date);
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);

                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                // Exit and point-of-interest records are keyed by landmark ID
                                // together with type, so the same ID under another type is a
                                // separate bookmark.
                                if(!storage.isAlreadyBookmarked(history.get(position).getLandMarkID(),history.get(position).getType())){
                                    /*from off to on*/

                                    if(history.get(position).isExit()){
                                        History tmpHistory = history.get(position);
                                        PointOfInterestDAO dummyPOI = new PointOfInterestDAO();
                                        dummyPOI.setMTR_THREAD_ID(tmpHistory.getLandMarkID());
                                        dummyPOI.setMTR_THREAD_SUBJECT_EN(tmpHistory.getHistoryEngData());
                                    }
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    storage.saveBookMark(history.get(position).getStationID(),
                                            history.get(position).getLandMarkID(),
                                            history.get(position).getHistoryEngData(),
                                            history.get(position).getHistoryCnData(),
                                            history.get(position).getHistoryDate(),
                                            true,
                                            history.get(position).getType(),
                                            history.get(position).getMapX(),
                                            history.get(position).getMapY(),
                                            history.get(position).getPhotoURL());
                                    storage.close();
                                    refresh();
                                }
                                else{
                                    /*from on to off*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    storage.deleteBookmark(history.get(position).getLandMarkID(),history.get(position).getType());
                                    storage.close();
                                    refresh();
                                }
                            }
                        });
                        // Each redraw reads the star state from storage, so it stays correct after
                        // refresh following a toggle.
                        if(storage.isAlreadyBookmarked(history.get(position).getLandMarkID(),history.get(position).getType())){
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        else{
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        AccessibilityTool.setContentDescription(tv_name, String.format(LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_history_exit_info), tv_name.getText().toString()), AccessibilityTool.DescriptionType.NORMAL, mContext);
                    }
                    else{
                        res = getLayoutInflater().inflate(R.layout.history_cell_jp, null);
                        TextView tv_from = (TextView)res.findViewById(R.id.tv_from);
                        TextView tv_to = (TextView)res.findViewById(R.id.tv_to);
                        TextView tv_date = (TextView)res.findViewById(R.id.tv_date);
                        tv_date.setVisibility(View.VISIBLE);

                        History item = history.get(position);
                        boolean isFromLR = item.getHistoryFromId() != null &&
                                item.getHistoryFromId().startsWith(HistoryStorage.LR_STATION_PREFIX);
                        boolean isToLR = item.getHistoryToId() != null &&
                                item.getHistoryToId().startsWith(HistoryStorage.LR_STATION_PREFIX);
                        ImageView ivIcon = (ImageView) res.findViewById(R.id.tv_img);
                        // The icon's content description follows the same rule. Any light-rail end
                        // uses mLRLineStr, and otherwise mMTRLineStr is used.
                        if (isFromLR || isToLR) {
                            if (isFromLR && isToLR) {
                                ivIcon.setImageResource(R.drawable.mtr_bkmark_icon_lr);
                            } else if (isFromLR || isToLR) {
                                ivIcon.setImageResource(R.drawable.mtr_bkmark_icon_lrhr);
                            }
                            ivIcon.setContentDescription(mLRLineStr);
                        } else {
                            ivIcon.setContentDescription(mMTRLineStr);
                        }

                        String data = Tools.getIsEng() ? item.getHistoryEngData() : item.getHistoryCnData();
                        // Same "from,to" split as in the bookmark tab. A part that is missing
                        // leaves its label empty and is logged.
                        String[] fromToArr = data.split(",");

                        if (item.isSetFrom()) {
                            tv_from.setText(Tools.getIsEng() ? history.get(position).getHistoryfromLandMarkName() : item.getHistoryfromLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 0) {
                                tv_from.setText(fromToArr[0]);
                            } else {
                                Log.e("MTTNCRMobileMenu", "history adapter getView: enData/cnData wrong format:" + data);
                            }
                        }

                        if (item.isSetTo()) {
                            tv_to.setText(Tools.getIsEng() ? item.getHistorytoLandMarkName() : item.getHistorytoLandMarkName_CN());
                        } else {
                            if (fromToArr.length > 1) {
                                tv_to.setText(fromToArr[1]);
                            } else {
                                Log.e("MTTNCRMobileMenu", "history adapter getView: enData/cnData wrong format:" + data);
                            }
                        }
                        // Only the Chinese path re-formats the date. English shows the stored
                        // string as is.
                        try {
                            if(Tools.getIsEng()){
                                tv_date.setText(item.getHistoryDate());
                                LogUtil.Error("MTTNCRMobileMenu","MTTNCRMobileMenu currentDateTimeString eng = " + item.getHistoryDate());
                            }
                            else{
                                SimpleDateFormat df = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
                                Date recordDate;
                                recordDate = df.parse(item.getHistoryDate());
                                SimpleDateFormat df1 = new SimpleDateFormat("MMMd\u65e5 HH:mm", new Locale("zh", "TW"));
                                tv_date.setText(df1.format(recordDate));
                                LogUtil.Error("MTTNCRMobileMenu","MTTNCRMobileMenu currentDateTimeString chi = " + df1.format(recordDate));
                            }
                        } catch (ParseException e) {
                            Log.e("MTTNCRMobileMenu", "MTTNCRMobileMenu", e);
                        }
                        setDateAccessibility(item.getHistoryDate(), tv_date);
                        mTvStar = (TextView)res.findViewById(R.id.tv_star);
                        mTvStar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                storage = new HistoryStorage(MTRMobileMenu.this);
                                // Journeys are keyed by both station IDs and both landmark IDs. A
                                // bookmark exists only if all four match.
                                if(!storage.isAlreadyBookmarked(item.getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID())){
                                    /*from off to on*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    // The journey is saved with all from/to station, airport
                                    // express station and landmark fields, which lets the bookmark
                                    // tab redraw it without the history record.
                                    storage.saveBookMark(item.getHistoryEngData(),
                                            item.getHistoryCnData(),
                                            item.getHistoryDate(),
                                            false,
                                            item.getHistoryFromId(),
                                            item.getHistoryToId(),
                                            item.getHistoryFromAELStation(),
                                            item.getHistoryToAELStation(),
                                            item.isSetFrom(),
                                            item.isSetTo(),
                                            item.getHistoryfromLandMarkID(),
                                            item.getHistoryToLandMarkID(),
                                            item.getHistoryfromLandMarkName(),
                                            item.getHistorytoLandMarkName(),
                                            item.getHistoryFromLandMarkPic(),
                                            item.getHistoryToLandMarkPic(),
                                            item.getHistoryfromLandMarkName_CN(),
                                            item.getHistorytoLandMarkName_CN());
                                    storage.close();
                                    refresh();
                                }
                                else{
                                    /*from on to off*/
                                    mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                                    AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                                    // Removal uses the same four keys as the check above, so it
                                    // deletes exactly the bookmark the star reflects.
                                    storage.deleteBookmark(history.get(position).getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID());
                                    storage.close();
                                    refresh();
                                }
                            }
                        });
                        if(storage.isAlreadyBookmarked(item.getHistoryFromId(),item.getHistoryToId(),item.getHistoryfromLandMarkID(),item.getHistoryToLandMarkID())){
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_remove_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                        else{
                            mTvStar.setBackgroundDrawable(getResources().getDrawable(R.drawable.history_star_dim));
                            AccessibilityTool.setContentDescription(mTvStar, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_add_bookmark_button), AccessibilityTool.DescriptionType.NORMAL,mContext);
                        }
                    }
                }



            }
            final ImageView iv_checkmark = (ImageView)res.findViewById(R.id.iv_checkmark);
            final View fl_checkmark = res.findViewById(R.id.fl_checkmark);
            // Share mode shows the check area on every row in both tabs.
            if(this.isShareMode){
                fl_checkmark.setVisibility(View.VISIBLE);
                // isSelected is indexed by list position. A position past its end leaves the check
                // mark untouched and gives it no accessibility description.
                if(isSelected!=null && isSelected.size() > position){
                    if(isSelected.get(position)){
                        iv_checkmark.setImageResource(R.drawable.check_mark);
                        AccessibilityTool.setContentDescription(fl_checkmark, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_check_box_checked), AccessibilityTool.DescriptionType.NORMAL,mContext);
                    }else{
                        iv_checkmark.setImageDrawable(null);
                        AccessibilityTool.setContentDescription(fl_checkmark, LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_check_box_not_checked), AccessibilityTool.DescriptionType.NORMAL,mContext);
                    }
                }
                fl_checkmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the check area is passed on with the row position, which is the
                        // key used for isSelected.
                        bookMarkItemClick(fl_checkmark,iv_checkmark,position);
                    }
                });
            }else{
                fl_checkmark.setVisibility(View.GONE);
                // Outside share mode the hidden check area is also taken out of accessibility, so
                // screen readers skip it.
                AccessibilityTool.emptyAccessibility(fl_checkmark);
            }

            // Every path that reaches here has just assigned mTvStar for this row in the bookmark
            // tab, so the star being hidden or shown is the one in res.
            if(isBookMarkTab){
                if(isShareMode){
                    // While sharing, the star is replaced by the drag handle so rows can be
                    // reordered.
                    mTvStar.setVisibility(View.GONE);
                    final View drag_handle = res.findViewById(R.id.drag_handle);
                    drag_handle.setVisibility(View.VISIBLE);
                    // The drop listener is set on the shared list on every getView call, so the
                    // current share mode decides whether drag-and-drop reordering works at all.
                    lv_bookmark.setDropListener(onDrop);
                    AccessibilityTool.setContentDescription(res.findViewById(R.id.relativeLayout1), LanguageContextWrapper.getLocalizedString(mContext, R.string.talkback_three_panel_draggable_item), AccessibilityTool.DescriptionType.NORMAL, mContext);
                }
                else{
                    mTvStar.setVisibility(View.VISIBLE);
                    final View drag_handle = res.findViewById(R.id.drag_handle);
                    drag_handle.setVisibility(View.GONE);
                    // Clearing the listener outside share mode means a drag cannot reorder
                    // bookmarks while the stars are visible.
                    lv_bookmark.setDropListener(null);
                }
            }

            return res;
        }
    }
}
