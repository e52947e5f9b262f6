/*
 * Holds the state of a media-picker screen: observable flags for the layout, a page state that
 * starts at 1003, the request code and requested size, and the chosen image URI with its position.
 * Zoom is kept as a flag and a scale, where zoomed means 1 and unzoomed means 0.5. The chosen URI
 * is compared with the photo URI that ReceiptUploadViewModel returns for the stored width.
 * setConfig should therefore run before setImage or syncUri.
 */
package app.receipt;

import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class MediaPickerViewModel extends ViewModel {
    public final ObservableBoolean showToolbar = new ObservableBoolean(false);
    public final ObservableBoolean showGuide = new ObservableBoolean(false);
    public final ObservableBoolean showProgress = new ObservableBoolean(false);
    public final ObservableBoolean showError = new ObservableBoolean(false);
    public final MutableLiveData pageState = new MutableLiveData();
    public final ArrayList selectedItems = new ArrayList();
    public int width;
    public int height;
    public int position;
    public int requestCode;
    public Uri imageUri;
    public final ObservableBoolean zoomed = new ObservableBoolean(false);
    public final ObservableFloat zoomScale = new ObservableFloat(0.5f);

    public MediaPickerViewModel(){
        this.pageState.setValue(1003);
    }

    public boolean hasUriChanged(ReceiptUploadViewModel viewModel) {
        final Uri selectionUri = this.imageUri;
        // When no image has been chosen, the URI counts as unchanged.
        if (selectionUri == null) {
            return false;
        }
        Uri currentUri = viewModel.getPhotoUri(this.width);
        return selectionUri.equals(currentUri) == false;
    }

    public void setConfig(int requestCode, int requestWidth, int requestHeight) {
        this.requestCode = requestCode;
        this.width = requestWidth;
        this.height = requestHeight;
    }

    public void setImage(ReceiptUploadViewModel viewModel, Uri imageUri, int position) {
        this.imageUri = imageUri;
        this.position = position;
        // Zoom is only switched on here and never reset, so picking a URI equal to the upload
        // model's current one leaves zoom as it was.
        if (hasUriChanged(viewModel)) {
            this.setZoomed(true);
        }
    }

    public void syncUri(ReceiptUploadViewModel viewModel) {
        if (hasUriChanged(viewModel)) {
            // A null imageUri stays null, because hasUriChanged returns false in that case.
            this.imageUri = viewModel.getPhotoUri(this.width);
        }
    }

    public void setPageState(int state) {
        this.pageState.setValue(state);
    }

    public void setZoomed(boolean zoomed) {
        this.zoomed.set(zoomed);
        // The scale is set together with the flag so the two never disagree.
        this.zoomScale.set(zoomed ? 1f : 0.5f);
    }
}
