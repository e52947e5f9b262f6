/*
 * Keeps the debug settings screen in step with a NetworkLogViewModel held in debugPanel. Three
 * text views show its sessionId, userId and deviceId. Three switches show and write back
 * isLoggingEnabled, isEnvironmentOverride and isDebugOverlay. Binding a panel, or any of the six
 * observables changing, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock, re-registers the observables it re-reads in
 * slots 0 to 5, and touches only the views whose mask matches. User toggles flow back through
 * three InverseBindingListeners, which set the panel's observables; those report in again through
 * onFieldChange.
 */
package app.config2;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.DividerDecoration;
import com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel;

/**
 * Binds the debug settings layout to the NetworkLogViewModel in debugPanel. Three switches and
 * three text views are held here, and the other views go to ActivityBindingBase. The meaning of
 * each mDirtyFlags bit is listed in the flag mapping at the end of the class.
 */
public class DebugSettingsBinding extends ActivityBindingBase {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 8 to 19 of the bindings array;
     * mapBindings places those views by id, while the bound views in slots 0 to 7 are found
     * through their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.btnSwitchSIT, 9);
        sViewsWithIds.put(R.id.btnSwitchUAT, 10);
        sViewsWithIds.put(R.id.btnSwitchAuto, 11);
        sViewsWithIds.put(R.id.reloadSession, 12);
        sViewsWithIds.put(R.id.clearCMSCacheContentManager, 13);
        sViewsWithIds.put(R.id.btnDumpNetworkLog, 14);
        sViewsWithIds.put(R.id.btnDumpNetworkLogError, 15);
        sViewsWithIds.put(R.id.btnClearNetworkLog, 16);
        sViewsWithIds.put(R.id.networkLogOverlay, 17);
        sViewsWithIds.put(R.id.btnNetworkLogWrap, 18);
        sViewsWithIds.put(R.id.btnNetworkLogClose, 19);
    }

    /**
     * Views at slots 1 to 6 that this class writes itself; the switches are bound both ways, the
     * text views one way.
     */
    private final Switch sitSwitch;
    private final Switch uatSwitch;
    private final Switch autoSwitch;
    private final TextView secondaryText;
    private final TextView primaryText;
    private final TextView tertiaryText;

    public DebugSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the length of the bindings array, one entry per slot from 0 to 19 read by the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DebugSettingsBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 6 is the number of observable slots, 0 to 5, that executeBindings passes to
        // updateRegistration; the count has to cover every slot used there.
        super(bindingComponent, root, 6
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[8]
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.Switch) bindings[18]
                , (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.Button) bindings[12]
                , (android.widget.LinearLayout) bindings[0]
                );
        this.sitSwitch = (android.widget.Switch) bindings[1];
        // Each bound view's layout tag was only needed to find it during mapBindings, so it is
        // cleared once the view is captured.
        this.sitSwitch.setTag(null);
        this.uatSwitch = (android.widget.Switch) bindings[2];
        this.uatSwitch.setTag(null);
        this.autoSwitch = (android.widget.Switch) bindings[3];
        this.autoSwitch.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[4];
        this.secondaryText.setTag(null);
        this.primaryText = (android.widget.TextView) bindings[5];
        this.primaryText.setTag(null);
        this.tertiaryText = (android.widget.TextView) bindings[6];
        this.tertiaryText.setTag(null);
        // itemList and footerLayout are bound views held by the base class, so their tags are
        // cleared here too.
        this.itemList.setTag(null);
        this.footerLayout.setTag(null);
        // Lets the binding be looked up again from its root view.
        setRootTag(root);
        // Sets bit 0x80 so the first pass binds every view and attaches the switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 appears in every view mask in executeBindings, so
                // on its own it stands in for all the other bits, and any pending bits are covered
                // by the full pass.
                mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which clears them all when it takes
            // its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 205 is the id of the debugPanel variable; any other id is left unbound and reported
            // by returning false.
            if (205 == variableId) {
                bindDebugPanel((com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void bindDebugPanel(com.fenbetec.mtrmobile.lifestyle.tools.debug.NetworkLogViewModel debugPanel) {
        // The field is written outside the lock; bit 0x40 then matches every mask in
        // executeBindings, so all six observables are re-read and re-registered from the new
        // panel.
        this.debugPanel = debugPanel;
        synchronized(this) {
            mDirtyFlags |= 64L;
        }
        // Tells listeners on this binding that variable 205 changed; requestRebind schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot n maps to dirty bit
        // 1 << n; an unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onPrimaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onTertiaryTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onAutoSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onSitSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onUatSwitchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds sessionId, and its bit 0x1 refreshes primaryText.
     */
    private boolean onPrimaryTextChanged(androidx.databinding.ObservableField<java.lang.String> debugPanelPrimaryText, int fieldId) {
        // fieldId 0 is the whole-object change id that an observable sends when its value is set;
        // any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds userId, and its bit 0x2 refreshes secondaryText.
     */
    private boolean onSecondaryTextChanged(androidx.databinding.ObservableField<java.lang.String> debugPanelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds deviceId, and its bit 0x4 refreshes tertiaryText.
     */
    private boolean onTertiaryTextChanged(androidx.databinding.ObservableField<java.lang.String> debugPanelTertiaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds isDebugOverlay, and its bit 0x8 drives autoSwitch.
     */
    private boolean onAutoSwitchChanged(androidx.databinding.ObservableBoolean debugPanelIsOverlayVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds isLoggingEnabled, and its bit 0x10 drives sitSwitch.
     */
    private boolean onSitSwitchChanged(androidx.databinding.ObservableBoolean debugPanelIsLoggingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds isEnvironmentOverride, and its bit 0x20 drives uatSwitch.
     */
    private boolean onUatSwitchChanged(androidx.databinding.ObservableBoolean debugPanelIsInnoLabEnvironmentUAT, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them in one locked step means a change that arrives while
        // views are being set adds fresh bits and a new request, instead of being wiped by a later
        // clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every step of this pass works from the same panel, even if
        // bindDebugPanel runs meanwhile.
        NetworkLogViewModel debugPanel = this.debugPanel;
        // Defaults for a null panel or a null observable: no text and unchecked switches.
        String debugPanelPrimaryText = null;
        String debugPanelSecondaryText = null;
        String debugPanelTertiaryText = null;
        boolean debugPanelIsOverlayVisible = false;
        boolean debugPanelIsLoggingEnabled = false;
        boolean debugPanelIsInnoLabEnvironmentUAT = false;

        // 0xff covers all eight bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is the sessionId bit plus the panel bit and the first-pass bit. For example,
            // bindDebugPanel sets 0x40, which matches all six masks; a sessionId change alone sets
            // 0x1, which matches 0xc1 only, since 0x1 & 0xc2 is 0.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> debugPanelPrimaryText1 = null;
                if (debugPanel != null) {
                    debugPanelPrimaryText1 = debugPanel.sessionId;
                }
                // Called even with null, so slot 0 tracks the current panel's sessionId rather
                // than a previous panel's.
                updateRegistration(0, debugPanelPrimaryText1);
                // A null observable leaves the text null, which shows as empty.
                if (debugPanelPrimaryText1 != null) {
                    debugPanelPrimaryText = debugPanelPrimaryText1.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> debugPanelSecondaryText1 = null;
                if (debugPanel != null) {
                    debugPanelSecondaryText1 = debugPanel.userId;
                }
                updateRegistration(1, debugPanelSecondaryText1);
                if (debugPanelSecondaryText1 != null) {
                    debugPanelSecondaryText = debugPanelSecondaryText1.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> debugPanelTertiaryText1 = null;
                if (debugPanel != null) {
                    debugPanelTertiaryText1 = debugPanel.deviceId;
                }
                updateRegistration(2, debugPanelTertiaryText1);
                if (debugPanelTertiaryText1 != null) {
                    debugPanelTertiaryText = debugPanelTertiaryText1.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean debugPanelIsOverlayVisible1 = null;
                if (debugPanel != null) {
                    debugPanelIsOverlayVisible1 = debugPanel.isDebugOverlay;
                }
                updateRegistration(3, debugPanelIsOverlayVisible1);
                if (debugPanelIsOverlayVisible1 != null) {
                    debugPanelIsOverlayVisible = debugPanelIsOverlayVisible1.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean debugPanelIsLoggingEnabled1 = null;
                if (debugPanel != null) {
                    debugPanelIsLoggingEnabled1 = debugPanel.isLoggingEnabled;
                }
                updateRegistration(4, debugPanelIsLoggingEnabled1);
                if (debugPanelIsLoggingEnabled1 != null) {
                    debugPanelIsLoggingEnabled = debugPanelIsLoggingEnabled1.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean debugPanelIsInnoLabEnvironmentUAT1 = null;
                if (debugPanel != null) {
                    debugPanelIsInnoLabEnvironmentUAT1 = debugPanel.isEnvironmentOverride;
                }
                updateRegistration(5, debugPanelIsInnoLabEnvironmentUAT1);
                if (debugPanelIsInnoLabEnvironmentUAT1 != null) {
                    debugPanelIsInnoLabEnvironmentUAT = debugPanelIsInnoLabEnvironmentUAT1.get();
                }
            }
        }
        // sitSwitch shows isLoggingEnabled under mask 0xd0; the adapter calls setChecked only when
        // the state differs, so a value written back by sitSwitchListener does not toggle the
        // switch again.
        if ((dirtyFlags & 0xd0L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.sitSwitch, debugPanelIsLoggingEnabled);
        }
        // first binding pass only: attach the two-way listeners and the list divider
        if ((dirtyFlags & 0x80L) != 0) {
                // No plain OnCheckedChangeListener is passed, only the inverse listener, so each
                // toggle runs its onChange and pushes the new state into the panel.
                CompoundButtonBindingAdapter.setListeners(this.sitSwitch, null, sitSwitchListener);
                CompoundButtonBindingAdapter.setListeners(this.uatSwitch, null, uatSwitchListener);
                CompoundButtonBindingAdapter.setListeners(this.autoSwitch, null, autoSwitchListener);
                DividerDecoration.setDividerEnabled(this.itemList, true);
        }
        // uatSwitch shows isEnvironmentOverride, under mask 0xe0.
        if ((dirtyFlags & 0xe0L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.uatSwitch, debugPanelIsInnoLabEnvironmentUAT);
        }
        // autoSwitch shows isDebugOverlay, under mask 0xc8.
        if ((dirtyFlags & 0xc8L) != 0) {
                CompoundButtonBindingAdapter.setChecked(this.autoSwitch, debugPanelIsOverlayVisible);
        }
        // Each text view is refreshed only when its own observable, the panel or the first pass
        // marks it.
        if ((dirtyFlags & 0xc2L) != 0) {
                TextViewBindingAdapter.setText(this.secondaryText, debugPanelSecondaryText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                TextViewBindingAdapter.setText(this.primaryText, debugPanelPrimaryText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                TextViewBindingAdapter.setText(this.tertiaryText, debugPanelTertiaryText);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener sitSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch state after a toggle; with no panel bound or a null
            // isLoggingEnabled, the new state stays only on screen.
            boolean checked = sitSwitch.isChecked();
            NetworkLogViewModel debugPanel = DebugSettingsBinding.this.debugPanel;
            if (debugPanel != null) {
                ObservableBoolean debugPanelIsLoggingEnabled = debugPanel.isLoggingEnabled;
                if (debugPanelIsLoggingEnabled != null) {
                    // Setting the observable notifies slot 4, which marks 0x10 and schedules a
                    // rebind; that pass finds the switch already in the same state.
                    debugPanelIsLoggingEnabled.set(checked);
                }
            }
        }
    };
    /**
     * uatSwitch writes into isEnvironmentOverride. The toggle is dropped in the same way when
     * the panel or the field is null.
     */
    private InverseBindingListener uatSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = uatSwitch.isChecked();
            NetworkLogViewModel debugPanel = DebugSettingsBinding.this.debugPanel;
            if (debugPanel != null) {
                ObservableBoolean debugPanelIsInnoLabEnvironmentUAT = debugPanel.isEnvironmentOverride;
                if (debugPanelIsInnoLabEnvironmentUAT != null) {
                    debugPanelIsInnoLabEnvironmentUAT.set(checked);
                }
            }
        }
    };
    /**
     * autoSwitch writes into isDebugOverlay. The toggle is dropped when the panel or the field
     * is null.
     */
    private InverseBindingListener autoSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = autoSwitch.isChecked();
            NetworkLogViewModel debugPanel = DebugSettingsBinding.this.debugPanel;
            if (debugPanel != null) {
                ObservableBoolean debugPanelIsOverlayVisible = debugPanel.isDebugOverlay;
                if (debugPanelIsOverlayVisible != null) {
                    // Setting isDebugOverlay notifies slot 3, which marks bit 0x8 for the next
                    // pass.
                    debugPanelIsOverlayVisible.set(checked);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): debugPanel.sessionId
        flag 1 (0x2L): debugPanel.userId
        flag 2 (0x4L): debugPanel.deviceId
        flag 3 (0x8L): debugPanel.isDebugOverlay
        flag 4 (0x10L): debugPanel.isLoggingEnabled
        flag 5 (0x20L): debugPanel.isEnvironmentOverride
        flag 6 (0x40L): debugPanel
        flag 7 (0x80L): null
    flag mapping end*/
}
