/*
 * Binds an edit-mobile layout to a ProfileMobileViewModel and hosts an included mobile-form
 * binding inside mFormContainer. The view model's formValidator LiveData enables the footer
 * button. Its enabled ObservableBoolean picks which of two app-bar containers is shown, and the
 * view model itself is handed to the included binding. Invalidation, the pending-work check and
 * the lifecycle owner are forwarded to the included binding, and every executeBindings pass ends
 * by running it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel4.ProfileMobileViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class EditMobileFormBinding extends EditMobileFormBindingBase  {

	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray sViewsWithIds;

	static {
		// The included layout sits in slot 2, the FrameLayout kept as mFormContainer. Its binding
		// is placed in slot 5, which the constructor casts to MobileFormBaseBinding, and the 8
		// sizes the array for indices 0 to 7.
		INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(2, new String[] {"view_ls_edit_mobile_form_mobile"}, new int[] {5}, new int[] {R.layout.view_ls_edit_mobile_form_mobile});
		sViewsWithIds = new SparseIntArray();
		// The two app bars are found by id and land in slots 6 and 7.
		sViewsWithIds.put(R.id.appBar1, 6);
		sViewsWithIds.put(R.id.appBar2, 7);
	}

	private final FrameLayout mFormContainer;

	/**
	 * Bits are 0x1 for formValidator changed, 0x2 for enabled changed, 0x4 for included binding
	 * changed, 0x8 for view model replaced and 0x10 for full invalidation.
	 */
	private long mDirtyFlags = -1L;

	public EditMobileFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
	}

	private EditMobileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 3 /* numBindings */ , (LSAppBar) bindings[6], (LSAppBar) bindings[7], (LSFooterActionButton) bindings[3], (MobileFormBaseBinding) bindings[5], (FrameLayout) bindings[0], (LinearLayout) bindings[1], (FrameLayout) bindings[4]);

		this.footerButton.setTag(null);
		// Links the included binding to this one so that its rebind requests are routed through
		// this binding.
		setContainedBinding(this.mobileFormBinding);
        this.mFormContainer = (FrameLayout) bindings[2];
		this.mFormContainer.setTag(null);
		this.contentContainer.setTag(null);
		this.appBar1Container.setTag(null);
		this.appBar2Container.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x10 is in every mask of executeBindings (0x1b, 0x19, 0x1a, 0x18), so a full
				// pass refreshes the footer, both visibilities and the child's view model.
				mDirtyFlags = 0x10L;
		}
		// The child keeps its own dirty flags, so it has to be invalidated separately.
		this.mobileFormBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Work still waiting in the included binding counts as pending here, even when this
		// binding's own flags are clear.
		if (this.mobileFormBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passing the owner down lets the included binding observe its LiveData with the same
		// lifecycle.
		this.mobileFormBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((ProfileMobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
		return variableSet;
	}

	public void setViewModel(ProfileMobileViewModel viewModel) {
		mViewModel = viewModel;
		synchronized(this) {
			// 0x8 is in masks 0x19, 0x1a and 0x18. A new model therefore refreshes the footer and
			// both visibilities and is passed on to the included binding.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(205);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slots match executeBindings: 0 is formValidator (a LiveData), 1 is enabled (registered
		// with updateRegistration) and 2 is the included binding.
		switch (localFieldId) {
			case 0 :
				return onChangeFormState((FormValidator) object, fieldId);
			case 1 :
				return onChangeFooterEnabled((ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeFormBinding((MobileFormBaseBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeFormState(FormValidator FormState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFooterEnabled(ObservableBoolean FooterEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFormBinding(MobileFormBaseBinding FormBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean footerEnabledFormState = false;
		int appBar1ContainerVisibility = 0;
		androidx.databinding.ObservableBoolean footerEnabled = null;
		int appBar2ContainerVisibility = 0;
		ProfileMobileViewModel viewModel = mViewModel;
		LiveData<java.lang.Boolean> viewModelFormState = null;

		// 0x1b is the union of the two read masks below. Bit 0x4 is in none of the masks, so a
		// change reported by the included binding updates no view here and only reaches the
		// executeBindingsOn call at the end.
		if ((dirtyFlags & 0x1bL) != 0) {


			if ((dirtyFlags & 0x19L) != 0) {

					if (viewModel != null) {
						// read viewModel.formValidator
						viewModelFormState = viewModel.formValidator;
					}
					updateLiveDataRegistration(0, viewModelFormState);


					// read safeUnbox(viewModel.formValidator.getValue())
					footerEnabledFormState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFormState != null ? viewModelFormState.getValue() : null);
			}
			if ((dirtyFlags & 0x1aL) != 0) {

					if (viewModel != null) {
						// read viewModel.enabled
						footerEnabled = viewModel.enabled;
					}
					updateRegistration(1, footerEnabled);


					// read safeUnbox(viewModel.enabled.get())
					boolean footerEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(footerEnabled != null ? footerEnabled.get() : false));
					if ((dirtyFlags & 0x1aL) != 0) {
						if (footerEnabledGet) {
							dirtyFlags |= 0x40L | 0x100L;
						}
						else {
							dirtyFlags |= 0x20L | 0x80L;
						}
					}


					// read viewModel.enabled.get() ? View.GONE : View.VISIBLE
					appBar1ContainerVisibility = ((footerEnabledGet) ? (View.GONE) : (View.VISIBLE));
					// read viewModel.enabled.get() ? View.VISIBLE : View.GONE
					appBar2ContainerVisibility = ((footerEnabledGet) ? (View.VISIBLE) : (View.GONE));
			}
		}
		if ((dirtyFlags & 0x19L) != 0) {

				this.footerButton.setFooterButtonEnabled(footerEnabledFormState);
		}
		if ((dirtyFlags & 0x18L) != 0) {

				// Hands the model to the child before executeBindingsOn below, so the child's pass
				// already sees it.
				this.mobileFormBinding.setViewModel(viewModel);
		}
		if ((dirtyFlags & 0x1aL) != 0) {

				this.appBar1Container.setVisibility(appBar1ContainerVisibility);
				this.appBar2Container.setVisibility(appBar2ContainerVisibility);
		}
		// Runs the included binding last in every pass, even when none of this binding's masks
		// matched.
		executeBindingsOn(this.mobileFormBinding);
	}
}
