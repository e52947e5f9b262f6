/*
 * Binds a result list layout by mapping the root and six views found by id into a 7-slot array and
 * passing them to the base class. Its only bound work is a window-insets pass. A
 * TicketPaymentViewModel is accepted under variable id 220 and stored, but no observers are
 * registered. The single dirty bit, set by invalidateAll, is what triggers executeBindings to do
 * anything.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.viewmodel.TicketPaymentViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class ResultListBinding extends AbstractListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are found by id and slot 0, the root, by its binding tag, giving the 7
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.has_result, 2);
        sViewsWithIds.put(R.id.maximum_desc, 3);
        sViewsWithIds.put(R.id.token_list, 4);
        sViewsWithIds.put(R.id.remarks, 5);
        sViewsWithIds.put(R.id.no_result, 6);
    }

    public ResultListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResultListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing is observed, so onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            );
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so insets are applied only on a full
                // refresh such as the one the constructor requests.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Id 220 is cast to TicketPaymentViewModel, so another type throws ClassCastException.
            // Any other id returns false.
            if (220 == variableId) {
                setViewModel((TicketPaymentViewModel) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    public void setViewModel(@Nullable TicketPaymentViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.footerLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
