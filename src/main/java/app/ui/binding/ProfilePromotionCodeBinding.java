package app.ui.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.PromoCodeViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Binds v3_activity_profile_promotion_code (the class the binder mapper names for it): header
 * (back button, title), the code input with its hint and the submit footer. The input is bound both
 * ways to the view model's promoCode.
 */
public class ProfilePromotionCodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.promotionCodeInput, 3);
        sViewsWithIds.put(R.id.hint, 4);
        sViewsWithIds.put(R.id.footer, 5);
    }

    @NonNull
    public final Header header;
    @NonNull
    public final EditTextWithDelayedErrorState promotionCodeInput;
    @NonNull
    public final TextView hint;
    @NonNull
    public final LSFooterActionButton footer;
    protected PromoCodeViewModel mViewModel;

    private long mDirtyFlags = -1L;

    /** The page header: back button and title. */
    public static final class Header {
        public final View backButton;
        public final TextView title;

        Header(View backButton, TextView title) {
            this.backButton = backButton;
            this.title = title;
        }
    }

    public ProfilePromotionCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfilePromotionCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.header = new Header((View) bindings[1], (TextView) bindings[2]);
        this.promotionCodeInput = (EditTextWithDelayedErrorState) bindings[3];
        this.hint = (TextView) bindings[4];
        this.footer = (LSFooterActionButton) bindings[5];
        // Two-way binding of the input: each edit goes to the view model's promoCode.
        this.promotionCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                PromoCodeViewModel viewModel = mViewModel;
                if (viewModel != null && !TextUtils.equals(s, viewModel.promoCode.getValue())) {
                    viewModel.promoCode.setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable PromoCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: the view model's promoCode changed (e.g. a code handed in by the caller).
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<String> code = mViewModel != null ? mViewModel.promoCode : null;
        updateLiveDataRegistration(0, code);
        // Field 1: the view model's empty-code check, which the submit button reads
        updateLiveDataRegistration(1, mViewModel != null ? mViewModel.promoCodeInvalid : null);
        String value = code != null ? code.getValue() : null;
        if (!TextUtils.equals(value, promotionCodeInput.getText())) {
            promotionCodeInput.setText(value);
        }
    }
}
