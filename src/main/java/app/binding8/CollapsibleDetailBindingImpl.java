package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.search3.TicketPurchaseViewModel;
import app.search3.TicketSummaryViewModel;

/**
 * Binds the purchase page's sliding panel (under the coordinator of v3_lslrticket_purchase_fragment, the bottom sheet "shadowA" being its child):
 * its views are found by their tags, the journey path section by JourneyPathTabBindingImpl. The quantity texts
 * follow the summary's quantities (adult textD, child textF, concessionary textH, pass textJ).
 */
public class CollapsibleDetailBindingImpl extends CollapsibleDetailBinding {
    private long mDirtyFlags = -1L;
    private final List<Runnable> mFollowRemovals = new ArrayList<>();

    public CollapsibleDetailBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewWithTag("measuredLayout"), root.findViewWithTag("title"),
                root.findViewWithTag("subtitle"), root.findViewWithTag("sizedLayout"), root.findViewWithTag("divider"),
                root.findViewWithTag("adultMinus"), root.findViewWithTag("adultPlus"), root.findViewWithTag("familyMinus"),
                root.findViewWithTag("familyPlus"), root.findViewWithTag("concessionaryMinus"),
                root.findViewWithTag("concessionaryPlus"), root.findViewWithTag("passMinus"), root.findViewWithTag("passPlus"),
                new JourneyPathTabBindingImpl(bindingComponent, root.findViewWithTag("includedSection")),
                root.findViewWithTag("collapsibleSection"), root.findViewWithTag("shadowA"), root.findViewWithTag("swapButton"),
                root.findViewWithTag("fromStationLayout"), root.findViewWithTag("toStationLayout"),
                root.findViewWithTag("shadowB"), root.findViewWithTag("dividerA"), root.findViewWithTag("dividerB"),
                root.findViewWithTag("scrollContainer"), root.findViewWithTag("frameContainer"),
                root.findViewWithTag("collapsibleSectionB"), root.findViewWithTag("fromStationText"),
                root.findViewWithTag("toStationText"), root.findViewWithTag("textC"), root.findViewWithTag("textD"),
                root.findViewWithTag("textE"), root.findViewWithTag("textF"), root.findViewWithTag("textG"),
                root.findViewWithTag("textH"), root.findViewWithTag("textI"), root.findViewWithTag("textJ"),
                root.findViewWithTag("textK"), root.findViewWithTag("textL"), root.findViewWithTag("textM"),
                root.findViewWithTag("textN"), root.findViewWithTag("collapseButton"), root.findViewWithTag("layoutF"),
                root.findViewWithTag("layoutG"));
        setRootTag(root);
        invalidateAll();
    }

    private void follow(LiveData quantity, TextView text) {
        Observer observer = value -> text.setText(value == null ? "0" : String.valueOf(value));
        quantity.observeForever(observer);
        mFollowRemovals.add(() -> quantity.removeObserver(observer));
    }

    private void unfollowAll() {
        for (Runnable removal : mFollowRemovals) {
            removal.run();
        }
        mFollowRemovals.clear();
    }

    @Override
    public void unbind() {
        unfollowAll();
        super.unbind();
    }

    @Override
    public void setDataGroup(TicketSummaryViewModel dataGroup) {
        this.dataGroup = dataGroup;
        unfollowAll();
        follow(dataGroup.adultQuantity, textD);
        follow(dataGroup.familyQuantity, textF);
        follow(dataGroup.disabledQuantity, textH);
        follow(dataGroup.passQuantity, textJ);
    }

    @Override
    public void setDataItem(TicketPurchaseViewModel dataItem) {
        this.dataItem = dataItem;
        includedSection.setTabViewModel(dataItem);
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
