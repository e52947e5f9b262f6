package databinding;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.facilities.databinding.FacilityTypeItemBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.facilitiesV2.FacilitiesStationListV2;
import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;

import ui.ViewUtils;

/**
 * A facility type row of the facilities page (list_facilities_type_cell): its name; a tap opens the
 * stations that have that facility.
 */
public class FacilityItemBinder extends BindingItemBinder<FacilityTypeItemBinding, StationFacilitiesType> {

    @Override
    protected void bind(FacilityTypeItemBinding binding, final StationFacilitiesType type) {
        binding.setFacilitiesType(type);
        binding.nameText.setText(type.getFacilityTypeName());
        ViewUtils.setSafeClickListener(binding.getRoot(), v -> {
            Intent intent = new Intent(v.getContext(), FacilitiesStationListV2.class);
            intent.putExtra("facilityTypeId", type.getSTATION_FACILITY_ID());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    protected FacilityTypeItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_facilities_type_cell, parent, false);
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof StationFacilitiesType;
    }

    @Override
    protected int getItemId(StationFacilitiesType item) {
        return item.hashCode();
    }
}
