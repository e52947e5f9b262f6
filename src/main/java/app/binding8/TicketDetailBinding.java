/*
 * Toggles a ticket detail card between collapsed and expanded using one boolean variable.
 * setExpanded stores the flag and sets bit 0x1, and executeBindings then applies one visibility to
 * six views. When expanded is true, each of those views is GONE; when it is false, each is
 * VISIBLE. No LiveData is observed, so only the setter and invalidateAll trigger a bind.
 */
package app.binding8;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class TicketDetailBinding extends DetailRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 16 hold views found by id, and slots 1 to 6 are tagged bound views, four of
        // which are kept only as fields of this class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_content, 7);
        sViewsWithIds.put(R.id.tvDetail, 8);
        sViewsWithIds.put(R.id.tvTypeTitle, 9);
        sViewsWithIds.put(R.id.tvType, 10);
        sViewsWithIds.put(R.id.ticket_detail_invoice_number_title, 11);
        sViewsWithIds.put(R.id.ticket_detail_invoice_number, 12);
        sViewsWithIds.put(R.id.tv_purchase_date_title, 13);
        sViewsWithIds.put(R.id.tv_purchase_date, 14);
        sViewsWithIds.put(R.id.tv_ticket_id_title, 15);
        sViewsWithIds.put(R.id.tv_ticket_id, 16);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.LinearLayout detailsLayout;
    private final android.view.View dividerTop;
    private final android.widget.LinearLayout typeLayout;
    private final android.view.View dividerBottom;
    /**
     * Bits: 0x1 means expanded changed and 0x2 means a full rebind. 0x4 and 0x8 are only set on
     * the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TicketDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TicketDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because the only input is a plain boolean.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.rightLayout.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[1];
        this.detailsLayout.setTag(null);
        this.dividerTop = (android.view.View) bindings[2];
        this.dividerTop.setTag(null);
        this.typeLayout = (android.widget.LinearLayout) bindings[5];
        this.typeLayout.setTag(null);
        this.dividerBottom = (android.view.View) bindings[6];
        this.dividerBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the 0x3 mask, so the first bind applies whatever mExpanded holds at
                // that time.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The value is cast to Boolean and unboxed into setExpanded, so it must be a non-null
        // Boolean. Other ids return false.
        if (64 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // Sets bit 0x1 so the next executeBindings reapplies the visibility;
            // notifyPropertyChanged(64) informs any property listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = false;
        int rightLayoutVisibilityKMain1 = 0;
        int dividerKMain2 = 0;

        // mExpanded is read on every pass but is only applied when bit 0x1 or 0x2 is set.
        expanded = this.mExpanded;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (expanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read expanded ? View.GONE : View.VISIBLE
                rightLayoutVisibilityKMain1 = expanded ? View.GONE : View.VISIBLE;
                // read expanded ? View.GONE : View.VISIBLE
                dividerKMain2 = expanded ? View.GONE : View.VISIBLE;
        }

        // Example: expanded true hides rightLayout, divider and the four views held only in this
        // class by setting them GONE, and expanded false shows all six.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rightLayout.setVisibility(rightLayoutVisibilityKMain1);
            this.divider.setVisibility(dividerKMain2);
            this.detailsLayout.setVisibility(dividerKMain2);
            this.dividerTop.setVisibility(dividerKMain2);
            this.typeLayout.setVisibility(dividerKMain2);
            this.dividerBottom.setVisibility(dividerKMain2);
        }
    }
}
