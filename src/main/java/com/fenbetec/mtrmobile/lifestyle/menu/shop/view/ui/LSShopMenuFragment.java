/*
 * Builds the station shops menu screen. onCreateView inflates the data-bound layout, attaches a
 * ShopMenuAdapter and a WelraRiaListViewModel, sizes the header from the screen width and sets
 * click and LiveData listeners. On each resume it observes the login state to add a member or
 * non-member floating button. If location permission is held and no station button was just
 * clicked, it also asks for one location fix. That fix is reverse-geocoded and, when the address
 * names Hong Kong, mapped to the nearest station, whose alias goes into the view model. Category
 * taps travel from views built in bindCategories through the adapter back to onCategorySelected,
 * which logs analytics keyed by the current station.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvent;
import app.binding12.MallMenuBindingBase;
import app.config.DataUpdateManager;
import app.priredor.WelraRiaListViewModel;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import shop.menu.adapter.ShopMenuAdapter;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

public class LSShopMenuFragment extends LSMainMenuBaseFragment {

    private MallMenuBindingBase binding;
    public WelraRiaListViewModel viewModel;
    /**
     * Obtained in startLocationUpdates and null until then, which is why the listener and onPause
     * check it before removing updates.
     */
    private LocationManager locationManager;
    /**
     * Set by either station button click and cleared at the end of onResume, so a click suppresses
     * the automatic location lookup for the next resume only.
     */
    private boolean clicked = false;
    /**
     * Held in a field so every onResume passes the same instance; LiveData ignores a repeat
     * observe of an observer already registered with the same owner.
     */
    private final Observer authObserver = event -> this.handleAuthState((LsSessionManager.SessionState) event);

    private boolean hasLocationPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED; only fine location is checked here, while
        // startLocationUpdates also requires coarse location.
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == 0;
    }

    private void setUpLayout() {
        ShopMenuAdapter adapter = new ShopMenuAdapter(this);
        this.binding.setAdapter(adapter);
        // When DataUpdateManager reports its check disabled, station values on
        // menuViewModel.errorState feed trackStationHomepage for five seconds; the delayed removal
        // uses the same observer instance, so only this registration is dropped.
        if (DataUpdateManager.getInstance().isCheckDisabled()) {
            final Observer observer = event -> trackStationHomepage((HRStation) event);
            menuViewModel.errorState.observe(getViewLifecycleOwner(), observer);
            new Handler().postDelayed(() -> removeStationObserver(observer), 5000L);
        }
        // Only resources in ERROR state from the category alias load open an error dialog; loading
        // and success results are ignored.
        viewModel.categoryAliasLiveData.observe(getViewLifecycleOwner(), event -> showError((Resource2) event));

        // Layout by screen size
        if (null == this.getActivity()) {
            return;
        }
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // Sizes scale from a 1500-pixel-wide reference, e.g. a 1080-pixel screen gives 0.72, a
            // header height of (int) 316.8 = 316, a menu top margin of 244 and a content top
            // margin of 126.
            double density = metrics.widthPixels / 1500d;
            this.binding.headerImage.getLayoutParams().height = (int) (440*density);
            this.binding.headerImage.getLayoutParams();
            // The casts assume both parents are FrameLayouts; a ClassCastException, like any other
            // failure here, is caught below and only logged, and the later sizes are then not
            // applied.
            ViewGroup.MarginLayoutParams menuContainerParams = (FrameLayout.LayoutParams) this.binding.menuContainer.getLayoutParams();
            menuContainerParams.setMargins(0, (int) (340 * density), 0, 0);
            this.binding.menuContainer.setLayoutParams(menuContainerParams);
            ViewGroup.MarginLayoutParams contentFrameParams = (FrameLayout.LayoutParams) this.binding.contentFrame.getLayoutParams();
            contentFrameParams.setMargins(0, (int) (176 * density), 0, 0);
            this.binding.contentFrame.setLayoutParams(contentFrameParams);
        } catch (Exception e) {
            AppLogger.logException("LSMallMenuFragment","Error: ", e);
        }
    }

    /**
     * Ignores null values; otherwise logs the homepage event with the station alias and passes the
     * same alias to the list view model so its content follows that station.
     */
    private void trackStationHomepage(HRStation station) {
        if (station == null) {
            return;
        }

        Map<String, String> parameter = new HashMap<>();
        parameter.put("station", station.getAlias());
        AnalyticsTracker2.getInstance().logEvent("MTR Shops Homepage", parameter);

        viewModel.setStationAlias(station.getAlias());
    }

    private void removeStationObserver(Observer observer) {
        menuViewModel.errorState.removeObserver(observer);
    }

    private void showError(Resource2 resource) {
        if (resource != null && resource.status == Resource2.Status.ERROR) {
            ApiErrorDialogs.showError(this.mainActivity, resource);
        }
    }

    private void handleAuthState(LsSessionManager.SessionState sessionState) {
        // The first event seeds the stored state through setSessionState; after that, only a
        // change of state updates it and resets the avatar-created flag.
        if (this.sessionState == null) {
            setSessionState(sessionState.state);
        }
        if (this.sessionState != sessionState.state) {
            this.sessionState = sessionState.state;
            resetCreatedAvatarFlag();
        }

        if (sessionState.state == AuthSession.AuthState.LOGGED_OUT) {
            addFloatingButton("non-member");
        }
        else if(sessionState.state == AuthSession.AuthState.LOGGED_IN){
            Resource2 resource = sessionState.resource;
            // While logged in, the member button waits until the login resource has left LOADING;
            // a null resource adds nothing.
            if (resource != null && resource.status != Resource2.Status.LOADING) {
                addFloatingButton("member");
            }
        }
    }

    @Override
    protected boolean shouldShowAvatarBecomeVisible() {
        return true;
    }

    private void trackSelectedStation(Station station) {
        Log.e("gdsgsgs","gsdgdsgsg");
        // The emitted station is not used; the current value is reread, and the event is skipped
        // when there is no station or its alias is empty.
        if (viewModel.stationLiveData.getValue() != null && !TextUtils.isEmpty(viewModel.stationLiveData.getValue().alias)) {
            Map<String, String> parameter = new HashMap<>();
            parameter.put("station", viewModel.stationLiveData.getValue().alias);
            AnalyticsTracker2.getInstance().logEvent("MTR Shops Homepage", parameter);
        }
    }

    private void onStationBannerClick(View view) {
        // Marks the click so the next onResume does not start a location lookup.
        clicked = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAllStationsClick(View view) {
        clicked = true;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void onCategoryClick(ShopMenuAdapter shopMenuAdapter, WelraRiaCategory category, View view) {
        // Category taps reach the fragment through the adapter's fragment reference, since this
        // method is static and has no fragment of its own.
        shopMenuAdapter.fragment.onCategorySelected(category);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindCategories(RecyclerView view, ShopMenuAdapter adapter, List<WelraRiaCategory> categories, List promotions) {
        // The adapter is replaced only when a different, non-null one is given, so repeated
        // binding keeps the current instance.
        if (view.getAdapter() != adapter && adapter != null) {
            view.setAdapter(adapter);
        }
        if (adapter != null && categories != null) {
            Context context = view.getContext();
            ArrayList<View> categoryViews = new ArrayList<>(categories.size());
            for (WelraRiaCategory category : categories) {
                // Categories whose drawable resource is 0 get no view, so the adapter can receive
                // fewer views than categories; an empty category list still passes an empty list
                // on.
                if (category.getDrawableRes() != 0) {
                    LSMenuItem categoryItem = new LSMenuItem(context);
                    categoryItem.setTitleAndIcon(category.getDrawableRes(), category.title);
                    categoryItem.setOnClickListener(v -> onCategoryClick(adapter, category, v));
                    // Width 0 with weight 1 gives every item an equal share of the row's width in
                    // a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    categoryItem.setLayoutParams(params);
                    categoryViews.add(categoryItem);
                }
            }
            adapter.setCategories(categoryViews);
        }
        if (adapter != null && promotions != null) {
            adapter.setPromotions(promotions);
        }
    }

    private void setListener() {
        this.viewModel.stationLiveData.observe(this.getViewLifecycleOwner(), event -> trackSelectedStation(event));
        this.binding.includedHeaderTop.btnChooseStation.setOnClickListener(this::onStationBannerClick);
        this.binding.includedHeaderBottom.btnChooseStation.setOnClickListener(this::onAllStationsClick);
    }

    private void setUpContentDescription(){
        // Content descriptions are skipped while no activity is current or it is finishing.
        if(null == MTRMobileApplication.getCurrentActivity() || MTRMobileApplication.getCurrentActivity().isFinishing()){
            return;
        }
        AccessibilityUtils.setContentDescription(this.binding.includedHeaderTop.label,this.binding.includedHeaderTop.label.getText().toString(), AccessibilityUtils.AccessibilityRole.BUTTON, MTRMobileApplication.getInstance());
    }

    // Land at nearest station according to user current location
    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        // Both fine and coarse permissions must be granted (0); otherwise, or when detached, no
        // updates are requested.
        if (null == this.getActivity() ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != 0 ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            return;
        }
        try {
            this.locationManager = (LocationManager) this.getActivity().getSystemService(Context.LOCATION_SERVICE);
            // is gps enabled
            if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A minimum time of 0 and a minimum distance of 0 ask for a fix as soon as
                // possible; the same listener is registered for both providers, so whichever
                // answers first wins.
                this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0.0f, this.locationListener);
            }
            // network enabled
            if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0.0f, this.locationListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The fix is stored in MtrUtils before matching, so it is kept even when no station is
            // chosen.
            MtrUtils.lastLocation = location;
            if (locationManager != null) {
                // Removing this one listener unregisters it from both GPS and network, so only the
                // first fix of each request is used.
                locationManager.removeUpdates(this);
            }
            onLocationFound(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }
    };

    private void onLocationFound(Location location) {
        selectNearestStation(location);
    }

    private void selectNearestStation(Location location) {
        if (null == location || null == this.getContext()) {
            return;
        }

        try {
            Geocoder geocoder = new Geocoder(this.getContext(), Locale.getDefault());
            // Only the single best reverse-geocoded address is requested and checked.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {

                String locality = addresses.get(0).getLocality();
                String countryName = addresses.get(0).getCountryName();

                // Matches on the Chinese literal or on both "hong" and "kong" in lower case. For
                // example, locality "Kowloon" with country "Hong Kong" matches through the
                // country, and "Hongkong" also matches because only containment is tested.
                if ((locality != null && (locality.contains("香港") || (locality.toLowerCase().contains("hong") && locality.toLowerCase().contains("kong"))))
                || (countryName != null && (countryName.contains("香港") || (countryName.toLowerCase().contains("hong") && countryName.toLowerCase().contains("kong"))))) {
                    // Without loaded station info, the fix is dropped and no station is set.
                    HRStationsResponse hrStationsResponse = this.menuViewModel.stationBaseInfo.getHRStationsResponse();
                    if (hrStationsResponse != null) {
                        HRStation nearestHRStation = hrStationsResponse.getNearestStation(location);
                        viewModel.setStationAlias(nearestHRStation.getAlias());
                    }
                }
            }
        } catch (IOException e) {
            // A geocoder I/O failure is only printed; the station stays unchanged.
            e.printStackTrace();
        }
    }

    private void requestLocationIfPermitted() {
        // Runs from onResume before clicked is reset, so a station button clicked before leaving
        // skips this one lookup.
        if (this.hasLocationPermission() && !clicked) {
            this.startLocationUpdates();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCategorySelected(WelraRiaCategory category) {

        Station station = this.viewModel.stationLiveData.getValue();

        // A null category is recorded as "All Shops" in the HockeyApp properties before the event
        // is sent.
        HockeyAppLogManager.getInstance().buildProperties().put("shopsCategories", category != null ? category.uid : "All Shops");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.VIEW_SHOP_CATEGORY);

        // Without a current station, only the HockeyApp event above is sent.
        if (category != null && station != null) {
            // Only these eight codes log a tracker event; any other code falls through and logs
            // nothing.
            switch (category.code) {
                case "Health & Beauty":
                    HashMap<String, String> healthParams = new HashMap<>();
                    healthParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click Health", healthParams);
                    break;
                case "Fashion & Accessories":
                    HashMap<String, String> fashionParams = new HashMap<>();
                    fashionParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click Fashion", fashionParams);
                    break;
                case "Home Living Goods":
                    HashMap<String, String> homeLivingParams = new HashMap<>();
                    homeLivingParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click Home Living", homeLivingParams);
                    break;
                case "Banks":
                    HashMap<String, String> banksParams = new HashMap<>();
                    banksParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click Banks", banksParams);
                    break;
                case "Food & Beverage":
                    HashMap<String, String> foodParams = new HashMap<>();
                    foodParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click F&B", foodParams);
                    break;
                case "Passenger Services":
                    HashMap<String, String> passengerParams = new HashMap<>();
                    passengerParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click Passenger", passengerParams);
                    break;
                case "Convenience Goods":
                    HashMap<String, String> convenienceParams = new HashMap<>();
                    convenienceParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click Convenience Goods", convenienceParams);
                    break;
                case "Others":
                    HashMap<String, String> othersParams = new HashMap<>();
                    othersParams.put("station", station.alias);
                    AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click Others", othersParams);
                    break;
            }
        } else if (station != null) {
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("station", station.alias);
            AnalyticsTracker2.getInstance().logEvent("MTR Shops > Click See All", parameters);
        }
    }

    public void refreshData() {
        this.viewModel.refresh();
    }

    public void scrollToTop() {
        // Expands the app bar as well as resetting both scroll containers, so the header is fully
        // shown again.
        binding.appBarLayout.setExpanded(true);
        binding.recyclerView.scrollTo(0,0);
        binding.scrollView.scrollTo(0,0);
    }

    public void showAllStationsLabel() {
        binding.includedHeaderTop.label.setText(getString(R.string.shop_all_stations));
        binding.includedHeaderBottom.label.setText(getString(R.string.shop_all_stations));
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "main_shop";
    }

    @Override
    protected String getLoggingSourceName() {
        return "StationShops";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is scoped to this fragment, so it survives view recreation while the
        // fragment lives.
        this.viewModel = ViewModelProviders.of(this).get(WelraRiaListViewModel.class);

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_shop_menu, container,false);
        this.binding.setMenuViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        // menuViewModel comes from the base fragment and must already be set, because setUpLayout
        // and selectNearestStation read it.
        this.binding.setMenuData(this.menuViewModel);

        // Must run after the binding and both view models are assigned, since it sets the adapter
        // and observes both.
        this.setUpLayout();
        this.setListener();
        this.showAllStationsLabel();
        this.setUpContentDescription();
        this.binding.scrollView.setupScrollSwitch(this.binding.topBar, this.binding.includedHeaderTop.btnChooseStation, this.binding.includedHeaderBottom.btnChooseStation);
        return this.binding.getRoot();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment, not its view, is the lifecycle owner here, and the observer is registered
        // on every resume.
        LsSessionManager.getInstance().loginResult.observe(this, authObserver);
        binding.topBar.refreshLabels();

        this.requestLocationIfPermitted();
        // Cleared after the location request so only one resume is skipped per click.
        clicked = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.locationManager != null) {
            // Stops pending location updates so a fix cannot arrive while the fragment is paused.
            this.locationManager.removeUpdates(this.locationListener);
        }
    }

}
