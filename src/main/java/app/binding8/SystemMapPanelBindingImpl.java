package app.binding8;

import android.view.View;

/**
 * Binds the purchase page's map panel (the tagged subtree "includedHeader" of v3_lslrticket_purchase_fragment): its
 * views are found by their tags; no expressions, so a pass only clears the dirty flag.
 */
public class SystemMapPanelBindingImpl extends SystemMapPanelBinding {
    private long mDirtyFlags = -1L;

    public SystemMapPanelBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewWithTag("titleBar"), root.findViewWithTag("mapContainer"),
                root.findViewWithTag("mapWebView"), root.findViewWithTag("contentLayout"),
                root.findViewWithTag("headerLayout"), root.findViewWithTag("cardView"), root.findViewWithTag("logoImage"),
                root.findViewWithTag("bannerPager"), root.findViewWithTag("bannerIndicator"));
        setRootTag(root);
        invalidateAll();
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
