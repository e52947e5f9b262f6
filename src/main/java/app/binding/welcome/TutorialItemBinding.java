/*
 * Concrete tutorial binding that finds its views by id and hands them to AbstractTutorialBinding.
 * It binds no variables, so a rebind only clears the dirty flag. The public constructor has
 * mapBindings fill a four-slot array from the root view. The private constructor casts those slots
 * to the wrapper, icon, title and description views, tags the root and forces a first rebind.
 * dirtyFlags is only read or written while holding the instance lock.
 */
package app.binding.welcome;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

@SuppressLint("RestrictedApi")
public class TutorialItemBinding extends AbstractTutorialBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is mapped to its slot in the array that mapBindings returns: 1 is the icon, 2
        // the title and 3 the description. Slot 0 is left for the root RoundWrapperView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_tutorial_image, 1);
        sViewsWithIds.put(R.id.tv_tutorial_title, 2);
        sViewsWithIds.put(R.id.tv_tutorial_description, 3);
    }

    @NonNull
    private final RoundWrapperView wrapperView;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until executeBindings
     * first clears it.
     */
    private long dirtyFlags = -1L;

    public TutorialItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array, one more than the highest slot in sViewsWithIds
        // (0 to 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0 || false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 plus requestRebind keeps hasPendingBindings true until the scheduled
            // executeBindings resets the flags to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(@NonNull int variableId, @Nullable Object object) {

        boolean variableSet = true;

        return variableSet;
    }

    private TutorialItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root,
                             @NonNull Object[] _bindings) {
        super(_bindingComponent, _root, 0,
                     (ImageView) _bindings[1],
                     (TextView) _bindings[2],
                     (TextView) _bindings[3]);
        // The wrapper's tag is cleared once it has been mapped. setRootTag then records this
        // binding on the root, and invalidateAll schedules the first pass.
        this.wrapperView = (RoundWrapperView) _bindings[0];
        this.wrapperView.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }
}
