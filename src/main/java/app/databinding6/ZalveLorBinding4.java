/*
 * Abstract binding for a message form with two text inputs, five labels, a footer and a submit
 * container. A message view model is set through the abstract setViewModel, which subclasses
 * implement, and the protected viewModel field is there to hold it.
 */
package app.databinding6;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorMessageViewModel;

public abstract class ZalveLorBinding4 extends ViewDataBinding {

    /**
     * The two input fields are typed as EditText, so callers can read or change the entered text
     * directly.
     */
    public final EditText firstInput;
    public final EditText secondInput;
    public final LinearLayout footer;
    public final LinearLayout submitContainer;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    protected ZalveLorBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , EditText firstInput
        , EditText secondInput
        , LinearLayout footer
        , LinearLayout submitContainer
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , TextView labelFour
        , TextView labelFive
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.footer = footer;
        this.submitContainer = submitContainer;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
    /**
     * Null until a subclass stores a view model.
     */
    protected ZalveLorMessageViewModel viewModel;

    /**
     * Subclasses implement this setter; the argument type matches the protected field above.
     */
    public abstract void setViewModel(ZalveLorMessageViewModel ZalveLorMessageViewModel);
}
