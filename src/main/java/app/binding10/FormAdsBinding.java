/*
 * Binds a promotion-code form to a PromotionCodeViewModel in both directions: the view model's
 * promotionCode LiveData fills the EditText, text edits are pushed back into promotionCode through
 * an inverse listener, and isCodeValid enables the footer button. Setters and LiveData callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the instance lock and updates only the views whose bits are set. Bit 0x1 marks
 * isCodeValid, 0x2 promotionCode, 0x4 the view model itself, and 0x8 a full invalidate, which also
 * installs the text watcher and insets.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.TextBindingAdapter;

import app.profile.viewmodel.PromotionCodeViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class FormAdsBinding extends BaseOctopusNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, mapped to slots 3 to 6 of the bindings
     * array; slots 0 to 2 hold the tagged views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.content_wrapper, 4);
        sViewsWithIds.put(R.id.rl_cell_ads, 5);
        sViewsWithIds.put(R.id.llAdsContainer, 6);
    }
    /**
     * Runs when the EditText's text changes and copies the current text into
     * viewModel.promotionCode. If the view model or its promotionCode is null, the edit is dropped
     * silently. Because slot 1 observes this LiveData, setting it returns through onFieldChange as
     * dirty bit 0x2, and the next executeBindings writes the text back to the field.
     */
    private InverseBindingListener octopusNumberInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.promotionCode.value
            String octopusNumberInputAndroidTextToViewModelPromotionCodeValue = TextBindingAdapter.getTextString(octopusNumberInput);
            // viewModel
            PromotionCodeViewModel viewModel = mViewModel;
            // viewModel.promotionCode != null
            boolean viewModelPromotionCodeValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.promotionCode
            MutableLiveData<String> viewModelPromotionCode = null;

            // mViewModel is read into a local once, so the null check and the later use see the
            // same reference even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPromotionCode = viewModel.promotionCode;

                viewModelPromotionCodeValueJavaLangObjectNull = (viewModelPromotionCode) != (null);
                if (viewModelPromotionCodeValueJavaLangObjectNull) {

                    viewModelPromotionCode.setValue(octopusNumberInputAndroidTextToViewModelPromotionCodeValue);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public FormAdsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 7-slot array: slots 0 to 2 come from
        // binding tags and slots 3 to 6 from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FormAdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching registration slots 0 (isCodeValid) and
        // 1 (promotionCode) used in executeBindings.
        super(bindingComponent, root, 2
            , (LSAppBar) bindings[3]
            , (LSFooterActionButton) bindings[2]
            , (LinearLayout) bindings[4]
            , (EditText) bindings[1]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[0]
            );
        // Clears the inflation-time binding tags on the views with expressions, then tags the
        // root; invalidateAll schedules the first full bind.
        this.footerButton.setTag(null);
        this.octopusNumberInput.setTag(null);
        this.checkDigitLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x8 alone already satisfies both the 0xd and
                // 0xe masks in executeBindings, so every view is refreshed.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a bind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the variable id this layout uses for its view model; any other id leaves state
        // untouched and returns false.
        if (220 == variableId) {
            setViewModel((PromotionCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, so a new or null view model makes the next pass re-read
     * isCodeValid and promotionCode and re-register their observers.
     */
    public void setViewModel(@Nullable PromotionCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isCodeValid and 1
        // for promotionCode. Returning true tells the base class that a rebind is needed; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the LiveData's own value change, marks bit 0x1.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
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
        // Snapshot and clear under the lock, so changes arriving while views update set fresh bits
        // and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelLoading = null;
        String viewModelTitleJavaLangObjectNull = null;
        PromotionCodeViewModel viewModel = mViewModel;
        boolean viewModelLoadingGetValueViewModelLoadingGetValueBoolean = false;
        MutableLiveData<String> viewModelTitle = null;
        Boolean viewModelLoadingGetValue = null;

        // 0xd is 0x1, 0x4 and 0x8 combined. For example, a promotionCode change alone gives 0x2,
        // and 0x2 & 0xd is 0, so the footer button is left as is.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCodeValid
                    viewModelLoading = viewModel.isCodeValid;
                }
                // Called even when viewModelLoading is null, so slot 0 stops following a previous
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.isCodeValid.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                // safeUnbox maps a null value to false, so the button stays disabled until
                // isCodeValid holds true.
                viewModelLoadingGetValueViewModelLoadingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }
        // 0xe is 0x2, 0x4 and 0x8 combined: promotionCode, view model or full invalidate.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.promotionCode
                    viewModelTitle = viewModel.promotionCode;
                }
                updateLiveDataRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.promotionCode.getValue()
                    viewModelTitleJavaLangObjectNull = viewModelTitle.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            this.footerButton.setFooterButtonEnabled(viewModelLoadingGetValueViewModelLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextBindingAdapter.setText(this.octopusNumberInput, viewModelTitleJavaLangObjectNull);
        }
        // Only a full invalidate sets 0x8, so the text watcher and window insets are set up once
        // per invalidateAll, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextBindingAdapter.setTextWatcher(this.octopusNumberInput, null, null, null, octopusNumberInputandroidTextAttrChanged);
            WindowInsetsFrameLayout.setupInsets(this.checkDigitLayout, this.appBar, null);
        }
    }

}
