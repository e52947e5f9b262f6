package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.databinding.ActionBarBinding;

/**
 * Binds activity_lsstation_carpark_promotion_detail1 (the car park offer's page): the exit info action bar include,
 * the offer's photo, title and call-to-action button.
 */
public class StationCarparkPromotionBindingImpl extends StationCarparkPromotionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // slot 0 (the root) includes the action bar in slot 1
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar"}, new int[] {1}, new int[] {R.layout.v3_activity_exit_info_actionbar});
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.footerButton, 5);
    }

    public StationCarparkPromotionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StationCarparkPromotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ActionBarBinding) bindings[1], (LSFooterActionButton) bindings[5], (ImageView) bindings[2],
                (LinearLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
        setContainedBinding(exitInfoActionbar);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        exitInfoActionbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return exitInfoActionbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 38) return false;
        setPromotion((StationCarparkPromotion) variable);
        return true;
    }

    @Override
    public void setPromotion(StationCarparkPromotion promotion) {
        this.promotion = promotion;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 3L) != 0 && promotion != null) {
            LSFooterActionButton.bindAction(footerButton, promotion.getCallToActionConfig());
            binding.ImageBindingAdapter.loadImageSimple(image, promotion.photo != null ? promotion.photo.url : null);
            textbinding.TextBindingAdapter.setText(subtitleText, promotion.title);
        }
        executeBindingsOn(exitInfoActionbar);
    }
}
