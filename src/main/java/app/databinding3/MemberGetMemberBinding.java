/*
 * Binds a member-get-member referral screen to a MemberGetMemberViewModel. Four LiveData fields of
 * the view model are observed in slots 0 to 3. referralNoState and refereeCountState fill two
 * TextViews, resourceMerger drives an error/reload overlay, and promotionState fills the ticket
 * image, title, description and redemption period. Each setter or LiveData callback only sets a
 * bit in mDirtyFlags. executeBindings takes and clears those bits under the lock, re-reads only
 * the sources whose bits are set, and updates only the matching views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel4.MemberGetMemberViewModel;

import barcode.ViewBindings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class MemberGetMemberBinding extends MemberGetMemberBindingBase  {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slots 8 to 18 hold views found by id, and slots 0 to 7 are the views cast in the private
		// constructor. mapBindings is sized 19 to cover index 18.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.appBar, 8);
		sViewsWithIds.put(R.id.tv_tnc, 9);
		sViewsWithIds.put(R.id.rl_invited, 10);
		sViewsWithIds.put(R.id.tv_invited, 11);
		sViewsWithIds.put(R.id.ll_redemption_detail, 12);
		sViewsWithIds.put(R.id.ll_your_invite_code, 13);
		sViewsWithIds.put(R.id.tv_your_invite_code, 14);
		sViewsWithIds.put(R.id.rl_invited_code, 15);
		sViewsWithIds.put(R.id.iv_copyIcon, 16);
		sViewsWithIds.put(R.id.btnSend, 17);
		sViewsWithIds.put(R.id.llAdsContainer, 18);
	}

	/**
	 * Receives the promotion's redemption period and is taken from slot 6.
	 */
	private final TextView mRedemptionPeriodView;

	/**
	 * Receives the merged resource result whenever a pass matches mask 0x34, and is taken from
	 * slot 1.
	 */
	private final LSErrorReloadOverlay mErrorOverlay;

	/**
	 * Bits are 0x1 for referralNoState, 0x2 for refereeCountState, 0x4 for resourceMerger, 0x8 for
	 * promotionState, 0x10 for view model replaced and 0x20 for full invalidation. The field holds
	 * -1 until the constructor's invalidateAll sets it to 0x20.
	 */
	private long mDirtyFlags = -1L;

	public MemberGetMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, sViewsWithIds));
	}

	private MemberGetMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 4 /* numBindings */ , (LSAppBar) bindings[8], (LSFooterActionButton) bindings[17], (ImageView) bindings[16], (ImageView) bindings[2], (LinearLayout) bindings[18], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[10], (FrameLayout) bindings[15], (LinearLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[14]);

		this.ticket.setTag(null);
		this.mErrorOverlay = (LSErrorReloadOverlay) bindings[1];
		this.mErrorOverlay.setTag(null);
		this.mRedemptionPeriodView = (TextView) bindings[6];
		this.mRedemptionPeriodView.setTag(null);
		this.invitedView.setTag(null);
		this.refereeCountView.setTag(null);
		this.descriptionView.setTag(null);
		this.referralNoView.setTag(null);
		this.titleView.setTag(null);

		setRootTag(root);
		// Schedules the first full pass. Until a view model is set, every source reads as null.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x20 appears in all four masks (0x31, 0x32, 0x34, 0x38), so a full pass re-reads
				// every source.
				mDirtyFlags = 0x20L;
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
        // Only variable id 205 is accepted, and its value is cast to MemberGetMemberViewModel; any
        // other id returns false.
        if (205 == variableId) {
            setViewModel((MemberGetMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
		return variableSet;
	}

	public void setViewModel(MemberGetMemberViewModel viewModel) {
		mViewModel = viewModel;
		synchronized(this) {
			// 0x10 is also in all four masks. A new view model therefore re-registers all four
			// LiveData slots and refreshes every bound view.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(205);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids equal the slots passed to updateLiveDataRegistration: 0 is
		// referralNoState, 1 refereeCountState, 2 resourceMerger and 3 promotionState. Each
		// handler below sets its own bit only for a fieldId of 0.
		switch (localFieldId) {
			case 0 :
				return onChangeHeadingLiveData((LiveData<String>) object, fieldId);
			case 1 :
				return onChangeCodeLiveData((LiveData<String>) object, fieldId);
			case 2 :
				return onChangeOverlayStateObservable((MergedResourceLiveData) object, fieldId);
			case 3 :
				return onChangePromotionLiveData((LiveData<MemberGetMemberPromotion>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeHeadingLiveData(LiveData<String> HeadingLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCodeLiveData(LiveData<String> CodeLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeOverlayStateObservable(MergedResourceLiveData OverlayStateObservable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePromotionLiveData(LiveData<MemberGetMemberPromotion> PromotionLiveData, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the flags under the lock lets changes that arrive during this pass
		// set bits for the next pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String headingLiveDataGet = null;
		java.lang.String codeLiveDataGet = null;
		com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult viewModelResourceMergerGet = null;
		String promotionDescription = null;
		java.lang.String promotionRedemptionPeriod = null;
		MemberGetMemberViewModel viewModel = mViewModel;
		String promotionTitle = null;
		java.lang.String promotionImageURL = null;
		com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion promotionLiveDataGet = null;
		LiveData<MemberGetMemberPromotion> promotionLiveData = null;
		LiveData<String> headingLiveData = null;
		LiveData<String> codeLiveData = null;
		LiveData<com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult> viewModelResourceMergerGet1 = null;

		// 0x3f is the union of all six bits, and each inner block then tests its own bit plus 0x10
		// and 0x20. For example, a promotionState change alone gives flags 0x8, which only the
		// 0x38 block matches, so the other three views keep their text.
		if ((dirtyFlags & 0x3fL) != 0) {


			if ((dirtyFlags & 0x31L) != 0) {

					if (viewModel != null) {
						// read viewModel.referralNoState
						headingLiveData = viewModel.referralNoState;
					}
					// Registering null when there is no view model detaches the listener from the
					// LiveData previously held in slot 0.
					updateLiveDataRegistration(0, headingLiveData);


					if (headingLiveData != null) {
						// read viewModel.referralNoState.getValue()
						headingLiveDataGet = headingLiveData.getValue();
					}
			}
			if ((dirtyFlags & 0x32L) != 0) {

					if (viewModel != null) {
						// read viewModel.refereeCountState
						codeLiveData = viewModel.refereeCountState;
					}
					updateLiveDataRegistration(1, codeLiveData);


					if (codeLiveData != null) {
						// read viewModel.refereeCountState.getValue()
						codeLiveDataGet = codeLiveData.getValue();
					}
			}
			if ((dirtyFlags & 0x34L) != 0) {

					if (viewModel != null) {
						// read viewModel.resourceMerger
						viewModelResourceMergerGet1 = viewModel.resourceMerger;
					}
					updateLiveDataRegistration(2, viewModelResourceMergerGet1);


					if (viewModelResourceMergerGet1 != null) {
						// read viewModel.resourceMerger.getValue()
						viewModelResourceMergerGet = viewModelResourceMergerGet1.getValue();
					}
			}
			if ((dirtyFlags & 0x38L) != 0) {

					if (viewModel != null) {
						// read viewModel.promotionState
						promotionLiveData = viewModel.promotionState;
					}
					updateLiveDataRegistration(3, promotionLiveData);


					if (promotionLiveData != null) {
						// read viewModel.promotionState.getValue()
						promotionLiveDataGet = promotionLiveData.getValue();
					}


					// With no promotion value, all four fields stay null. The update block below
					// then clears the three texts and passes a null URL for the ticket image.
					if (promotionLiveDataGet != null) {
						// read viewModel.promotionState.getValue().description
						promotionDescription = promotionLiveDataGet.description;
						// read viewModel.promotionState.getValue().redemptionPeriod
						promotionRedemptionPeriod = promotionLiveDataGet.getRedemptionPeriod();
						// read viewModel.promotionState.getValue().title
						promotionTitle = promotionLiveDataGet.title;
						// read viewModel.promotionState.getValue().imageURL
						promotionImageURL = promotionLiveDataGet.getImageURL();
					}
			}
		}
		if ((dirtyFlags & 0x38L) != 0) {

				// The image, redemption period, description and title all come from one promotion
				// value, so they are refreshed together.
				ViewBindings.loadImageAtViewWidth(this.ticket, promotionImageURL);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRedemptionPeriodView, promotionRedemptionPeriod);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, promotionDescription);
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invitedView, promotionTitle);
		}
		if ((dirtyFlags & 0x34L) != 0) {

				// The overlay receives the latest merged result, or null when there is no view
				// model, LiveData or value.
				LSErrorReloadOverlay.applyMergedResult(this.mErrorOverlay, viewModelResourceMergerGet, null);
		}
		if ((dirtyFlags & 0x32L) != 0) {

				// refereeCountView shows refereeCountState, which was read into codeLiveDataGet.
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refereeCountView, codeLiveDataGet);
		}
		if ((dirtyFlags & 0x31L) != 0) {

				// referralNoView shows referralNoState, which was read into headingLiveDataGet.
				androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referralNoView, headingLiveDataGet);
		}
	}
}
