/*
 * Binds a bottom bar layout that has no variables and no observed fields. The static id table
 * tells mapBindings which of the fourteen view slots each id fills, and the private constructor
 * hands those slots to the base class. Since nothing is bound, executeBindings only clears the
 * dirty flags. The rebinds requested at construction and by invalidateAll therefore do no view
 * work.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class JpBottomBarBinding extends BaseJpBottomBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Each id maps to its index in the array that mapBindings returns; index 0 is taken by the
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jp_bottom_bar, 1);
        sViewsWithIds.put(R.id.rl_FLTrain, 2);
        sViewsWithIds.put(R.id.iv_FLTrain, 3);
        sViewsWithIds.put(R.id.tv_FLTrain, 4);
        sViewsWithIds.put(R.id.rl_LorveLia, 5);
        sViewsWithIds.put(R.id.iv_bottomBar_BF_News_icon, 6);
        sViewsWithIds.put(R.id.tv_Barrier_Free, 7);
        sViewsWithIds.put(R.id.rl_SystemMap, 8);
        sViewsWithIds.put(R.id.iv_SystemMap, 9);
        sViewsWithIds.put(R.id.tv_SystemMap, 10);
        sViewsWithIds.put(R.id.rl_GoogleMap, 11);
        sViewsWithIds.put(R.id.iv_GoogleMap, 12);
        sViewsWithIds.put(R.id.tv_GoogleMap, 13);
    }

    public JpBottomBarBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        // Fourteen slots cover the root at index 0 plus the thirteen ids numbered 1 to 13 above;
        // an id with a higher index would need a larger count.
        this(bindings, root, mapBindings(bindings, root, 14, sIncludes, sViewsWithIds));
    }

    private JpBottomBarBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] includes) {
        super(bindings, root, 0, (ImageView) includes[6], (ImageView) includes[3], (ImageView) includes[12], (ImageView) includes[9], (LinearLayout) includes[1], (LinearLayout) includes[0], (RelativeLayout) includes[5], (RelativeLayout) includes[2], (RelativeLayout) includes[11], (RelativeLayout) includes[8], (TextView) includes[7], (TextView) includes[4], (TextView) includes[13], (TextView) includes[10]);
        // -1 marks every bit dirty, but invalidateAll at the end of the constructor replaces it
        // with the single bit 1.
        this.dirtyFlags = -1L;
        this.bottomBarLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then returns false until
        // invalidateAll sets bit 1 again.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }
}
