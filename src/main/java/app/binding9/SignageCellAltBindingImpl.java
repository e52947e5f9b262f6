/*
 * Binds a Signage, a SignageGroup and two flags into a SignageCell through four separate updates.
 * Each tracked setter stores its value, ORs its own bit under the lock, notifies property
 * listeners and requests a rebind. executeBindings takes and clears the flags, then runs only the
 * updates whose bit, or the invalidate-all bit 0x40, is set. The constructor calls invalidateAll,
 * so the first pass runs all four updates with default values.
 */
package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.attraction.model.SignageGroup;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.SignageCell;

public class SignageCellAltBindingImpl extends SignageCellAltBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These IDs fill slots 2 to 5. Slot 0, the root LinearLayout, and slot 1, the signage
        // cell, are found by their binding tags.
        sViewsWithIds.put(R.id.history_icon, 2);
        sViewsWithIds.put(R.id.tvLabel, 3);
        sViewsWithIds.put(R.id.exitContainer, 4);
        sViewsWithIds.put(R.id.line, 5);
    }
    /**
     * The layout's root LinearLayout, held so that its binding tag can be cleared after mapping.
     */
    private final LinearLayout rootLayout;

    // dirty bits: 0x1 signage, 0x4 showStatus, 0x8 showExit, 0x10 model, 0x40 invalidate all
    private long mDirtyFlags = -1L;

    public SignageCellAltBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, cell and the four mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SignageCellAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SignageCell) bindings[1]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[2]
            , (View) bindings[5]
            , (AutoResizeTextView) bindings[3]
            );
        this.signageCell.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x40 alone. Every mask in executeBindings includes 0x40,
                // so each of the four updates runs on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // IDs 185, 122, 85, 169, 96 and 86 select signage, showHistory, showStatus, showExit,
        // model and showLine; other IDs return false. A null for any boolean variable throws
        // NullPointerException on unboxing.
        if (185 == variableId) {
            setSignage((Signage) variable);
        }
        else if (122 == variableId) {
            setShowHistory((boolean) variable);
        }
        else if (85 == variableId) {
            setShowStatus((boolean) variable);
        }
        else if (169 == variableId) {
            setShowExit((boolean) variable);
        }
        else if (96 == variableId) {
            setModel((SignageGroup) variable);
        }
        else if (86 == variableId) {
            setShowLine((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignage(Signage Signage) {
        this.mSignage = Signage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    @Override
    public void setShowHistory(boolean ShowHistory) {
        this.mShowHistory = ShowHistory;
    }
    public void setShowStatus(boolean ShowStatus) {
        this.mShowStatus = ShowStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setShowExit(boolean ShowExit) {
        this.mShowExit = ShowExit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
    @Override
    public void setModel(SignageGroup Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setShowLine(boolean ShowLine) {
        this.mShowLine = ShowLine;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Signage signage = this.mSignage;
        boolean showStatus = this.mShowStatus;
        boolean showExit = this.mShowExit;
        SignageGroup model = this.mModel;
        // Each mask pairs one variable's bit with 0x40, so a setter refreshes only its own part of
        // the cell. Example: setShowExit alone leaves flags 0x8. Then 0x8 & 0x41, 0x8 & 0x50 and
        // 0x8 & 0x44 are zero, so only signageCell.setShowExit runs.
        if ((dirtyFlags & 0x41L) != 0) {
            SignageCell.bindSignage(this.signageCell, signage);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // On a full pass the updates run in this order: signage, group, history icon, exit
            // flag.
            SignageCell.bindSignageGroup(this.signageCell, model);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The history icon is driven by showStatus; mShowHistory is not passed here.
            SignageCell.bindHistoryIcon(this.signageCell, showStatus);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.signageCell.setShowExit(showExit);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so any change is reported as not
        // handled.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
}
