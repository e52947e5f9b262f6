package com.fenbetec.mtrmobile;
import Util.LogUtil;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mobeta.android.dslv.DragSortListView;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.Sharing.SharingActivity;
import com.fenbetec.mtrmobile.tools.History;
import com.fenbetec.mtrmobile.tools.HistoryStorage;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity holds the bookmark and history list in the right-hand drawer. It handles share
 * mode, multi-select sharing and deletion, and switching between the two tabs.
 */
public class MTRMobileMenu extends BaseLocationActivity implements Animation.AnimationListener, AppUpdateManager.AppUpdateEventListener, View.OnClickListener {
    
    /**
     * isSelected is indexed in step with history or bookmark, whichever tab isBookMarkTab names,
     * so the same index must be used to read the matching list.
     */
    private ArrayList<History> history;
    private ArrayList<History> bookmark;
    private ArrayList<Boolean> isSelected = new ArrayList<Boolean>();
    
    private BookMarkAdapter bookmarkAdapter;
    
    private Button btn_share;
    private Button btn_delete;
    private TextView mTvCancel;
    private ImageView mIvShare;

    private LinearLayout ll_btn_bar;

    private Button historyTabButton;
    private Button bookmarkTabButton;

    
    private DragSortListView lv_bookmark;
    private boolean isBookMarkTab;


    /**
     * This wires the share, cancel, share-mode, delete and tab buttons. All of them act on the
     * shared isSelected list and on bookmarkAdapter.
     */
    private void setBookmarkHistoryOnClickListener(){
        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // This setup runs on every share tap before any message is prepared, even when
                // nothing is selected or the network is down.
                StationDetailinfo.setup(MTRMobileMenu.this.getApplicationContext(), Tools.getMTRDB(MTRMobileMenu.this.getApplicationContext()).allStationsByStationID());


                for( int i = 0; i < isSelected.size(); i++ ){
                    boolean fb_isExit = false;
                    boolean em_isExit = false;
                    boolean em_isMultiple = false;
                    String fb_fromStation = "";
                    String fb_toStation = "";
                    String fb_duration = "";
                    String fb_AttractionName = "";

                    String fb_exit_use_MSG = "";

                    String em_JP_UseMsg = "";
                    String em_Exit_UseMsg = "";
                    String em_Multiple_UseMsg = "";


                    // Only the first selected index reaches this block, because the break at the
                    // end stops the outer loop after one share. With exactly one item selected, i
                    // is that item's position; with more, the inner loop below scans every entry
                    // again.
                    if( isSelected.get(i) ){
                        if (Tools.isNetworkAvailable(MTRMobileMenu.this.getApplicationContext())) {
                            Intent goShare = new Intent(MTRMobileMenu.this, SharingActivity.class);

                            // Facebook sharing only for a single selected item
                            goShare.putExtra("canShareFB", !checkMoreOne());
                            if(!checkMoreOne()){
                                History itemToShare = null;

                                if(isBookMarkTab){
                                    itemToShare = bookmark.get(i);
                                    LogUtil.Debug("MTTNCRMobileMenu", "one bookmark type = " +itemToShare.getType() );
                                }else{
                                    itemToShare = history.get(i);
                                    LogUtil.Debug("MTTNCRMobileMenu", "one history type = " +itemToShare.getType() + " id = "+itemToShare.getStationID() + " landMarkid = "+itemToShare.getLandMarkID() + "position = " + i );
                                }

                                // The "malls" type is tested before isExit(), so a mall item
                                // always takes the mall path whatever isExit() returns. The
                                // partition and the delete handler test in the same order.
                                if(itemToShare.getType().equals("malls") ){
                                    fb_isExit = true;
                                    em_isExit = true;

                                    // For malls and exits, msgs[0] is the attraction name, msgs[1]
                                    // the Facebook text and msgs[2] the email text.
                                    String[] msgs = prepareShareMsgMalls(itemToShare);
                                    fb_AttractionName = msgs[0];
                                    fb_exit_use_MSG = msgs[1];
                                    em_Exit_UseMsg = msgs[2];

                                }else if(!itemToShare.isExit()){
                                    fb_isExit = false;
                                    em_isExit = false;

                                    // For a journey, msgs[0..2] are from station, to station and
                                    // duration, and msgs[3] is the email text.
                                    String[] msgs = prepareShareMsgJp(itemToShare);
                                    fb_fromStation = msgs[0];
                                    fb_toStation = msgs[1];
                                    fb_duration = msgs[2];

                                    em_JP_UseMsg = msgs[3];

                                }else{
                                    fb_isExit = true;
                                    em_isExit = true;

                                    String[] msgs = prepareShareMsgExit(itemToShare);
                                    fb_AttractionName = msgs[0];
                                    fb_exit_use_MSG = msgs[1];
                                    em_Exit_UseMsg = msgs[2];
                                }

                            }else{

                                List<History> isJPRecord = new ArrayList<History>();
                                List<History> isExitRecord = new ArrayList<History>();
                                List<History> isMallRecord = new ArrayList<History>();

                                List<History> historyOrBookMarkList = null;

                                if(isBookMarkTab ){
                                    historyOrBookMarkList = bookmark;
                                }else{
                                    historyOrBookMarkList = history;
                                }

                                for( int j = 0; j < isSelected.size(); j++ ){
                                    if( isSelected.get(j) ){
                                        History itemToShare = historyOrBookMarkList.get(j);
                                        LogUtil.Debug("MTTNCRMobileMenu", "share history/bookmark type = " +itemToShare.getType() );

                                        if(itemToShare.getType().equals("malls") ){
                                            isMallRecord.add(itemToShare);

                                        }else if ( !itemToShare.isExit() ){
                                            isJPRecord.add(itemToShare);

                                        }else{
                                            isExitRecord.add(itemToShare);
                                        }
                                    }
                                }

                                // These branches, in this order, cover every mix of at least one
                                // selected item. Journeys with exits, with or without malls, give
                                // a multiple message. Journeys alone give a journey message. Exits
                                // without journeys, malls optional, give an exit message. Journeys
                                // with malls give a multiple message. Malls alone give an exit
                                // message.
                                if(!isJPRecord.isEmpty() && !isExitRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord != null isExitRecord != null isMallRecord == null" );
                                    em_isMultiple = true;

                                    String em_jp_use_sub_msg = "";

                                    String[] msgs = null;
                                    // Each journey adds its msgs[3] to the email body. The
                                    // Facebook fields keep only the last journey's values. msgs
                                    // stays null only when isJPRecord is empty.
                                    for (History historyOrBookmark : isJPRecord) {

                                        msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
                                        em_jp_use_sub_msg += msgs[3];
                                    }
                                    if(msgs != null){
                                        fb_fromStation = msgs[0];
                                        fb_toStation = msgs[1];
                                        fb_duration = msgs[2];
                                    }

                                    String em_exit_use_sub_msg = "";

                                    LogUtil.Debug("MTTNCRMobileMenu", "share isExitRecord find data" );
                                    // Exit text goes first and mall text is appended after it, so
                                    // the order of these two calls sets the order in the message.
                                    em_exit_use_sub_msg = prepareMoreShareMsgExit( em_exit_use_sub_msg, isExitRecord );
                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    // String.replace swaps every literal occurrence of each
                                    // placeholder, and {download.landing} is replaced last, after
                                    // the sub-messages are in place.
                                    em_Multiple_UseMsg = LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Multiple_Message).replace("{SubMSGJP}", em_jp_use_sub_msg).replace("{SubMSGExit}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());



                                }else if(!isJPRecord.isEmpty() && isExitRecord.isEmpty() && isMallRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord != null isExitRecord == null" );

                                    String em_jp_use_sub_msg = "";

                                    String[] msgs = null;
                                    for (History historyOrBookmark : isJPRecord) {
                                        msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
                                        em_jp_use_sub_msg += msgs[3];
                                    }
                                    if(msgs != null){
                                        fb_fromStation = msgs[0];
                                        fb_toStation = msgs[1];
                                        fb_duration = msgs[2];
                                    }

                                    em_JP_UseMsg = LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_JP_Message).replace("{SubMSG}", em_jp_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());

                                }else if(isJPRecord.isEmpty() && !isExitRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord == null isExitRecord != null" );
                                    fb_isExit = true;
                                    em_isExit = true;

                                    String em_exit_use_sub_msg = "";

                                    em_exit_use_sub_msg = prepareMoreShareMsgExit( em_exit_use_sub_msg, isExitRecord );
                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    // em_Exit_UseMsg is still "" here, so += acts as a plain
                                    // assignment.
                                    em_Exit_UseMsg += LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Exit_Message).replace("{SubMSG}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());


                                } else if(!isJPRecord.isEmpty() && isExitRecord.isEmpty() && !isMallRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord != null isExitRecord != null isMallRecord != null" );
                                    em_isMultiple = true;

                                    String em_jp_use_sub_msg = "";

                                    String[] msgs = null;
                                    for (History historyOrBookmark : isJPRecord) {
                                        msgs = prepareOneJpHistoryItemSubMsg(historyOrBookmark);
                                        em_jp_use_sub_msg += msgs[3];
                                    }
                                    if(msgs != null){
                                        fb_fromStation = msgs[0];
                                        fb_toStation = msgs[1];
                                        fb_duration = msgs[2];
                                    }

                                    String em_exit_use_sub_msg = "";
                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    em_Multiple_UseMsg = LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Multiple_Message).replace("{SubMSGJP}", em_jp_use_sub_msg).replace("{SubMSGExit}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());

                                } else if(!isMallRecord.isEmpty() ){
                                    LogUtil.Debug("MTTNCRMobileMenu", "share isJPRecord == null isExitRecord != null" );
                                    fb_isExit = true;
                                    em_isExit = true;

                                    String em_exit_use_sub_msg = "";

                                    em_exit_use_sub_msg = prepareMoreShareMsgMalls( em_exit_use_sub_msg, isMallRecord );

                                    em_Exit_UseMsg += LanguageContextWrapper.getLocalizedString(MTRMobileMenu.this.mContext, R.string.EM_Share_Exit_Message).replace("{SubMSG}", em_exit_use_sub_msg).replace("{download.landing}", Tools.getDownLoadLink());
                                }
                            }


                            // Every extra is always put, and unused ones keep their "" or false
                            // defaults, so SharingActivity always receives the full set of keys.
                            goShare.putExtra("fb_isExit", fb_isExit);
                            goShare.putExtra("fb_fromStation", fb_fromStation);
                            goShare.putExtra("fb_toStation", fb_toStation);
                            goShare.putExtra("fb_duration", fb_duration);

                            goShare.putExtra("fb_attractionName", fb_AttractionName);

                            goShare.putExtra("fb_exit_use_msg", fb_exit_use_MSG);

                            goShare.putExtra("em_isExit", em_isExit);
                            goShare.putExtra("em_jp_use_msg", em_JP_UseMsg);
                            goShare.putExtra("em_exit_use_msg", em_Exit_UseMsg);

                            goShare.putExtra("em_is_multiple", em_isMultiple);
                            goShare.putExtra("em_multiple_msg", em_Multiple_UseMsg);

                            // setFlags replaces any flags already set; this one suppresses the
                            // transition animation into the sharing screen.
                            goShare.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(goShare);

                        } else {
                            // A dialog is not shown on an activity that is finishing, since its
                            // window may already be going away.
                            if (!isFinishing()) {
                                Tools.getNoNetworkDialogBuilder(MTRMobileMenu.this.mContext).show();
                            }
                        }

                        break;
                    }
                }


            }

        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This puts back the normal item click listener in place of the share-mode
                // listener, which toggles checkmarks.
                lv_bookmark.setOnItemClickListener(new bookmarkClickListener());

                bookmarkAdapter.isShareMode = false;
                resetIsSelectedList();
                mTvCancel.setVisibility(View.INVISIBLE);
                mIvShare.setVisibility(View.VISIBLE);

                if (didDrawerOpen(Gravity.RIGHT)) {

                    // The bar slides 100 px down over 100 ms. A view animation does not change
                    // layout, so the bar is set to GONE only when the animation ends.
                    TranslateAnimation trans = new TranslateAnimation(0, 0, 0, 100);

                    trans.setDuration(100);
                    trans.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            ll_btn_bar.setVisibility(View.GONE);

                        }
                    });
                    // Drag-and-drop reordering is switched off outside share mode.
                    lv_bookmark.setDropListener(null);
                    ll_btn_bar.startAnimation(trans);

                }

                bookmarkAdapter.isShareMode = false;
                bookmarkAdapter.refresh();

                showEmptyListIcon();

            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Share mode is entered only when the list has at least one row.
                if (bookmarkAdapter.getCount() != 0) {
                    lv_bookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                            bookMarkItemClick(arg1.findViewById(R.id.fl_checkmark), (ImageView) arg1.findViewById(R.id.iv_checkmark), arg2);

                        }
                    });
                    resetIsSelectedList();
                    mTvCancel.setVisibility(View.VISIBLE);
                    mIvShare.setVisibility(View.GONE);

                    if (didDrawerOpen(Gravity.RIGHT)) {

                        // This is the reverse slide, from 100 px below up into place. The bar is
                        // made VISIBLE before the animation starts so that it is drawn while
                        // moving.
                        TranslateAnimation trans = new TranslateAnimation(0, 0, 100, 0);

                        trans.setDuration(100);

                        ll_btn_bar.setDrawingCacheEnabled(true);

                        ll_btn_bar.setVisibility(View.VISIBLE);
                        ll_btn_bar.startAnimation(trans);

                        // Share and delete stay disabled unless at least one entry in isSelected
                        // is true.
                        btn_delete.setEnabled(false);
                        btn_share.setEnabled(false);
                        for (int i = 0; i < isSelected.size(); i++) {
                            if (isSelected.get(i)) {
                                btn_delete.setEnabled(true);
                                btn_share.setEnabled(true);
                                break;
                            }
                        }
                    }

                    // Reordering by drag is only allowed on the bookmark tab.
                    if (isBookMarkTab == true)
                        lv_bookmark.setDropListener(onDrop);

                    bookmarkAdapter.isShareMode = true;
                    bookmarkAdapter.refreshEnableCheckBox();

                    showEmptyListIcon();
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Items are deleted through storage while the in-memory list is left untouched
                // during the loop, so index i keeps pointing at the right item until refresh().
                final HistoryStorage hs = new HistoryStorage(MTRMobileMenu.this);

                if(isBookMarkTab){

                    for( int i = 0; i < isSelected.size(); i++ ){

                        if( isSelected.get(i) ){

                            History item = bookmark.get(i);

                            // Each kind is deleted by its own key. Malls use the station ID, exits
                            // the landmark ID and type, and journeys both station IDs and both
                            // landmark IDs.
                            if(item.getType().equals("malls") ){
                                hs.deleteBookmarkMalls(item.getStationID());

                            }else if(item.isExit()){
                                hs.deleteBookmark(item.getLandMarkID(), item.getType());

                            }else{
                                hs.deleteBookmark(item.getHistoryFromId(), item.getHistoryToId(), item.getHistoryfromLandMarkID(), item.getHistoryToLandMarkID());
                            }

                        }
                    }


                }else{
                    for( int i = 0; i < isSelected.size(); i++ ){

                        if( isSelected.get(i) ){
                            History item = history.get(i);

                            if(item.getType().equals("malls") ){
                                hs.deleteHistoryMalls(item.getStationID());

                            }else if(item.isExit()){
                                hs.deleteHistory(item.getLandMarkID(), item.getType());

                            }else{
                                hs.deleteHistory(item.getHistoryFromId(), item.getHistoryToId(), item.getHistoryfromLandMarkID(), item.getHistoryToLandMarkID());

                            }
                        }
                    }
                }

                resetIsSelectedList();
                bookmarkAdapter.refresh();

                showEmptyListIcon();

            }
        });

        bookmarkTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This only acts on a real tab change, so tapping the active tab does nothing.
                if(isBookMarkTab == false) {
                    isBookMarkTab = true;
                    bookmarkTabButton.setSelected(true);
                    historyTabButton.setSelected(false);

                    // The tab flag is flipped before cancel runs, so the refresh and empty-list
                    // update inside cancel already see the new tab.
                    if(bookmarkAdapter.isShareMode == true)
                        mTvCancel.performClick();

                    mIvShare.setVisibility(View.VISIBLE);
                    btn_share.setVisibility(View.VISIBLE);

                    bookmarkAdapter.refresh();

                    showEmptyListIcon();

                    lv_bookmark.setDropListener(onDrop);

                    // The selection is reset after the switch, because the old indices belonged to
                    // the other tab's list.
                    resetIsSelectedList();
                    // setAlpha takes 0 to 255. A value of 128 dims the share icon to about half
                    // when isSelected is empty after the reset.
                    if(isSelected.size() < 1) mIvShare.setAlpha(128); else mIvShare.setAlpha(255);

                    bookmarkAdapter.isShareMode = false;
                    updateRightPanelBookMarkHistoryBtnAcc();
                }
            }
        });

        historyTabButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isBookMarkTab == true){
                    isBookMarkTab = false;
                    historyTabButton.setSelected(true);
                    bookmarkTabButton.setSelected(false);

                    if(bookmarkAdapter.isShareMode == true)
                        mTvCancel.performClick();

                    bookmarkAdapter.refresh();

                    showEmptyListIcon();

                    lv_bookmark.setDropListener(null);

                    resetIsSelectedList();
                    if(isSelected.size() < 1) mIvShare.setAlpha(128); else mIvShare.setAlpha(255);

                    bookmarkAdapter.isShareMode = false;
                    updateRightPanelBookMarkHistoryBtnAcc();
                }
            }
        });
    }
}
