/*
 * Shows the airport taxi booking page with a to-airport / from-airport toggle, driven by the
 * shared AelTaxiViewModel. onCreateView inflates the binding, paints the default to-airport state,
 * then wires observers and click listeners. The isToAirport flag is the one piece of state every
 * handler reads: switching direction flips it, then refreshes the icons, the station labels and
 * remark, the banner and the accessibility text in that order. Station taps open
 * TaxiServiceProviderDialog with the providers of the chosen station for the current direction.
 * Banner taps follow a deep link or open a web page.
 */
package com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.Banner.InAppWebBrowser;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.AESBaseFragment;
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.widget.TaxiServiceProviderDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.analytics2.AnalyticsEvent;
import app.deeplink.DeepLinkHandler;
import ui.stationselect.StationSelectAbstractBinding;
import taxi.AelTaxiViewModel;
import utilV2.AccessibilityUtils;
import utilV2.AppLogger;

import java.net.URL;
import java.util.HashMap;

public class HKTaxiMainFragment extends AESBaseFragment {


    /**
     * Current direction. It is true (to the airport) until a direction button or a deep-link
     * emission changes it, and every refresh and click handler branches on it.
     */
    boolean isToAirport = true;
    private StationSelectAbstractBinding binding;
    private AelTaxiViewModel viewModel;


    /**
     * Switches to the to-airport view. The flag is set first because updateDirectionIcons,
     * updateStationLabels and loadBannerImage all read it. The underline is swapped and the page
     * view is logged before the redraw.
     */
    private void selectToAirport() {
        isToAirport = true;
        binding.underlineTo.setVisibility(View.VISIBLE);
        binding.underlineFrom.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        params.put("Page", "To");
        UserTracker.getInstance().logEvent("BookTaxi", params);

        HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("trigger", "ClickToAirportButton");
        properties.put("source", "TaxiToAirport");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);

        updateDirectionIcons();
        updateStationLabels();
        loadBannerImage();

        setUpContentDescription();
    }

    /**
     * Mirror of selectToAirport for the from-airport direction. The flag must be cleared before
     * the refresh calls, which choose the from-side section and banner from it.
     */
    private void selectFromAirport() {
        isToAirport = false;
        binding.underlineTo.setVisibility(View.GONE);
        binding.underlineFrom.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("Page", "From");
        UserTracker.getInstance().logEvent("BookTaxi", params);

        HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
        properties.put("trigger", "ClickFromAirportButton");
        properties.put("source", "TaxiFromAirport");
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);

        updateDirectionIcons();
        updateStationLabels();
        loadBannerImage();
        setUpContentDescription();

    }

    /**
     * Parses the remark as HTML and swaps each URLSpan for a clickable span. The passed direction
     * is captured in each span so its click logs the matching source. A remark with two links
     * yields two replaced spans over the same ranges.
     */
    private static SpannableStringBuilder linkifyRemark(String source, boolean isToAriport) {
        Spanned html = Html.fromHtml(source);
        SpannableStringBuilder sp = new SpannableStringBuilder(html);
        // The spans are collected into an array before the loop, so replacing them during
        // iteration does not change what is being iterated.
        URLSpan[] origSpans = sp.getSpans(0, html.length(), URLSpan.class);
        for (URLSpan origSpan : origSpans) {
            replaceUrlSpan(sp, origSpan, isToAriport);
        }
        return sp;
    }

    /**
     * Lays a ClickableSpan over exactly the range and flags of origSpan, then drops origSpan, so
     * each link range carries one span. The method is static, so the click starts InAppWebBrowser
     * from MTRMobileApplication.getCurrentActivity() and reads the target URL from the captured
     * origSpan.
     */
    protected static void replaceUrlSpan(SpannableStringBuilder sp,
                                         final URLSpan origSpan, final boolean isToAriport) {
        int start = sp.getSpanStart(origSpan);
        int end = sp.getSpanEnd(origSpan);

        int flags = sp.getSpanFlags(origSpan);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (isToAriport) {
                    HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
                    properties.put("trigger", "ClickFAQ");
                    properties.put("source", "TaxiToAirport");
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);
                } else {
                    HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
                    properties.put("trigger", "ClickFAQ");
                    properties.put("source", "TaxiFromAirport");
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);
                }

                Intent intent = new Intent(MTRMobileApplication.getCurrentActivity(), InAppWebBrowser.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_webURL", origSpan.getURL());
                intent.putExtras(bundle);
                MTRMobileApplication.getCurrentActivity().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        sp.setSpan(clickable, start, end, flags);
        sp.removeSpan(origSpan);
    }

    /**
     * Picks the banner URL for the current direction and decodes it on a background task into
     * rlBanner. It runs on every toggle, at start, and whenever toBannerImage changes.
     */
    private void loadBannerImage() {
        String url = isToAirport ? viewModel.toBannerImage.getValue() : viewModel.fromBannerImage.getValue();
        new BitmapLoadTask(binding.rlBanner).execute(url);
    }

    /**
     * Gives the selected direction the active icon and colour 2D70AD, and gives the other
     * direction the inactive icon and colour 6F8799. Both branches set all four views, so nothing
     * from the previous direction survives a toggle.
     */
    private void updateDirectionIcons() {
        if (isToAirport) {
            binding.imagTo.setImageDrawable(getResources().getDrawable(R.drawable.v3_ael_taxi_to_active));
            binding.imagFrom.setImageDrawable(getResources().getDrawable(R.drawable.v3_ael_taxi_from_inactive));
            binding.txtToAirPort.setTextColor(getContext().getResources().getColor(R.color.v3_color_2D70AD));
            binding.txtFromAirPort.setTextColor(getContext().getResources().getColor(R.color.v3_color_6F8799));
        } else {
            binding.imagTo.setImageDrawable(getResources().getDrawable(R.drawable.v3_ael_taxi_to_inactive));
            binding.imagFrom.setImageDrawable(getResources().getDrawable(R.drawable.v3_ael_taxi_from_active));
            binding.txtToAirPort.setTextColor(getContext().getResources().getColor(R.color.v3_color_6F8799));
            binding.txtFromAirPort.setTextColor(getContext().getResources().getColor(R.color.v3_color_2D70AD));
        }
    }

    /**
     * Fills the title, the three station buttons and the remark from toSection or fromSection. The
     * whole refresh is skipped while toSection has no value; once it has one, the branch reads the
     * section that matches isToAirport.
     */
    private void updateStationLabels() {
        if (viewModel.toSection != null && viewModel.toSection.getValue() != null) {
            if (isToAirport) {
                binding.txtWhich.setText(viewModel.toSection.getValue().select_station_title);
                binding.txtHkBtn.setText(viewModel.toSection.getValue().getHKStation().station_button_text);
                binding.txtKlBtn.setText(viewModel.toSection.getValue().getKLStation().station_button_text);
                binding.txtTyBtn.setText(viewModel.toSection.getValue().getTYtation().station_button_text);
                binding.tvRemark.setText(linkifyRemark(viewModel.toSection.getValue().remark, isToAirport));
                // LinkMovementMethod is what lets the ClickableSpans in the remark receive taps;
                // without it the links would render but not fire.
                binding.tvRemark.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                binding.txtWhich.setText(viewModel.fromSection.getValue().select_station_title);
                binding.txtHkBtn.setText(viewModel.fromSection.getValue().getHKStation().station_button_text);
                binding.txtKlBtn.setText(viewModel.fromSection.getValue().getKLStation().station_button_text);
                binding.txtTyBtn.setText(viewModel.fromSection.getValue().getTYtation().station_button_text);
                binding.tvRemark.setText(linkifyRemark(viewModel.fromSection.getValue().remark, isToAirport));
                binding.tvRemark.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Paints the default to-airport state before any listener exists. Only the from-underline is
     * hidden, so the to-underline keeps its layout visibility. Unlike selectToAirport, it logs
     * nothing.
     */
    private void setupInitialState() {
        binding.underlineFrom.setVisibility(View.GONE);
        loadBannerImage();
        updateDirectionIcons();
        updateStationLabels();
    }

    /**
     * Registers every observer and click handler. It runs after setupInitialState so that the
     * first LiveData emissions redraw over the default state.
     */
    private void setListener() {
        // A false value means the taxi content did not load. A non-cancelable dialog offers only
        // OK, which finishes the host activity. The deep-link direction observer is registered
        // inside this callback, so it starts listening only after taxiButtonEnabled emits.
        viewModel.taxiButtonEnabled.observe(getViewLifecycleOwner(), isLoaded -> {
            if (!isLoaded) {
                new ApiErrorDialogs.DialogBuilder(getContext())
                        .setTitle(getString(R.string.ls_content_not_found))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.Button_OK), (dialog, which1) -> {
                            getActivity().finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which1);
                        })
                        .show();
            }
            // A true value selects the from-airport view and false selects the to-airport view.
            // Each selection also logs the page event as a button tap would.
            viewModel.deepLinkFromDirection.observe(getViewLifecycleOwner(), isTo -> {
                if (isTo) {
                    selectFromAirport();
                } else {
                    selectToAirport();
                }
            });
        });

        // Only toBannerImage is observed here, but loadBannerImage still reads the URL for
        // whichever direction is current.
        viewModel.toBannerImage.observe(getViewLifecycleOwner(), url -> loadBannerImage());

        // On a banner tap, the deep link of the current direction takes precedence over its web
        // URL. With both empty, the tap only logs.
        binding.rlBanner.setOnClickListener(view -> {
            if (isToAirport) {
                HashMap<String, String> params = new HashMap<>();
                params.put("Page", "From");
                UserTracker.getInstance().logEvent("BookTaxi > ClickBanner", params);

                HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
                properties.put("trigger", "ClickPromotionBanner");
                properties.put("source", "TaxiToAirport");
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);
                if (!TextUtils.isEmpty(viewModel.toBannerDeepLink.getValue())) {
                    DeepLinkHandler.getInstance().handleDeepLink(getActivity(), Uri.parse(viewModel.toBannerDeepLink.getValue()));
                } else if (!TextUtils.isEmpty(viewModel.toBannerUrl.getValue())) {
                    openWebUrl(viewModel.toBannerUrl.getValue());
                }
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("Page", "To");
                UserTracker.getInstance().logEvent("BookTaxi > ClickBanner", params);

                HashMap<String, Object> properties = HockeyAppLogManager.getInstance().buildProperties();
                properties.put("trigger", "ClickPromotionBanner");
                properties.put("source", "TaxiFromAirport");
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);
                if (!TextUtils.isEmpty(viewModel.fromBannerDeepLink.getValue())) {
                    DeepLinkHandler.getInstance().handleDeepLink(getActivity(), Uri.parse(viewModel.fromBannerDeepLink.getValue()));
                } else if (!TextUtils.isEmpty(viewModel.fromBannerUrl.getValue())) {
                    openWebUrl(viewModel.fromBannerUrl.getValue());
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.btnTo.setOnClickListener(view -> {
            selectToAirport();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.btnFrom.setOnClickListener(view -> {
            selectFromAirport();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Each station tap sends the station code, page 0 for to-airport or 1 for from-airport,
        // the analytics trigger and source, and that station's service providers from the matching
        // section.
        binding.hongkongStation.setOnClickListener(view -> {
            if (isToAirport) {
                Intent mIntent = new Intent(getActivity(), TaxiServiceProviderDialog.class);
                mIntent.putExtra("key_station", "HOK");
                mIntent.putExtra("key_page", 0);
                mIntent.putExtra("key_trigger", "ClickTaxiStation");
                mIntent.putExtra("key_source", "TaxiToAirport");
                mIntent.putExtra("key_OPEN_DIALOG", true);
                mIntent.putParcelableArrayListExtra("key_providers", viewModel.toSection.getValue().getHKStation().service_provider);
                getActivity().startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(getActivity(), TaxiServiceProviderDialog.class);
                mIntent.putExtra("key_station", "HOK");
                mIntent.putExtra("key_page", 1);
                mIntent.putExtra("key_trigger", "ClickTaxiStation");
                mIntent.putExtra("key_source", "TaxiFromAirport");
                mIntent.putExtra("key_OPEN_DIALOG", true);

                mIntent.putParcelableArrayListExtra("key_providers", viewModel.fromSection.getValue().getHKStation().service_provider);
                getActivity().startActivity(mIntent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Same extras as the Hong Kong handler, with code KOW and the providers from getKLStation.
        binding.kowloonStation.setOnClickListener(view -> {
            if (isToAirport) {
                Intent mIntent = new Intent(getActivity(), TaxiServiceProviderDialog.class);
                mIntent.putExtra("key_station", "KOW");
                mIntent.putExtra("key_page", 0);
                mIntent.putExtra("key_trigger", "ClickTaxiStation");
                mIntent.putExtra("key_source", "TaxiToAirport");
                mIntent.putExtra("key_OPEN_DIALOG", true);
                mIntent.putParcelableArrayListExtra("key_providers", viewModel.toSection.getValue().getKLStation().service_provider);
                getActivity().startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(getActivity(), TaxiServiceProviderDialog.class);
                mIntent.putExtra("key_station", "KOW");
                mIntent.putExtra("key_page", 1);
                mIntent.putExtra("key_trigger", "ClickTaxiStation");
                mIntent.putExtra("key_source", "TaxiFromAirport");
                mIntent.putExtra("key_OPEN_DIALOG", true);
                mIntent.putParcelableArrayListExtra("key_providers", viewModel.fromSection.getValue().getKLStation().service_provider);
                getActivity().startActivity(mIntent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Same extras again, with code TSY and the providers from getTYtation.
        binding.tsingyiStation.setOnClickListener(view -> {
            if (isToAirport) {
                Intent mIntent = new Intent(getActivity(), TaxiServiceProviderDialog.class);
                mIntent.putExtra("key_station", "TSY");
                mIntent.putExtra("key_page", 0);
                mIntent.putExtra("key_trigger", "ClickTaxiStation");
                mIntent.putExtra("key_source", "TaxiToAirport");
                mIntent.putExtra("key_OPEN_DIALOG", true);
                mIntent.putParcelableArrayListExtra("key_providers", viewModel.toSection.getValue().getTYtation().service_provider);
                getActivity().startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(getActivity(), TaxiServiceProviderDialog.class);
                mIntent.putExtra("key_station", "TSY");
                mIntent.putExtra("key_page", 1);
                mIntent.putExtra("key_trigger", "ClickTaxiStation");
                mIntent.putExtra("key_source", "TaxiFromAirport");
                mIntent.putExtra("key_OPEN_DIALOG", true);
                mIntent.putParcelableArrayListExtra("key_providers", viewModel.fromSection.getValue().getTYtation().service_provider);
                getActivity().startActivity(mIntent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Routes the app-bar back arrow through the activity's back dispatcher, so registered back
        // callbacks run just as they do for the system back key.
        binding.appBar.backButton.setOnClickListener(view -> {
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Sets the spoken labels of the two direction buttons. It runs at creation and on every
     * toggle, and is skipped when MTRMobileApplication reports no current activity or one that is
     * finishing.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setAccessibleRole(binding.btnTo, getString(R.string.aes_hktaxi_to_btn_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
            AccessibilityUtils.setAccessibleRole(binding.btnFrom, getString(R.string.aes_hktaxi_from_btn_vi),
                    AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }
    }

    /**
     * Opens a banner web URL in InAppWebBrowser. Unlike the remark links, it also passes key_flag
     * "backbutton" and starts from this fragment.
     */
    private void openWebUrl(String url) {
        Intent intent = new Intent(getActivity(), InAppWebBrowser.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_webURL", url);
        bundle.putString("key_flag", "backbutton");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to the host activity, so other fragments of that activity share
        // this instance. init is fed this fragment's arguments.
        viewModel = ViewModelProviders.of(getActivity()).get(AelTaxiViewModel.class);
        viewModel.init(getArguments());
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_airport_express_hktaxi_main_page, container, false);
        binding.setViewModel(viewModel);
        // The lifecycle owner lets binding expressions on the view model's LiveData update by
        // themselves.
        binding.setLifecycleOwner(this);
        // The binding must exist before setupInitialState, setListener and
        // setUpContentDescription, since all three touch its views.
        setupInitialState();
        setListener();
        setUpContentDescription();
        return binding.getRoot();
    }

    /**
     * Downloads and decodes one image URL on a background thread, then sets the result, which may
     * be null, on the given ImageView on the main thread.
     */
    private class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {
        ImageView imageView;

        public BitmapLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        protected Bitmap loadBitmap(String... param) {
            Bitmap image = null;
            String url = param[0];
            // Any failure in parsing the URL (a null URL included), connecting or decoding is
            // logged and yields null. onPostExecute still passes that null to the ImageView, which
            // clears it.
            try {
                URL aURL = new URL(url);
                image = BitmapFactory.decodeStream(aURL.openStream());
            } catch (Exception e) {
                AppLogger.logException("HKTaxiMainFragmeny ", "Error: ", e);
            }
            return image;
        }

        protected void showBitmap(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }
    }

}
