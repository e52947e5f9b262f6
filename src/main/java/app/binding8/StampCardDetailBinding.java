/*
 * Binds the stamp card detail screen, whose list is driven by two variables: an item adapter and a
 * card item that holds an icon list. Setting either variable marks a dirty bit under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits and hands the
 * adapter and the card's icon list to the recycler view in one call. The views are found once
 * through a five-slot mapping and passed to StampCardBaseBinding. No observable fields are
 * tracked, so rebinding starts from the setters or invalidateAll.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import java.util.List;

public class StampCardDetailBinding extends StampCardBaseBinding  {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // There are no included layouts. The three ids below fill slots 2 to 4, while slot 0 (the
        // root) and slot 1 (the recycler view) come from binding tags in the layout.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_status, 2);
        VIEW_IDS.put(R.id.tv_status_v, 3);
        VIEW_IDS.put(R.id.btn_redeem_now, 4);
    }

    private final LinearLayout rootLayout;

    // bit 0: adapter, bit 1: card item, bit 2: full rebind requested
    private long dirtyFlags = -1;

    public StampCardDetailBinding(DataBindingComponent $component, View root) {
        this($component, root, ViewDataBinding.mapBindings($component, root, 5, INCLUDES, VIEW_IDS));
    }

    private StampCardDetailBinding(DataBindingComponent $component, View root, Object[] bindings) {

        // A count of zero observed fields is why onFieldChange can return false every time.
        super($component, root, 0, (LSFooterActionButton) bindings[4]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the recycler view's mapping tag too, since slot 1 was found through it.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // All work starts pending, so the first pass binds the adapter and the list even if
        // neither setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 2 alone; because executeBindings tests the mask 0x7, this bit by itself
                // is enough to rebind.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 4: adapter variable id, 17: card item variable id
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((LSRewardsStampCardDetailItemAdapter) variable);
        }
        else if (17 == variableId) {
            setCardItem((StampDetailCardItem) variable);
        }
        else {
            // Any id other than 4 or 17 returns false, telling the caller this binding did not
            // take the variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(LSRewardsStampCardDetailItemAdapter adapter) {
        // The field is written before the dirty bit, and both happen before requestRebind, so the
        // next pass reads the new adapter.
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 4, the same id that setVariable accepts for the adapter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setCardItem(StampDetailCardItem cardItem) {
        // Follows the same order as setAdapter, using bit 1 and property id 17.
        this.cardItem = cardItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter called during the pass sets new
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copies the fields into locals so the whole pass uses one adapter and one card item, even
        // if a setter runs meanwhile.
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter adapterAdapter = adapter;
        List cardItemIconList = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem cardItem = this.cardItem;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null card item leaves the list null, and the adapter is still passed along
                // with that null list.
                if (cardItem != null) {
                    // read cardItem.iconList
                    cardItemIconList = cardItem.getIconList();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both checks use 0x7, so a change to either variable rebinds the adapter and the list
            // together. For example, after only setCardItem the flags are 0x2, and 0x2 & 0x7 is 2,
            // so BindingAdapter.setAdapter gets the unchanged adapter with the new icon list.
            com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.recyclerView, adapterAdapter, cardItemIconList);
        }
    }
}
