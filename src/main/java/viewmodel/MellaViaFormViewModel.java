package viewmodel;

import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource3;

import app.ixdara.MellaViaReceiptViewModel;

/**
 * State of the self-earn form shared by the form activity and its steps and sheets: the receipt
 * form of MellaViaReceiptViewModel (options, selections, photos by capture id, validations,
 * submission) plus the step state of the form pages.
 */
public class MellaViaFormViewModel extends MellaViaReceiptViewModel {
    /** Key (capture id) of the photo the preview sheet shows. */
    public String currentImageKey;

    /** True when the form came back from saved state or a saved draft. */
    public final MutableLiveData<Boolean> isRestored = new MutableLiveData<>(false);
    /** While set, a masked photo leads straight back to the summary step. */
    public boolean isForward;
    public boolean summaryOpened;
    /** False once the user goes on without a payment slip photo. */
    public final ObservableBoolean hasPaymentSlip = new ObservableBoolean(true);
    public final MutableLiveData<Boolean> summaryViewCreated = new MutableLiveData<>(false);
    /** Whether the OCR result has been mapped onto the form fields already. */
    public final MutableLiveData<Boolean> ocrResultApplied = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> useOcrResult = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> showOcrResult = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> formValid = new MutableLiveData<>(false);
    /** Whether the station selection page is asked to return the station id. */
    public final MutableLiveData<Boolean> requestStationId = new MutableLiveData<>(false);
    /** Results of loading, reloading and verifying the form data; errors are shown by the page. */
    public final MutableLiveData<Resource3> loadResource = new MutableLiveData<>();
    public final MutableLiveData<Resource3> reloadResource = new MutableLiveData<>();
    public final MutableLiveData<Resource3> verifyResource = new MutableLiveData<>();

    public MellaViaFormViewModel() {
        super();
        uploadReceiptStep.setValue(1);
        // The summary maps the OCR result onto the fields once: when its view has been created.
        summaryViewCreated.observeForever(created -> {
            if (Boolean.TRUE.equals(created)) {
                ocrResultApplied.setValue(true);
            }
        });
    }

    public Uri getImageUri(String key) {
        return key == null ? null : getPhotoUri(Integer.parseInt(key));
    }

    public Uri getImageUri(int key) {
        return getPhotoUri(key);
    }

    public void setImageUri(int key, Uri uri) {
        setPhotoUri(key, uri);
    }

    /**
     * A usable OCR result was read: selections from now on hold uids, the summary maps it onto the
     * fields, and the receipt is submitted with it.
     */
    public void applyOcrResult() {
        hasOcrResult.setValue(true);
        runOcrSubmission.setValue(true);
        ocrResultApplied.setValue(false);
    }

    public void loadMallShops() {
        loadMallShops(selectedMall.getValue());
    }

    public void loadStationShops() {
        loadStationShops(selectedStation.getValue());
    }
}
