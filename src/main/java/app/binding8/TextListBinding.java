/*
 * Declares a row layout with a root linear layout and nine labels, plus a bindable
 * TicketSelectionViewModel slot. The constructor stores all ten views in parameter order after
 * base-class setup. setViewModel is abstract, so the concrete binding stores the model and fills
 * the labels from it.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.search3.TicketSelectionViewModel;

public abstract class TextListBinding extends ViewDataBinding {
	@NonNull

	public final LinearLayout rootRow;

	@NonNull

	public final TextView labelOne;

	@NonNull

	public final TextView labelTwo;

	@NonNull

	public final TextView labelThree;

	@NonNull

	public final TextView labelFour;

	@NonNull

	public final TextView labelFive;

	@NonNull

	public final TextView labelSix;

	@NonNull

	public final TextView labelSeven;

	@NonNull

	public final TextView labelEight;

	@NonNull

	public final TextView labelNine;

	@Bindable

	protected TicketSelectionViewModel mViewModel;

	/**
	 * The nine labels are assigned in the given order with no checks, so swapping two arguments
	 * would silently swap the labels.
	 */
	protected TextListBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout rootRow, TextView labelOne, TextView labelTwo, TextView labelThree
		, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven
		, TextView labelEight, TextView labelNine) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootRow = rootRow;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
		this.labelFive = labelFive;
		this.labelSix = labelSix;
		this.labelSeven = labelSeven;
		this.labelEight = labelEight;
		this.labelNine = labelNine;
	}

	/**
	 * Accepts null by annotation.
	 */
	public abstract void setViewModel(@Nullable TicketSelectionViewModel viewModel);
}
