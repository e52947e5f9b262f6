package app.binding8;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout item_ls_offer_list: a reward offer row: icon, title, status, brand, description, date, points, expiry and extra texts.
 */
public class OfferListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.brand_text, 4);
        sViewsWithIds.put(R.id.description_text, 5);
        sViewsWithIds.put(R.id.date_text, 6);
        sViewsWithIds.put(R.id.points_text, 7);
        sViewsWithIds.put(R.id.expiry_text, 8);
        sViewsWithIds.put(R.id.extra_text, 9);
        sViewsWithIds.put(R.id.right_layout, 10);
    }

    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView brandText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView pointsText;
    @NonNull
    public final android.widget.TextView expiryText;
    @NonNull
    public final android.widget.TextView extraText;
    @NonNull
    public final android.widget.LinearLayout rightLayout;

    @Nullable
    protected Object mReward;

    protected boolean mSelected;

    private long mDirtyFlags = -1L;

    public OfferListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OfferListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.statusText = (android.widget.TextView) bindings[3];
        this.brandText = (android.widget.TextView) bindings[4];
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.dateText = (android.widget.TextView) bindings[6];
        this.pointsText = (android.widget.TextView) bindings[7];
        this.expiryText = (android.widget.TextView) bindings[8];
        this.extraText = (android.widget.TextView) bindings[9];
        this.rightLayout = (android.widget.LinearLayout) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static OfferListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_ls_offer_list, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static OfferListItemBinding bind(@NonNull View view) {
        return new OfferListItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setReward(@Nullable Object reward) {
        this.mReward = reward;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getReward() {
        return mReward;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public boolean getSelected() {
        return mSelected;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
