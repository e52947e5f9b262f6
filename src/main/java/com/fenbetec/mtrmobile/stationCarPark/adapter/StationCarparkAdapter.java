/*
 * Shows a list of station car parks in a RecyclerView, with each row paired with one shared
 * availability response. The static bindAdapter attaches the adapter, stores new car parks and
 * availability, and then calls refreshItems, which rebuilds the pair list handed to
 * MultiBindingAdapter. The nested StationCarparkItemBinder inflates each row, adds the line alias
 * icons and sets the availability text and colour. It also wires two taps: the row logs analytics
 * and reports the car park uid to the listener, and the header icon opens driving directions. The
 * setters only store values; the list shown changes only when refreshItems runs.
 */
package com.fenbetec.mtrmobile.stationCarPark.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.analytics2.AnalyticsEvent;
import app.databinding6.StationCarparkItemBinding;
import app.line.LineResources;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationCarparkAdapter extends MultiBindingAdapter<Pair<StationCarpark, LSCMSMTRMallCarParkAvailabilityResponse>>
{
    /**
     * Source list for the rows; it is kept until replaced, and rows are rebuilt from it only by
     * refreshItems.
     */
    private List<StationCarpark> stationCarparks;
    /**
     * One response shared by every row; it may stay null, and then each row shows the empty
     * availability text.
     */
    private LSCMSMTRMallCarParkAvailabilityResponse availabilityResponse;

    public StationCarparkAdapter(StationCarparkItemBinder.OnStationClickListener listener)
    {
        super();
        // Registers the only binder for this adapter, so every item it shows must be a Pair.
        addItemBinder(new StationCarparkItemBinder(listener));
    }

    public static void bindAdapter(final RecyclerView recyclerView, StationCarparkAdapter adapter, List<StationCarpark> stationCarparks, LSCMSMTRMallCarParkAvailabilityResponse availabilityResponse)
    {
        // Sets the adapter only when it differs from the current one, so repeated binds do not
        // reset the RecyclerView.
        if (recyclerView.getAdapter() != adapter)
        {
            recyclerView.setAdapter(adapter);
        }

        // A null car park list leaves the current rows unchanged, and a null response keeps the
        // last stored one rather than clearing it.
        if (adapter != null && stationCarparks != null)
        {
            adapter.setStationCarparks(stationCarparks);
            if (availabilityResponse != null)
            {
                adapter.setAvailabilityResponse(availabilityResponse);
            }
            adapter.refreshItems();
        }
    }

/**
 * Builds one pair per car park, each holding the same availability response; for example, three
 * car parks give three pairs that all point to one response object. A null or empty list gives an
 * empty item list, which clears the rows.
 */
private void refreshItems()
{
    if (stationCarparks != null && stationCarparks.size() >= 1)
    {
        List<Pair<StationCarpark, LSCMSMTRMallCarParkAvailabilityResponse>> stationCarparksPairs = new ArrayList<>();
        for (StationCarpark stationCarpark : stationCarparks)
        {
            stationCarparksPairs.add(new Pair<>(stationCarpark, availabilityResponse));
        }

        super.setItems(stationCarparksPairs);
    }
    else
    {
        super.setItems(new ArrayList<>(0));
    }
}

    public void setAvailabilityResponse(LSCMSMTRMallCarParkAvailabilityResponse availabilityResponse)
    {
        this.availabilityResponse = availabilityResponse;
    }

    public void setStationCarparks(List<StationCarpark> stationCarparks)
    {
        this.stationCarparks = stationCarparks;
    }

    public static class StationCarparkItemBinder extends BindingItemBinder<StationCarparkItemBinding, Pair<StationCarpark, LSCMSMTRMallCarParkAvailabilityResponse>>
    {
        public interface OnStationClickListener
        {
            void onCarparkClicked(String carparkUid, int selectedIndex);
        }

        private final OnStationClickListener listener;

        StationCarparkItemBinder(OnStationClickListener listener)
        {
            this.listener = listener;
        }
        
        /**
         * Null items are skipped, leaving the recycled view with whatever it showed before.
         */
        @Override
        protected void bind(StationCarparkItemBinding binding, final Pair<StationCarpark, LSCMSMTRMallCarParkAvailabilityResponse> pairItem)
        {
            if(pairItem != null)
            {
                final StationCarpark stationCarpark = pairItem.first;
                final LSCMSMTRMallCarParkAvailabilityResponse availabilityResponse = pairItem.second;
                
                binding.setStation(stationCarpark);

                final Context context = binding.getRoot().getContext();
                // Alias icons are rebuilt on every bind because the row view is reused for other
                // car parks.
                addAliasIcons(binding.contentLayout, stationCarpark.getAliasList(), context);

                ViewUtils.setSafeClickListener(binding.getRoot(), v -> {
                    onStationClicked(stationCarpark, v);
                });
                
                ViewUtils.setSafeClickListener(binding.carparkHeader.iconImage, v -> {
                    openMap(stationCarpark, context, v);
                });

                // There are three outcomes: no response or no entry for this car park code gives
                // grey empty text; an availability string equal to the empty text also gives grey
                // empty text; otherwise the number is shown.
                if (availabilityResponse != null)
                {
                    LSCMSMTRMallCarParkAvailabilityResponse.Entries carpark = availabilityResponse.getCarpark(stationCarpark.getCarpark_code());
                    if (carpark != null) {
                        
                        // The comparison uses the localized empty text resource, so both sides
                        // come from the same context and language.
                        if(carpark.getCarparkAvailabilityString(context).contentEquals(context.getText(R.string.carpark_empty)))
                        {
                            binding.carparkHeader.availabilityText.setTextColor(context.getColor(R.color.gray6f));
                            binding.carparkHeader.availabilityText.setText(context.getText(R.string.carpark_empty));
                        }
                        else
                        {
                            //Set text color according to availability of carpark
                            if((Integer.parseInt(carpark.carpark_availability))==0)
                            {
                                binding.carparkHeader.availabilityText.setTextColor(context.getColor(R.color.red_b1));
                                binding.carparkHeader.availabilityText.setText(String.valueOf(0));
                            }
                            else
                            {
                                binding.carparkHeader.availabilityText.setTextColor(Color.parseColor("#4C8212"));
                                binding.carparkHeader.availabilityText.setText(String.valueOf(carpark.carpark_availability));
                            }

                        }
                    }
                    else
                    {
                        binding.carparkHeader.availabilityText.setTextColor(context.getColor(R.color.gray6f));
                        binding.carparkHeader.availabilityText.setText(context.getText(R.string.carpark_empty));

                    }
                }
                else
                {
                    binding.carparkHeader.availabilityText.setTextColor(context.getColor(R.color.gray6f));
                    binding.carparkHeader.availabilityText.setText(context.getText(R.string.carpark_empty));

                }

            }
        }

        /**
         * Adds aliases icons to the carpark item header
         * @param linearLayout the linear layout where the aliases icons is being added.
         * @param aliases list of alias for a particular carpark item
         * @param context  context of application
         */
        private void addAliasIcons(LinearLayout linearLayout, List<String> aliases, Context context) {
            // Clearing first stops icons from a previously bound car park from piling up in the
            // recycled layout.
            linearLayout.removeAllViews();
            // Sorts the given list in place by natural string order, so the list must be non-null
            // and mutable, and the icon order is stable between binds.
            Collections.sort(aliases);
            for (String alias : aliases) {
                ImageView aliasImageView = new ImageView(context);

                int marginStart = 0;

                aliasImageView.setImageResource(LineResources.getLineMarkerDrawable(alias));

                // Each icon gets a 48 by 24 size and a left margin of 8, all scaled to pixels; the
                // right margin stays 0.
                LinearLayout.LayoutParams aliasImageView_LP = new LinearLayout.LayoutParams(AppUtils.scaleIntToPixels(48), AppUtils.scaleIntToPixels(24));
                aliasImageView_LP.setMargins(AppUtils.scaleIntToPixels(8), 0, marginStart, 0);

                linearLayout.addView(aliasImageView, aliasImageView_LP);
            }
        }

        @Override
        protected StationCarparkItemBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent)
        {
            return StationCarparkItemBinding.inflate(layoutInflater, parent, false);
        }

        @Override
        protected boolean isBindable(Object item)
        {
            // Accepts any Pair without checking its element types, so the adapter relies on
            // refreshItems being the only source of items.
            return item instanceof Pair;
        }

        @Override
        protected int getItemId(Pair<StationCarpark, LSCMSMTRMallCarParkAvailabilityResponse> item)
        {
            // Pair hashes combine both elements, so the same car park paired with a different
            // response object can get a different id.
            return item.hashCode();
        }

        /**
         * Does nothing at all, not even analytics, when no listener was given.
         */
        private void onStationClicked(StationCarpark carpark, View view)
        {
            if (listener != null)
            {
                HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
                HRStation station = null;
                // The station is looked up only when the base station response exists and the car
                // park has a non-empty station id; otherwise it stays null.
                if (hrStationsResponse != null && carpark.getStation() != null && !TextUtils.isEmpty(carpark.getStation().getStation_id()))
                {
                    station = hrStationsResponse.getStation(carpark.getStation().getStation_id());
                }

                {
                    Map<String, String> params = new HashMap<String, String>();
                    // Without a resolved station, the event is sent with no station_name entry.
                    if (station != null)
                    {
                        params.put("station_name", station.getAlias());
                    }
                    AnalyticsTracker.getInstance().trackEvent("StationCarPark > RealTimeInfo > Station", params);
                }
                {
                    HashMap<String, String> params = HockeyAppLogManager.getInstance().buildProperties();
                    params.put("trigger", "ClickStation");
                    params.put("source", "RealTimeInfo");
                    if (station != null)
                    {
                        params.put("station_name", station.getAlias());
                    }
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_CARPARK);
                }

                listener.onCarparkClicked(carpark.getUid(), position);
            }
        }

        /**
         * Does nothing when the car park has no map info.
         */
        private static void openMap(StationCarpark carpark, Context context, View v)
        {
            if (carpark.getGoogle_map_info() != null)
            {

                AppUtils.openGoogleMapDriving(context,
                        carpark.getGoogle_map_info().getLatLongForGMap());
            }
        }
    }
}
