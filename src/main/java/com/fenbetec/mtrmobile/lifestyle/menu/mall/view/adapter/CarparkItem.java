/*
 * Pairs a carpark with optional availability data, which can be given at construction or set
 * later.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse;

public class CarparkItem {

    public MTRMallCarpark.Carpark carpark;

    public boolean hasAvailability;

    public int availability;

    public boolean displayAvailability;

    public CarparkItem(MTRMallCarpark.Carpark carpark) {
        this(carpark, null);
    }

    /**
     * A null entry leaves every field unchanged, so an earlier availability is never cleared here.
     */
    public void updateAvailability(LSCMSMTRMallCarParkAvailabilityResponse.Entries availability){
        if(availability != null){
            hasAvailability = true;
            this.availability = availability.getCarparkAvailability();
            displayAvailability = availability.display_carpark_availability;
        }
    }

    public CarparkItem(MTRMallCarpark.Carpark carpark, LSCMSMTRMallCarParkAvailabilityResponse.Entries availability) {
        this.carpark = carpark;
        if (availability != null) {
            this.hasAvailability = true;
            this.availability = availability.getCarparkAvailability();
            this.displayAvailability = availability.display_carpark_availability;
        } else {
            this.hasAvailability = false;
            // With no entry the count is set to 9999 and hasAvailability is false, so read the
            // flag before using the count.
            this.availability = 9999;
            this.displayAvailability = false;
        }
    }


}
