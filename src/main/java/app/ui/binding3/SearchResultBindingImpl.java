/*
 * Implements the result row binding by keeping one dirty bit per string and writing only the
 * changed strings to their text views. Each setter stores its value, sets its bit, notifies the
 * property id and requests a rebind. executeBindings then takes the bits and calls
 * TextBindingAdapter.setText for each view whose bit, or the full-invalidate bit 0x20, is set. No
 * observable fields are tracked, so changes arrive only through the setters.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.TextBindingAdapter;

public class SearchResultBindingImpl extends SearchResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: mapBindings finds all six views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SearchResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, and slot 1 is the title while slot 2 is the subtitle, so the cast
        // order must follow the superclass parameters rather than the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.hintView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 sits above the five value bits and is in every write mask, so a full
                // invalidate rewrites all five text views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (98 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (196 == variableId) {
            setCaption((java.lang.String) variable);
        }
        else if (125 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (49 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // Bit map: title 0x1, description 0x2, caption 0x4, hint 0x8, subtitle 0x10; these must
        // match the masks in executeBindings.
        this.subtitleValue = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.titleValue = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.descriptionValue = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.hintValue = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setCaption(@Nullable java.lang.String Caption) {
        this.captionValue = Caption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setter called mid-pass leave its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = subtitleValue;
        java.lang.String title = titleValue;
        java.lang.String description = descriptionValue;
        java.lang.String hint = hintValue;
        java.lang.String caption = captionValue;

        // Each mask is the field's bit plus 0x20; for example setHint sets 0x8, and 0x8 & 0x28 is
        // nonzero while 0x8 & 0x30 is zero, so only the hint view is rewritten.
        if ((dirtyFlags & 0x30L) != 0) {
            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextBindingAdapter.setText(this.hintView, hint);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextBindingAdapter.setText(this.captionView, caption);
        }
    }
    /**
     * Starts all ones until the constructor's invalidateAll sets 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
