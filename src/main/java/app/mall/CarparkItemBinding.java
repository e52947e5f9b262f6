/*
 * Binds a carpark model onto a list-item layout. The subtitle goes into nameText and the carpark
 * name into addressText, and each view is hidden when its text is empty. The frame gets a 12dp
 * margin, or 0dp when both texts are empty. setCarpark stores the model, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * bits under the lock, and when either bit is set it writes every value to the views. The
 * constructor maps the inflated tree into an 11-slot array whose indices both the static table and
 * the superclass arguments rely on.
 */
package app.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import app.ui.view.ViewExtensionsKt;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;

public class CarparkItemBinding extends CarparkBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by ID are placed at fixed slots 4 to 10, and these slots must match the
        // casts in the private constructor.
        sViewsWithIds.put(R.id.left, 4);
        sViewsWithIds.put(R.id.left_top, 5);
        sViewsWithIds.put(R.id.ivSpace, 6);
        sViewsWithIds.put(R.id.lines, 7);
        sViewsWithIds.put(R.id.tvSpace, 8);
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.go, 10);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout shadowLayout;
    @NonNull
    private final FrameLayout frameLayout;

    public CarparkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering slots 0 to 10; the tagged views fill slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CarparkItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // The binding tags were needed to find these views during mapping, so they are cleared
        // once the references are held.
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // A first full pass is scheduled so the views are written even if no carpark is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending 0x1; executeBindings
                // masks with 0x3, so both bits lead to the same full update.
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
        // 16 is the variable id for carpark; any other id returns false so the caller knows the
        // variable was not handled here.
        if (16 == variableId) {
            setCarpark((MTRMallCarpark.Carpark) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarpark(@Nullable MTRMallCarpark.Carpark Carpark) {
        this.mCarpark = Carpark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setCarpark arriving mid-pass sets
            // fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = null;
        boolean carparkNameIsEmpty = false;
        android.content.res.Resources frameLayoutResources = null;
        java.lang.String carparkName = null;
        boolean isSubtitleVisible = false;
        boolean isCarparkNameVisible = false;
        float frameLayoutViewMarginDp = 0f;
        boolean subtitleIsEmpty = false;
        // A null carpark leaves both strings null, and TextUtils.isEmpty treats null as empty, so
        // both texts hide and the margin becomes 0dp.
        MTRMallCarpark.Carpark carpark = this.mCarpark;

        if ((dirtyFlags & 0x3L) != 0) {
            if (carpark != null) {
                subtitle = carpark.subtitle;
                carparkName = carpark.carparkName;
            }


            subtitleIsEmpty = android.text.TextUtils.isEmpty(subtitle);
            carparkNameIsEmpty = android.text.TextUtils.isEmpty(carparkName);
            if((dirtyFlags & 0x3L) != 0) {
                if(carparkNameIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                isSubtitleVisible = !subtitleIsEmpty;


                isCarparkNameVisible = !carparkNameIsEmpty;
        }
        // no margin when both the name and the subtitle are empty
        boolean bothTextsEmpty = false;
        if((dirtyFlags & 0x3L) != 0) {
            if(carparkNameIsEmpty) {
                    // This is true only when both strings are empty; for example, an empty name
                    // with subtitle "Level 2" gives false, so the margin is 12dp.
                    bothTextsEmpty = subtitleIsEmpty;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(bothTextsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if(bothTextsEmpty) {
                        frameLayoutResources = frameLayout.getResources();
                        // The dimension is read from frameLayout's resources on every pass.
                        frameLayoutViewMarginDp = frameLayoutResources.getDimension(R.dimen._0dp);
                }
                else {
                        frameLayoutResources = frameLayout.getResources();
                        frameLayoutViewMarginDp = frameLayoutResources.getDimension(R.dimen._12dp);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five view updates run together, and only when bit 0x1 or 0x2 was set.
            ViewExtensionsKt.setViewMarginDp(this.frameLayout, frameLayoutViewMarginDp);
            TextBindingAdapter.setText(this.nameText, subtitle);
            ViewExtensionsKt.setViewVisible(this.nameText, isSubtitleVisible);
            TextBindingAdapter.setText(this.addressText, carparkName);
            ViewExtensionsKt.setViewVisible(this.addressText, isCarparkNameVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
