/*
 * Builds the mall menu screen. The layout is inflated as a SearchBarBinding and bound to a
 * fragment-scoped MallViewModel3 and the inherited menuViewModel, with a MallMenuAdapter whose
 * shortcut row is assembled by the static bindShortcuts. The selected mall, carpark and
 * merchant-offer LiveData are observed against the view lifecycle. HomepageObserver and the two
 * pending handlers share and clear menuViewModel's pendingMallCode and pendingAction, so a
 * deferred parking or offer action runs once its data arrives. Shortcut taps either go through
 * onMenuItemClicked or open the in-app browser, logging through UserTracker and
 * HockeyAppLogManager.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvent;
import app.binding12.SearchBarBinding;
import app.mall2.MallViewModel3;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallMenuAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFacility;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRSmartMallFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import utilV2.AppLogger;

public class LSMallMenuFragment extends LSMainMenuBaseFragment {
    /**
     * Assigned only in onCreateView, so every method that touches it must run after the view is
     * created.
     */
    private SearchBarBinding binding;

    /**
     * Public because HomepageObserver reads it directly and the adapter's callbacks reach it
     * through the fragment. It is obtained in onCreateView.
     */
    public MallViewModel3 viewModel;

    /**
     * Kept in a field so the same observer object is passed to loginResult on every onResume.
     */
    private Observer<LsSessionManager.SessionState> sessionObserver = sessionState -> handleSessionChange(sessionState);

    /* Creates the adapter and scales the header views to the screen width. */
    private void adjustLayoutMargins() {
        // The adapter is not kept in a field; it lives only in the binding through setViewModel.
        MallMenuAdapter mallMenuAdapter = new MallMenuAdapter(this);
        this.binding.setViewModel(mallMenuAdapter);
        // Without an attached activity there is no window manager to measure, so the views keep
        // their layout sizes.
        if (getActivity() != null) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                // Sizes are scaled against a 1500-pixel reference width. For example, on a
                // 1080-pixel-wide screen the scale is 0.72, so the search field becomes 316 px
                // tall, the empty container top margin 244 px and the search bar top margin 126 px
                // (each value truncated by the int cast).
                double scale = displayMetrics.widthPixels / 1500.0;
                this.binding.searchEditText.getLayoutParams().height = (int) (440.0 * scale);
                FrameLayout.LayoutParams emptyContainerParams = (FrameLayout.LayoutParams) this.binding.emptyContainer.getLayoutParams();
                emptyContainerParams.setMargins(0, (int) (340.0 * scale), 0, 0);
                this.binding.emptyContainer.setLayoutParams(emptyContainerParams);
                FrameLayout.LayoutParams searchBarParams = (FrameLayout.LayoutParams) this.binding.searchBar.getLayoutParams();
                searchBarParams.setMargins(0, (int) (scale * 176.0), 0, 0);
                this.binding.searchBar.setLayoutParams(searchBarParams);
            } catch (Exception e) {
                // Any failure, such as layout params that are not FrameLayout.LayoutParams, is
                // logged, and the views not yet adjusted keep their original sizes.
                AppLogger.logException("LSMallMenuFragment", "Error: ", e);
            }
        }
    }

    /**
     * titleResId is the title string resource of the tapped shortcut. It does nothing when no mall is
     * selected yet.
     */
    private void onMenuItemClicked(int titleResId) {
        MTRMall mall = (MTRMall) this.viewModel.selectedMall.getValue();
        if (mall != null) {
            String mallCode = mall.code;
            if (titleResId == R.string.mall_menu_item_shopping_directory || titleResId == R.string.mall_menu_item_dinning_directory) {
            } else if (titleResId == R.string.mall_menu_item_about_us) {
                HashMap eventProperties = new HashMap();
                eventProperties.put("mall_name", mall.title);
                UserTracker.getInstance().logEvent("Click About Us", eventProperties);
                // About Us receives the mall code and the whole MTRMall as a parcelable keyed by
                // its simple class name, plus the title as its own extra.
                Intent intent = new Intent(getActivity(), LSMallAboutUsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("code", mallCode);
                bundle.putParcelable(MTRMall.class.getSimpleName(), mall);
                intent.putExtra("mall_title", mall.title);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (titleResId == R.string.mall_menu_item_offers) {
                HashMap eventProperties = new HashMap();
                eventProperties.put("mall_name", mall.title);
                UserTracker.getInstance().logEvent("Click Merchant Offer", eventProperties);
                // The offer list gets only the code and title, the same extras that
                // handleOfferPending sends.
                Intent intent = new Intent(getActivity(), LSMallMerchantOfferListActivity.class);
                intent.putExtra("code", mallCode);
                intent.putExtra("mall_title", mall.title);
                startActivity(intent);
            } else if (titleResId == R.string.mall_menu_item_parking) {
                HashMap eventProperties = new HashMap();
                eventProperties.put("mall_name", mall.title);
                UserTracker.getInstance().logEvent("Click Parking", eventProperties);
                HashMap buildProperties = HockeyAppLogManager.getInstance().buildProperties();
                // mallsID is added only when the selectedMall LiveData exists and selectedMallCode
                // holds a non-empty string. handleParkingPending repeats this whole parking
                // sequence.
                if (!(this.viewModel.selectedMall == null || TextUtils.isEmpty((CharSequence) this.viewModel.selectedMallCode.getValue()))) {
                    buildProperties.put("mallsID", (String) this.viewModel.selectedMallCode.getValue());
                }
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_PARKING);
            }
        }
    }

    /**
     * this.sessionState is inherited. When it is still null, setSessionState is called with the
     * incoming state first. A later differing state is stored and resets the created-avatar flag
     * before the button is chosen.
     */
    private void handleSessionChange(LsSessionManager.SessionState sessionState) {
        if (this.sessionState == null) {
            setSessionState(sessionState.state);
        }
        if (this.sessionState != sessionState.state) {
            this.sessionState = sessionState.state;
            resetCreatedAvatarFlag();
        }
        if (sessionState.state == AuthSession.AuthState.LOGGED_OUT) {
            addFloatingButton("non-member");
        } else if (sessionState.state == AuthSession.AuthState.LOGGED_IN && sessionState.resource != null && sessionState.resource.status != Resource.Status.LOADING) {
            addFloatingButton("member");
        }
    }

    /**
     * The intent argument is not read; only the mall code captured in onActivityResult is applied.
     */
    private void onSelectedMallResult(String mallCode, Intent intent) {
        this.viewModel.selectMall(mallCode);
    }

    /**
     * Driven by carparkFound. A null value is ignored and leaves the action pending. Otherwise,
     * while the pending action is "parking", true logs the parking events and false logs nothing.
     * In both cases the action is then cleared, so it fires at most once.
     */
    private void handleParkingPending(Boolean isPending) {
        if (isPending == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.menuViewModel.pendingAction) && this.menuViewModel.pendingAction.equals("parking")) {
            if (Boolean.TRUE.equals(isPending)) {
                MTRMall mall = (MTRMall) this.viewModel.selectedMall.getValue();
                HashMap eventProperties = new HashMap();
                eventProperties.put("mall_name", mall.title);
                UserTracker.getInstance().logEvent("Click Parking", eventProperties);
                HashMap buildProperties = HockeyAppLogManager.getInstance().buildProperties();
                if (!(this.viewModel.selectedMall == null || TextUtils.isEmpty((CharSequence) this.viewModel.selectedMallCode.getValue()))) {
                    buildProperties.put("mallsID", (String) this.viewModel.selectedMallCode.getValue());
                }
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_PARKING);
            }
            this.menuViewModel.pendingAction = null;
        }
    }

    /**
     * Mirrors handleParkingPending for "news_offer", driven by merchantOffersState. True opens the
     * merchant offer list for the selected mall and logs the offer click. Any non-null value
     * clears the action.
     */
    private void handleOfferPending(Boolean isPending) {
        if (isPending == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.menuViewModel.pendingAction) && this.menuViewModel.pendingAction.equals("news_offer")) {
            if (Boolean.TRUE.equals(isPending)) {
                MTRMall mall = (MTRMall) this.viewModel.selectedMall.getValue();
                HashMap eventProperties = new HashMap();
                eventProperties.put("mall_name", mall.title);
                UserTracker.getInstance().logEvent("Click Merchant Offer", eventProperties);
                Intent intent = new Intent(getActivity(), LSMallMerchantOfferListActivity.class);
                intent.putExtra("code", mall.code);
                intent.putExtra("mall_title", mall.title);
                startActivity(intent);
            }
            this.menuViewModel.pendingAction = null;
        }
    }

    /**
     * Listener for the loading and no-result action buttons. On each path through the mallsResult
     * and selectedMall checks, it only reports the click to SensorsDataAutoTrackHelper.
     */
    private void onShortcutViewClick(View v) {
        if (this.viewModel.mallsResult.getValue() != null && ((Resource) this.viewModel.mallsResult.getValue()).data != null
                && ((LSCMSMTRMallResponse) ((Resource) this.viewModel.mallsResult.getValue()).data).entries != null) {
            if (this.viewModel.selectedMall.getValue() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * item.second is the title resource id that bindShortcuts paired with the icon.
     * onMenuItemClicked uses it to pick the action, and the click is reported afterwards.
     */
    private static void onPairItemClick(MallMenuAdapter adapter, Pair item, View v) {
        adapter.fragment.onMenuItemClicked(((Integer) item.second).intValue());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void openSmartMallFunction(MTRSmartMallFunction smartMallFunction, String mallCode, View view) {
        MTRSmartMallFunction mTRSmartMallFunction = smartMallFunction;
        String str = mallCode;
        // The intent is built with the application as its Context, which only names the target
        // component, and is then started from the clicked view's context.
        Intent intent = new Intent(MTRMobileApplication.getInstance(), LSMallInAppWebBrowser.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_smart_mall_function", mTRSmartMallFunction);
        bundle.putString("key_mallCode", str);
        // The browser receives the function parcelable, the mall code, the URL, the title and
        // whether to hide its function bar.
        bundle.putString("key_webURL", mTRSmartMallFunction.getWebsiteUrl());
        bundle.putString("key_title", mTRSmartMallFunction.function_name);
        bundle.putBoolean("key_disableWebviewFunctionBar", mTRSmartMallFunction.disable_website_function_bar);
        intent.putExtras(bundle);
        // An existing browser instance in the task is reused instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        view.getContext().startActivity(intent);
        // Both analytics calls are sent only when the mall code and function code are non-empty.
        // The browser opens either way, and the click is always reported at the end.
        if (!TextUtils.isEmpty(mallCode) && !TextUtils.isEmpty(mTRSmartMallFunction.function_code)) {
            HashMap buildProperties = HockeyAppLogManager.getInstance().buildProperties();
            buildProperties.put("trigger", "ClickSMF");
            buildProperties.put("contentId", mTRSmartMallFunction.uid);
            buildProperties.put("mallCode", str);
            buildProperties.put("smartMallFunctionCode", mTRSmartMallFunction.function_code);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.SMART_MALL_FUNCTIONS);
            HashMap eventProperties = new HashMap();
            eventProperties.put("Mall Code", str);
            eventProperties.put("Smart Mall Function Code", mTRSmartMallFunction.function_code);
            eventProperties.put("contentid", mTRSmartMallFunction.uid);
            UserTracker.getInstance().logEvent("SmartMallFunctions", eventProperties);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same flow as openSmartMallFunction, except the browser gets only the URL, the title and the
     * function-bar flag. The analytics use SMART_MALL_CLICK and a different UserTracker event,
     * with no content id.
     */
    private static void openMallFacility(MTRMallFacility mallFacility, String mallCode, View v) {
        MTRMallFacility mTRMallFacility = mallFacility;
        String str = mallCode;
        Intent intent = new Intent(MTRMobileApplication.getInstance(), LSMallInAppWebBrowser.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_webURL", mTRMallFacility.getWebsiteUrl());
        bundle.putString("key_title", mTRMallFacility.function_name);
        bundle.putBoolean("key_disableWebviewFunctionBar", mTRMallFacility.disable_website_function_bar);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        v.getContext().startActivity(intent);
        if (!TextUtils.isEmpty(mallCode) && !TextUtils.isEmpty(mTRMallFacility.function_code)) {
            HashMap buildProperties = HockeyAppLogManager.getInstance().buildProperties();
            buildProperties.put("mallCode", str);
            buildProperties.put("smartMallFunctionCode", mTRMallFacility.function_code);
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.SMART_MALL_CLICK);
            HashMap eventProperties = new HashMap();
            eventProperties.put("Mall Code", str);
            eventProperties.put("Smart Mall Function Code", mTRMallFacility.function_code);
            UserTracker.getInstance().logEvent("Mall > Click Smart Mall Function", eventProperties);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes the fixed About Us title id into onMenuItemClicked, so nothing opens while no mall is
     * selected.
     */
    private static void openAboutUs(MallMenuAdapter adapter, View v) {
        adapter.fragment.onMenuItemClicked(R.string.mall_menu_item_about_us);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Rebuilds the whole shortcut row on each call in this order: shopping, dining, parking if
     * supported, offers if supported, one item per smart-mall function, one per facility, and
     * About Us last. For example, with parking supported, offers not, two functions and null
     * facilities, it builds 2+1+2+0+1 = 6 items. A null adapter skips everything.
     */
    public static void bindShortcuts(RecyclerView recyclerView, MallMenuAdapter adapter, boolean supportMerchantOffer, boolean supportParking, List promotions, List<MTRSmartMallFunction> functions, List<MTRMallFacility> facilities, String mallCode) {
        // The adapter is attached only when it is non-null and not already set, so repeated calls
        // do not re-attach it.
        if (!(recyclerView.getAdapter() == adapter || adapter == null)) {
            recyclerView.setAdapter(adapter);
        }
        if (!(adapter == null || promotions == null)) {
            adapter.setPromotions(promotions);
        }
        if (adapter != null) {
            // Capacity 5 is only an initial size; this list ends up holding two to four pairs.
            List<Pair<Integer, Integer>> apps = new ArrayList<>(5);
            apps.add(new Pair(Integer.valueOf(R.drawable.shortcut_malls_shopping_directory), Integer.valueOf(R.string.mall_menu_item_shopping_directory)));
            apps.add(new Pair(Integer.valueOf(R.drawable.shortcut_malls_dining_directory), Integer.valueOf(R.string.mall_menu_item_dinning_directory)));
            if (supportParking) {
                apps.add(new Pair(Integer.valueOf(R.drawable.shortcut_malls_parking), Integer.valueOf(R.string.mall_menu_item_parking)));
            }
            if (supportMerchantOffer) {
                apps.add(new Pair(Integer.valueOf(R.drawable.shortcut_malls_offers), Integer.valueOf(R.string.mall_menu_item_offers)));
            }
            ArrayList<View> views = new ArrayList<>(apps.size());
            for (final Pair<Integer, Integer> item : apps) {
                LSMenuItem menuItem = new LSMenuItem(recyclerView.getContext());
                menuItem.setTitleResAndIcon(item.first, item.second);
                menuItem.setOnClickListener(v -> onPairItemClick(adapter, item, v));
                // Zero width with weight 1 gives each item an equal share of the width of a
                // horizontal LinearLayout parent.
                menuItem.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                views.add(menuItem);
            }
            if (functions != null) {
                for (final MTRSmartMallFunction function : functions) {
                    LSMenuItem functionItem = new LSMenuItem(recyclerView.getContext());
                    functionItem.setIconUrlAndTitle(function.getFunctionImage(), function.function_name);
                    // Each listener captures this call's function and mallCode, so binding another
                    // mall builds new listeners rather than updating these.
                    functionItem.setOnClickListener(v -> openSmartMallFunction(function, mallCode, v));
                    functionItem.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    views.add(functionItem);
                }
            }
            if (facilities != null) {
                for (final MTRMallFacility mallFacility : facilities) {
                    LSMenuItem facilityItem = new LSMenuItem(recyclerView.getContext());
                    facilityItem.setIconUrlAndTitle(mallFacility.getFunctionImage(), mallFacility.function_name);
                    facilityItem.setOnClickListener(v -> openMallFacility(mallFacility, mallCode, v));
                    facilityItem.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    views.add(facilityItem);
                }
            }
            LSMenuItem aboutUsItem = new LSMenuItem(recyclerView.getContext());
            aboutUsItem.setTitleResAndIcon(R.drawable.shortcut_malls_about_us, R.string.mall_menu_item_about_us);
            aboutUsItem.setOnClickListener(v -> openAboutUs(adapter, v));
            aboutUsItem.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            views.add(aboutUsItem);
            // The adapter receives the finished views. Function and facility icons come from image
            // URLs; the fixed shortcuts use drawables.
            adapter.setApps(views);
        }
    }

    /**
     * Both empty-state action buttons share one listener instance.
     */
    private void setListener() {
        View.OnClickListener listener = v -> onShortcutViewClick(v);
        this.binding.loadingView.actionButton.setOnClickListener(listener);
        this.binding.noResultView.actionButton.setOnClickListener(listener);
    }

    /**
     * Sets the current code again so that active observers of selectedMallCode receive it, even
     * though the value is unchanged. LiveData.setValue dispatches regardless of equality and must
     * be called on the main thread. A null code is not re-posted.
     */
    public void retriggerMallCode() {
        if (this.viewModel.selectedMallCode.getValue() != null) {
            MutableLiveData selectedMallCode = this.viewModel.selectedMallCode;
            selectedMallCode.setValue((String) selectedMallCode.getValue());
        }
    }

    /**
     * Uses the binding, so it is only valid once onCreateView has run.
     */
    public void resetScroll() {
        this.binding.appBar.setExpanded(true);
        this.binding.resultsList.scrollTo(0, 0);
        this.binding.nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Exposes the view model's reload to callers holding the fragment.
     */
    public void reloadMalls() {
        this.viewModel.reloadMalls();
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "main_mall";
    }

    @Override
    protected String getLoggingSourceName() {
        return "Malls";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying a selectedMall extra changes
        // the mall, and the change is deferred through scheduleUpdateAfterOnActivityResult.
        if (resultCode == Activity.RESULT_OK && data.getStringExtra("selectedMall") != null) {
            final String selectedMall = data.getStringExtra("selectedMall");
            // The extra is copied into a final local for the deferred callback. The callback's own
            // argument is passed through as the intent but not used.
            scheduleUpdateAfterOnActivityResult(data, result -> onSelectedMallResult(selectedMall, (Intent) result));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the view model to the fragment, so it outlives view
        // recreation while the binding does not.
        this.viewModel = ViewModelProviders.of(this).get(MallViewModel3.class);
        this.binding = (SearchBarBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ls_mall_menu, container, false);
        // A lifecycle owner lets LiveData expressions in the layout update the views.
        this.binding.setLifecycleOwner(this);
        this.binding.setModel(this.viewModel);
        this.binding.setDataModel(this.menuViewModel);
        // Runs after inflation because it reads and resizes binding views.
        adjustLayoutMargins();
        setListener();
        SearchBarBinding searchBarBinding = this.binding;
        searchBarBinding.nestedScrollView.setupScrollSwitch(searchBarBinding.membershipTopBar, searchBarBinding.loadingView.actionButton, searchBarBinding.noResultView.actionButton);
        // Observers use the fragment's view as lifecycle owner, so they stop with the view rather
        // than the fragment.
        this.viewModel.selectedMall.observe(getViewLifecycleOwner(), new HomepageObserver(this));
        // These two streams release a pendingAction of "parking" or "news_offer" once the matching
        // lookup reports a value.
        this.viewModel.carparkFound.observe(getViewLifecycleOwner(), isFound -> handleParkingPending((Boolean) isFound));
        this.viewModel.merchantOffersState.observe(getViewLifecycleOwner(), hasOffers -> handleOfferPending((Boolean) hasOffers));
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume with the fragment as owner. Passing the same sessionObserver
        // lets LiveData ignore the repeat registration, and the fragment lifecycle removes it when
        // destroyed.
        LsSessionManager.getInstance().loginResult.observe(this, this.sessionObserver);
        this.binding.membershipTopBar.refreshLabels();
    }

    @Override
    protected boolean shouldShowAvatarBecomeVisible() {
        return true;
    }
}
