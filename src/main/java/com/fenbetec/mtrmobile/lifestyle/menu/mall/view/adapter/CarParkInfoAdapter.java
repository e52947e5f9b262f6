/*
 * Builds the flat item list for a mall car park screen's RecyclerView and supplies the view
 * binders that draw each kind of item. bindData stores the car parks, promotions, parking fees and
 * availability response, then rebuildItems turns them into an ordered list. That list holds an
 * optional header, a CarparkItem per displayed car park followed by the car park section layout,
 * then the parking fee section layout and the fees grouped two per row. setHeader can add the
 * header later and triggers the same rebuild. Tapping a car park row asks the owning fragment to
 * open a map.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarParkInfoFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.binding.main.MallTabsBinding;
import androidx.databinding.DataBindingUtil;

import app.databinding6.CarparkItemBinding;
import app.databinding6.MallCarparkItemBinding;
import app.databinding6.MallCarParkFooterBinding;
import viewutil.ViewUtils;

public class CarParkInfoAdapter extends MultiBindingAdapter<Object> {
    /**
     * Pairs a car park with its availability entry so one binding can show both; hasAvailability
     * tells whether an entry was found.
     */
    public static class CarparkItem {
        public MTRMallCarpark.Carpark carpark;
        public int availability;
        public boolean hasAvailability;
        public boolean displayAvailability;

        public CarparkItem(@NonNull MTRMallCarpark.Carpark cp) {
            // Delegates with no entry, so hasAvailability and displayAvailability end up false and
            // availability holds 9999.
            this(cp, null);
        }

        /**
         * Unlike the constructor, a null entry changes nothing here, so the earlier availability
         * values stay in place.
         */
        public void applyAvailability(LSCMSMTRMallCarParkAvailabilityResponse.Entries avail) {
            if (avail != null) {
                this.hasAvailability = true;
                this.availability = avail.getCarparkAvailability();
                this.displayAvailability = avail.display_carpark_availability;
            }
        }

        public CarparkItem(@NonNull MTRMallCarpark.Carpark cp, @Nullable LSCMSMTRMallCarParkAvailabilityResponse.Entries avail) {
            this.carpark = cp;
            if (avail != null) {
                this.hasAvailability = true;
                this.availability = avail.getCarparkAvailability();
                this.displayAvailability = avail.display_carpark_availability;
            } else {
                this.hasAvailability = false;
                this.availability = 9999;
                this.displayAvailability = false;
            }
        }
    }

    /**
     * Holds up to two fees for one row; addFee fills firstFee, then secondFee, and any further
     * call overwrites secondFee.
     */
    public static class ParkingFeePair {
        MTRMallCarpark.ParkingFee firstFee;
        MTRMallCarpark.ParkingFee secondFee;

        void addFee(MTRMallCarpark.ParkingFee fee) {
            if (firstFee == null) {
                firstFee = fee;
            } else {
                secondFee = fee;
            }
        }

        /**
         * Counts the filled slots as 0, 1 or 2, whichever of the two fields are set.
         */
        int feeCount() {
            if (firstFee == null && secondFee == null) {
                return 0;
            } else if (firstFee != null && secondFee != null) {
                return 2;
            } else {
                return 1;
            }
        }

        boolean isFull() {
            return firstFee != null && secondFee != null;
        }
    }

    public final LSMallCarParkInfoFragment infoFragment;
    /**
     * Set only through setHeader; rebuildItems shows it only when promotions is non-empty.
     */
    @Nullable
    private MallTabsBinding header;
    private List<MTRMallCarpark.Carpark> carparks;
    private List<MTRMallCarpark.CarparkPromotion> promotions;
    private List<MTRMallCarpark.ParkingFee> parkingFees;
    @Nullable
    private LSCMSMTRMallCarParkAvailabilityResponse availability;

    /**
     * Marker objects placed in the item list; each is passed to createItemBinderForStaticLayout
     * together with its section layout in the constructor.
     */
    private final Object carparkSectionHeader = new Object();
    private final Object parkingFeeSectionHeader = new Object();

    public CarParkInfoAdapter(LSMallCarParkInfoFragment fragment) {
        this.infoFragment = fragment;

        // car park binder
        this.addItemBinder(new MultiBindingAdapter.BindingItemBinder<CarparkItemBinding, CarparkItem>() {
            private static void openCarparkMap(CarparkItem carparkItem, LSMallCarParkInfoFragment fragment, View v) {
                // Passes the coordinates' string form to navigateToMap; without coordinates only a
                // short toast is shown.
                MTRMallCarpark.Carpark.GoogleMapInfo geo = carparkItem.carpark.getCoordinates();
                if (geo != null) {
                    fragment.navigateToMap(geo.toString());
                } else {
                    Toast.makeText(fragment.getContext(), "Missing location data.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected boolean isBindable(Object item) {
                return item instanceof CarparkItem;
            }

            @Override
            protected CarparkItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                // Wraps the inflated car park cell in a MallCarparkItemBinding and returns it as
                // the CarparkItemBinding this binder works with.
                return new MallCarparkItemBinding(DataBindingUtil.getDefaultComponent(), inflater.inflate(R.layout.cell_ls_mall_car_park_item, parent, false));
            }

            @Override
            protected void bind(CarparkItemBinding binding, CarparkItem value) {
                binding.setItem(value);
                // The click listener captures this item, so a recycled row gets a fresh listener
                // on each bind.
                ViewUtils.setOnClick(binding.getRoot(), v -> openCarparkMap(value, fragment, v));
            }

            @Override
            protected int getItemId(CarparkItem item) {
                // CarparkItem does not override hashCode, so this is an identity hash and changes
                // whenever rebuildItems creates new items.
                return item.hashCode();
            }
        });

        // section headers
        this.addItemBinder(MultiBindingAdapter.createItemBinderForStaticLayout(R.layout.item_mall_car_park_section, carparkSectionHeader));
        this.addItemBinder(MultiBindingAdapter.createItemBinderForStaticLayout(R.layout.item_mall_car_parking_fee_section, parkingFeeSectionHeader));

        // parking fee binder
        this.addItemBinder(new MultiBindingAdapter.BindingItemBinder<MallCarParkFooterBinding, ParkingFeePair>() {
            @Override
            protected boolean isBindable(Object item) {
                return item instanceof ParkingFeePair;
            }

            @Override
            protected MallCarParkFooterBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return MallCarParkFooterBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(MallCarParkFooterBinding binding, ParkingFeePair value) {
                // secondRow shows the first fee and thirdRow the second; INVISIBLE rather than
                // GONE keeps the third row's space when the pair holds one fee, such as the last
                // row for an odd number of fees.
                if (value.firstFee != null) {
                    binding.secondRow.setVisibility(View.VISIBLE);
                    binding.firstLabel.setText(value.firstFee.parking_type);
                    // Bounds the fee text size between 11 and 22, both passed through
                    // AppUtils.scaleIntToPixels.
                    binding.firstText.setMaxTextSize(AppUtils.scaleIntToPixels(22));
                    binding.firstText.setMinTextSize(AppUtils.scaleIntToPixels(11));
                    binding.firstText.setText(value.firstFee.fee);

                    if (value.secondFee != null) {
                        binding.thirdRow.setVisibility(View.VISIBLE);
                        binding.secondLabel.setText(value.secondFee.parking_type);
                        binding.secondText.setMaxTextSize(AppUtils.scaleIntToPixels(22));
                        binding.secondText.setMinTextSize(AppUtils.scaleIntToPixels(11));
                        binding.secondText.setText(value.secondFee.fee);
                    } else {
                        binding.thirdRow.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            protected int getItemId(ParkingFeePair item) {
                return item.hashCode();
            }
        });
    }

    /**
     * Only used as the initial capacity in rebuildItems. It counts the header when set, each car
     * park plus one section, and one row per two fees rounded up plus one section; e.g. 5 fees
     * give ceil(5 / 2.0) = 3 rows + 1 = 4.
     */
    private int countItems() {
        int n = 0;
        if (this.header != null)
            n++;

        if (this.carparks != null && this.carparks.size() > 0) {
            n += this.carparks.size() + 1; // 1 section header
        }

        if (this.parkingFees != null && this.parkingFees.size() > 0) {
            n += ((int)Math.ceil(this.parkingFees.size() / 2.0)) + 1; // 1 section header
        }

        return n;
    }

    /**
     * Replaces the whole item list on each call; every CarparkItem and ParkingFeePair is created
     * anew.
     */
    private void rebuildItems() {
        List<Object> items = new ArrayList<>(this.countItems());
        // The header needs both a bound header and at least one promotion.
        if (this.header != null && this.promotions != null && this.promotions.size() > 0)
            items.add(this.header);

        if (this.carparks != null && this.carparks.size() > 0) {
            for (MTRMallCarpark.Carpark cp : this.carparks) {
                // Car parks with display_carpark_name false get no row.
                if (!cp.display_carpark_name) {
                    continue;
                }

                // With a response, getCarpark(cp.code) picks the entry for this car park, and the
                // two-argument constructor treats a null result the same as having no response.
                if (this.availability != null) {
                    LSCMSMTRMallCarParkAvailabilityResponse.Entries avail = this.availability.getCarpark(cp.code);
                    items.add(new CarparkItem(cp, avail));
                }
                else{
                    items.add(new CarparkItem(cp));
                }
            }

            // The car park section layout is added after the car park rows, not before them.
            items.add(this.carparkSectionHeader);
        }

        if (this.parkingFees != null && this.parkingFees.size() > 0) {
            items.add(this.parkingFeeSectionHeader);
            ParkingFeePair pair = new ParkingFeePair();

            // Fills pairs in order and adds each one as it becomes full. Trace with 5 fees: f1 and
            // f2 fill the first pair, which is added; f3 starts a new pair with f4, which is
            // added; f5 starts a third pair that stays half full.
            for (MTRMallCarpark.ParkingFee fee : this.parkingFees) {
                if (pair.isFull())
                    pair = new ParkingFeePair(); // create a new one

                if (!pair.isFull())
                    pair.addFee(fee);

                if (pair.isFull())
                    items.add(pair);
            }

            // Adds that trailing half-filled pair; with an even count the last pair was already
            // added in the loop and feeCount is 2, so it is not added twice.
            if (pair.feeCount() == 1)
                items.add(pair);
        }

        super.setItems(items);
    }

    /**
     * Replaces the adapter only when it differs, so repeat calls keep the same one; with a null
     * adapter nothing is stored or rebuilt. The setters must run before rebuildItems, which reads
     * all four fields.
     */
    public static void bindData(RecyclerView recyclerView, @Nullable CarParkInfoAdapter adapter, List<MTRMallCarpark.Carpark> carparks, @Nullable List<MTRMallCarpark.CarparkPromotion> promotions, @Nullable List<MTRMallCarpark.ParkingFee> parkingFees, @Nullable LSCMSMTRMallCarParkAvailabilityResponse availability) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }

        if (adapter != null) {
            adapter.setCarparks(carparks);
            adapter.setPromotions(promotions);
            adapter.setParkingFees(parkingFees);
            adapter.setAvailability(availability);
            adapter.rebuildItems();
        }
    }

    /**
     * Registers a static-layout binder for this header binding on every call, then rebuilds so the
     * header appears if promotions are already set.
     */
    public void setHeader(MallTabsBinding header) {
        this.header = header;
        this.addItemBinder(MultiBindingAdapter.createItemBinderForStaticLayout(header));
        this.rebuildItems();
    }

    private void setAvailability(@Nullable LSCMSMTRMallCarParkAvailabilityResponse availability) {
        this.availability = availability;
    }

    private void setParkingFees(@Nullable List<MTRMallCarpark.ParkingFee> parkingFees) {
        this.parkingFees = parkingFees;
    }

    private void setPromotions(@Nullable List<MTRMallCarpark.CarparkPromotion> promotions) {
        this.promotions = promotions;
    }

    private void setCarparks(@Nullable List<MTRMallCarpark.Carpark> carparks) {
        this.carparks = carparks;
    }
}
