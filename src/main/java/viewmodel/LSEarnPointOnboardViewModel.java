package viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;

import earnpoint.EarnPointViewModel;

/**
 * The earn-point onboarding page's model: the tab pages' CMS requests and the self-earn status
 * messages of {@link EarnPointViewModel}, under the names the page reads them by.
 */
public class LSEarnPointOnboardViewModel extends EarnPointViewModel {

    /** The tab shown; the tab bar binding keeps it in step with the pager. */
    public final MutableLiveData<Integer> selectedTab = tabIndex;

    public final LiveData shoppingResource = shoppingSource;
    public final LiveData rideResource = mtrRideSource;
    public final LiveData telneRaResource = conversionSource;

    /** The ride page's entry; its City Saver part gives the registration limit. */
    public final LiveData<LSCMSEarnPointMTRRideDescriptionResponse.EarnPointMTRRideDescription> zalveLorDescription = mtrRideDescription;

    /** A message to show once before the self-earn page; cleared when read. */
    public final MutableLiveData<String> mellaViaMessage = mellaViaNote;

    /** Self-earn not available (shown instead of the form). */
    public final ObservableField<FlaggedResource<String>> mellaViaErrorResource = mellaViaNotAvailableMessage;
    /** Self-earn closed (suspended). */
    public final ObservableField<FlaggedResource<String>> mellaViaSuspendedResource = mellaViaClosedMessage;
    /** Self-earn about to end (a notice before the form). */
    public final ObservableField<FlaggedResource<String>> mellaViaNoticeResource = mellaViaToBeEndedMessage;

    /** Self-earn runs as usual: no not-available, closed or to-be-ended message is set. */
    public boolean isMellaViaEnabled() {
        return mellaViaErrorResource.get() == null
                && mellaViaSuspendedResource.get() == null
                && mellaViaNoticeResource.get() == null;
    }

    public void clearMellaViaMessage() {
        mellaViaMessage.setValue(null);
    }
}
