/*
 * Binds a card icon model to one image view inside a constraint layout root. The constructor takes
 * the root's two mapped views, clears their tags and calls invalidateAll, so the first
 * executeBindings pass loads the image. setCardIcon and invalidateAll set bits in dirtyFlags under
 * the object's lock and request a rebind. executeBindings copies and clears those bits, and when
 * any bit in the 0x5 mask is set it reads the icon's URL and passes it to the shared image loader.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.CardIcon;

public class CardIconBinding extends CardIconLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    public CardIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from the root: index 0 is the root layout and index 1 is the icon
        // image, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
        );
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is a full refresh and lies inside the 0x5 mask, so 0x4 & 0x5 = 4 and the
                // image loads even if no icon was ever set.
                dirtyFlags = 0x4L;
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
    public void setCardIcon(@Nullable CardIcon cardIcon) {
        this.cardIcon = cardIcon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Stores the value only; executeBindings takes the URL from the card icon rather than from
     * this field, and no rebind is requested here.
     */
    public void setIconUrl(@Nullable String IconUrl) {
        this.iconUrl = IconUrl;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller this binding has no such
        // variable.
        if (50 == variableId) {
            setCardIcon((CardIcon) variable);
        }
        else if (202 == variableId) {
            setIconUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.redemption.model.CardIcon cardIcon = this.cardIcon;
        java.lang.String cardIconUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // With a null icon, setCardIcon(null) sets 0x1, 0x1 & 0x5 = 1, and the loader is
                // still called, but with a null URL.
                if (cardIcon != null) {
                    // read cardIcon.url
                    cardIconUrl = cardIcon.getUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            barcode.ViewBindings.loadImage(this.iconImage, cardIconUrl);
        }
    }
}
