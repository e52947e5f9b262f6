/*
 * Lists a mall's shops through two adapters, one labelled directory and one dining, with a search
 * bar, removable filter chips and a separate filter screen. onCreate inits the view model from the
 * intent extras and reads the chat-bot back flag. It then binds the layout, shows a dialog if
 * offline, wires the UI in initUI and finally logs a page event chosen by isShopping. The filter
 * button opens LSMallShopFilterActivity with request code 209. Its result is logged and then
 * handed to restoreFilters through scheduleUpdateAfterOnActivityResult. Back first closes an
 * active search; when the flag is set, it also navigates to the chat bot before the default back
 * handling.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter;
import app.deeplink.DeepLinkHandler;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;
import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utilV2.AccessibilityUtils;
import app.databinding7.MallShopListBinding;
import app.mall.ShopListViewModel;

public class LSMallShopListActivity extends LifeStyleBaseActivity {

    private MallShopListBinding binding;

    private ShopListViewModel viewModel;
    private MallShopAdapter directoryAdapter;
    private MallShopAdapter diningAdapter;

    /**
     * No-op observer; registering it gives shopsResult an active observer for this activity's
     * lifecycle while its values are ignored.
     */
    private static void ignoreList(List pForLint){}

    private void updateShopCount(List shopCount){
        if (shopCount == null)return ;
        // An empty result leaves the previous count on screen. For example, 3 results followed by
        // 0 still shows "3".
        if (shopCount.size() > 0) {
            binding.appBar.historyTextView.setText(String.valueOf(shopCount.size()));
        }
    }

    private void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        // Only the full current text is forwarded; the start, before and count arguments are
        // unused.
        viewModel.setSearchQuery(s.toString());
    }

    private void onSearchCancelled(View v){
        viewModel.clearSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onDirectoryShopClicked(View v,int pos){
        // When offline, the no-network dialog is shown and no detail screen opens.
        if (!isNetworkAvailable()) return;

        MTRMallShop shop = directoryAdapter.getShop(pos);

        HashMap prams = HockeyAppLogger.getInstance().getParams();
        prams.put("mallsID", viewModel.mallId);
        prams.put("shop", shop.uid);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.VIEW_MALLS_SHOP);

        if (viewModel.isShopping){
            // The "" + prefix turns a null title or uid into the text "null" instead of throwing.
            Map<String, String> m = new HashMap<String, String>();
            m.put("mall_name", "" + viewModel.mallTitle);
            m.put("Shop ID", "" + shop.uid);
            AnalyticsTracker.getInstance().trackEvent("Shop Directory > Click Shop", m);
        }else {
            Map<String, String> m = new HashMap<String, String>();
            m.put("mall_name", "" + viewModel.mallTitle);
            m.put("Shop ID", "" + shop.uid);
            AnalyticsTracker.getInstance().trackEvent("Dining Directory > Click Shop", m);
        }

        // The detail screen gets the mall title and the shop, keyed by MTRMallShop's simple class
        // name.
        Intent intent = new Intent(getApplicationContext(), LSMallShopDetailActivity.class);
        intent.putExtra("mall_title", viewModel.mallTitle);
        intent.putExtra(MTRMallShop.class.getSimpleName(), shop);
        startActivity(intent);
    }

    private void onDiningShopClicked(View v,int pos){
        // Unlike directory clicks, this path has no network check, no AnalyticsTracker event and
        // no mall_title extra.
        MTRMallShop shop = diningAdapter.getShop(pos);

        HashMap prams = HockeyAppLogger.getInstance().getParams();
        prams.put("mallsID", viewModel.mallId);
        prams.put("shop", shop.uid);
        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.VIEW_MALLS_SHOP);

        Intent intent = new Intent(getApplicationContext(), LSMallShopDetailActivity.class);
        intent.putExtra(MTRMallShop.class.getSimpleName(), shop);
        startActivity(intent);
    }

    private void restoreFromBundle(Bundle savedInstanceState){
        viewModel.restoreFilters(savedInstanceState);
    }

    private boolean isNetworkAvailable(){
        // Returns false and shows the dialog when there is no connection, otherwise true with no
        // UI.
        if (!AppUtils.isNetworkConnected(this)){
            DialogHelper.showNoNetworkDialog(this);
            return false;
        }
        return true;
    }


    public static void setShopsAdapter(RecyclerView recyclerView,MallShopAdapter newAdapter,List newData){
        // The adapter is attached only the first time; later calls just push data. If both are
        // null, null is set as the adapter.
        if (recyclerView.getAdapter() == null){
            recyclerView.setAdapter(newAdapter);
        }
        // Data is pushed only when both the adapter and the list are non-null.
        if (newAdapter != null && newData != null) {
            newAdapter.setShops(newData);
        }
    }

    public static void renderSelectedFilters(LinearLayout layout ,List filterList,View.OnClickListener listener){
        layout.removeAllViews();
        // Existing chips are always cleared first, so a null or empty list leaves the row empty.
        if (filterList == null || filterList.size() <= 0) return;
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins and paddings are raw pixel values, not dp.
        params.setMargins(30,20,30,20);
        for (int i = 0 ; i< filterList.size() ; i++){
            // Entries of this type get no chip. The tags below keep their original list positions:
            // for [A, skipped, B], the chips carry tags 0 and 2.
            if (((SelectableFilter)filterList.get(i)).type.equals("disable_point_earn=0"))continue;
            TextView t = new TextView(layout.getContext());
            t.setText(((SelectableFilter)filterList.get(i)).compareStr);
            t.setTextSize(12f);
            t.setBackgroundColor(0xffd6d6d6);
            t.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.btn_coupon_close,0);
            t.setPadding(30,10,15,0);
            t.setGravity(Gravity.CENTER_VERTICAL); // important for vertical align middle
            t.setTag(i);
            t.setOnClickListener(listener);
            layout.addView(t,params);
        }
    }

    private boolean needBackToChatBot;
    // The tag of each chip is its index in the selected filter list
    private View.OnClickListener removeFilterListener = v -> {
        viewModel.removeFilter(Integer.parseInt(v.getTag().toString()));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        viewModel = ViewModelProviders.of(this).get(ShopListViewModel.class);
        viewModel.init(getIntent().getExtras());

        if (getIntent() != null) {
            // Defaults to false when the extra is absent.
            needBackToChatBot = getIntent().getBooleanExtra("needBackToChatBot", false);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_mall_shop_list);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The return value is ignored here; the call only shows the dialog when offline.
        isNetworkAvailable();
        initUI();

        if (viewModel.isShopping){
            Map<String, String> m = new HashMap<String, String>();
            m.put("mall_name", viewModel.mallTitle);
            AnalyticsTracker.getInstance().trackEvent("Shop Directory Page", m);
        }else {
            Map<String, String> m = new HashMap<String, String>();
            m.put("mall_name", viewModel.mallTitle);
            AnalyticsTracker.getInstance().trackEvent("Dining Directory Page", m);
        }

        setUpContentDescription();
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            // The description copies the title's current text, so this runs at the end of
            // onCreate, after the binding has filled the title.
            AccessibilityUtils.setContentDescription(binding.appBar.titleTextView, binding.appBar.titleTextView.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.searchButton, getString(R.string.ls_button_search_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
            AccessibilityUtils.setContentDescription(binding.appBar.filterButton, getString(R.string.ls_button_filter_vi), AccessibilityUtils.AccessibilityRole.BUTTON, mContext);
        }
    }

    public void initUI(){
        // Both observers are bound to this activity's lifecycle, so they stop when it is
        // destroyed.
        viewModel.shopsResult.observe(this, LSMallShopListActivity::ignoreList);
        viewModel.searchResults.observe(this, this::updateShopCount);

        binding.appBar.filterButton.setOnClickListener(view -> {
           Intent intent = new Intent(getApplicationContext(), LSMallShopFilterActivity.class);
           intent.putExtras(viewModel.buildResultBundle());
           // The request code must match the 209 checked in onActivityResult.
           startActivityForResult(intent, 209);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.appBar.setOnTextChanged((s, start, before, count) -> onSearchTextChanged(s,start,before,count));
        binding.appBar.setOnCancelClickListener(v -> onSearchCancelled(v));


        // The binding's expanded state is given the search bar's searchActive observable to
        // follow.
        binding.setExpanded(binding.appBar.searchActive);

        binding.setFilterRemoveListener(removeFilterListener);

        directoryAdapter = new MallShopAdapter(true);
        directoryAdapter.setOnShopClickListener((v, pos) -> onDirectoryShopClicked(v,pos));
        binding.secondListView.setHasFixedSize(true);
        binding.setCategoryAdapter(directoryAdapter);

        diningAdapter = new MallShopAdapter(false);
        diningAdapter.setOnShopClickListener(((v, pos) -> onDiningShopClicked(v,pos)));
        binding.listView.setHasFixedSize(true);
        binding.setLocationAdapter(diningAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null intent are checked, so the result is handled
        // whatever resultCode it carries.
        if (requestCode == 209 && data != null) {

            Bundle bundle = data.getExtras();

            if (bundle != null) {
                List<SelectableFilter> selectedFilters = SelectableFilter.getSelectedFilters(bundle);

                if (selectedFilters != null && selectedFilters.size() > 0) {

                    HashMap pramsCategory = HockeyAppLogger.getInstance().getParams();

                    StringBuilder categoryIds = new StringBuilder();

                    for (SelectableFilter s : selectedFilters) {
                        // The three reward codes are left out of the id list. Codes "a",
                        // "accept_voucher=1" and "b" build ",a,b", and substring(1) turns that
                        // into "a,b".
                        if (s.code.equals("accept_mtrpoints=1") || s.code.equals("accept_voucher=1") || s.code.equals("accept_evoucher=1")) continue;

                        categoryIds.append(",");
                        categoryIds.append(s.code);
                    }

                    // With nothing appended, the empty string is stored.
                    pramsCategory.put("shopsCategories",categoryIds.length()>0?categoryIds.substring(1):categoryIds.toString());
                    pramsCategory.put("mallsID", viewModel.mallId);
                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.VIEW_MALLS_SHOP_CATEGORY);

                    HashMap prams = HockeyAppLogger.getInstance().getParams();
                    prams.put("trigger", "FiterDoneButton");
                    prams.put("source", viewModel.mallTitle);

                    StringBuilder category = new StringBuilder();
                    StringBuilder location = new StringBuilder();
                    StringBuilder reward = new StringBuilder();

                    // A second pass groups titles by filter type and maps each reward code to a
                    // fixed label. A filter can add to more than one builder if its type and code
                    // both match.
                    for (SelectableFilter s : selectedFilters) {
                        if (s.type.equals("category")) {
                            category.append(",");
                            category.append(s.title);
                        }
                        if (s.type.equals("location")) {
                            location.append(",");
                            location.append(s.title);
                        }
                        if (s.code.equals("accept_mtrpoints=1")) {
                            reward.append(",");
                            reward.append("Eligible to MTR Points");
                        }
                        if (s.code.equals("accept_voucher=1")) {
                            reward.append(",");
                            reward.append("Accept MTR Malls Gift Voucher");
                        }
                        if (s.code.equals("accept_evoucher=1")) {
                            reward.append(",");
                            reward.append("Accept MTR Malls eVoucher");
                        }
                    }

                    if (category.length() > 0) {
                        // Replaces the code-based shopsCategories value put into the same map
                        // above with comma-joined titles.
                        pramsCategory.put("shopsCategories", category.length() > 0? category.substring(1):category.toString());
                    }
                    if (location.length() > 0) {
                        pramsCategory.put("location", location.length()>0?location.substring(1):location.toString());
                    }
                    if (reward.length() > 0) {
                        pramsCategory.put("rewardstype", reward.length() > 0 ? reward.substring(1) : reward.toString());
                    }
                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.SHOP_DIRECTORY);


                }

            }

            // The restore is scheduled even when the bundle is null; the callback casts its
            // argument back to Bundle.
            scheduleUpdateAfterOnActivityResult(bundle, pForLint -> restoreFromBundle((Bundle)pForLint));

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While searching, back only clears the search and the activity stays open.
        if (binding.appBar.searchActive.get()){
            //in searching
            binding.appBar.clearSearch();
            return ;
        }else if (this.needBackToChatBot) {
            // The chat-bot navigation is followed by the default back handling below, so this
            // screen also closes.
            DeepLinkHandler.getInstance().navigateTo(this, ShortcutMenuManager.MenuItemType.CHAT_BOT);
        }
        super.onBackPressed();
    }
}
