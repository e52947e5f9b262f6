/*
 * Holds the data for the where-to-earn-points ride page: a ride description split into title,
 * description and image, and a list of point earning offers. init requests both from
 * LifestyleCmsService and hands the results to two CmsResourceMapper sources, from which the
 * public LiveData fields are mapped. Until a source holds a successful resource with data, title
 * and description read as empty strings, the image as null and the offers as an empty list.
 * combinedResult wraps both sources in one MergedResource.
 */
package app.lifestyle.viewmodel2;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cms.CmsResourceMapper;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSPointEarningOfferResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWhereToEarnPointRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.ArrayList;
import java.util.List;

public class PointEarningViewModel extends ViewModel {

    public LiveData<String> titleLiveData;
    public LiveData<String> descriptionLiveData;
    public LiveData<String> imageLiveData;

    public MergedResource combinedResult;
    public LiveData<List<PointEarningOffer>> offers;

    public CmsResourceMapper<LSCMSWhereToEarnPointRideDescriptionResponse> rideDescription = new CmsResourceMapper<>();
    private CmsResourceMapper<LSCMSPointEarningOfferResponse> offerSource = new CmsResourceMapper<>();

    /**
     * Set through setFilterEmpty and read each time the offer source emits.
     */
    private boolean filterEmpty;

    public PointEarningViewModel(){
        this.titleLiveData = Transformations.map(rideDescription, resource ->{
            return titleOf(resource);
        });
        this.descriptionLiveData = Transformations.map(rideDescription, resource ->{
            return descriptionOf(resource);
        });
        this.imageLiveData = Transformations.map(rideDescription, resource ->{
            return imageOf(resource);
        });

        this.combinedResult = MergedResource.from(new LiveData[]{rideDescription, offerSource});

        this.offers = Transformations.map(offerSource, resource -> {
            // Any status other than SUCCESS, or a success without data, yields an empty list
            // instead of null.
            if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                if(filterEmpty){
                    List<PointEarningOffer> filteredEntries = resource.data.getEntries();
                    if(filteredEntries.size() > 0){
                        return filteredEntries;
                    }
                }
                return resource.data.getEntries();

            }else return new ArrayList<>(0);
        });
    }

    private static String titleOf(Resource2<LSCMSWhereToEarnPointRideDescriptionResponse> resource){
        if (resource != null && resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            return resource.data.getTitle();
        }else return "";
    }

    private static String descriptionOf(Resource2<LSCMSWhereToEarnPointRideDescriptionResponse> resource){
        if (resource != null && resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            return resource.data.getDescription();
        }else return "";
    }

    private static String imageOf(Resource2<LSCMSWhereToEarnPointRideDescriptionResponse> resource){
        if (resource != null && resource.status == Resource2.Status.SUCCESS && resource.data != null) {
            return resource.data.getImage();
        }else return null;
    }

    private void loadRideDescription(){
        CmsResult<LSCMSWhereToEarnPointRideDescriptionResponse> rideDescription =
                LifestyleCmsService.getInstance().getRideDescription();
        this.rideDescription.setResult(rideDescription);
    }

    private void loadOffers(){
        CmsResult<LSCMSPointEarningOfferResponse> offers =
                LifestyleCmsService.getInstance().getGeneralPointOffers();

        this.offerSource.setResult(offers);
    }

    /**
     * Starts the ride description load before the offers load; savedInstanceState is not read.
     */
    public void init(Bundle savedInstanceState){
        loadRideDescription();
        loadOffers();
    }

    /**
     * Takes effect on the next offer emission; lists already emitted are not recomputed.
     */
    public void setFilterEmpty(boolean filterEmpty) {
        this.filterEmpty = filterEmpty;
    }
}
