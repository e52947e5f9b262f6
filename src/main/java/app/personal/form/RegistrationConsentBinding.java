/*
 * Binds the registration consent screen's views to typed fields and tracks whether a rebind is
 * pending. The public constructor has mapBindings walk the root view and fill a 14-slot array
 * using sViewsWithIds, then passes each slot, cast to its view type, to the superclass. The dirty
 * mask is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, all
 * under a lock on this object. The view model set through setVariable or setViewModel is only
 * stored; executeBindings writes nothing to the views.
 */
package app.personal.form;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lifestyle.viewmodel.MemberState;

import com.fenbetec.mtrmobile.R;

public class RegistrationConsentBinding extends RegistrationConsentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here and is
        // read by the constructor as the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButtonWrapper, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.button_wrapper, 3);
        sViewsWithIds.put(R.id.btn_join, 4);
        sViewsWithIds.put(R.id.btn_alredy_register, 5);
        sViewsWithIds.put(R.id.btn_not_now, 6);
        sViewsWithIds.put(R.id.tv_personal_information_collection_statement, 7);
        sViewsWithIds.put(R.id.tv_personal_information_collection_statement_vi_part1, 8);
        sViewsWithIds.put(R.id.tv_personal_information_collection_statement_vi_part2, 9);
        sViewsWithIds.put(R.id.svMain, 10);
        sViewsWithIds.put(R.id.myImageView, 11);
        sViewsWithIds.put(R.id.tv_description_webview_vi, 12);
        sViewsWithIds.put(R.id.tv_description, 13);
    }

    public RegistrationConsentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 covers slots 0 to 13, the highest slot used in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RegistrationConsentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding observes no fields. Each cast must match the slot that
        // sViewsWithIds gave that view, or inflation fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[1]
            , (Button) bindings[5]
            , (Button) bindings[4]
            , (Button) bindings[6]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[0]
            , (ScrollView) bindings[10]
            , (TextView) bindings[13]
            , (WebView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Clears the root layout's tag and then tags the root view, so the library can find this
        // binding from the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask non-zero, so hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 220 is accepted, and its value must be a MemberState or the cast
        // throws. Any other id returns false, so the caller knows nothing was set.
        if (220 == variableId) {
            setViewModel((MemberState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only. It neither marks the binding dirty nor requests a rebind.
     */
    public void setViewModel(@Nullable MemberState ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the mask under the same lock that invalidateAll uses to set it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set when the object is built. The constructor's invalidateAll call then
     * replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
