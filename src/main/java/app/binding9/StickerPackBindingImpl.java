/*
 * Concrete binding for the sticker pack detail layout, which includes a bottom-button layout as a
 * nested binding. setStickerPack stores the pack and sets bit 0x2, and invalidateAll sets bit 0x4
 * and invalidates the nested button. executeBindings reads the pack's description and hides the
 * description view when that text is empty. It sets the button's title and visibility only on a
 * full rebind and ends each pass by running the nested button's bindings. Pending state and the
 * lifecycle owner are forwarded to the nested button, so both bindings stay in step.
 */
package app.binding9;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.station.ShadowButtonBase;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import adapters.TextBindingAdapter;

public class StickerPackBindingImpl extends AbstractStickerPackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: root, description, the included button, app bar, progress bar and sticker
        // list.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The included bottom-button layout sits under the root (index 0) and is placed in slot 2.
        sIncludes.setIncludes(0
            , new String[] {"v3_layout_bottom_button"}
            , new int[] {2}
            , new int[] {R.layout.v3_layout_bottom_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.rv_stickers, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSWhatsappStickerPack stickerPack = mStickerPack;
        int bottomButtonVisibility = 0;
        // Mask 6 is stickerPack (0x2) or a full invalidate (0x4); only then is the description
        // recomputed.
        long dirtyFlagsLocal = dirtyFlags & 6;
        String stickerPackDescription = null;
        boolean stickerPackDescriptionEmpty = false;

        if (dirtyFlagsLocal != 0) {
            if (stickerPack != null) {
                stickerPackDescription = stickerPack.getDescription();
            }

            // A null pack leaves the description null, which TextUtils counts as empty, so the
            // description view is hidden.
            stickerPackDescriptionEmpty = TextUtils.isEmpty(stickerPackDescription);
            if (dirtyFlagsLocal != 0) {
                // Records which branch was taken: 0x10 for an empty description, 0x8 for a
                // non-empty one.
                dirtyFlags |= stickerPackDescriptionEmpty ? 0x10L : 0x8L;
            }
            if (stickerPackDescriptionEmpty) {
                // 8 is View.GONE; otherwise the value stays 0 (VISIBLE). It is applied to the
                // description view, not the button.
                bottomButtonVisibility = 8;
            }
        }
        // Title and visibility are set only on a full invalidate, not when only the pack changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bottomButton.setTitle(getRoot().getResources().getString(R.string.add_to_whatsapp));
            // the included button's own visible variable (false until set) decides whether it shows
            this.bottomButton.setVisible(true);
        }
        if ((dirtyFlagsLocal) != 0) {
            TextBindingAdapter.setText(this.description, stickerPackDescription);
            this.description.setVisibility(bottomButtonVisibility);
        }
        // Runs the included button's own pending bindings on every pass, so the title and
        // visibility set above reach its views.
        executeBindingsOn(bottomButton);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested button's pending work counts too, so this binding reports itself dirty while
        // the button is.
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding keeps separate flags, so it must be invalidated on its own.
        bottomButton.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 184: variable id of the sticker pack
        if (184 == variableId) {
            setStickerPack((LSWhatsappStickerPack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStickerPack(@Nullable LSWhatsappStickerPack StickerPack) {
        this.mStickerPack = StickerPack;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the contained bottom button registered in the constructor; other ids
        // are not observed.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomButton((ShadowButtonBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomButton(ShadowButtonBase BottomButton, int fieldId) {
        // Only field id 0 sets the button bit; other ids return false, so they trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomButton
        flag 1 (0x2L): stickerPack
        flag 2 (0x4L): null
        flag 3 (0x8L): description not empty
        flag 4 (0x10L): description empty
    flag mapping end*/
    public StickerPackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given 6 slots together with the include table and id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set callback for lifecycleOwner to ShadowButtonBase
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @SuppressWarnings("unchecked")
    private StickerPackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the contained button.
        super(bindingComponent, root, 1
            , (LSAppBar) bindings[3]
            , (ShadowButtonBase) bindings[2]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[1]
            );
        // Registers the included button as local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.bottomButton);
        this.description.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
