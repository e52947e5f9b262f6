/*
 * Binds the attraction name from an AttractionDetailViewModel into the hero layout's name text.
 * setAttraction and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and writes the text when either bit is present. No
 * observable fields are tracked, so changes reach the view only through those two calls or through
 * a parent binding that forwards them.
 */
package app.attractiondetail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.Attraction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.attraction.AttractionDetailViewModel;

import binding.TextBindingAdapter;

public class AttractionHeroBindingImpl extends AttractionHeroBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidate; the constructor replaces the initial -1
     * with 2.
     */
    private long dirtyFlags = -1L;

    static {
        // Four slots: 0 is the root, 1 the name text, and 2 and 3 the two id-mapped views; there
        // are no included layouts.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ivLandmarkImage, 2);
        viewsWithIds.put(R.id.btnPlanJourney, 3);
    }

    public AttractionHeroBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private AttractionHeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no fields are observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (Button) bindings[3], (ImageView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (220 == variableId) {
            setAttraction((AttractionDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttraction(AttractionDetailViewModel attraction) {
        this.attraction = attraction;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String attractionName;
        String stringValue;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttractionDetailViewModel viewModel = this.attraction;
        // Mask 3 covers both bits, so either a new model or an invalidate recomputes the name.
        if ((dirtyFlags & 3) != 0) {
            Attraction attraction = viewModel != null ? viewModel.attraction : null;
            boolean attactionNotNull = attraction != null;
            if ((dirtyFlags & 3) != 0) {
                if (attactionNotNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (attraction != null) {
                stringValue = attraction.getName();
            } else {
                stringValue = null;
            }
            if (attactionNotNull) {
                attractionName = stringValue;
            } else {
                // Example: a null model, or a model whose attraction is null, shows ""; otherwise
                // getName() is passed through, even if it returns null.
                attractionName = "";
            }
        } else {
            attractionName = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // With neither bit set, the text keeps its current value.
            TextBindingAdapter.setText(this.nameText, attractionName);
        }
    }
}
