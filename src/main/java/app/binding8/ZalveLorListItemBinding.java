/*
 * Declares a list cell with a name input, a date-picker input, an icon, three rows and several
 * texts. It has two bindable slots: an item view model and the cell's position. Static inflate
 * methods build the cell from the v3_cell_city_saver_list_item resource, with the three-argument
 * form delegating to the four-argument one and then to ViewDataBinding.inflateInternal.
 * setViewModel and setPosition are abstract, while getViewModel returns whatever was last stored
 * in mViewModel.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel2;

public abstract class ZalveLorListItemBinding extends ViewDataBinding {
	@NonNull

	public final EditText nameInput;

	@NonNull

	public final EditTextWithDatePicker dateInput;

	@NonNull

	public final ImageView iconImage;

	@NonNull

	public final LinearLayout rowOne;

	@NonNull

	public final LinearLayout rowTwo;

	@NonNull

	public final LinearLayout rowThree;

	@NonNull

	public final TextView labelText;

	@NonNull

	public final TextInputLayout inputLayout;

	@NonNull

	public final TextView valueText;

	@NonNull

	public final TextView detailText;

	@NonNull

	public final TextView actionText;

	@NonNull

	public final TextView hintText;

	/**
	 * A nested view model type; the subclass's setViewModel stores it here, and getViewModel reads
	 * it back.
	 */
	@Bindable

	protected ZalveLorViewModel2.ZalveLorItemViewModel mViewModel;

	/**
	 * A primitive int, so it can never be null; before setPosition is called it holds Java's
	 * default of 0.
	 */
	@Bindable

	protected int mPosition;

	protected ZalveLorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, EditText nameInput, EditTextWithDatePicker dateInput, ImageView iconImage, LinearLayout rowOne
		, LinearLayout rowTwo, LinearLayout rowThree, TextView labelText, TextInputLayout inputLayout
		, TextView valueText, TextView detailText, TextView actionText, TextView hintText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nameInput = nameInput;
		this.dateInput = dateInput;
		this.iconImage = iconImage;
		this.rowOne = rowOne;
		this.rowTwo = rowTwo;
		this.rowThree = rowThree;
		this.labelText = labelText;
		this.inputLayout = inputLayout;
		this.valueText = valueText;
		this.detailText = detailText;
		this.actionText = actionText;
		this.hintText = hintText;
	}

	/**
	 * When attachToRoot is true the cell is added to root; for list cells false is the usual
	 * choice, with root giving only layout parameters.
	 */
	public static ZalveLorListItemBinding inflate(@NonNull LayoutInflater inflater,
												   @Nullable ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// The four-argument overload is called with a null component.
		return inflate(inflater, root, attachToRoot, null);
	}

	@NonNull

	public static ZalveLorListItemBinding inflate(@NonNull LayoutInflater inflater,
												   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The returned binding is cast to this type and is tied to the inflated root view.
		return ViewDataBinding.<ZalveLorListItemBinding>inflateInternal(inflater, R.layout.v3_cell_city_saver_list_item, root, attachToRoot, component);
	}

	/**
	 * Returns the field directly, so it is null until setViewModel stores a model or after it is
	 * set to null.
	 */
	public ZalveLorViewModel2.ZalveLorItemViewModel getViewModel() {
		return mViewModel;
	}

	/**
	 * Null is allowed by annotation, for example to clear the cell.
	 */
	public abstract void setViewModel(@Nullable ZalveLorViewModel2.ZalveLorItemViewModel viewModel);

	/**
	 * Takes the cell's index, which the concrete binding stores in mPosition for the layout's
	 * expressions.
	 */
	public abstract void setPosition(int position);
}
