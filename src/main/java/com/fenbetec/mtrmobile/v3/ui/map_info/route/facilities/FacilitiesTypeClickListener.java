/*
 * Click handler that captures one facility entry's category, facility and disability-type values
 * at construction and, on each tap, passes them with the tapped view to the fragment's static
 * openFacilityList.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities;

import android.view.View;

import com.cp.mtr.dao.Disability_Type;

public final class FacilitiesTypeClickListener implements View.OnClickListener {
    public final FacilitiesTypeFragment fragment;
    public final String categoryTitle;
    public final String categoryCode;
    public final String facilityName;
    public final String facilityCode;
    public final Disability_Type disabilityType;

    public FacilitiesTypeClickListener(FacilitiesTypeFragment fragment, String categoryTitle, String categoryCode,
                                       String facilityName, String facilityCode, Disability_Type disabilityType) {
        this.fragment = fragment;
        this.categoryTitle = categoryTitle;
        this.categoryCode = categoryCode;
        this.facilityName = facilityName;
        this.facilityCode = facilityCode;
        this.disabilityType = disabilityType;
    }

    @Override
    public void onClick(View view) {
        // The fields are final and set once, so every click sends the same values; the fragment is
        // passed explicitly because openFacilityList is static.
        FacilitiesTypeFragment.openFacilityList(fragment, categoryTitle, categoryCode, facilityName, facilityCode, disabilityType, view);
    }
}
