package app.receipt.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionBarBinding;
import app.receipt.MediaPickerViewModel;

/**
 * Holds the views of the receipt photo screen (v3_fragment_self_earn_form_use_photo): the included
 * action bar, the editor frame the photo is drawn in, and the zoom, undo, upload and retake buttons;
 * the media picker view model is its variable.
 */
public abstract class MellaViaFormPhotoBinding extends ViewDataBinding {

    public final ActionBarBinding toolbar;
    public final FrameLayout editorContainer;
    public final View zoomButton;
    public final View undoButton;
    public final View uploadButton;
    public final View retakeButton;

    @Nullable
    protected MediaPickerViewModel mViewModel;

    protected MellaViaFormPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ActionBarBinding toolbar, FrameLayout editorContainer, View zoomButton, View undoButton,
            View uploadButton, View retakeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.editorContainer = editorContainer;
        this.zoomButton = zoomButton;
        this.undoButton = undoButton;
        this.uploadButton = uploadButton;
        this.retakeButton = retakeButton;
    }

    public abstract void setViewModel(@Nullable MediaPickerViewModel viewModel);
}
