/*
 * Declares the abstract binding type for a form layout, which keeps final references to the
 * layout's app bar, footer button, edit texts, labels, containers, header and scroll view. A
 * concrete subclass hands all of these in once through the constructor, together with the binding
 * component, root view and local field count, which go straight to ViewDataBinding. The subclass
 * must also implement setViewModel, which stores the model in mViewModel for the subclass's own
 * binding code to read.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Every view field is final, so the set of views is fixed for the lifetime of one binding object.
 */
public abstract class TelneRaFormBinding3 extends ViewDataBinding {


    protected TelneRaViewModel mViewModel;
    public final LSAppBar appBar;
    public final LSFooterActionButton footerButton;
    public final ConstraintLayout contentLayout;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final EditText fourthEditText;
    public final EditText fifthEditText;
    public final EditText sixthEditText;
    public final LinearLayout buttonContainer;
    public final LinearLayout contentContainer;
    public final LinearLayout mainContainer;
    public final LinearLayout rootLayout;
    public final LSTelneRaFormHeader telneRaFormHeader;
    public final TextView titleText;
    public final LinearLayout headerContainer;
    public final ScrollView scrollView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * The first three arguments go to ViewDataBinding, and every other argument is stored in the
     * field of the same name, so swapping two same-typed arguments, such as two EditText or two
     * TextView values, still compiles but ties the wrong view to the field.
     */
    protected TelneRaFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton footerButton
        , ConstraintLayout contentLayout
        , EditText firstEditText
        , EditText secondEditText
        , EditText thirdEditText
        , EditText fourthEditText
        , EditText fifthEditText
        , EditText sixthEditText
        , LinearLayout buttonContainer
        , LinearLayout contentContainer
        , LinearLayout mainContainer
        , LinearLayout rootLayout
        , LSTelneRaFormHeader telneRaFormHeader
        , TextView titleText
        , LinearLayout headerContainer
        , ScrollView scrollView
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.contentLayout = contentLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText= fourthEditText;
        this.fifthEditText= fifthEditText;
        this.sixthEditText= sixthEditText;
        this.buttonContainer = buttonContainer;
        this.contentContainer = contentContainer;
        this.mainContainer = mainContainer;
        this.rootLayout= rootLayout;
        this.telneRaFormHeader = telneRaFormHeader;
        this.titleText= titleText;
        this.headerContainer= headerContainer;
        this.scrollView = scrollView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
    /**
     * Implementations accept a null model, so binding code that reads mViewModel must handle its
     * absence.
     */
    public abstract void setViewModel(@Nullable TelneRaViewModel viewModel);

}
