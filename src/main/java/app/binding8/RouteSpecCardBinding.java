/*
 * Wires a card layout with two sections of pay lines and a score view to its base binding. The
 * public constructor resolves the root and fourteen id-tagged views in one tree walk, and the
 * private constructor casts them into the base constructor and tags the root. No variables or
 * observed fields exist, so the invalidate, pending and execute methods only manage one dirty
 * flag.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class RouteSpecCardBinding extends CardGridBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        // mapBindings puts each found view at the index given here, after the root at 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.hr_route_spec_card1, 1);
        viewIdMap.put(R.id.hr_route_spec_card1_top, 2);
        viewIdMap.put(R.id.hr_route_spec_card1_first_pay, 3);
        viewIdMap.put(R.id.hr_route_spec_card1_second_pay, 4);
        viewIdMap.put(R.id.hr_route_spec_card1_bottom, 5);
        viewIdMap.put(R.id.hr_route_spec_card1_third_pay, 6);
        viewIdMap.put(R.id.hr_route_spec_card2, 7);
        viewIdMap.put(R.id.hr_route_spec_card2_first_pay, 8);
        viewIdMap.put(R.id.hr_route_spec_card2_bottom, 9);
        viewIdMap.put(R.id.hr_route_spec_card2_second_pay, 10);
        viewIdMap.put(R.id.scoreView, 11);
        viewIdMap.put(R.id.amount, 12);
        viewIdMap.put(R.id.score, 13);
        viewIdMap.put(R.id.points, 14);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;
    public RouteSpecCardBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus the fourteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier flags rather than adding to them; requestRebind then schedules
            // executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data, so a pass only clears the flag, and hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private RouteSpecCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not slot order (amount at 12 first,
        // scoreView at 11 last); a cast that does not match the inflated view's class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[11]
            );
        this.dirtyFlags = 0xffffffffffffffffL;
        // Slot 0 is the root; its tag is cleared before setRootTag stores this binding on the root
        // view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
