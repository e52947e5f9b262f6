/*
 * Binds a link-up Octopus layout of 17 views to the fields of OctopusEditBinding, with no
 * variables or observed data. The constructor locates each view once: the root by tag and the
 * other sixteen by id. The binding pass only clears the single dirty bit.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public class LinkupOctopusBindingImpl extends OctopusEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 1 to 16; slot 0 is reserved for the root, which is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llLinkupOctopusFragment, 1);
        sViewsWithIds.put(R.id.llHeader, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivCloseButton, 4);
        sViewsWithIds.put(R.id.llContent, 5);
        sViewsWithIds.put(R.id.rlOctopusApp, 6);
        sViewsWithIds.put(R.id.ivOctopusApp, 7);
        sViewsWithIds.put(R.id.tvOctopusAppTitle, 8);
        sViewsWithIds.put(R.id.iv_click_linkByOctopusApp, 9);
        sViewsWithIds.put(R.id.rlServicePoint, 10);
        sViewsWithIds.put(R.id.ivServicePoint, 11);
        sViewsWithIds.put(R.id.tvServicePointTitle, 12);
        sViewsWithIds.put(R.id.tvServicePointDesc, 13);
        sViewsWithIds.put(R.id.iv_click_linkByServicePoint, 14);
        sViewsWithIds.put(R.id.llFooter, 15);
        sViewsWithIds.put(R.id.btnNext, 16);
    }
    private final ShadowLayout rootLayout;
    private long mDirtyFlags = -1L;
    public LinkupOctopusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus the 16 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LinkupOctopusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order into the base constructor's parameter order. For
        // example, slot 16 (btnNext) is passed first and slot 3 (tvTitle) last, so a new id must
        // be added both to sViewsWithIds and at the right position here.
        super(bindingComponent, root, 0
            , (LSFooterActionButton) bindings[16]
            , (ImageView) bindings[9]
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[5]
            , (ShadowLayout) bindings[15]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (ShadowLayout) bindings[6]
            , (ShadowLayout) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            );
        // The root ShadowLayout is kept privately and is not passed to the base class.
        this.rootLayout = (ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L so that only the full-rebind bit is pending.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id without storing the value, since there is no variable to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no bound expressions, so a pass just clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
