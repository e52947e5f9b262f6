/*
 * Click listener that stores a facilities fragment, four text values and a disability type when it
 * is built. On each click it passes them, together with the clicked view, to the fragment class's
 * static onFacilityItemClick. All fields are final, so a listener always forwards the values it
 * was built with.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities;

import android.view.View;

import com.cp.mtr.dao.Disability_Type;

public final class FacilitiesClickListener implements View.OnClickListener {
    public final FacilitiesTypeFragment fragment;
    public final String primaryText;
    public final String secondaryText;
    public final String detailText;
    public final String extraText;
    public final Disability_Type disabilityType;

    public FacilitiesClickListener(FacilitiesTypeFragment fragment, String primaryText, String secondaryText, String detailText, String extraText, Disability_Type disabilityType) {
        this.fragment = fragment;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.disabilityType = disabilityType;
    }

    @Override
    public final void onClick(View view) {
        FacilitiesTypeFragment.onFacilityItemClick(this.fragment, this.primaryText, this.secondaryText, this.detailText, this.extraText, this.disabilityType, view);
    }
}
