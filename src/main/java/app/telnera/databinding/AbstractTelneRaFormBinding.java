/*
 * Abstract data binding for the points conversion form. It holds the form's thirteen views as
 * public fields and a bindable TelneRaViewModel, and leaves setViewModel to a subclass.
 * TelneRaFormBinding in this document is that subclass: it observes conversionRate, headerText and
 * pointsAmount and writes them to mtrPointsText, minPointsText's alpha and amountInput. The
 * getters below give other code the views under different names, which do not always match the
 * field names.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;

public abstract class AbstractTelneRaFormBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final EditTextWithDelayedErrorState amountInput;
    @NonNull
    public final LinearLayout pointsRow;
    @NonNull
    public final LinearLayout cityPointsRow;
    @NonNull
    public final LinearLayout arrowRow;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextInputLayout citiPointsLayout;
    @NonNull
    public final TextView minPointsText;
    @NonNull
    public final TextView maxPointsText;
    @NonNull
    public final TextView citiPointsText;
    @NonNull
    public final TextView mtrPointsText;
    @NonNull
    public final ConstraintLayout pointsSection;
    @NonNull
    public final ConstraintLayout seekBarSection;
    /**
     * Set only through the subclass's setViewModel, and may be null.
     */
    @Bindable
    protected TelneRaViewModel mViewModel;
    protected AbstractTelneRaFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout root
        , EditTextWithDelayedErrorState amountInput
        , LinearLayout pointsRow
        , LinearLayout cityPointsRow
        , LinearLayout arrowRow
        , SeekBar seekBar
        , TextInputLayout citiPointsLayout
        , TextView minPointsText
        , TextView maxPointsText
        , TextView citiPointsText
        , TextView mtrPointsText
        , ConstraintLayout pointsSection
        , ConstraintLayout seekBarSection
    ) {
        // _localFieldCount tells the base class how many observed slots to track;
        // TelneRaFormBinding passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.amountInput = amountInput;
        this.pointsRow = pointsRow;
        this.cityPointsRow = cityPointsRow;
        this.arrowRow = arrowRow;
        this.seekBar = seekBar;
        this.citiPointsLayout = citiPointsLayout;
        this.minPointsText = minPointsText;
        this.maxPointsText = maxPointsText;
        this.citiPointsText = citiPointsText;
        this.mtrPointsText = mtrPointsText;
        this.pointsSection = pointsSection;
        this.seekBarSection = seekBarSection;
    }
    /**
     * Accepts null; every observed value then binds as null.
     */
    // The names the conversion form reads these views by: tv_min_points is the view the subclass passes as
    // citiPointsText; the points breakdown is the tag-located minPointsText (shown when there is a bonus), not the
    // two-way bound total mtrPointsText, whose edits go back into viewModel.conversionRate.
    public TextView getTvMinPoints() {
        return citiPointsText;
    }

    /**
     * A plain pass-through: maxPointsText is the view the subclass maps from tv_max_points.
     */
    public TextView getTvMaxPoints() {
        return maxPointsText;
    }

    public TextView getTvPointsText() {
        return minPointsText;
    }

    /**
     * amountInput is the editable field. The subclass fills it from viewModel.pointsAmount and
     * applies input filters to it.
     */
    public EditTextWithDelayedErrorState getEtCitiPoints() {
        return amountInput;
    }

    /**
     * TelneRaFormBinding implements this by storing the model, setting bit 0x8, notifying property
     * 205 and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable TelneRaViewModel ViewModel);
}
