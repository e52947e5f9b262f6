/*
 * Concrete binding for a layout of four FrameLayout form containers, found by id in slots 1 to 4,
 * inside a root FrameLayout in slot 0 found by tag. It observes nothing and binds no values.
 * setViewModel only stores the model for getViewModel, with no dirty bit and no rebind request,
 * and executeBindings just clears the dirty bits.
 */
package app.telnera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

import com.fenbetec.mtrmobile.R;

public class TelneRaPcFormBinding extends AbstractTelneRaPcFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pcForm1, 1);
        viewsWithIds.put(R.id.pcForm2, 2);
        viewsWithIds.put(R.id.pcForm3, 3);
        viewsWithIds.put(R.id.pcForm4, 4);
    }

    private long dirtyFlags = -1L;
    private final FrameLayout root;

    public TelneRaPcFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private TelneRaPcFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[4]
        );
        // The root is kept privately; the four forms are the public fields of the base class.
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only makes hasPendingBindings report true until the next executeBindings
                // clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 205 routes to setViewModel; any other id returns false.
        if (205 == variableId) {
            setViewModel((TelneRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TelneRaViewModel ViewModel) {
        // There is no notifyPropertyChanged here, so listeners on property 205 are not told about
        // a new model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
