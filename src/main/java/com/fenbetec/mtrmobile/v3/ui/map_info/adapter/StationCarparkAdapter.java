/*
 * Shows one row per station car park, sorted by descending display order, with coloured line
 * badges, total spaces, live space and EV-charger availability, and tap targets for details and
 * driving directions. The caller sets the car park list and the availability response, then calls
 * refreshItems. refreshItems pairs every car park with that same response and hands the pairs to
 * the base adapter. CarparkItemBinder inflates each row and reads both halves of the pair when
 * binding. If the response is missing or has no entry for the car park code, the row shows the
 * no-data view instead of a count.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.transit.ui.LineResources;
import app.analytics2.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationCarparkAdapter extends BindingAdapter {
    private List carparks;
    private LSCMSMTRMallCarParkAvailabilityResponse availability;
    /**
     * The single binder registered with the base adapter; every row goes through it.
     */
    private final CarparkItemBinder itemBinder;

    public StationCarparkAdapter(CarparkItemBinder.OnCarparkClickListener listener) {
        StationCarparkAdapter.CarparkItemBinder binder = new StationCarparkAdapter.CarparkItemBinder(listener);
        itemBinder = binder;
        this.addItemBinder(binder);
    }

    private static int compareByDisplayOrder(StationCarpark item1, StationCarpark item2) {
        // The arguments are swapped, so higher display orders come first; orders 1, 3 and 2 sort
        // as 3, 2, 1.
        return Integer.compare(item2.getDisplay_order(), item1.getDisplay_order());
    }

    /**
     * Must be called after setCarparks or setAvailability, because those setters only store
     * values. A null or empty list clears the rows.
     */
    public void refreshItems() {
        if (carparks == null || carparks.size() < 1) {
            super.setItemsNoFlashing(new ArrayList(0));
        } else {
            List items = new ArrayList();
            // Sorts the list passed to setCarparks in place, so the caller's list order changes
            // too.
            Collections.sort(carparks, (Comparator<Object>) (item1, item2) -> StationCarparkAdapter.compareByDisplayOrder((StationCarpark) item1, (StationCarpark) item2));
            for (Object item : carparks) {
                StationCarpark carpark = (StationCarpark) item;
                // Every pair shares the same availability object. Since pair hashes feed the item
                // ids, a new response object gives every row a new id.
                Pair pair = new Pair<>(carpark, availability);
                items.add(pair);
            }
            super.setItemsNoFlashing(items);
        }
    }

    /**
     * Stored only; rows show it after the next refreshItems.
     */
    public void setAvailability(LSCMSMTRMallCarParkAvailabilityResponse availability) {
        this.availability = availability;
    }

    public void setCarparks(List carparks) {
        this.carparks = carparks;
    }

    public static class CarparkItemBinder extends BindingAdapter.BindingItemBinder {
        private final OnCarparkClickListener listener;

        CarparkItemBinder(OnCarparkClickListener listener) {
            this.listener = listener;
        }

        /**
         * Rebuilds the badge row from scratch on each bind, so recycled rows never keep old
         * badges. Aliases are sorted alphabetically in place, which also reorders the car park's
         * own list.
         */
        private void renderLines(LinearLayout container, List lines, Context context) {
            List<String> AliasList = lines;
            HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();
            container.removeAllViews();
            Collections.sort(AliasList);

            for (String alias : AliasList) {
                // Create rounded-rect background
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.RECTANGLE);
                // GradientDrawable corner radius is in pixels, so this is 8 px, not 8 dp.
                background.setCornerRadius(8 * 1f);
                // Create label
                TextView label = new TextView(context);
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                label.setTextColor(context.getColor(R.color.white));
                background.setColor(context.getColor(LineResources.lineColor(alias)));
                label.setBackground(background);
                label.setPadding(ScreenUtils.dpToPx(context, 3), ScreenUtils.dpToPx(context, 1), ScreenUtils.dpToPx(context, 3), ScreenUtils.dpToPx(context, 1));
                // English shows the raw alias. Other languages show the line's Chinese name,
                // falling back to the alias when the station data or the line is missing.
                if(LanguageManager.isEnglish()) {
                    label.setText(alias);
                }else{
                    Line line = stations != null ? stations.getLineByAlias(alias) : null;
                    String lineTitle = line != null ? line.getNameTC() : alias;
                    label.setText(lineTitle);
                }
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each badge, including the first, gets a 6 dp left margin.
                layoutParam.setMargins(AppUtils.dpToPx(6), 0, 0, 0);
                container.addView(label, layoutParam);
            }

        }

        public interface OnCarparkClickListener {
            void onCarparkClick(String uid, String carparkName, int position);
        }

        @Override
        protected StationCarparkRowBinding getBinding(LayoutInflater inflater, ViewGroup view) {
            return StationCarparkRowBinding.inflate(inflater, view, false);
        }

        @Override
        protected void bind(ViewDataBinding binding, Object item) {
            bindCarpark((StationCarparkRowBinding) binding, (Pair) item);
        }

        protected void bindCarpark(StationCarparkRowBinding binding, Pair pair) {
            if (pair != null) {
                StationCarpark carpark = (StationCarpark) pair.first;
                Context context = binding.getRoot().getContext();
                LSCMSMTRMallCarParkAvailabilityResponse availabilityResponse = (LSCMSMTRMallCarParkAvailabilityResponse) pair.second;
                List<String> lines = carpark.getAliasList();
                renderLines(binding.lineContainer, lines, context);
                String carparkName = carpark.getTitle();
                // Titles longer than 18 characters count as long; a 20-character name in English
                // gets its width capped by bindTitle.
                boolean isLongTitle = carparkName.length() > 18;
                bindTitle(context, binding, carparkName, isLongTitle);
                binding.info.totalText.setText("" + carpark.getCarpark_total());
                // Both click handlers capture this row's car park, so rebinding replaces them for
                // the new item.
                binding.getRoot().setOnClickListener((view) -> onItemClick(carpark, view));
                binding.mapButton.setOnClickListener((view) -> StationCarparkAdapter.CarparkItemBinder.onMapClick(carpark, context, view));
                if (availabilityResponse != null) {
                    LSCMSMTRMallCarParkAvailabilityResponse.Entries entry = availabilityResponse.getCarpark(carpark.getCarpark_code());
                    if (entry != null) {
                        String title = entry.getCarparkAvailabilityString(context);
                        // If the availability string equals the empty-car-park text, the count is
                        // hidden and the no-data view is shown.
                        if (title.contentEquals(context.getText(R.string.carpark_empty))) {
                            binding.info.availableText.setVisibility(View.GONE);
                            binding.info.noDataView.setVisibility(View.VISIBLE);
                        } else {
                            // Zero is shown in one colour and any other count in another, so a
                            // full car park stands out.
                            if (Integer.parseInt(entry.carpark_availability) == 0) {
                                binding.info.availableText.setTextColor(context.getColor(R.color.v3_color_D5004E));
                                binding.info.availableText.setText(String.valueOf(0));
                            } else {
                                binding.info.availableText.setTextColor(context.getColor(R.color.v3_color_00773D));
                                binding.info.availableText.setText(String.valueOf(entry.carpark_availability));
                            }
                            binding.info.availableText.setVisibility(View.VISIBLE);
                            binding.info.noDataView.setVisibility(View.GONE);
                        }
                    } else {
                        binding.info.availableText.setVisibility(View.GONE);
                        binding.info.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.info.availableText.setVisibility(View.GONE);
                    binding.info.noDataView.setVisibility(View.VISIBLE);
                }

                //ev charging
                String Evtotal = carpark.getEv_charging_total();

                // A null or empty EV total hides the whole EV section and its divider.
                if (Evtotal != null && !Evtotal.isEmpty()) {
                    binding.info.evSection.setVisibility(View.VISIBLE);
                    binding.info.evSectionDivider.setVisibility(View.VISIBLE);
                    binding.info.evTotalText.setText(Evtotal);
                    LSCMSMTRMallCarParkAvailabilityResponse.Entries data = null;
                    if (availabilityResponse != null) {
                        data = availabilityResponse.getCarpark(carpark.getCarpark_code());
                    }

                    // -1 marks unknown EV availability when there is no response or no matching
                    // entry. Any negative value hides the live count and its separator and
                    // switches the label to the total-only wording.
                    int available = data != null ? data.getEvChargingAvailability() : -1;

                    if (available < 0) {
                        binding.info.evAvailableText.setVisibility(View.GONE);
                        binding.info.evAvailableSeparator.setVisibility(View.GONE);
                        binding.info.evLabel.setText(R.string.v3_station_carpark_ev_total);
                    } else {
                        binding.info.evAvailableText.setVisibility(View.VISIBLE);
                        binding.info.evAvailableSeparator.setVisibility(View.VISIBLE);

                        binding.info.evAvailableText.setText(String.valueOf(available));

                        int color;

                        // Zero uses the same colour as a full car park, and other counts use the
                        // available colour.
                        if (available == 0) {
                            color = context.getColor(R.color.v3_color_D5004E);
                        } else {
                            color = context.getColor(R.color.v3_color_00773D);
                        }

                        binding.info.evAvailableText.setTextColor(color);

                        binding.info.evLabel.setText(R.string.v3_ipd_vacancy_evc);
                    }

                } else {
                    binding.info.evSection.setVisibility(View.GONE);
                    binding.info.evSectionDivider.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Analytics and the listener callback run only when a listener is set. The station alias
         * is added to the event parameters only if the car park's station id resolves in the
         * cached station list. The click is tracked in every case.
         */
        private void onItemClick(StationCarpark item, View view) {
            if (listener != null) {
                HRStationsResponse stations = Repository.getStationBaseInfo().getHRStationsResponse();
                HRStation station = null;
                if (stations != null && item.getStation() != null && !TextUtils.isEmpty(item.getStation().getStation_id())) {
                    station = stations.getStation(item.getStation().getStation_id());
                }
                // Analytics Tracker Log Event
                Map eventParams = new HashMap();
                if (station != null) {
                    eventParams.put("station_name", station.getAlias());
                }
                AnalyticsTracker2.getInstance().logEvent("StationCarPark > RealTimeInfo > Station", eventParams);
                // HockeyApp
                final HashMap props = HockeyAppLogManager.getInstance().buildProperties();
                props.put("trigger", "ClickStation");
                props.put("source", "RealTimeInfo");
                if (station != null) {
                    props.put("station_name", station.getAlias());
                }
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.STATION_CARPARK);
                listener.onCarparkClick(item.getUid(), item.getTitle(), position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Opens driving directions only when the car park has map info; otherwise the tap is only
         * tracked.
         */
        private static void onMapClick(StationCarpark item, Context context, View view) {
            if (item.getGoogle_map_info() != null) {
                AppUtils.openGoogleMapsDriving(context, item.getGoogle_map_info().getLatLongForGMap());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        protected boolean isBindable(Object item) {
            // Any Pair is accepted, so this binder claims every Pair the base adapter holds.
            return (item instanceof Pair<?, ?>);
        }

        @Override
        protected int getItemId(Object item) {
            return itemIdOf((Pair) item);
        }

        protected int itemIdOf(Pair pair) {
            // android.util.Pair hashes both members, so the id depends on the car park and on the
            // availability object.
            return pair.hashCode();
        }

        /**
         * In English, long titles are capped to the measured width of a sample name.
         * Otherwise the width is reset to WRAP_CONTENT, which recycled views need after a capped
         * bind.
         */
        private void bindTitle(Context context, StationCarparkRowBinding binding, String carparkName, boolean isLongTitle) {
            if (CommonHelper.isEnglish() && isLongTitle) {
                // cap the title width at the measured width of a sample station name
                String dummyStr = "West Kowloon";
                // Adding 0.5 before the cast rounds to the nearest pixel: 87.4 becomes 87 and 87.6
                // becomes 88.
                int dummyViewWidth = (int) (binding.titleText.getPaint().measureText(dummyStr) + 0.5f);

                ViewExtensions.setWidth(binding.titleText, dummyViewWidth);
            } else {
                ViewExtensions.setWidth(binding.titleText, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            binding.titleText.setText(carparkName);
        }
    }
}
