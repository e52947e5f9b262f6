package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import binding.TextBindingAdapter;

/**
 * Binds one String variable to an EditText both ways. executeBindings writes the text into the
 * view, and changeListener sends edits back through setText. Bit 0x1 is the text variable and bit
 * 0x2 is the full rebind.
 */
public class EditTextBinding extends EditTextStringBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    //region Members - Fields
    // Pushes text edited in the view back into the bound variable
    private InverseBindingListener changeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            //region --- TextBindingAdapter
            String textString = binding.TextBindingAdapter.getTextString(editText);
            //endregion --- TextBindingAdapter

            //region --- Two-Way Data Binding
            String oldValue = text;
            if (EditTextBinding.this != null) {
                // Going through setText marks the variable dirty and asks for a rebind. The next
                // pass writes the edited text back into the view.
                EditTextBinding.this.setText(textString);
            }
            //endregion --- Two-Way Data Binding

        }
    };
    /**
     * Starts with every bit set, so the binding reports pending work before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    //endregion Members - Fields

    public EditTextBinding(DataBindingComponent component, View root) {
        // 2 view slots: the container at 0 and the EditText at 1.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includes, viewsWithIds));
    }

    //region Method - Binding Properties
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(203);
        super.requestRebind();
    }
    //endregion Method - Binding Properties

    //region OVERRIDE ViewDataBinding
    //region Method - Data binding
    //region --- executeBindings ()
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during the dispatch
        // then sets bits for the next pass and is not lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        //region --- Bindable - Datum Fields
        java.lang.String text = this.text;
        //endregion --- Bindable - Datum Fields

        //region --- Binding - Dispatch to View
        if ((dirtyFlags & 0x3L) != 0) {

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextString(editText, text);
            //endregion --- TextBindingAdapter

        }
        // The watcher is attached only on a full rebind, not on every text change.
        if ((dirtyFlags & 0x2L) != 0) {

            //region --- TextBindingAdapter
            binding.TextBindingAdapter.setTextWatcher(editText, null, null, null, changeListener);
            //endregion --- TextBindingAdapter

        }
        //endregion --- Binding - Dispatch to View
    }
    //endregion --- executeBindings ()

    //region --- hasPendingBindings ()
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    //endregion --- hasPendingBindings ()

    //region --- invalidateAll
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 is inside the 0x3 mask too, so a full rebind both
            // writes the text and installs the watcher.
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    //endregion --- invalidateAll

    //region --- onFieldChange ()
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    //endregion --- onFieldChange ()

    //region --- setVariable ()
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 203 is the id that setText reports. Any other id returns false and leaves the binding
        // untouched.
        if (203 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    //endregion --- setVariable ()
    //endregion Method - Data binding
    //endregion OVERRIDE ViewDataBinding

    //region Constructor
    private EditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[1]);
        // Clears the tags that mapBindings used to find these views.
        this.editText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    //endregion Constructor
}
