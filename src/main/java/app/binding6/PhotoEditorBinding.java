/*
 * Binds the photo editor layout to a ReceiptUploadViewModel by observing six of its fields. It
 * pushes their values onto the app bar title, the first image's alpha, enabled state and
 * visibility, the overlay container's visibility, and the visibility of the title and subtitle
 * texts. Each observable is registered in local slot 0 to 5 through updateRegistration; a change
 * in slot n sets dirty bit 1<<n, setViewModel sets 0x40, and invalidateAll sets 0x80.
 * executeBindings takes a snapshot of the flags and recomputes a view's value only when a bit in
 * that view's mask is set. Bits above 0x80 are added during the pass to record which way a
 * condition went, and 0x400 and 0x80000 then gate later reads.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import app.ixdara.ReceiptUploadViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public class PhotoEditorBinding extends PhotoEditorBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 6 and 7 are listed by id; mapBindings fills slots 0 to 5 from the layout itself,
     * so the array below holds 8 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.btnZoom, 6);
        sViewsWithIds.put(R.ViewIds.editorContainer, 7);
    }
    /**
     * Slot 2 has no field in the base class, so this subclass keeps it; only its visibility is
     * bound.
     */
    private final android.widget.FrameLayout overlayContainer;

    // 0x80 requests a full rebind, 0x40 follows a new view model, 0x1 to 0x20 follow the observed view model fields
    private long dirtyFlags = -1L;
    /**
     * The count 8 must cover slot 7, the highest one used.
     */
    public PhotoEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhotoEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 local fields match the six observable slots handled in onFieldChange. Slot 6
        // (btnZoom) is passed as secondImage and slot 7 as editorContainer.
        super(bindingComponent, root, 6
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of every view with a binding, slots 0 to 5, while slots 6 and 7 keep
        // theirs; setRootTag then attaches this binding to root.
        this.appBar.setTag(null);
        this.firstImage.setTag(null);
        this.overlayContainer = (android.widget.FrameLayout) bindings[2];
        this.overlayContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every view mask in executeBindings includes 0x80, so this one bit recomputes and
                // reapplies all values, including the window insets.
                dirtyFlags = 0x80L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (220 == variableId) {
            setViewModel((ReceiptUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReceiptUploadViewModel ViewModel) {
        // The model is stored before the flag so the scheduled pass reads the new one. Bit 0x40
        // appears in every field mask, so each observable is registered again against the new
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // ViewDataBinding is a BaseObservable, so this notifies any listeners on this binding that
        // property 220 changed.
        notifyPropertyChanged(220);
        // Only schedules executeBindings; the views change on the next pass, not now.
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 showOverlay, 1 imageAlpha, 2
        // imageEnabled, 3 showDescription, 4 showImage, 5 maskMode. Any other slot returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onPrimaryFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onAlphaChanged((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onContainerVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onOverlayVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onSecondaryVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the notice an observable field sends when its own value is set; other ids
     * return false, so the base class does not rebind.
     */
    private boolean onPrimaryFlagChanged(androidx.databinding.ObservableBoolean ViewModelIsSelectedObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies only in the overlay mask 0xc1.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaChanged(androidx.databinding.ObservableFloat ViewModelAlphaObservableFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in the alpha mask 0xc2.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelIsSelectedObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 lies only in the enabled mask 0xc4.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onContainerVisibleChanged(androidx.databinding.ObservableBoolean ViewModelIsEmptyObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 reaches both the title mask 0xe8 and the subtitle mask 0xc8.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onOverlayVisibleChanged(androidx.databinding.ObservableBoolean ViewModelIsLoadingObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 lies only in the image visibility mask 0xd0.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryVisibleChanged(androidx.databinding.ObservableBoolean ViewModelIsSuccessObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 reaches the app bar mask 0xe0 and the title mask 0xe8, since the
                    // title depends on mask mode too.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // the pass for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass even if setViewModel runs on another
        // thread.
        ReceiptUploadViewModel viewModel = this.viewModel;
        float imageAlpha = 0.0F;
        int overlayVisibility;
        boolean imageEnabled;
        boolean descriptionHidden;
        int subtitleVisibility;
        int imageVisibility;
        ObservableBoolean maskModeObservable;
        boolean maskMode;
        boolean notMaskMode;
        // 0xff covers the six field bits plus 0x40 and 0x80; if none is set, every value falls to
        // its default and no setter below runs.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 means showOverlay changed, a new model arrived, or a full rebind was requested.
            long overlayDirty = dirtyFlags & 0xc1L;
            if (overlayDirty != 0L) {
                ObservableBoolean showOverlayObservable;
                if (viewModel != null) {
                    showOverlayObservable = viewModel.showOverlay;
                } else {
                    showOverlayObservable = null;
                }
                // Points slot 0 at the current model's observable; a null model gives null, which
                // leaves the slot with no listener and the value false.
                updateRegistration(0, showOverlayObservable);
                boolean showOverlay;
                if (showOverlayObservable != null) {
                    showOverlay = showOverlayObservable.get();
                } else {
                    showOverlay = false;
                }
                if (overlayDirty != 0L) {
                    // Records whether showOverlay was read as true (0x20000) or false (0x10000).
                    dirtyFlags |= showOverlay ? 0x20000L : 0x10000L;
                }
                // INVISIBLE, not GONE, so the overlay keeps its layout space. For example,
                // showOverlay false gives overlayContainer INVISIBLE.
                if (!showOverlay) {
                    overlayVisibility = View.INVISIBLE;
                } else {
                    overlayVisibility = View.VISIBLE;
                }
            } else {
                // Unused default, since the overlay setter tests the same mask.
                overlayVisibility = 0;
            }
            // With no model or no observable, imageAlpha stays 0.0F, so a missing model leaves the
            // image fully transparent.
            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableFloat imageAlphaObservable;
                if (viewModel != null) {
                    imageAlphaObservable = viewModel.imageAlpha;
                } else {
                    imageAlphaObservable = null;
                }
                updateRegistration(1, imageAlphaObservable);
                if (imageAlphaObservable != null) {
                    imageAlpha = imageAlphaObservable.get();
                }
            }
            // A missing observable leaves the image disabled.
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableBoolean imageEnabledObservable;
                if (viewModel != null) {
                    imageEnabledObservable = viewModel.imageEnabled;
                } else {
                    imageEnabledObservable = null;
                }
                updateRegistration(2, imageEnabledObservable);
                if (imageEnabledObservable != null) {
                    imageEnabled = imageEnabledObservable.get();
                } else {
                    imageEnabled = false;
                }
            } else {
                imageEnabled = false;
            }
            // 0xe8 joins showDescription (0x8) and maskMode (0x20), because the title's visibility
            // depends on both.
            long descriptionDirty = dirtyFlags & 0xe8L;
            if (descriptionDirty != 0L) {
                ObservableBoolean showDescriptionObservable;
                if (viewModel != null) {
                    showDescriptionObservable = viewModel.showDescription;
                } else {
                    showDescriptionObservable = null;
                }
                updateRegistration(3, showDescriptionObservable);
                // The description counts as hidden when the observable is missing or false.
                descriptionHidden = !(showDescriptionObservable != null ? showDescriptionObservable.get() : false);
                if (descriptionDirty != 0L) {
                    // 0x400 marks the description as shown, which later makes the title read mask
                    // mode.
                    if (descriptionHidden) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    dirtyFlags |= descriptionHidden ? 0x2000L : 0x1000L;
                }
                // The subtitle becomes GONE only when the description is hidden; otherwise 0,
                // which equals View.VISIBLE.
                if ((dirtyFlags & 0xc8L) != 0L && descriptionHidden) {
                    subtitleVisibility = View.GONE;
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                descriptionHidden = false;
                subtitleVisibility = 0;
            }
            // 0xd0 means showImage changed, a new model arrived, or a full rebind was requested.
            long imageDirty = dirtyFlags & 0xd0L;
            if (imageDirty != 0L) {
                ObservableBoolean showImageObservable;
                if (viewModel != null) {
                    showImageObservable = viewModel.showImage;
                } else {
                    showImageObservable = null;
                }
                updateRegistration(4, showImageObservable);
                boolean showImage;
                if (showImageObservable != null) {
                    showImage = showImageObservable.get();
                } else {
                    showImage = false;
                }
                if (imageDirty != 0L) {
                    dirtyFlags |= showImage ? 0x8000L : 0x4000L;
                }
                // GONE removes the image from the layout. For example, showImage false gives
                // firstImage GONE.
                if (!showImage) {
                    imageVisibility = View.GONE;
                } else {
                    imageVisibility = View.VISIBLE;
                }
            } else {
                imageVisibility = 0;
            }
            // 0xe0 means maskMode changed, a new model arrived, or a full rebind was requested.
            if ((dirtyFlags & 0xe0L) != 0L) {
                if (viewModel != null) {
                    maskModeObservable = viewModel.maskMode;
                } else {
                    maskModeObservable = null;
                }
                updateRegistration(5, maskModeObservable);
                if (maskModeObservable != null) {
                    maskMode = maskModeObservable.get();
                } else {
                    maskMode = false;
                }
                // Records mask mode as on (0x200) or off (0x100) when the description is shown.
                if ((dirtyFlags & 0x400L) != 0L) {
                    if (maskMode) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                notMaskMode = !maskMode;
                if ((dirtyFlags & 0xe0L) != 0L) {
                    // 0x80000 marks mask mode as off, which allows titleRes to be read below.
                    if (notMaskMode) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                // Defaults for when mask mode was not reread in this pass.
                notMaskMode = false;
                maskModeObservable = null;
                maskMode = false;
            }
        } else {
            imageAlpha = 0.0F;
            overlayVisibility = 0;
            imageEnabled = false;
            descriptionHidden = false;
            imageVisibility = 0;
            subtitleVisibility = 0;
            notMaskMode = false;
            maskModeObservable = null;
            maskMode = false;
        }
        // titleRes is read only when mask mode was found off in this pass and a model exists;
        // otherwise it is 0.
        int titleRes = (dirtyFlags & 0x80000L) != 0L && viewModel != null ? viewModel.titleRes : 0;
        // 0x400 is set only when the description is shown, and only then does the title depend on
        // mask mode. The observable read above is reused, or fetched again, and slot 5 is
        // registered with it.
        long maskedTitleDirty = dirtyFlags & 0x400L;
        int maskedTitleVisibility;
        if (maskedTitleDirty != 0L) {
            if (viewModel != null) {
                maskModeObservable = viewModel.maskMode;
            }
            updateRegistration(5, maskModeObservable);
            if (maskModeObservable != null) {
                maskMode = maskModeObservable.get();
            }
            if (maskedTitleDirty != 0L) {
                dirtyFlags |= maskMode ? 0x200L : 0x100L;
            }
            // In mask mode the title is GONE; otherwise it is VISIBLE.
            if (maskMode) {
                maskedTitleVisibility = View.GONE;
            } else {
                maskedTitleVisibility = View.VISIBLE;
            }
        } else {
            maskedTitleVisibility = 0;
        }
        long descriptionDirty = dirtyFlags & 0xe8L;
        // A hidden description gives GONE; a shown one uses maskedTitleVisibility. For example,
        // showDescription true and maskMode false gives VISIBLE, and maskMode true gives GONE.
        int titleVisibility = descriptionDirty != 0L ? !descriptionHidden ? maskedTitleVisibility : View.GONE : 0;
        long maskModeDirty = dirtyFlags & 0xe0L;
        // In mask mode the app bar shows a fixed header string resource; otherwise it shows the
        // model's titleRes, which is 0 when no model is set.
        int appBarTitleRes = maskModeDirty != 0L ? notMaskMode ? titleRes : R.string.e1_mask_confirdental_information_header : 0;
        if (maskModeDirty != 0L) {
            this.appBar.setText(appBarTitleRes);
        }
        // View.setAlpha exists only from API level 11, so the call is skipped below that level.
        if ((dirtyFlags & 0xc2L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.firstImage.setAlpha(imageAlpha);
        }
        if ((0xc4L & dirtyFlags) != 0L) {
            this.firstImage.setEnabled(imageEnabled);
        }
        if ((0xd0L & dirtyFlags) != 0L) {
            this.firstImage.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.overlayContainer.setVisibility(overlayVisibility);
        }
        if ((0x80L & dirtyFlags) != 0L) {
            // Insets are applied only on a full rebind (0x80), not on a new model or a field
            // change.
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
        if (descriptionDirty != 0L) {
            // Applied whenever 0xe8 is set, so a change in mask mode also reaches the title.
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
    }
}
