/*
 * Builds the state for an earn-points screen with three tabs: shopping, ride and conversion. The
 * constructor starts one CMS request per tab through LifestyleCmsService. Each result is mapped to
 * its entry only once it succeeds, and the mapped entries feed further flags. Forever-observers
 * copy each request's status into observable booleans and remove themselves once SUCCESS or ERROR
 * arrives. A separate pair of methods records in shared preferences the day the mellaVia tip was
 * last shown, so the tip appears at most once per day.
 */
package earnpoint;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.format.DateFormatter;
import app.session.SharedPrefsStore;

import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointTelneRaDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointShoppingDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsInvalidResponseException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository;

import java.text.DateFormat;
import java.util.Date;

public class EarnPointViewModel extends ViewModel {

    /**
     * Holds the "LSMellaViaLastShown" value, which shouldShowMellaViaTip reads and
     * markMellaViaShown writes.
     */
    private final SharedPrefsStore prefs = SharedPrefsStore.getInstance();

    public String userName;
    /**
     * The constructor sets this to 0, so the first tab is selected before any view observes it.
     */
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    public CmsResult<LSCMSEarnPointShoppingDescriptionResponse> shoppingSource;
    public CmsResult<LSCMSEarnPointMTRRideDescriptionResponse> mtrRideSource;
    public CmsResult<LSCMSEarnPointTelneRaDescriptionResponse> conversionSource;
    /**
     * Each description stays null until its source reports SUCCESS with data; see the extract
     * methods below.
     */
    public LiveData<LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription> shoppingDescription;
    public LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> mtrRideDescription;
    public LiveData<LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription> conversionDescription;
    /**
     * True while no ride entry is available, and afterwards only if one of the two ride options is
     * enabled.
     */
    public LiveData<Boolean> mtrRideEnabled;

    public ObservableBoolean shoppingLoading;
    public ObservableBoolean shoppingSuccess;
    public ObservableBoolean mellaViaTipVisible;
    public MutableLiveData<String> mellaViaStartText;
    public MutableLiveData<String> mellaViaNote;
    /**
     * These message fields stay null until a successful shopping entry sets them. This class sets
     * them and never clears them.
     */
    public ObservableField<FlaggedResource<String>> mellaViaClosedMessage;
    public ObservableField<FlaggedResource<String>> mellaViaNotAvailableMessage;
    public ObservableField<FlaggedResource<String>> mellaViaToBeEndedMessage;
    public ObservableBoolean transportLoading;
    public ObservableBoolean transportSuccess;
    public ObservableBoolean transportFlag;
    public String memberId;
    public ObservableBoolean conversionError;
    public ObservableBoolean conversionLoading;
    public ObservableBoolean conversionSuccess;
    /**
     * Mapped with alwaysTrue, so this becomes true as soon as conversionDescription emits
     * anything, null included.
     */
    public LiveData<Boolean> conversionEnabled;

    /**
     * Every observable is created before the observers are attached below. observeForever hands
     * over a source's current value at once if it already has one, and the callbacks write to
     * these fields.
     */
    public EarnPointViewModel() {
        // getMember is called twice. When it returns null, the name falls back to an empty string.
        userName = MemberRepository.getMember() != null ? MemberRepository.getMember().getFullName() : "";

        shoppingLoading = new ObservableBoolean(true);
        shoppingSuccess = new ObservableBoolean(false);
        mellaViaTipVisible = new ObservableBoolean(false);
        mellaViaStartText = new MutableLiveData<>();
        mellaViaNote = new MutableLiveData<>();
        mellaViaClosedMessage = new ObservableField<>();
        mellaViaNotAvailableMessage = new ObservableField<>();
        mellaViaToBeEndedMessage = new ObservableField<>();
        transportLoading = new ObservableBoolean(true);
        transportSuccess = new ObservableBoolean(false);
        transportFlag = new ObservableBoolean(false);
        conversionError = new ObservableBoolean(false);
        conversionLoading = new ObservableBoolean(true);
        conversionSuccess = new ObservableBoolean(false);

        memberId = MemberRepository.getMemberNo();

        tabIndex.setValue(0);

        // Each call returns a LiveData-style CmsResult that later emits LOADING, then SUCCESS or
        // ERROR. All three requests start when the view model is created.
        shoppingSource = LifestyleCmsService.getInstance().getEarnPointShoppingDescription();
        mtrRideSource = LifestyleCmsService.getInstance().getEarnPointRideDescription();
        conversionSource = LifestyleCmsService.getInstance().getTelneRaDescription();

        // The mapped LiveData only recompute while something observes them. The map functions
        // receive the raw Resource2 and return its entry or null.
        shoppingDescription = Transformations.map(shoppingSource, EarnPointViewModel::extractShoppingEntry);
        mtrRideDescription = Transformations.map(mtrRideSource, EarnPointViewModel::extractRideEntry);
        conversionDescription = Transformations.map(conversionSource, EarnPointViewModel::extractConversionEntry);

        // Chained on the mapped entry rather than on the raw source, so a null entry (loading or
        // failed) maps to true through isRideEnabled.
        mtrRideEnabled = Transformations.map(mtrRideDescription, EarnPointViewModel::isRideEnabled);
        conversionEnabled = Transformations.map(conversionDescription, EarnPointViewModel::alwaysTrue);

        // observeForever is not tied to a lifecycle, which is why the callback removes itself once
        // the request reaches a final status.
        shoppingSource.observeForever(new Observer<Resource2<LSCMSEarnPointShoppingDescriptionResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSEarnPointShoppingDescriptionResponse> resource) {
                if (resource == null) {
                    return;
                }

                // A response that carries data but no entry is turned into an error. postValue
                // delivers later on the main thread, so this call returns early. The error then
                // arrives as a new ERROR call, which clears the loading flag and removes the
                // observer.
                if (resource.data != null && !resource.data.hasEntry()) {
                    shoppingSource.postValue(Resource.error(new CmsInvalidResponseException("Entry for shopping tab not found")));
                    return;
                }

                if (resource.data != null) {
                    // The start text is copied whenever data is present, and that holds for every
                    // status.
                    LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription entry = resource.data.getEntry();
                    mellaViaStartText.setValue(entry.startMellaVia);
                    // Each message is set as a successful FlaggedResource only when its flag is
                    // on. The to-be-ended message also needs non-empty text.
                    if (entry.mellaViaIsClosed) {
                        mellaViaClosedMessage.set(FlaggedResource.ofSuccess(entry.mellaViaClosed));
                    }
                    if (!entry.mellaViaIsAvailable) {
                        mellaViaNotAvailableMessage.set(FlaggedResource.ofSuccess(entry.mellaViaNotAvailable));
                    }
                    if (entry.mellaViaIsToBeEnded && !TextUtils.isEmpty(entry.mellaViaToBeEnded)) {
                        mellaViaToBeEndedMessage.set(FlaggedResource.ofSuccess(entry.mellaViaToBeEnded));
                    }
                }

                // On ERROR both flags end up false; on LOADING only the loading flag is true.
                shoppingLoading.set(resource.status == Resource2.Status.LOADING);
                shoppingSuccess.set(resource.status == Resource2.Status.SUCCESS);
                // After a final status the observer is gone, so later values posted to the source
                // no longer update these flags.
                if (resource.status == Resource2.Status.SUCCESS || resource.status == Resource2.Status.ERROR){
                    shoppingSource.removeObserver(this);
                }
            }
        });
        // Follows the same pattern as the shopping observer: an entry-less response is reposted as
        // an error. No entry fields are copied here, because the ride data reaches the view
        // through mtrRideDescription.
        mtrRideSource.observeForever(new Observer<Resource2<LSCMSEarnPointMTRRideDescriptionResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSEarnPointMTRRideDescriptionResponse> resource) {
                if (resource == null) {
                    return;
                }

                if (resource.data != null && !resource.data.hasEntry()) {
                    mtrRideSource.postValue(Resource.error(new CmsInvalidResponseException("Entry for transportation tab not found")));
                    return;
                }

                transportLoading.set(resource.status == Resource2.Status.LOADING);
                transportSuccess.set(resource.status == Resource2.Status.SUCCESS);
                if (resource.status == Resource2.Status.SUCCESS || resource.status == Resource2.Status.ERROR){
                    mtrRideSource.removeObserver(this);
                }
            }
        });
        // Skips the entry check that the other two tabs perform. It also keeps a separate error
        // flag, so the view can tell a failure apart from "not yet loaded".
        conversionSource.observeForever(new Observer<Resource2<LSCMSEarnPointTelneRaDescriptionResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSEarnPointTelneRaDescriptionResponse> resource) {
                if (resource == null) {
                    return;
                }

                conversionLoading.set(resource.status == Resource2.Status.LOADING);
                conversionSuccess.set(resource.status == Resource2.Status.SUCCESS);
                conversionError.set(resource.status == Resource2.Status.ERROR);
                if (resource.status == Resource2.Status.SUCCESS || resource.status == Resource2.Status.ERROR){
                    conversionSource.removeObserver(this);
                }
            }
        });
    }

    private static Boolean isRideEnabled(LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription ride){
        // A null entry, while loading or after an error, counts as enabled. Otherwise this is true
        // when either octopusRewards or zalveLor is enabled.
        return ride != null ? ride.octopusRewards.enable || ride.zalveLor.enable : Boolean.TRUE;
    }

    /**
     * This is true when the tip has never been shown or was last shown on another day, comparing
     * strings in dateDashFormat. After markMellaViaShown it is false until the date changes.
     */
    public boolean shouldShowMellaViaTip(){
        // The null default means the tip has never been shown on this install.
        String mellaViaLastShown = prefs.getString6("LSMellaViaLastShown", null);
        if (mellaViaLastShown == null){
            return true;
        }

        // Plain string equality, so the comparison only sees the parts of the date that
        // dateDashFormat writes out.
        return !today().equals(mellaViaLastShown);
    }

    private String today() {
        // Uses the shared DateFormatter.dateDashFormat instance, so stored and compared values
        // always share one pattern.
        DateFormat dateFormatter = DateFormatter.dateDashFormat;
        Date date = new Date();
        return dateFormatter.format(date);
    }

    /**
     * Takes the raw Resource2 and casts its data. The result is null during LOADING, on ERROR, or
     * when no data came back.
     */
    private static LSCMSEarnPointShoppingDescriptionResponse.EarnPointShoppingDescription extractShoppingEntry(Resource2 response){
        return response.status == Resource2.Status.SUCCESS && response.data != null ? ((LSCMSEarnPointShoppingDescriptionResponse)response.data).getEntry() : null;
    }

    private static LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription extractRideEntry(Resource2 response){
        return response.status == Resource2.Status.SUCCESS && response.data != null ? ((LSCMSEarnPointMTRRideDescriptionResponse)response.data).getEntry() : null;
    }

    private static LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription extractConversionEntry(Resource2 response){
        return response.status == Resource2.Status.SUCCESS && response.data != null ? ((LSCMSEarnPointTelneRaDescriptionResponse)response.data).getEntry() : null;
    }

    /**
     * Ignores its argument; conversion is treated as enabled in every state.
     */
    private static Boolean alwaysTrue(LSCMSEarnPointTelneRaDescriptionResponse.EarnPointTelneRaDescription desc){
        return Boolean.TRUE;
    }

    /**
     * Today is stored in the same format that shouldShowMellaViaTip compares against.
     */
    public void markMellaViaShown() {
        prefs.putString("LSMellaViaLastShown", today());
    }
}
