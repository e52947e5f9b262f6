/*
 * Binds a UserExperienceData model to an icon and two text views under a ConstraintLayout root,
 * with the view fields inherited from ArrowTextBinding. setModel, or setVariable with id 33,
 * stores the model, sets a dirty bit and requests a rebind. executeBindings then copies the
 * model's button name, icon resource and title into the views. The dirty bits are read and cleared
 * inside synchronized blocks, so each pending change is bound exactly once.
 */
package app.widget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.view.ViewExtensionsKt;
import app.homepage.card.UserExperienceData;

public class TicketInfoBinding extends ArrowTextBinding  {

    /**
     * No included layouts and no extra id-mapped views, so mapBindings receives null for both.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout constraintRoot;
    // dirty flags of the pending bindings
    private long mDirtyFlags = -1L;

    /**
     * Maps the 4 tagged views into holders, which the private constructor casts by index.
     */
    public TicketInfoBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view) {
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 4,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(@Nullable UserExperienceData model) {
        this.model = model;
        synchronized (this) {
            // Bit 0x1 marks the model as changed; it is combined with any pending bits.
            mDirtyFlags |= 0x1L;
        }
        // binding id of the model variable
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made during binding sets new
        // bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            // holds the current value of holder
            dirtyFlags = mDirtyFlags;
            // Invalidate the holder, so it will be reset and ready for changes
            mDirtyFlags = 0;
        }

        UserExperienceData model = this.model;
        CharSequence modelguide = null;
        CharSequence modelbtnName = null;
        int modeliconRes = 0;

        // Mask 0x3 covers the model bit 0x1 and the invalidate bit 0x2; after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 is non-zero, so the views are bound.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves both texts null and the icon resource 0.
            if (model != null) {
                modelguide = model.getTitle();
                modelbtnName = model.getBtnName();
                modeliconRes = model.getIconRes();
            }
        }
        // Same mask as above, so the views are written whenever the values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // model.btnName
            binding.TextBindingAdapter.setText(this.titleView, modelbtnName);
            // model.iconRes
            ViewExtensionsKt.setImageRes(this.iconView, modeliconRes);
            // model.title
            binding.TextBindingAdapter.setText(this.subtitleView, modelguide);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 rather than adding to them; the 0x3 mask still triggers
            // a full bind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The model is a plain variable with no observable fields, so field changes never cause a
        // rebind.
        return false;
    }

    private TicketInfoBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view, @NonNull Object[] _holders) {
        // Holder 0 is the root layout, 1 the ImageView and 2 and 3 the TextViews passed to the
        // parent binding.
        super(_bindingComponent, view, 0
                , (TextView) _holders[3]
                , (ImageView) _holders[1]
                , (TextView) _holders[2]
        );
        // Tags used to find the views during mapping are cleared once the views are held.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.constraintRoot = (ConstraintLayout) _holders[0];
        this.constraintRoot.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // Sets the invalidate bit so the first executeBindings binds every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // binding id of the model variable
        if (33 == variableId) {
            setModel((UserExperienceData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
