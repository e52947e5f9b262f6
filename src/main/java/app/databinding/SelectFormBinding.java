/*
 * Holds the views and variables of a selection-style form step: the back button, step title, two
 * gender radio buttons and their group, a select field, a text input with its layout, hint and
 * error texts, the progress wrapper, content frame and rules container. A subclass hands these in,
 * and the base looks up the two language buttons itself from the root view. Subclasses implement
 * setViewModel to store the model and schedule their rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.exitinfo.viewmodel.RegisterViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect;

public abstract class SelectFormBinding extends androidx.databinding.ViewDataBinding {

    protected Integer titleRes;
    public final ImageView backButton;
    public final FrameLayout contentFrame;
    public final LinearLayout rulesContainer;
    public final TextView stepTitle;
    protected RegisterViewModel viewModel;

    public final RadioButton maleOption;
    public final RadioButton femaleOption;
    public final com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect selectField;
    public final V3EditTextWithDelayedErrorState inputField;
    public final TextInputLayout inputLayout;
    public final TextView errorText;
    public final TextView hintText;
    public final RadioGroup genderGroup;
    /** The language buttons of the step that offers them (ids chinese and english in its radio group); null in a layout without them. */
    public final RadioButton chinese;
    public final RadioButton english;

    public final RoundWrapperView wrapperView;

    /** The same view, read under this name too. */

    public final RoundWrapperView progressV;
    /**
     * The parameters come in a different order from the fields, so a subclass must match this
     * signature position by position. Views of the same type, such as the two RadioButtons or the
     * three TextViews, could be swapped without a compile error.
     */
    protected SelectFormBinding(Object bindingComponent, View root, int numOfFieldsToBeBind, ImageView backButton, TextView stepTitle, RadioButton maleOption, RadioButton femaleOption, com.fenbetec.mtrmobile.v3.widget.V3EditTextWithSelect selectField, V3EditTextWithDelayedErrorState inputField, RadioGroup genderGroup, RoundWrapperView wrapperView, FrameLayout contentFrame, LinearLayout rulesContainer, TextInputLayout inputLayout, TextView hintText, TextView errorText) {
        super(bindingComponent, root, numOfFieldsToBeBind);
        // Unlike the other views, these are found from the root view rather than handed in, so the
        // subclass does not pass them.
        this.chinese = (RadioButton) root.findViewById(com.fenbetec.mtrmobile.R.id.chinese);
        this.english = (RadioButton) root.findViewById(com.fenbetec.mtrmobile.R.id.english);
        this.backButton = backButton;
        this.stepTitle = stepTitle;


        this.maleOption = maleOption;
        this.femaleOption = femaleOption;

        this.selectField = selectField;
        this.inputField = inputField;
        this.genderGroup = genderGroup;

        this.wrapperView = wrapperView;

        this.progressV = this.wrapperView;
        this.contentFrame = contentFrame;
        this.rulesContainer = rulesContainer;

        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    public abstract void setViewModel(RegisterViewModel ViewModel);


}
