package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;

/**
 * Binds the layout v3_lslrticket_purchase_fragment: its views and the two panels' subtrees are found by their tags
 * (the sliding panel under the coordinator, whose bottom-sheet child it is; the panels bound by SystemMapPanelBindingImpl and CollapsibleDetailBindingImpl); the layout has no expressions of
 * its own, so a pass only clears the dirty flag. The variables go on to both panels.
 */
public class CoordinatorBindingImpl extends CoordinatorBinding {
    private long mDirtyFlags = -1L;

    public CoordinatorBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, (LinearLayout) root, root.findViewWithTag("frame"),
                root.findViewWithTag("coordinator"), root.findViewWithTag("layout"),
                new SystemMapPanelBindingImpl(bindingComponent, root.findViewWithTag("includedHeader")),
                new CollapsibleDetailBindingImpl(bindingComponent, root.findViewWithTag("coordinator")));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDataGroup(TicketSummaryViewModel dataGroup) {
        this.dataGroup = dataGroup;
        includedContent.setDataGroup(dataGroup);
    }

    @Override
    public void setDataItem(TicketPurchaseViewModel dataItem) {
        this.dataItem = dataItem;
        includedContent.setDataItem(dataItem);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
