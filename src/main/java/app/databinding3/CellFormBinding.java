/*
 * Binds a promo-code entry layout to a PromoCodeViewModel. The view model's promoCodeValid
 * LiveData decides whether the footer button is enabled, and its promoCode LiveData fills the
 * EditText. Text typed into the EditText is written back into promoCode. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views whose bits are set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel4.PromoCodeViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class CellFormBinding extends FormBaseBinding  {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Maps view ids to slots 3 to 6 of the array built by mapBindings. Slots 0 to 2 hold the root
	 * layout, the EditText and the footer button, which the private constructor casts.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.appBar, 3);
		sViewsWithIds.put(R.id.content_wrapper, 4);
		sViewsWithIds.put(R.id.rl_cell_ads, 5);
		sViewsWithIds.put(R.id.llAdsContainer, 6);
	}

	/**
	 * Bits are 0x1 for promoCodeValid changed, 0x2 for promoCode changed, 0x4 for view model
	 * replaced and 0x8 for full invalidation. The field starts at -1, with all bits set, until the
	 * constructor's invalidateAll narrows it to 0x8.
	 */
	private long mDirtyFlags = -1L;

	public CellFormBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 sizes the slot array so that it covers the highest slot index used, which is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
	}

	private CellFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2 /* numBindings */ , (LSAppBar) bindings[3], (LSFooterActionButton) bindings[2], (LinearLayout) bindings[4], (EditText) bindings[1], (LinearLayout) bindings[6], (RelativeLayout) bindings[5], (LinearLayout) bindings[0]);

        this.footerButton.setTag(null);
		this.editText.setTag(null);
		this.mainLayout.setTag(null);

		setRootTag(root);
		// Schedules the first pass, which applies the view model (or its absence) and attaches the
		// text watcher.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns 0x8 rather than OR-ing it in, because 0x8 is part of every mask in
				// executeBindings (0xd, 0xe and 0x8), so a full pass refreshes every view.
				mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
        // Only variable id 205 is accepted, and its value is cast to PromoCodeViewModel; any other
        // id returns false and changes nothing.
        if (205 == variableId) {
            setViewModel((PromoCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
		return variableSet;
	}

	public void setViewModel(PromoCodeViewModel viewModel) {
		mViewModel = viewModel;
		synchronized(this) {
			// Bit 0x4 is in masks 0xd and 0xe but not in 0x8. The next pass therefore re-reads
			// both LiveData fields from the new model without re-attaching the text watcher.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(205);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids match the slots passed to updateLiveDataRegistration: 0 is
		// promoCodeValid and 1 is promoCode.
		switch (localFieldId) {
			case 0 :
				return onChangeFooterEnabledLiveData((LiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeTextLiveData((MutableLiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeFooterEnabledLiveData(LiveData<Boolean> FooterEnabledLiveData, int fieldId) {
		// Only a fieldId of 0 sets the bit and returns true; any other id is ignored.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTextLiveData(MutableLiveData TextLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Copying and zeroing the flags inside the lock means a change that arrives during the
		// pass sets fresh bits for a later pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Boolean footerEnabledGet = null;
		java.lang.String textGet = null;
		boolean footerEnabled = false;
		PromoCodeViewModel viewModel = mViewModel;
		androidx.lifecycle.LiveData<java.lang.Boolean> footerEnabledLiveData = null;
		androidx.lifecycle.LiveData<java.lang.String> textLiveData = null;
		java.lang.String text = null;

		if ((dirtyFlags & 0xfL) != 0) {


			// Mask 0xd is 0x1|0x4|0x8, meaning promoCodeValid changed, a new view model, or full
			// invalidation. For example, after setViewModel on a clean binding the flags are 0x4,
			// which passes both this test and the 0xe test below.
			if ((dirtyFlags & 0xdL) != 0) {

					if (viewModel != null) {
						// read viewModel.promoCodeValid
						footerEnabledLiveData = viewModel.promoCodeValid;
					}
					// Registering null when there is no view model detaches the listener from any
					// LiveData previously held in slot 0.
					updateLiveDataRegistration(0, footerEnabledLiveData);


					if (footerEnabledLiveData != null) {
						// read viewModel.promoCodeValid.getValue()
						footerEnabledGet = footerEnabledLiveData.getValue();
					}


					// read safeUnbox(viewModel.promoCodeValid.getValue())
					footerEnabled = androidx.databinding.ViewDataBinding.safeUnbox(footerEnabledGet);
			}
			if ((dirtyFlags & 0xeL) != 0) {

					if (viewModel != null) {
						// read viewModel.promoCode
						textLiveData = viewModel.promoCode;
					}
					updateLiveDataRegistration(1, textLiveData);


					if (textLiveData != null) {
						// read viewModel.promoCode.getValue()
						textGet = textLiveData.getValue();
					}


						text = (textGet);
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {

				this.footerButton.setFooterButtonEnabled(footerEnabled);
		}
		if ((dirtyFlags & 0xeL) != 0) {

				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, text);
		}
		// Only a full invalidation attaches the watcher, so it is set after construction or
		// invalidateAll and not on every text change.
		if ((dirtyFlags & 0x8L) != 0) {

				androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, mEditTextCallback);
		}
	}
	/**
	 * Inverse side of the two-way text binding: it reads the EditText's current text and sets it
	 * on viewModel.promoCode. Nothing is written when the view model or promoCode is null.
	 */
	private InverseBindingListener mEditTextCallback = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Writes the edited text back into viewModel.promoCode
			java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel.promoCode
			MutableLiveData<java.lang.String> viewModelTextLiveData = null;
			// viewModel.promoCode != null
			boolean viewModelTextLiveDataJavaLangObjectNull = false;
			// viewModel
			PromoCodeViewModel viewModel = mViewModel;



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelTextLiveData = viewModel.promoCode;

				viewModelTextLiveDataJavaLangObjectNull = (viewModelTextLiveData) != (null);
				if (viewModelTextLiveDataJavaLangObjectNull) {




					viewModelTextLiveData.setValue(callbackArg_0);
				}
			}
		}
	};

}
