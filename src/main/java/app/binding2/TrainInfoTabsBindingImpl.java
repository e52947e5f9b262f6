/*
 * Concrete binding for the two-tab layout. The constructor has the library collect seventeen
 * views, passes fifteen of them to TrainInfoTabsBinding and keeps the root and the close icon
 * privately, then invalidates so a rebind is scheduled. No variables or observables take part, so
 * the only binding work is in executeBindings. There it enlarges the close icon's click area
 * whenever the full-invalidation bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.view.ViewExtensionsKt;

import com.fenbetec.mtrmobile.R;

public class TrainInfoTabsBindingImpl extends TrainInfoTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot numbers start at 2 because slot 0 is the root and slot 1 is the close icon. The
        // close icon is not listed here; the library finds it by its binding tag in the layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.name_info, 2);
        viewsWithIds.put(R.id.close, 3);
        viewsWithIds.put(R.id.tabbarContainer, 4);
        viewsWithIds.put(R.id.tabMtr, 5);
        viewsWithIds.put(R.id.tvMtr, 6);
        viewsWithIds.put(R.id.hr_line, 7);
        viewsWithIds.put(R.id.tabLr, 8);
        viewsWithIds.put(R.id.tvLr, 9);
        viewsWithIds.put(R.id.lr_line, 10);
        viewsWithIds.put(R.id.hr_scroll, 11);
        viewsWithIds.put(R.id.train_info_tip, 12);
        viewsWithIds.put(R.id.tip_content, 13);
        viewsWithIds.put(R.id.hr_content_root_view, 14);
        viewsWithIds.put(R.id.lr_scroll, 15);
        viewsWithIds.put(R.id.lr_content_root_view, 16);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView closeIcon;
    /**
     * Every bit starts set. This makes hasPendingBindings true and also satisfies the 0x1 test in
     * executeBindings on the first pass.
     */
    private long dirtyFlags = -1L;

    public TrainInfoTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }
    private TrainInfoTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[14]
            , (View) bindings[7]
            , (ScrollView) bindings[11]
            , (LinearLayout) bindings[16]
            , (View) bindings[10]
            , (ScrollView) bindings[15]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Unlike the other views, the close icon is kept private, and within this binding only
        // executeBindings acts on it.
        this.closeIcon = (ImageView) bindings[1];
        this.closeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, and the view work below runs outside it.
        // An invalidateAll arriving meanwhile sets the bit again and triggers another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensionsKt.setIncreasedClickArea(this.closeIcon, 10);
        }
    }
}
