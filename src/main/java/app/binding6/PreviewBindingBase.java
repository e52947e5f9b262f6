/*
 * Holds final references to the preview layout's app bar, image and root layout, plus a receipt
 * view model for the subclass. The views are stored after ViewDataBinding's constructor runs, and
 * setViewModel is left abstract.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

public abstract class PreviewBindingBase extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final android.widget.ImageView previewImage;
    public final android.widget.LinearLayout rootLayout;
    protected MellaViaReceiptViewModel viewModel;

    /**
     * Subclasses must pass the views in this order: app bar, image, root.
     */
    protected PreviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.ImageView previewImage
        , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.previewImage = previewImage;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(MellaViaReceiptViewModel ViewModel);

}
