/*
 * Lets the user browse point-earning shops for shopping or dining by choosing mall or station
 * shops, then a mall or station and a category, and then opens the matching shop list. onCreate
 * gets the view model, seeds it from the intent extras, binds the activity layout and a separately
 * inflated header to it, and wires the header's selectors. Each selector starts a picker under a
 * request code from 1000 to 1004, and onActivityResult passes the picked result back to the view
 * model by that code. The category pickers build their lists from the view model's current shops
 * and store them in the view model, where openShopList reads them together with the stored index.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMenuSelectionActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallShopListActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSEarnPointSelectTypeActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopStationSelectionActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSWelraRiaListActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import utilV2.AccessibilityUtils;
import utilV2.AccessibilityUtils.AccessibilityRole;

import databinding.ActivityLsPointEarningShoppingDiningBinding;
import databinding.ViewLsPointEarningShoppingDiningHeaderBinding;

import adapter.ShopDiningHeaderHandler;
import adapter.ShoppingDiningAdapter;

import viewmodel.LSPointEarningShoppingDiningViewModel;

import mallcategory.CategoryUtils;
import stationcategory.StationCategoryUtils;
import app.shop.ShopArgs;

public class LSPointEarningShoppingDiningActivity extends LifeStyleBaseActivity {

    /**
     * Holds every selection and shop list for this screen; it is created and initialised first in
     * onCreate because all bindings and pickers read it.
     */
    private LSPointEarningShoppingDiningViewModel viewModel;

    /**
     * Adapter for the activity layout; it must exist before initUI, which hands it the header
     * binding.
     */
    private ShoppingDiningAdapter adapter;
    private ShopDiningHeaderHandler headerHandler;

    private ActivityLsPointEarningShoppingDiningBinding activityBinding;

    /**
     * Header views are inflated on their own in initUI and attached through the adapter, so this
     * stays null until initUI runs and setListener and setUpContentDescription must come after it.
     */
    private ViewLsPointEarningShoppingDiningHeaderBinding headerBinding;

    /**
     * Raw list of WelraRiaCategory objects in the order the shops first list them, unsorted and
     * without the placeholder; the station category picker rebuilds it and openShopList passes it
     * on.
     */
    List welraRiaCategories = new ArrayList();

    /**
     * This adds each distinct non-empty station category code once, in the order the shops list
     * it, to welraRiaCategories. It does nothing while stationShops has no value.
     */
    private void collectWelraRiaCategories(){
        if( viewModel.stationShops.getValue() != null ) {

            List<WelraRiaCategory> categories = new ArrayList<>();

            // Each code is checked against every category kept so far; for example shops with
            // codes A, B, A, B yield A then B.
            for( WelraRia shop : viewModel.stationShops.getValue() ) {
                if( shop.getWelraRiaCategory() != null && !TextUtils.isEmpty( shop.getWelraRiaCategory().code ) ) {

                    boolean shouldAdd = true;

                    if( categories.size() > 0 ) {
                        for( WelraRiaCategory category : categories ) {
                            if( shop.getWelraRiaCategory().code.equals( category.code ) ) {
                                shouldAdd = false;
                                break;
                            }
                        }
                    } else {
                        categories.add( shop.getWelraRiaCategory() );
                        welraRiaCategories.add( shop.getWelraRiaCategory() );
                        shouldAdd = false;
                    }

                    if( shouldAdd ) {
                        categories.add( shop.getWelraRiaCategory() );
                        welraRiaCategories.add( shop.getWelraRiaCategory() );
                    }
                }
            }
        }
    }

    private static void onStationShopsChanged(List<WelraRia> shops){
    }

    private static void onMallShopsChanged(List<MTRMallShop> shops){
    }

    /**
     * Each update from shopListUpdates is handed straight back to the view model through
     * applyShops.
     */
    private void onListChanged(List list) {
        viewModel.applyShops( list );
    }

    private void onTypeSelectClicked() {
        openTypePicker();
    }

    private void onMallSelectClicked() {
        openMallSelection();
    }

    private void onMallCategoryClicked() {
        openMallCategoryPicker();
    }

    private void onStationSelectClicked() {
        openStationSelection();
    }

    private void onStationCategoryClicked() {
        openStationCategoryPicker();
    }

    /**
     * The picker gets the title, the view model's mall list and the currently selected code, and
     * answers under request code 1001.
     */
    private void openMallSelection() {
        Intent intent = new Intent( this, LSMallMenuSelectionActivity.class );
        intent.putExtras( LSMallMenuSelectionActivity.createArguments(
                getString( R.string.MWESHOP_SELECT_MALLS ),
                viewModel.mallList.getValue(),
                viewModel.selectedMallCode.getValue()
        ) );
        startActivityForResult( intent, 1001 );
    }

    private void openMallCategoryPicker() {
        // Without loaded mall shops no picker opens, because there would be no categories to
        // offer.
        if( viewModel.mallShops.getValue() != null ) {
            Intent intent = new Intent( this, LSEarnPointSelectTypeActivity.class );

            List<String> list = new ArrayList<String>();
            List<MTRMallShopCategory> categories = new ArrayList<>();

            for( MTRMallShop shop : viewModel.mallShops.getValue() ) {
                // Shops with no category or an empty category name add nothing; duplicates are
                // matched on the category name, which is also the text shown.
                if( shop.getMTRMallShopCategory() != null && !TextUtils.isEmpty( shop.getMTRMallShopCategory().category ) ) {

                    boolean shouldAdd = true;

                    if( categories.size() > 0 ) {
                        for( MTRMallShopCategory category : categories ) {
                            if( shop.getMTRMallShopCategory().category.equals( category.category ) ) {
                                shouldAdd = false;
                                break;
                            }
                        }
                    } else {
                        categories.add( shop.getMTRMallShopCategory() );
                        shouldAdd = false;
                    }

                    if( shouldAdd ) {
                        categories.add( shop.getMTRMallShopCategory() );
                    }
                }
            }

            // The "all categories" placeholder goes in after sorting, at index 0, so a picked
            // index counts the placeholder: with categories B and A, the list becomes [all, A, B]
            // if the sort orders by name and index 2 then means B.
            CategoryUtils.sortCategories( categories );
            categories.add( 0, MTRMallShopCategory.getAllCategoriesPlaceholder() );
            // Storing the list lets openShopList map mallCategoryIndex back to a category later,
            // so this list and the index must come from the same picker run.
            viewModel.mallCategories.setValue( categories );

            for( MTRMallShopCategory category : categories ) {
                list.add( category.category );
            }

            // The cast holds because list was created as an ArrayList.
            intent.putStringArrayListExtra( "KEY_DATA", (ArrayList<String>) list );
            // The current index lets the picker mark the present choice.
            intent.putExtra( "KEY_DATA_INDEX", viewModel.mallCategoryIndex );
            intent.putExtra( "KEY_REQUEST_TITLE", getString( viewModel.isShopping ? R.string.MWESHOP_CATEGORY_HEADER : R.string.MWEDINE_CATEGORY_HEADER ) );
            startActivityForResult( intent, 1002 );
        }
    }

    private void openStationSelection() {
        Intent intent = new Intent( this, LSShopStationSelectionActivity.class );
        // The "comeFrom" extra tells the station picker it was opened from this earning screen;
        // the result comes back under 1003.
        intent.putExtra("comeFrom", "Earning");
        startActivityForResult( intent, 1003 );
    }

    private void openStationCategoryPicker() {
        if( viewModel.stationShops.getValue() != null ) {
            Intent intent = new Intent( this, LSEarnPointSelectTypeActivity.class );

            List<String> list = new ArrayList<String>();
            List<WelraRiaCategory> categories = new ArrayList<>();

            // Clearing first keeps the field from gaining duplicates each time the picker opens
            // again.
            welraRiaCategories.clear();
            // Categories are deduplicated by code but shown by title. Each new code is also added
            // to welraRiaCategories.
            for( WelraRia shop : viewModel.stationShops.getValue() ) {
                if( shop.getWelraRiaCategory() != null && !TextUtils.isEmpty( shop.getWelraRiaCategory().code ) ) {

                    boolean shouldAdd = true;

                    if( categories.size() > 0 ) {
                        for( WelraRiaCategory category : categories ) {
                            if( shop.getWelraRiaCategory().code.equals( category.code ) ) {
                                shouldAdd = false;
                                break;
                            }
                        }
                    } else {
                        categories.add( shop.getWelraRiaCategory() );
                        welraRiaCategories.add( shop.getWelraRiaCategory() );
                        shouldAdd = false;
                    }

                    if( shouldAdd ) {
                        categories.add( shop.getWelraRiaCategory() );
                        welraRiaCategories.add( shop.getWelraRiaCategory() );
                    }
                }
            }

            // As with malls, the list goes through sortCategories and then gets the placeholder at
            // index 0, so stationCategoryIndex counts the placeholder; welraRiaCategories keeps
            // first-seen order and has no placeholder.
            StationCategoryUtils.sortCategories( categories );
            categories.add( 0, WelraRiaCategory.getAllCategoriesPlaceholder() );
            viewModel.stationCategories.setValue( categories );

            // Titles, not codes, are what the picker shows.
            for( WelraRiaCategory category : categories ) {
                list.add( category.title );
            }

            intent.putStringArrayListExtra( "KEY_DATA", (ArrayList<String>) list );
            intent.putExtra( "KEY_DATA_INDEX", viewModel.stationCategoryIndex );
            intent.putExtra( "KEY_REQUEST_TITLE", getString( viewModel.isShopping ? R.string.MWESHOP_CATEGORY_HEADER : R.string.MWEDINE_CATEGORY_HEADER ) );
            startActivityForResult( intent, 1004 );
        }
    }

    private void openTypePicker() {
        // When no type has been chosen yet, -1 goes to the picker as the index.
        Integer index = viewModel.typeIndex.getValue();

        Intent intent = new Intent( this, LSEarnPointSelectTypeActivity.class );
        // Index 0 stands for malls and index 1 for station shops, matching the order of the two
        // labels.
        List<String> list = new ArrayList<String>( 2 );
        list.add( getString( R.string.MWESHOP_MTR_MALLS ) );
        list.add( getString( R.string.MWESHOP_MTR_SHOPS ) );
        intent.putStringArrayListExtra( "KEY_DATA", (ArrayList<String>) list );
        intent.putExtra( "KEY_DATA_INDEX", index != null ? index : -1 );
        intent.putExtra( "KEY_REQUEST_TITLE", getString( R.string.MWESHOP_SELECT_TYPE_HEADER ) );

        startActivityForResult( intent, 1000 );
    }

    /**
     * In station mode this starts LSWelraRiaListActivity; otherwise it starts
     * LSMallShopListActivity, and only once a mall title is set. Both are started from
     * sourceActivity.
     */
    private void openShopList(Activity sourceActivity) {

        if( viewModel.isStationMode.getValue() != null && viewModel.isStationMode.getValue() ) {

            // If Station Mode
            // Open Station Shop List
            Intent intent = new Intent( sourceActivity, LSWelraRiaListActivity.class );

            // selectedStation gives the uid, while selectedStationCode is sent as a separate
            // filter code.
            String stationCode = viewModel.selectedStation.getValue() != null ? viewModel.selectedStation.getValue().uid : null;
            String filterStationCode = viewModel.selectedStationCode.getValue();

            WelraRiaCategory category = null;

            // The index is used only when it is set and lies inside the list; a category with an
            // empty uid is sent as no category.
            if( viewModel.stationCategoryIndex != -1 && viewModel.stationCategories.getValue() != null && viewModel.stationCategories.getValue().size() > viewModel.stationCategoryIndex ) {
                category = viewModel.stationCategories.getValue().get( viewModel.stationCategoryIndex );

                if( category.uid.isEmpty() ) {
                    category = null;
                }
            }

            // The stored categories are copied one by one into a new list for the extras.
            List<WelraRiaCategory> stationCategories=new ArrayList<>(  );
            if( viewModel.stationCategories != null && viewModel.stationCategories.getValue() != null &&
                        viewModel.stationCategories.getValue().size() > 0 ) {
                    for( int i = 0; i < viewModel.stationCategories.getValue().size(); i++ ) {
                        stationCategories.add(viewModel.stationCategories.getValue().get(i));
                    }
                }

            // When the category picker has not run, the categories are built from the current
            // shops; otherwise the picker's last list is reused.
            if (welraRiaCategories.size() == 0) {
                collectWelraRiaCategories();
            }

            intent.putExtras( ShopArgs.buildFullShopArgs(
                    stationCode,
                    filterStationCode,
                    category,
                    stationCategories,
                    true,
                    welraRiaCategories) );

            sourceActivity.startActivity( intent );

        } else {

            // In mall mode nothing opens until a mall title is set.
            if( TextUtils.isEmpty( viewModel.mallTitle.getValue() ) ) {
                return;
            }

            Intent intent = new Intent(sourceActivity, LSMallShopListActivity.class);
            intent.putExtra( "page","home" );

            intent.putExtra( "mall_title", viewModel.mallTitle.getValue() );

            // The mall code goes along only when hasMallCode is true and a code is selected.
            if( viewModel.hasMallCode.getValue() != null && viewModel.hasMallCode.getValue() ) {
                if( viewModel.selectedMallCode.getValue() != null ) {
                    intent.putExtra( "code", viewModel.selectedMallCode.getValue() );
                }
            }

            MTRMallShopCategory category = null;

            // A category is attached only when the index is valid and its uid is non-empty; in
            // both branches the main category code is "shopping" or "dining", chosen by
            // isShopping.
            if( viewModel.mallCategoryIndex != -1 && viewModel.mallCategories.getValue() != null && viewModel.mallCategories.getValue().size() > viewModel.mallCategoryIndex ) {
                category = viewModel.mallCategories.getValue().get( viewModel.mallCategoryIndex );

                if( category != null ) {
                    if( category.uid != null && !category.uid.isEmpty() ) {
                        intent.putExtra( "KEY_SELECTED_CATEGORY", category );
                    }
                }

                if( viewModel.isShopping ) {
                    intent.putExtra( "KEY_MAIN_CATEGORY_CODE", "shopping" );
                } else {
                    intent.putExtra( "KEY_MAIN_CATEGORY_CODE", "dining" );
                }

            } else {
                List<MTRMallShopCategory> cates = viewModel.mallCategories.getValue();

                if( viewModel.isShopping ) {
                    intent.putExtra( "KEY_MAIN_CATEGORY_CODE", "shopping" );
                } else {
                    intent.putExtra( "KEY_MAIN_CATEGORY_CODE", "dining" );
                }
            }
            sourceActivity.startActivity(intent);
        }
    }

    private void initUI() {

        headerHandler = new ShopDiningHeaderHandler();

        headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from( this ),
                R.layout.view_ls_point_earning_shopping_dining_header,
                null,
                false
        );

        headerBinding.setViewModel( viewModel );
        headerBinding.setAdapter( headerHandler );
        headerBinding.setLifecycleOwner(this);
        adapter.setHeaderBinding( headerBinding );

        // Side padding holds the header list's inner width at 330dp on screens at least 360dp
        // wide: for example, with dpToPx(360) = 720 and dpToPx(15) = 30, a 1080-pixel screen gets
        // 30 + (1080 − 720) / 2 = 210 per side, which leaves 660. Narrower screens use 10dp.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        final int gap;

        if (width == AppUtils.dpToPx(360)) {
            gap = AppUtils.dpToPx(15);
        } else if (width > AppUtils.dpToPx(360)) {
            gap = AppUtils.dpToPx(15) + (width - AppUtils.dpToPx(360)) / 2;
        } else {
            gap = AppUtils.dpToPx(10);
        }

        // Turning off clip-to-padding lets the items scroll through the padded edges instead of
        // being cut at them.
        headerBinding.headerList.setClipToPadding(false);
        headerBinding.headerList.setPadding(gap, 0, gap, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a null result changes nothing, so earlier selections stay as they
        // were.
        if( resultCode == RESULT_OK && data != null ) {
            if( requestCode == 1000 ) {
                viewModel.onTypeResult( data );
            } else if( requestCode == 1001 ) {
                viewModel.onMallResult( data );
            } else if( requestCode == 1003 ) {
                viewModel.onStationResult( data );
            } else if( requestCode == 1002 ) {
                viewModel.onMallCategoryResult( data );
            } else if( requestCode == 1004 ) {
                viewModel.onStationCategoryResult( data );
            }
        }

        // 1000: Type Picker (0: Mall, 1: Station)
        // 1001: Mall Picker (Select from list)
        // 1002: Mall Category Picker (a,b,c,d,...)
    }

    private void setListener(){

        // "See all" opens the offer list for the same shopping or dining mode, and the click is
        // recorded through SensorsDataAutoTrackHelper.
        headerBinding.seeAllButton.setOnClickListener( v -> {

            Intent intent = new Intent( this, LSPointEarningOfferListActivity.class );
            intent.putExtra( "KEY_IS_SHOPPING", viewModel.isShopping );
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        // Each selector's listener opens its picker; the results come back through
        // onActivityResult.
        headerBinding.typeSelector.setSelectListener( () -> this.onTypeSelectClicked());

        headerBinding.mallSelector.setSelectListener( () -> this.onMallSelectClicked());

        headerBinding.mallCategorySelector.setSelectListener( () -> this.onMallCategoryClicked());

        headerBinding.stationSelector.setSelectListener( () -> this.onStationSelectClicked());

        headerBinding.stationCategorySelector.setSelectListener( () -> this.onStationCategoryClicked());

        // Search opens the shop list for the current selections.
        headerBinding.searchButton.setOnClickListener( v -> {
            openShopList(LSPointEarningShoppingDiningActivity.this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewModel.stationCategories.observe(this, categories -> {
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of( this ).get( LSPointEarningShoppingDiningViewModel.class );

        // The view model takes its starting state, including isShopping, from the intent extras.
        viewModel.init( getIntent().getExtras() );

        adapter = new ShoppingDiningAdapter();
        adapter.setLifecycleOwner(this);

        activityBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_ls_point_earning_shopping_dining
        );

        activityBinding.setAdapter( adapter );
        activityBinding.setViewModel( viewModel );
        activityBinding.setLifecycleOwner( this );

        /**
         * 1. Station Shop List
         */
        viewModel.stationShops.observe(this, stationShops -> {
            onStationShopsChanged( stationShops );
        });

        viewModel.mallShops.observe(this, mallShops -> {
            onMallShopsChanged( mallShops );
        });

        /**
         * 3. Shop Dining List
         */
        viewModel.shopListUpdates.observe( this, shops -> {
            onListChanged( shops );
        } );

        // The adapter and view model must exist before initUI, and initUI must come before
        // setListener and setUpContentDescription, which use headerBinding.
        initUI();
        setListener();
        setUpContentDescription();
    }

    /**
     * Spoken descriptions are skipped when there is no current activity or it is finishing; the
     * labels are read once here, and null labels become empty text.
     */
    private void setUpContentDescription() {
        if ((MTRMobileApplication.getCurrentActivity() == null) || (MTRMobileApplication.getCurrentActivity().isFinishing())) {
            return;
        }
        AccessibilityUtils.setHeading(headerBinding.headerTitle, true);
        AccessibilityUtils.setContentDescription(activityBinding.toolbar.backButton, getString(R.string.back_button_vi), AccessibilityRole.NORMAL, this.mContext);
        // The toolbar title's spoken text depends on whether the screen is in shopping or dining
        // mode.
        if (viewModel.isShopping) {
            AccessibilityUtils.setContentDescription(activityBinding.toolbar.titleTextView, getString(R.string.mweshop_shopping_header_vi), AccessibilityRole.NORMAL, this.mContext);
        } else {
            AccessibilityUtils.setContentDescription(activityBinding.toolbar.titleTextView, getString(R.string.mwedine_shopping_header_vi), AccessibilityRole.NORMAL, this.mContext);
        }
        AccessibilityUtils.setContentDescription(headerBinding.mallSelectButton, Objects.toString(viewModel.mallSelectLabel.getValue(), ""), AccessibilityRole.BUTTON, this.mContext);
        AccessibilityUtils.setContentDescription(headerBinding.mallTitleView, Objects.toString(viewModel.mallTitle.getValue(), ""), AccessibilityRole.BUTTON, this.mContext);
        AccessibilityUtils.setContentDescription(headerBinding.stationSelectButton, Objects.toString(viewModel.stationLabel.getValue(), ""), AccessibilityRole.BUTTON, this.mContext);
        AccessibilityUtils.setContentDescription(headerBinding.shopTypeButton, Objects.toString(viewModel.typeLabel.getValue(), ""), AccessibilityRole.BUTTON, this.mContext);
        AccessibilityUtils.setContentDescription(headerBinding.stationCategoryButton, Objects.toString(viewModel.stationLabel.getValue(), ""), AccessibilityRole.BUTTON, this.mContext);
        AccessibilityUtils.setContentDescription(headerBinding.searchButton, getString(R.string.MWESHOP_SEARCH_BUTTON), AccessibilityRole.NORMAL, this.mContext);
        AccessibilityUtils.setContentDescription(headerBinding.seeAllButton, getString(R.string.mweshop_see_all_button_vi), AccessibilityRole.NORMAL, this.mContext);
    }
}
