/*
 * Data-binding class for the station-list layout, built the same way as the facility binding but
 * with 12 slots, covering a header, a plain list, an expandable list and sort controls with tick
 * icons. The private constructor hands each slot to StationListBindingBase by cast. With no
 * variables or observable fields, binding only clears the dirty flag.
 */
package layoutbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class StationListBinding extends StationListBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its array slot; slot 0 is the root. The order of the super call is not
     * slot order: slot 11, the alphabet tick, is passed third, and slot 0 is passed ninth.
     */
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    static {
        viewIndexById.put(R.id.appBar1, 1);
        viewIndexById.put(R.id.rl_StationList_Header, 2);
        viewIndexById.put(R.id.tv_StationList_Name, 3);
        viewIndexById.put(R.id.tv_Sort, 4);
        viewIndexById.put(R.id.elv_Facilities_StationList, 5);
        viewIndexById.put(R.id.lv_Facilities_StationList, 6);
        viewIndexById.put(R.id.sl_Sort_Filter, 7);
        viewIndexById.put(R.id.rl_Sort_Line, 8);
        viewIndexById.put(R.id.iv_Sort_Line_Tick, 9);
        viewIndexById.put(R.id.rl_Sort_Alphabet, 10);
        viewIndexById.put(R.id.iv_Sort_Alphabet_Tick, 11);
    }

    /**
     * Starts at -1 so a rebind is pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1;

    public StationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    private StationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow StationListBindingBase's parameter order, so tv_Sort in slot 4 comes
        // before tv_StationList_Name in slot 3. A view of the wrong type in any slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (LSAppBar) bindings[1], (ExpandableListView) bindings[5], (ImageView) bindings[11],
                (ImageView) bindings[9], (ListView) bindings[6], (RelativeLayout) bindings[10], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[0], (ShadowLayout) bindings[7], (TextView) bindings[4],
                (TextView) bindings[3]);
        // rootLayout is the base field filled from slot 0 by the super call, so it is already set
        // when its tag is cleared.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, as the field count passed is
        // 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        return true;
    }
}
