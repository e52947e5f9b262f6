/*
 * Holds the views and variables shared by form-step bindings: the back button, step title,
 * progress wrapper, content frame, rules container, status text, titleRes and the view model. A
 * subclass passes the views in constructor order and implements setViewModel to store the model
 * and schedule its own rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.exitinfo.viewmodel.RegisterViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class FormScreenBinding extends androidx.databinding.ViewDataBinding {

    protected Integer titleRes;
    public final ImageView backButton;
    public final TextView stepTitle;
    public final RoundWrapperView progressView;
    /** The same view, read under this name too. */
    public final RoundWrapperView progressV;
    public final FrameLayout contentFrame;
    public final LinearLayout rulesContainer;
    protected RegisterViewModel viewModel;
    public final TextView statusText;

    protected FormScreenBinding(Object bindingComponent, View root, int numOfFieldsToBeBind, ImageView backButton, TextView stepTitle, RoundWrapperView progressView, FrameLayout contentFrame, LinearLayout rulesContainer, TextView statusText) {
        // numOfFieldsToBeBind sizes the base class's table of observed local fields;
        // ConsentFormBindingImpl passes 6 for its slots 0 to 5.
        super(bindingComponent, root, numOfFieldsToBeBind);
        this.backButton = backButton;
        this.stepTitle = stepTitle;
        this.progressView = progressView;
        this.progressV = this.progressView;
        this.contentFrame = contentFrame;
        this.rulesContainer = rulesContainer;
        this.statusText = statusText;
    }

    public abstract void setViewModel(RegisterViewModel ViewModel);


}
