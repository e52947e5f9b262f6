package app.binding.promotion;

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
 * Binds the layout v3_cell_hero_promotion: a hero promotion cell: cover, category, title, subtitle and tag.
 */
public class HeroPromotionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_v, 1);
        sViewsWithIds.put(R.id.category_v, 2);
        sViewsWithIds.put(R.id.title_v, 3);
        sViewsWithIds.put(R.id.subtitle_v, 4);
        sViewsWithIds.put(R.id.tag_v, 5);
    }

    @NonNull
    public final com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView coverV;
    @NonNull
    public final android.widget.TextView categoryV;
    @NonNull
    public final android.widget.TextView titleV;
    @NonNull
    public final android.widget.TextView subtitleV;
    @NonNull
    public final android.widget.TextView tagV;

    private long mDirtyFlags = -1L;

    public HeroPromotionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeroPromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coverV = (com.fenbetec.mtrmobile.v3.widget.BlurBackgroundImageView) bindings[1];
        this.categoryV = (android.widget.TextView) bindings[2];
        this.titleV = (android.widget.TextView) bindings[3];
        this.subtitleV = (android.widget.TextView) bindings[4];
        this.tagV = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HeroPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeroPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_cell_hero_promotion, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HeroPromotionBinding bind(@NonNull View view) {
        return new HeroPromotionBinding(DataBindingUtil.getDefaultComponent(), view);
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
