/*
 * Declares the views of the tutorial layout and the TutorialViewModel bound to it, for
 * FentaNixBindingImpl to fill in. Every view field is final and assigned once by the constructor
 * from the implementation's slot array. The model is stored later through the abstract
 * setViewModel.
 */
package fentanix;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.lifestyle.tutorial.TutorialViewModel;

import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.tutorial.view.widget.LSMellaViaTutorialSteps;

public abstract class FentaNixBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout bottomLayout;

    @androidx.annotation.NonNull
    public final Button closeButton;

    @androidx.annotation.NonNull
    public final LinearLayout closeButtonView;

    @androidx.annotation.NonNull
    public final ImageView infoImage;

    @androidx.annotation.NonNull
    public final LinearLayout lineLayout;

    @androidx.annotation.NonNull
    public final Button actionButton;

    @androidx.annotation.NonNull
    public final ScrollView scrollView;

    @androidx.annotation.NonNull
    public final Button secondaryButton;

    @androidx.annotation.NonNull
    public final LSMellaViaTutorialSteps tutorialSteps;

    @androidx.annotation.NonNull
    public final TextView descriptionView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * Null until setViewModel runs. The implementation reads it on each executeBindings pass and
     * uses default values while it is null.
     */
    @androidx.annotation.Nullable
    protected TutorialViewModel viewModel;

    /**
     * The parameter order differs from the field order. FentaNixBindingImpl passes its slots
     * in exactly this order, so reordering the parameters means changing that call too.
     */
    @SuppressWarnings("deprecation")
    protected FentaNixBinding(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout bottomLayout,
                                  Button closeButton,
                                  LinearLayout closeButtonView,
                                  TextView titleView,
                                  ImageView infoImage,
                                  LinearLayout lineLayout,
                                  Button actionButton,
                                  ScrollView scrollView,
                                  Button secondaryButton,
                                  LSMellaViaTutorialSteps tutorialSteps,
                                  TextView descriptionView) {
        // localFieldCount sizes the base class's table of observed fields. The implementation
        // passes 6, one for each LiveData slot.
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.closeButton = closeButton;
        this.closeButtonView = closeButtonView;
        this.titleView = titleView;
        this.infoImage = infoImage;
        this.lineLayout = lineLayout;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.secondaryButton = secondaryButton;
        this.tutorialSteps = tutorialSteps;
        this.descriptionView = descriptionView;
    }
    /**
     * The implementation stores the model, marks it dirty and requests a rebind. It accepts null,
     * and the bound views then fall back to default values.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable TutorialViewModel viewModel);
}
