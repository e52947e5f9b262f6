/*
 * Holds the UI state of one receipt image slot: data-binding flags, an image URI, and a selection
 * flag tied to an alpha value. The image URI is compared with the photo a MellaViaReceiptViewModel
 * holds for the same slotIndex. setIndices must run before setImage or refreshImage, because both
 * look up that photo by slotIndex.
 */
package app.ixdara;

import android.graphics.Path;
import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class ReceiptUploadViewModel extends ViewModel {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isError = new ObservableBoolean(false);
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean isSuccess = new ObservableBoolean(false);
    public int type;
    public int slotIndex;
    public int position;
    public Uri imageUri;
    public final MutableLiveData<Integer> screenId = new MutableLiveData<>();
    public int receiptIndex;
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ObservableBoolean isSelected = new ObservableBoolean(false);
    /**
     * Starts at half opacity to match the unselected state; setSelected keeps the two values in
     * step.
     */
    public final ObservableFloat alpha = new ObservableFloat(0.5F);

    public ReceiptUploadViewModel() {
        // The first screen id is set with setValue, so the ViewModel has to be constructed on the
        // main thread.
        screenId.setValue(1003);
    }

    /**
     * With no image set this is false; otherwise it is true when the URI differs, by Uri.equals,
     * from the checker's photo for slotIndex.
     */
    public boolean isImageChanged(MellaViaReceiptViewModel checker) {
        if (imageUri == null) return false;
        return !imageUri.equals(checker.getPhotoUri(this.slotIndex));
    }

    public void setIndices(int type, int slotIndex, int position) {
        this.type = type;
        this.slotIndex = slotIndex;
        this.position = position;
    }

    public void setImage(MellaViaReceiptViewModel checker, Uri uri, int receiptIndex) {
        this.imageUri = uri;
        this.receiptIndex = receiptIndex;
        // An image that differs from the stored photo marks the slot selected; a matching one
        // leaves selection as it was.
        if (isImageChanged(checker)) setSelected(true);
    }

    public void refreshImage(MellaViaReceiptViewModel checker) {
        // A null imageUri counts as unchanged, so a slot with no image is never filled in here.
        if (isImageChanged(checker)) {
            this.imageUri = checker.getPhotoUri(this.slotIndex);
        }
    }

    public void setSelected(boolean selected) {
        isSelected.set(selected);
        alpha.set(selected ? 1 : 0.5F);
    }

    public void setScreen(int screen) {
        this.screenId.setValue(screen);
    }
}
