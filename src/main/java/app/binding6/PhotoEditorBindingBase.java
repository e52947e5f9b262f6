/*
 * Holds typed references to the photo editor layout's views, plus a ReceiptUploadViewModel field
 * shared with the concrete binding. The constructor hands the binding component, root and local
 * field count to ViewDataBinding before storing the views. All view fields are final and set once.
 * setViewModel is left to the subclass, which decides how a new model triggers a rebind.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ixdara.ReceiptUploadViewModel;

public abstract class PhotoEditorBindingBase extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.FrameLayout editorContainer;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    /**
     * Written by the subclass setter and read in its executeBindings.
     */
    protected ReceiptUploadViewModel viewModel;

    /**
     * firstImage comes before secondImage, and both are ImageViews, so a subclass that swaps its
     * casts would still compile but bind the wrong views.
     */
    protected PhotoEditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.FrameLayout editorContainer
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.editorContainer = editorContainer;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ReceiptUploadViewModel ViewModel);

}
