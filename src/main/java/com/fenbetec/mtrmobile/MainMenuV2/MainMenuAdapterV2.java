/*
 * Adapts a list of menu sections into a RecyclerView grid through SectionedRecyclerViewAdapter,
 * which asks for section counts and item counts and then creates and binds header, item and footer
 * holders. setData supplies the Section list that every count, lookup and bind method reads. Plain
 * menu items and external-app items share one row layout; onBindItemViewHolder resets shared
 * per-row state and then hands off to bindMenuItemView or bindExternalAppItemView. Remote icons
 * load through the Volley ImageLoader that MCAPIManager provides. One StringBuilder gathers each
 * row's accessibility description during binding, so rows must be bound one at a time.
 */
package com.fenbetec.mtrmobile.MainMenuV2;

import Util.AccessibilityTool;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.LanguageContextWrapper;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only the last section has a footer; headers, items and that footer share alternating background
 * bands keyed on section parity.
 */
public class MainMenuAdapterV2 extends SectionedRecyclerViewAdapter<MainMenuAdapterV2.SectionViewHolder, MainMenuAdapterV2.MenuItemViewHolder, MainMenuAdapterV2.FooterViewHolder>{

    private static final String TAG = "MainMenuAdapterV2";

    public static final int MAX_ROW_ITEMS = 4;

    public static final int SECTION_FQ_USED_TOOLS = 0;
    public static final int SECTION_RT_INFO = 1;
    public static final int SECTION_OTHER = 2;

    // *********** Section 1 *********** //
    public static final int KEY_TRAIN_TRIP_PLANNER      = R.string.main_menu_v2_item_train_trip_planner;
    public static final int KEY_LIGHT_RAIL_PLANNER      = R.string.main_menu_v2_item_light_rail_planner;
    public static final int KEY_IN_STATION_FINDER       = R.string.main_menu_v2_item_instation_finder;
    public static final int KEY_EXIT_INFO               = R.string.main_menu_v2_item_exit_info;
    public static final int KEY_BUS_INFO                = R.string.main_menu_v2_item_bus_info;
    public static final int KEY_AIRPORT_EXPRESS         = R.string.main_menu_v2_item_airport_express;
    public static final int KEY_TICKET_PURCHASE         = R.string.main_menu_v2_item_ticket_purchase;
    public static final int KEY_BARRIER_FREE            = R.string.main_menu_v2_item_barrier_free;
    /**
     * Each key is the same string resource id as the item's titleId, which lets bind code compare
     * titleId against keys such as KEY_IN_STATION_FINDER.
     */
    public static final HashMap<Integer, MenuItem> SECTION_1_MENU_ITEM_MAP = new HashMap<>();
    static {
        SECTION_1_MENU_ITEM_MAP.put(KEY_TRAIN_TRIP_PLANNER, new MenuItem(R.string.main_menu_v2_item_train_trip_planner, R.drawable.icon_routes_fares));
        SECTION_1_MENU_ITEM_MAP.put(KEY_LIGHT_RAIL_PLANNER, new MenuItem(R.string.main_menu_v2_item_light_rail_planner, R.drawable.icon_lightrail_routes_fares));
        SECTION_1_MENU_ITEM_MAP.put(KEY_IN_STATION_FINDER, new MenuItem(R.string.main_menu_v2_item_instation_finder, R.drawable.icon_easy_finder));
        SECTION_1_MENU_ITEM_MAP.put(KEY_EXIT_INFO, new MenuItem(R.string.main_menu_v2_item_exit_info, R.drawable.icon_exit_info));
        SECTION_1_MENU_ITEM_MAP.put(KEY_BUS_INFO, new MenuItem(R.string.main_menu_v2_item_bus_info, R.drawable.icon_bus_routes_fares));
        SECTION_1_MENU_ITEM_MAP.put(KEY_AIRPORT_EXPRESS, new MenuItem(R.string.main_menu_v2_item_airport_express, R.drawable.icon_airport_express));
        SECTION_1_MENU_ITEM_MAP.put(KEY_TICKET_PURCHASE, new MenuItem(R.string.main_menu_v2_item_ticket_purchase, R.drawable.icon_ticket_purchase));
        SECTION_1_MENU_ITEM_MAP.put(KEY_BARRIER_FREE, new MenuItem(R.string.main_menu_v2_item_barrier_free, R.drawable.icon_barrier_free));
    }

    // *********** Section 2 *********** //
    public static final int KEY_TRAIN_SERVICE_STATUS    = R.string.main_menu_v2_item_traffic_news;
    /**
     * Keyed and built like SECTION_1_MENU_ITEM_MAP.
     */
    public static final HashMap<Integer, MenuItem> SECTION_2_MENU_ITEM_MAP = new HashMap<>();
    static {
        SECTION_2_MENU_ITEM_MAP.put(KEY_TRAIN_SERVICE_STATUS, new MenuItem(R.string.main_menu_v2_item_traffic_news, R.drawable.icon_traffic_news));
    }

    // *********** Section 3 *********** //
    public static final int KEY_STATION_FACILITIES      = R.string.main_menu_v2_item_station_facilities;
    public static final int KEY_TICKET_SUGGESTION       = R.string.main_menu_v2_item_ticket_suggestion;
    public static final int KEY_WHATS_HOT               = R.string.main_menu_v2_item_whats_hot;
    public static final int KEY_SHOPS_N_MALLS           = R.string.main_menu_v2_item_shops_n_malls;
    public static final int KEY_TOURIST_INFO            = R.string.main_menu_v2_item_tourist_info;
    public static final int KEY_CONTACT_INFO            = R.string.Contact_Info;
    /**
     * Keyed and built like SECTION_1_MENU_ITEM_MAP.
     */
    public static final HashMap<Integer, MenuItem> SECTION_3_MENU_ITEM_MAP = new HashMap<>();
    static {
        SECTION_3_MENU_ITEM_MAP.put(KEY_STATION_FACILITIES, new MenuItem(R.string.main_menu_v2_item_station_facilities, R.drawable.icon_station_facilities));
        SECTION_3_MENU_ITEM_MAP.put(KEY_TICKET_SUGGESTION, new MenuItem(R.string.main_menu_v2_item_ticket_suggestion, R.drawable.icon_ticket_suggestion));
        SECTION_3_MENU_ITEM_MAP.put(KEY_WHATS_HOT, new MenuItem(R.string.main_menu_v2_item_whats_hot, R.drawable.icon_whats_hot));
        SECTION_3_MENU_ITEM_MAP.put(KEY_SHOPS_N_MALLS, new MenuItem(R.string.main_menu_v2_item_shops_n_malls, R.drawable.icon_shaops_n_malls));
        SECTION_3_MENU_ITEM_MAP.put(KEY_TOURIST_INFO, new MenuItem(R.string.main_menu_v2_item_tourist_info, R.drawable.icon_tourist_info));
    }

    public static final HashMap<String, MainMenuAdapterV2.ExternalAppItem> EXTERNAL_APP_ITEMS_MAP = new HashMap<>();
    /**
     * Set by setData and read by every count and bind method; null or empty means the adapter
     * shows nothing.
     */
    private ArrayList<Section> alSection;
    /**
     * Reused output list of getSectionWithExternalApp; each call clears it and fills it again.
     */
    private ArrayList<Section> alSectionWithExApp;

    /**
     * Pixel cap on the title width for English and non-CJK titles, computed once in the
     * constructor.
     */
    private int maxTextLineWidth;
    private Context context;
    /**
     * Scratch buffer for the content description of the row being bound; onBindItemViewHolder
     * empties it at the start of each item.
     */
    private StringBuilder appContentDescription = null;

    // simplified chinese and traditional chinese both have 6 chinese characters per line
    private static final int MAX_CHAR_PER_LINE_ZH = 6;

    /**
     * One tile of the menu. alertIconId 0 hides the alert icon, the badge number shows only when
     * needShowBadge is set and number is positive, and a non-empty viString replaces the generated
     * accessibility description.
     */
    public static class MenuItem {
        public int titleId;
        public int iconId;
        public int alertIconId;
        public View.OnClickListener onClickListener;
        public boolean needShowBadge = false;
        public int number = 0;
        public String viString;

        public MenuItem(int titleId, int iconId) {
            this.titleId = titleId;
            this.iconId = iconId;
        }
    }

    /**
     * A tile that stands for another app; its title, icon and download state come from appInfo
     * rather than from titleId and iconId.
     */
    public static class ExternalAppItem extends MenuItem {
        public int sectionId;
        public boolean isDownloaded = false;
        public AppUpdateData.ExternalAppInfo appInfo;

        public ExternalAppItem(int titleId, int iconId, AppUpdateData.ExternalAppInfo appInfo) {
            super(titleId, iconId);
            this.appInfo = appInfo;
        }

        /**
         * Replaces appInfo only; the new data shows after the row is bound again.
         */
        public void updateAppInfo(AppUpdateData.ExternalAppInfo appInfo) {
            this.appInfo = appInfo;
        }

    }

    /**
     * The description buffer and the reusable section list are created here, so both exist before
     * any bind or getSectionWithExternalApp call.
     */
    public MainMenuAdapterV2(Context context) {
        this.context = context;
        appContentDescription = new StringBuilder();
        alSectionWithExApp = new ArrayList<>();
        String testString = "Traffic News";
        Paint mPaint = new Paint();
        // The pixel width of the sample text under a default Paint is scaled by device density to
        // give maxTextLineWidth, so that limit depends on density and not on the title's own text
        // size.
        maxTextLineWidth = (int) (mPaint.measureText(testString) * Tools.getDeviceDensity(context));
    }

    /**
     * A header title and icon plus the items listed under it; isContainExternalApp marks which
     * sections getSectionWithExternalApp returns.
     */
    public static class Section {
        public int titleId;
        public int iconId;
        public ArrayList<MenuItem> alMenuItem;

        public boolean isContainExternalApp = false;

        public Section(int titleId, int iconId, ArrayList<MenuItem> alMenuItem) {
            this.titleId = titleId;
            this.iconId = iconId;
            this.alMenuItem = alMenuItem;
        }
    }

    /**
     * Only the reference is stored; rows on screen change once the adapter is notified in the
     * usual RecyclerView way.
     */
    public void setData(ArrayList<Section> alSection) {
        this.alSection = alSection;
    }

    public Section getSection(int sectionId) {
        // The condition comes down to alSection being non-null and sectionId being below its size;
        // for example, with three sections, id 3 returns null.
        if(alSection != null && (alSection == null || sectionId < alSection.size() ) ) {
            return alSection.get(sectionId);
        }
        return null;
    }

    /**
     * Returns the same list instance on every call, so a list kept by a caller is cleared and
     * refilled by the next call; null when no data has been set or the list is empty.
     */
    public ArrayList<Section> getSectionWithExternalApp() {
        if(alSection != null && !alSection.isEmpty()) {
            alSectionWithExApp.clear();
            int numOfSection = alSection.size();
            for(int i = 0; i < numOfSection; i++) {
                if(alSection.get(i).isContainExternalApp) {
                    alSectionWithExApp.add(alSection.get(i));
                }
            }
            return alSectionWithExApp;
        }
        return null;
    }

    /**
     * itemPos is passed to get without a range check, so it must lie inside the section's item
     * list; null is returned only when the section is missing or has no items.
     */
    public MainMenuAdapterV2.MenuItem getMenuItem(int sectionId, int itemPos) {
        Section section = getSection(sectionId);
        if(section != null && section.alMenuItem != null && !section.alMenuItem.isEmpty()) {
            return section.alMenuItem.get(itemPos);
        }
        return null;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose item list is null or empty reports zero items and shows only its header.
        int numOfRow;
        if(alSection != null && !alSection.isEmpty()) {
            ArrayList<MenuItem> alMenuItem = alSection.get(section).alMenuItem;
            numOfRow = alMenuItem != null && !alMenuItem.isEmpty() ? alMenuItem.size() : 0;
        } else {
            numOfRow = 0;
        }
        return numOfRow;
    }

    @Override
    protected int getSectionCount() {
        return alSection != null && !alSection.isEmpty() ? alSection.size() : 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        if(alSection != null && !alSection.isEmpty()) {
            if(section == alSection.size() - 1) {
                return true;
            }
        }
        return false;
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected MainMenuAdapterV2.SectionViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.main_menu_v2_section_header, parent, false);
        return new MainMenuAdapterV2.SectionViewHolder(view);
    }

    @Override
    protected MainMenuAdapterV2.FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.main_menu_v2_section_footer, parent, false);

        // A fresh MTRMobileMenu is built on every call to ask whether the chat bot shows. When it
        // does, the footer gets a fixed height of 115dp in pixels, leaving room below the last
        // section; otherwise it wraps its text.
        if (new MTRMobileMenu().isShowChatBot("1")) {
            RelativeLayout.LayoutParams lparamsTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Tools.convertDpToPixel(115.0f, context));
            view.setLayoutParams(lparamsTxt);
        } else {
            RelativeLayout.LayoutParams lparamsTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lparamsTxt);
        }
        return new MainMenuAdapterV2.FooterViewHolder(view);
    }

    @Override
    protected MainMenuAdapterV2.MenuItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.main_menu_v2_row_item, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(MainMenuAdapterV2.SectionViewHolder holder, int section) {
        if(alSection != null && !alSection.isEmpty()) {
            // Padding is zeroed on each bind, so a recycled header view never keeps spacing from
            // elsewhere.
            holder.itemView.setPadding(0, 0, 0, 0);
            int BG_COLOR = 0xFFFFFFFF; // white
            int FG_COLOR = 0; // transparent
            // Even sections get opaque white and odd sections transparent; for example sections 0,
            // 1, 2 give white, clear, white. Footer and item binds use the same test, so a
            // section's rows match its header.
            holder.itemView.setBackgroundColor( section % 2 == 0 ? BG_COLOR : FG_COLOR );

            Section titleContainer = alSection.get(section);
            holder.sectionTitle.setText(LanguageContextWrapper.getLocalizedString(context, titleContainer.titleId));
            holder.sectionIcon.setImageResource(titleContainer.iconId);
            // The spoken description is read back from the title view, so it matches the localized
            // text set just above.
            AccessibilityTool.setContentDescription(holder.itemView, holder.sectionTitle.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, context);
        }
    }

    /**
     * Prefixes strInput with a text placeholder and a space, then covers the placeholder with an
     * ImageSpan so the drawable shows in front of the text. When the UI is not English, the text
     * is CJK and hasCharacterLimit is set, only the first six characters are kept. Example: an
     * eight-character CJK title keeps six, becomes 18 characters long after the 11-character
     * placeholder and a space, and the span covers 0 to 11.
     */
    private SpannableString getStringWithImageSpan(String strInput, int drawableId, int spanStart, boolean hasCharacterLimit) {

        if(!Tools.getIsEng()) {
            if(Tools.isCJK(strInput) && hasCharacterLimit) {
                // remove exceed characters when it is not eng
                strInput = strInput.substring(0, Math.min(MAX_CHAR_PER_LINE_ZH, strInput.length()));
            }
        }

        String IMAGE_PLACE_HOLDER = "-indicator-";
        strInput = IMAGE_PLACE_HOLDER + " " + strInput;
        // The span end is the placeholder length whatever spanStart is, so the span reaches
        // exactly the end of the placeholder only when spanStart is 0, as every caller here
        // passes.
        int spanEnd = IMAGE_PLACE_HOLDER.length();
        SpannableString imageSpanStr = new SpannableString(strInput);
        Drawable d = ContextCompat.getDrawable(context, drawableId);
        // ImageSpan draws the drawable within its bounds, so bounds are set to its intrinsic size
        // first.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        imageSpanStr.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return imageSpanStr;
    }

    @Override
    protected void onBindSectionFooterViewHolder(MainMenuAdapterV2.FooterViewHolder holder, int section) {
        if(alSection != null && !alSection.isEmpty()) {
            int BG_COLOR = 0xFFFFFFFF; // white
            int FG_COLOR = 0; // transparent
            holder.itemView.setBackgroundColor( section % 2 == 0 ? BG_COLOR : FG_COLOR );

            // The footer text has no character limit and gets the external-app indicator in front
            // of it.
            String strInput = LanguageContextWrapper.getLocalizedString(context, R.string.main_menu_v2_last_section_footer);

            SpannableString imageSpanStr = getStringWithImageSpan(strInput, R.drawable.indicator_external_app, 0, false);

            holder.sectionFooter.setText(imageSpanStr);

            // Both the row and its text view are kept out of accessibility, so the footer is not
            // announced.
            AccessibilityTool.disableAccessibility(holder.itemView, true);
            AccessibilityTool.disableAccessibility(holder.sectionFooter, true);
        }
    }

    /**
     * Binds an external-app tile from its appInfo. The title is the English or Chinese name behind
     * the indicator image. The icon is the bundled iconId for APP_CALL_APP_FUNCTION items and a
     * remote image otherwise. For APP_CALL_APP items a mask shows when the app is not downloaded.
     * When isNeedGenVIDesc is set, the name and either the app's VI description or the
     * not-downloaded wording go into appContentDescription.
     */
    private void bindExternalAppItemView(MainMenuAdapterV2.MenuItemViewHolder holder, MainMenuAdapterV2.ExternalAppItem menuItem, boolean isNeedGenVIDesc) {

        MainMenuAdapterV2.ExternalAppItem externalAppItem = menuItem;

        if(externalAppItem.appInfo != null) {
            try {
                String title = Tools.getIsEng() ? externalAppItem.appInfo.englishName : externalAppItem.appInfo.chineseName;

                SpannableString imageSpanTitle = getStringWithImageSpan(title, R.drawable.indicator_external_app, 0, true);
                // Any LengthFilter left on a recycled holder by bindMenuItemView is removed first;
                // TextView applies filters in setText, so a six-character limit would cut the span
                // string down to part of the placeholder.
                holder.menuTitle.setFilters(new InputFilter[0]);
                holder.menuTitle.setText(imageSpanTitle);
                // Cleared so no earlier image response can match this holder's URL while the new
                // icon is chosen below.
                holder.iconURL = "";

                if(isNeedGenVIDesc) {
                    appContentDescription.append(Tools.getIsEng() ? externalAppItem.appInfo.englishName : externalAppItem.appInfo.chineseName);
                }

            } catch (Exception e) {
                // If building the title throws, the title is blanked and binding goes on with the
                // icon, mask and tag.
                holder.menuTitle.setText("");
            }

            // APP_CALL_APP_FUNCTION items show their iconId. All other
            // types load iconURL through the shared ImageLoader.
            if(externalAppItem.appInfo.type != AppUpdateConstant.APP_TYPE.APP_CALL_APP_FUNCTION) {
                // iconURL is set before get is called because ImageLoader can reply at once from
                // its cache, and the listener only draws a bitmap whose request URL equals
                // iconURL.
                holder.iconURL = externalAppItem.appInfo.iconURL;
                holder.iconRequest = MCAPIManager.getInstance().getImageLoader().get(externalAppItem.appInfo.iconURL, holder.listener);
            } else {
                holder.menuIcon.setImageResource(externalAppItem.iconId);
            }

            if(externalAppItem.appInfo.type == AppUpdateConstant.APP_TYPE.APP_CALL_APP) {
                if(externalAppItem.isDownloaded) {
                    holder.downloadMaskImageView.setVisibility(View.GONE);

                    // get the voice over description of the app
                    String strVIDesp = externalAppItem.appInfo.getVIDescription(Tools.getIsEng());
                    if(isNeedGenVIDesc) {
                        if(strVIDesp != null && !strVIDesp.isEmpty()) {
                            appContentDescription.append(" ").append(strVIDesp);
                        }
                    }
                } else {
                    holder.downloadMaskImageView.setVisibility(View.VISIBLE);

                    if(isNeedGenVIDesc) {
                        // The name gathered so far is put into the localized not-downloaded format
                        // string, and the result replaces the buffer contents.
                        String formattedString = String.format(LanguageContextWrapper.getLocalizedString(context, R.string.talkback_main_page_more_btn_not_download), appContentDescription.toString());
                        appContentDescription.setLength(0);
                        appContentDescription.append(formattedString);
                    }
                }
            } else {
                holder.downloadMaskImageView.setVisibility(View.GONE);
            }

            // The row carries its appInfo as a tag, for code that reads it back from the view.
            holder.itemView.setTag(externalAppItem.appInfo);

        } else {
            // With no appInfo the row is blanked; its click listener and badge are still set by
            // onBindItemViewHolder.
            holder.menuTitle.setText("");
            holder.menuIcon.setImageDrawable(null);
            holder.iconURL = "";
            holder.downloadMaskImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a built-in tile from resource ids. English titles and non-CJK titles are capped at
     * maxTextLineWidth with no filter. CJK titles in a non-English UI are cut to six characters by
     * a LengthFilter. A titleId of 0 gives an empty tile that is neither focusable nor accessible.
     */
    private void bindMenuItemView(MainMenuAdapterV2.MenuItemViewHolder holder, MainMenuAdapterV2.MenuItem menuItem, boolean isNeedGenVIDesc) {
        // Set title to MTR Menu Item
        if(menuItem.titleId != 0) {
            if(Tools.getIsEng()) {
                holder.menuTitle.setMaxWidth(maxTextLineWidth);
                holder.menuTitle.setFilters(new InputFilter[0]);
            } else {
                if(Tools.isCJK(LanguageContextWrapper.getLocalizedString(context, menuItem.titleId))) {
                    // enforce the characters limit to 6.
                    InputFilter[] inputFilters = {new InputFilter.LengthFilter(MAX_CHAR_PER_LINE_ZH)};
                    holder.menuTitle.setFilters(inputFilters);
                } else {
                    holder.menuTitle.setMaxWidth(maxTextLineWidth);
                    holder.menuTitle.setFilters(new InputFilter[0]);
                }
            }
            holder.menuTitle.setText(LanguageContextWrapper.getLocalizedString(context, menuItem.titleId));
            if(isNeedGenVIDesc) {
                // The description is read from the view after filters apply, so a shortened CJK
                // title is spoken in its shortened form.
                appContentDescription.append(holder.menuTitle.getText().toString());
            }
        } else {
            holder.menuTitle.setText("");
            holder.itemContainer.setFocusable(false);
            holder.itemView.setFocusable(false);
            AccessibilityTool.disableAccessibility(holder.itemView, true);
            AccessibilityTool.disableAccessibility(holder.itemContainer, true);
        }

        // Set Icon based on -- menuItem
        if(menuItem.iconId != 0) {

            // the in-station finder has a language-specific icon
            if(menuItem.titleId == MainMenuAdapterV2.KEY_IN_STATION_FINDER) {
                if(Tools.getIsEng()) {
                    holder.menuIcon.setImageResource(R.drawable.icon_easy_finder);
                } else {
                    holder.menuIcon.setImageResource(R.drawable.icon_easy_finder_cn);
                }
            } else {
                holder.menuIcon.setImageResource(menuItem.iconId);
            }

            // This icon is expected to be an AnimationDrawable, so it is cast and started here;
            // starting it in bind restarts the blink each time the row is bound.
            if(menuItem.iconId == R.drawable.traffic_appicon_blink)
            {
                AnimationDrawable frameAnimation =
                        (AnimationDrawable)holder.menuIcon.getDrawable();
                frameAnimation.start();
            }
        } else {
            holder.menuIcon.setImageDrawable(null);
        }

        // An empty URL means any late image response fails the listener's URL check and cannot
        // overwrite this resource icon.
        holder.iconURL = "";
        holder.downloadMaskImageView.setVisibility(View.GONE);
    }

    @Override
    protected void onBindItemViewHolder(MainMenuAdapterV2.MenuItemViewHolder holder, int section, int position) {
        // Binding runs in a fixed order: background, description reset, cancel of the pending icon
        // request, type-specific bind, alert icon, badge, click listener and accessibility.
        if(alSection != null && !alSection.isEmpty()) {

            MainMenuAdapterV2.MenuItem menuItem = alSection.get(section).alMenuItem.get(position);

            if(menuItem != null) {

                int BG_COLOR = 0xFFFFFFFF; // white
                int FG_COLOR = 0; // transparent
                holder.itemView.setBackgroundColor( section % 2 == 0 ? BG_COLOR : FG_COLOR );

                // The shared buffer is emptied for every row so no text carries over from the row
                // bound before.
                appContentDescription.setLength(0);
                if(menuItem.viString != null && !menuItem.viString.isEmpty()) {
                    appContentDescription.append(menuItem.viString);
                }

                boolean isNeedGenVIDesc = false;
                // A preset viString is used as it is; the bind helpers only add title text to the
                // description when the buffer is still empty here.
                if(appContentDescription.length() == 0) {
                     isNeedGenVIDesc = true;
                }

                // A recycled holder may still be waiting for an image from its previous item;
                // cancelling it stops that bitmap or error from reaching this row.
                if(holder.iconRequest != null) {
                    holder.iconRequest.cancelRequest();
                    holder.iconRequest = null;
                }

                // ExternalAppItem rows are bound from appInfo and all other items from resource
                // ids.
                if(menuItem instanceof MainMenuAdapterV2.ExternalAppItem) {
                    bindExternalAppItemView(holder, (MainMenuAdapterV2.ExternalAppItem) menuItem, isNeedGenVIDesc);
                } else {
                    bindMenuItemView(holder, menuItem, isNeedGenVIDesc);
                }

                if(menuItem.alertIconId != 0) {
                    holder.menuAlertIcon.setImageResource(menuItem.alertIconId);

                    // Like the blinking traffic icon, this alert drawable is an AnimationDrawable
                    // and is started on each bind.
                    if(menuItem.alertIconId == R.drawable.traffic_indicator_blink)
                    {
                        AnimationDrawable frameAnimation =
                                (AnimationDrawable)holder.menuAlertIcon.getDrawable();
                        frameAnimation.start();
                    }
                    holder.menuAlertIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.menuAlertIcon.setVisibility(View.GONE);
                }

                // show number signal
                if( menuItem.needShowBadge ) {

                    // One- and two-digit numbers get different background widths and negative left
                    // margins to line up over the icon; for example 5 uses the single background
                    // at -18dp, 12 uses the wide one at -25dp, and 0 or less hides the badge.
                    if(menuItem.number > 0) {
                        RelativeLayout.LayoutParams lpItemContainer = (RelativeLayout.LayoutParams) holder.numberContainer.getLayoutParams();

                        holder.numberContainer.setVisibility(View.VISIBLE);
                        if (menuItem.number > 9) {
                            holder.numberImageView.setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
                            lpItemContainer.leftMargin = Tools.dpToPx(-25);
                        } else {
                            holder.numberImageView.setBackgroundResource(R.drawable.btn_overlay_icon);
                            lpItemContainer.leftMargin = Tools.dpToPx(-18);
                        }
                        holder.numberContainer.setLayoutParams(lpItemContainer);
                        holder.numberTextView.setText(String.valueOf(menuItem.number));
                    } else {
                        holder.numberContainer.setVisibility(View.GONE);
                    }
                } else {
                    holder.numberContainer.setVisibility(View.GONE);
                }

                // The item's listener replaces whatever a recycled holder had; a null listener
                // leaves the row with no click action.
                holder.itemView.setOnClickListener(menuItem.onClickListener);
                // The in-station finder row is kept out of accessibility, while every other row is
                // announced as a button using the gathered description.
                if( menuItem.titleId != KEY_IN_STATION_FINDER ) {
                    AccessibilityTool.setContentDescription(holder.itemView, appContentDescription.toString(), AccessibilityTool.DescriptionType.BUTTON, context);
                } else {
                    AccessibilityTool.disableAccessibility(holder.itemView, true);
                }
            }
        }
    }

    /**
     * Inner class holding the title and icon views of a section header, which is made focusable.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView sectionTitle;
        ImageView sectionIcon;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.sectionTitle = itemView.findViewById(R.id.sectionTitle);
            itemView.setFocusable(true);
            this.sectionIcon = itemView.findViewById(R.id.sectionIcon);
        }

    }

    /**
     * Inner class holding the footer text view; the bind step removes it from accessibility.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView sectionFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.sectionFooter = itemView.findViewById(R.id.section_foorter);
            itemView.setFocusable(true);
        }
    }

    /**
     * Inner class holding the views of one menu tile plus the image request state. iconURL is the
     * URL the current binding expects, iconRequest is the pending load cancelled on rebind, and
     * listener is made once and reused by every load.
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RelativeLayout itemContainer;
        TextView menuTitle;
        ImageView menuIcon;

        ImageView menuAlertIcon;
        RelativeLayout numberContainer;
        ImageView numberImageView;
        TextView numberTextView;
        String iconURL;
        ImageLoader.ImageListener listener;
        ImageLoader.ImageContainer iconRequest;

        ImageView downloadMaskImageView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            this.itemContainer = itemView.findViewById(R.id.menu_item_container);

            this.menuTitle = itemView.findViewById(R.id.menuTitle);
            itemView.setFocusable(true);

            this.menuIcon = itemView.findViewById(R.id.menuIcon);

            this.menuAlertIcon = itemView.findViewById(R.id.menuAlertIcon);
            // Alert icon, badge and download mask start hidden, and each bind shows them only when
            // the item needs them.
            this.menuAlertIcon.setVisibility(View.GONE);

            this.numberContainer = itemView.findViewById(R.id.numberContainer);
            this.numberContainer.setVisibility(View.GONE);
            this.numberImageView = itemView.findViewById(R.id.numberImageView);
            this.numberTextView = itemView.findViewById(R.id.numberTextView);
            this.downloadMaskImageView = itemView.findViewById(R.id.downloadMask);
            this.downloadMaskImageView.setVisibility(View.GONE);

            listener = new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

                    // ImageLoader may first answer with a null bitmap while the load is still
                    // pending; that case and any response for a URL other than the current iconURL
                    // are ignored.
                    if (response.getBitmap() != null && iconURL.equals(response.getRequestUrl())) {
                        menuIcon.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A load failure clears the icon. Requests from earlier bindings are
                    // cancelled on rebind, so only the current binding reports here.
                    menuIcon.setImageDrawable(null);
                }
            };
        }

    }
}
