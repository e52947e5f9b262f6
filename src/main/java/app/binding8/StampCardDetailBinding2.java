/*
 * Binds a stamp card detail item to a RecyclerView. setItem and setAdapter each store their value,
 * set a dirty bit, announce the change and request a rebind. executeBindings takes the icon list
 * from the current item and passes it, together with the current adapter, to
 * BindingAdapter.setAdapter for stampList. Bit 1 marks a new item, bit 2 a new adapter and bit 4 a
 * full invalidation; no observable fields are watched.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter;

import java.util.List;

public class StampCardDetailBinding2 extends RewardsStampDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ShadowLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 to 8 are found by id, slot 0 is the root and slot 1 is the tagged stampList,
        // giving 9 slots.
        sparseIntArray.put(R.id.tv_status_v, 2);
        sparseIntArray.put(R.id.rlDisableView, 3);
        sparseIntArray.put(R.id.tv_disable_redeem_title, 4);
        sparseIntArray.put(R.id.iv_disable_redeem_icon, 5);
        sparseIntArray.put(R.id.tv_disable_redeem_text, 6);
        sparseIntArray.put(R.id.rlEnableView, 7);
        sparseIntArray.put(R.id.tv_enable_redeem_text, 8);
    }

    public StampCardDetailBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StampCardDetailBinding2(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which never reports a change.
        super(dataBindingComponent, root, 0, (ImageView) bindings[5], (RelativeLayout) bindings[3], (RelativeLayout) bindings[7], (RecyclerView) bindings[1], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        ShadowLayout shadowLayout = (ShadowLayout) bindings[0];
        this.mboundView0 = shadowLayout;
        shadowLayout.setTag(null);
        // Clears the binding tag that was used to find stampList during mapping.
        this.stampList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set here. Mask 7 in executeBindings includes it, so the list is bound
            // on the first pass even before an item or adapter is set.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item id and the adapter id are accepted; any other id returns false.
        if (17 == variableId) {
            setItem((StampDetailCardItem) variable);
            return true;
        } else if (4 == variableId) {
            setAdapter((LSRewardsStampCardDetailItemAdapter) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override // app.binding8.RewardsStampDetailBinding
    public void setItem(@Nullable StampDetailCardItem item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        // Setting the item also passes the adapter again, since both share mask 7.
        super.requestRebind();
    }

    @Override // app.binding8.RewardsStampDetailBinding
    public void setAdapter(@Nullable LSRewardsStampCardDetailItemAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        List itemIconList;
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StampDetailCardItem item = this.mItem;
        LSRewardsStampCardDetailItemAdapter adapter = this.mAdapter;
        // Any of the three bits triggers a rebind, and the item's list and the adapter are always
        // passed together. For example, a new adapter set while the item is still null passes a
        // null list.
        long iconListMask = dirtySnapshot & 7;
        if (iconListMask != 0) {
            List emptyIconList = null;
            if (item != null) {
                // The result of getIconList is used as it is; when the item is null the list stays
                // null.
                emptyIconList = item.getIconList();
            }
            itemIconList = emptyIconList;
        } else {
            itemIconList = null;
        }
        if (iconListMask != 0) {
            BindingAdapter.setAdapter(this.stampList, adapter, itemIconList);
        }
    }
}
