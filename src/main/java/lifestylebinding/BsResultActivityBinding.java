package lifestylebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

import app.binding8.ProfileContentBinding;
import app.binding8.ThreeImageBinding;
import app.databinding.ActionBarBinding;

/**
 * The binding DataBinderMapperImpl builds for bs_reult_activity1, the boarding suggestion result
 * page: the action bar is the included v3_activity_exit_info_actionbar; the escalator and lift notice cards
 * (headerCard, summaryCard) are bound over their frames; the other views come from their binding_N
 * tags. The page fills the views itself, the layout has no expressions.
 */
public class BsResultActivityBinding extends ProfileContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[] {"v3_activity_exit_info_actionbar"}, new int[] {1},
                new int[] {R.layout.v3_activity_exit_info_actionbar});
    }

    private long mDirtyFlags = -1L;

    public BsResultActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BsResultActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ActionBarBinding) bindings[1],
                null,
                (LinearLayout) bindings[2],
                new NoticeCardBinding(bindingComponent, (FrameLayout) bindings[3]),
                null, null, null,
                new NoticeCardBinding(bindingComponent, (FrameLayout) bindings[4]),
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                null,
                (LinearLayout) bindings[7],
                (RelativeLayout) bindings[8],
                null,
                (RelativeLayout) bindings[9],
                (LinearLayout) bindings[10],
                (RelativeLayout) bindings[11],
                (ScrollView) bindings[12],
                (ScrollView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16]);
        ((View) bindings[0]).setTag(null);
        for (int i = 2; i <= 16; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setContainedBinding(this.appBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.appBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.appBar.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(this.appBar);
    }

    /**
     * A notice card of the page: the frame is the notice layout, its text, arrow and dismiss button
     * are found by id. Nothing is bound.
     */
    static final class NoticeCardBinding extends ThreeImageBinding {
        NoticeCardBinding(DataBindingComponent bindingComponent, FrameLayout card) {
            super(bindingComponent, card, 0,
                    (ImageView) card.findViewById(R.id.icon), null, null,
                    card,
                    (TextView) card.findViewById(R.id.noticeText));
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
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
        }
    }
}
