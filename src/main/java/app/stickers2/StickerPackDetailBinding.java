/*
 * Binds a sticker pack detail screen to an LSWhatsappStickerPack: the pack's description fills a
 * TextView that is hidden when the description is empty. An included bottom-button layout has its
 * own nested binding. Invalidation, lifecycle owner and pending-binding checks are forwarded to
 * that nested binding, and every executeBindings call ends by running it. Bit 0x2 means the pack
 * changed and 0x4 means full invalidation; the button label and window insets are set only on 0x4.
 */
package app.stickers2;

import com.fenbetec.mtrmobile.R;
import binding.TextBindingAdapter;

public class StickerPackDetailBinding extends StickerPackBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six entries match the six-slot bindings array. The include under view index 0 puts the
        // v3_layout_bottom_button binding into slot 2, which the constructor casts to
        // BottomButtonBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"v3_layout_bottom_button"}, new int[]{2}, new int[]{com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.rv_stickers, 5);
    }

    /**
     * Bits as used below: 0x1 means bottomButton reported a change, 0x2 means stickerPack was
     * replaced and 0x4 means full invalidation.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public StickerPackDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StickerPackDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the nested bottomButton binding, whose
        // changes arrive through onChangeBottomButton.
        super(bindingComponent, root, 1
            ,(com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
            ,(bottombutton.BottomButtonBinding) bindings[2],
            (android.widget.ProgressBar) bindings[4]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[5]
            ,(android.widget.TextView) bindings[1]
            );
        // Links bottomButton to this binding as its parent, so a rebind requested by the nested
        // binding is routed through this one.
        setContainedBinding(this.bottomButton);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested binding as well makes its own expressions re-run on the next
        // pass.
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings runs
        // it through executeBindingsOn.
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 197 is the variable id for stickerPack; any other id returns false.
        if (197 == variableId) {
            setStickerPack((com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStickerPack(@androidx.annotation.Nullable com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack StickerPack) {
        this.stickerPack = StickerPack;
        synchronized(this) {
            // 0x2 makes the next pass re-read the description while leaving the label and insets
            // alone, since 0x4 is not set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner so that its LiveData expressions observe with
        // this screen's lifecycle.
        bottomButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomButton((bottombutton.BottomButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomButton(bottombutton.BottomButtonBinding BottomButton, int fieldId) {
        // Only the catch-all field id 0 sets 0x1. That bit is outside both the 0x6 and 0x4 masks,
        // so it changes no view here, and the nested binding updates itself in executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stickerPackDescriptionEmptyViewGONEViewVISIBLE = 0;
        com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack stickerPack = this.stickerPack;
        java.lang.String stickerPackDescription = null;
        boolean stickerPackDescriptionEmpty = false;

        if ((dirtyFlags & 0x6L) != 0) {


                // A null pack leaves the description null. TextUtils.isEmpty treats null and empty
                // alike, so either hides the TextView. Example: a description of "Cats" gives
                // VISIBLE with the text "Cats".
                if (stickerPack != null) {
                    // read stickerPack.description
                    stickerPackDescription = stickerPack.getDescription();
                }


                // read TextUtils.isEmpty(stickerPack.description)
                stickerPackDescriptionEmpty = android.text.TextUtils.isEmpty(stickerPackDescription);
            if((dirtyFlags & 0x6L) != 0) {
                if(stickerPackDescriptionEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(stickerPack.description) ? View.GONE : View.VISIBLE
                stickerPackDescriptionEmptyViewGONEViewVISIBLE = ((stickerPackDescriptionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The label is a fixed resource string, so it is set only on full invalidation,
            // together with insets on the root layout.
            this.bottomButton.setButtonText(getRoot().getResources().getString(R.string.add_to_whatsapp));
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, appBar, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.description, stickerPackDescription);
            this.description.setVisibility(stickerPackDescriptionEmptyViewGONEViewVISIBLE);
        }
        // Runs after this binding's own views, on every call whatever bits were set, so the nested
        // button applies its pending changes in the same pass.
        executeBindingsOn(bottomButton);
    }
}
