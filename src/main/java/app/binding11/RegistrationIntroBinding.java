/*
 * Wires the views declared in RegistrationIntroBaseBinding. mapBindings fills a 14-slot array,
 * with slot 0 as the root LinearLayout and slots 1 to 13 from sViewsWithIds, and the constructor
 * hands each slot to the base class. No expressions are bound: setViewModel only stores the model,
 * onFieldChange reports nothing, and executeBindings only clears the dirty flags.
 */
package app.binding11;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import app.exitinfo.viewmodel.MemberViewModel;

public class RegistrationIntroBinding extends RegistrationIntroBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a fixed array slot, and the constructor reads the same slots. For
        // example, R.id.btn_join at slot 4 becomes btnJoin and R.id.btn_alredy_register at slot 5
        // becomes btnAlreadyRegister.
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


    /**
     * Starts with all bits set; the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public RegistrationIntroBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at slot 0 plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RegistrationIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no LiveData or observable is ever registered, consistent with
        // onFieldChange always returning false.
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
        // Only the root's binding tag is cleared; the other views are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set after construction, and the next executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 205 is accepted. The cast throws for a value that is not a MemberViewModel.
        if (205 == variableId) {
            setViewModel((MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without marking anything dirty or requesting a rebind; no view reads it.
     */
    public void setViewModel(MemberViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
