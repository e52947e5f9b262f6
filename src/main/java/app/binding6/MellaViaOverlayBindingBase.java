/*
 * Holds typed references to the views of an overlay form layout, plus a receipt view model for
 * subclasses to fill. A concrete binding casts the mapped views and passes them to this
 * constructor. The constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding first, then stores each view in a final field, so every reference is set once
 * and never replaced. Each subclass decides whether setting the view model schedules a rebind.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

public abstract class MellaViaOverlayBindingBase extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final android.widget.LinearLayout imageBg;
    public final android.widget.TextView instructionGuide;
    public final android.widget.TextView instructionGuideDescription;
    public final android.widget.ImageView choosePhotoIcon;
    public final android.widget.ImageView takePhotoIcon;
    public final android.widget.TextView orLabel;
    public final android.widget.TextView overlayDescription;
    public final android.widget.LinearLayout rootLayout;
    public final com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader mellaViaFormHeader;
    public final android.widget.TextView noSlipText;
    public final android.widget.TextView subTitle1;
    public final android.widget.TextView subTitle2;
    public final android.widget.TextView title1;
    public final android.widget.TextView title2;
    /**
     * Protected so the subclass setter can store it; nothing in this class reads it.
     */
    protected MellaViaReceiptViewModel viewModel;

    /**
     * The view parameters come in a fixed order that the subclass must follow when casting its
     * bindings array; two arguments of the same type, such as the two ImageViews, can be swapped
     * and still compile, and would then bind the wrong views.
     */
    protected MellaViaOverlayBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.LinearLayout imageBg
        , android.widget.TextView instructionGuide
        , android.widget.TextView instructionGuideDescription
        , android.widget.ImageView choosePhotoIcon
        , android.widget.ImageView takePhotoIcon
        , android.widget.TextView orLabel
        , android.widget.TextView overlayDescription
        , android.widget.LinearLayout rootLayout
        , com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader mellaViaFormHeader
        , android.widget.TextView noSlipText
        , android.widget.TextView subTitle1
        , android.widget.TextView subTitle2
        , android.widget.TextView title1
        , android.widget.TextView title2
    ) {
        // The local field count tells ViewDataBinding how many observable slots to reserve for
        // updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.imageBg = imageBg;
        this.instructionGuide = instructionGuide;
        this.instructionGuideDescription = instructionGuideDescription;
        this.choosePhotoIcon = choosePhotoIcon;
        this.takePhotoIcon = takePhotoIcon;
        this.orLabel = orLabel;
        this.overlayDescription = overlayDescription;
        this.rootLayout = rootLayout;
        this.mellaViaFormHeader = mellaViaFormHeader;
        this.noSlipText = noSlipText;
        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
        this.title1 = title1;
        this.title2 = title2;
    }

    /**
     * Abstract so each concrete binding chooses whether a new model only gets stored or also marks
     * flags and requests a rebind.
     */
    public abstract void setViewModel(MellaViaReceiptViewModel ViewModel);

}
