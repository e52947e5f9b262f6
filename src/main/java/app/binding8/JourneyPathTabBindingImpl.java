package app.binding8;

import android.view.View;

import app.search3.TicketPurchaseViewModel;

/**
 * Binds the journey path section of the purchase panel (the tagged subtree "includedSection"): its views are found
 * by their tags; no expressions, so a pass only clears the dirty flag.
 */
public class JourneyPathTabBindingImpl extends JourneyPathTabBinding {
    private long mDirtyFlags = -1L;

    public JourneyPathTabBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewWithTag("viewPager"), root.findViewWithTag("wrapperView"),
                root.findViewWithTag("pathLayout"), root.findViewWithTag("tabLayout"));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTabViewModel(TicketPurchaseViewModel tabViewModel) {
        this.mTabViewModel = tabViewModel;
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
