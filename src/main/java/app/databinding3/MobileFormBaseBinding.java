/*
 * Abstract holder for the views of the included mobile-number form: two text inputs, two
 * TextInputLayouts, and the ProfileMobileViewModel they bind to. EditMobileFormBinding takes an
 * instance from its slot 5. It hands over its own view model, possibly null, through setViewModel
 * in each pass where the model changed or everything was invalidated.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProfileMobileViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

public abstract class MobileFormBaseBinding extends ViewDataBinding {

	public final EditTextWithSelect mobileEditText;

	public final EditTextWithDelayedErrorState delayedErrorEditText;

	public final TextInputLayout mobileInputLayout;

	public final TextInputLayout errorInputLayout;

     protected ProfileMobileViewModel mViewModel;
  
	protected MobileFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, EditTextWithSelect mobileEditText, EditTextWithDelayedErrorState delayedErrorEditText
		, TextInputLayout mobileInputLayout, TextInputLayout errorInputLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mobileEditText = mobileEditText;
		this.delayedErrorEditText = delayedErrorEditText;
		this.mobileInputLayout = mobileInputLayout;
		this.errorInputLayout = errorInputLayout;
	}

	public abstract void setViewModel(ProfileMobileViewModel viewModel);
}
