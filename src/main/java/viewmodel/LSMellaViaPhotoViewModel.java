package viewmodel;

import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import item.PhotoItem;

/**
 * State of the self-earn photo sheet: the photo shown (currentUri), the capture ids it is saved
 * under (imageKey for the edited photo, previousImageKey for the unedited one), where it came
 * from (imageType 4001 a new photo, 4002 a stored one) and the editor mode (stepState 1001 draw,
 * 1002 pan, 1003 pan in progress; see EditorDrawView).
 */
public class LSMellaViaPhotoViewModel extends ViewModel {
    public int titleRes;
    public int imageKey;
    public int previousImageKey;
    public int imageType;
    public Uri currentUri;

    public final ObservableBoolean editable = new ObservableBoolean(true);
    public final ObservableBoolean forceRetake = new ObservableBoolean(false);
    public final ObservableBoolean pendingClose = new ObservableBoolean(false);
    public final ObservableBoolean hasChanges = new ObservableBoolean(false);
    public final MutableLiveData<Integer> stepState = new MutableLiveData<>(1002);

    public void setup(int titleRes, int editRequestCode, int retakeRequestCode) {
        this.titleRes = titleRes;
        this.previousImageKey = editRequestCode;
        this.imageKey = retakeRequestCode;
    }

    public void init(MellaViaFormViewModel formViewModel, Uri photoUri, int source) {
        this.currentUri = photoUri;
        this.imageType = source;
        hasChanges.set(false);
        pendingClose.set(false);
        setStep(1002);
    }

    public void setStep(int step) {
        stepState.setValue(step);
    }

    /** Drawing mode while editing, panning otherwise. */
    public void setEditing(boolean editing) {
        setStep(editing ? 1001 : 1002);
    }

    /** Whether the form holds an unedited photo, other than the one shown, to go back to. */
    public boolean hasSavedPhoto(MellaViaFormViewModel formViewModel) {
        Uri saved = formViewModel.getImageUri(previousImageKey);
        return saved != null && !saved.equals(currentUri);
    }

    /** Goes back to the unedited photo the form holds. */
    public void revert(MellaViaFormViewModel formViewModel) {
        currentUri = formViewModel.getImageUri(previousImageKey);
        hasChanges.set(false);
    }

    /** The photo shown, for EditorDrawView.loadFromItem. */
    public PhotoItem getPhotoItem() {
        PhotoItem item = new PhotoItem();
        item.photoUri = currentUri;
        return item;
    }
}
