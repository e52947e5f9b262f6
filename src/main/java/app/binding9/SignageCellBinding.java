/*
 * Base binding for a signage row on SignageCell. It exposes the cell, exit container, history
 * icon, divider line and label as public final views. It holds the signage, group model and four
 * boolean flags in protected fields. Unlike the alternate binding, it declares abstract setters
 * for all six variables, so code holding this base type can set showStatus and showExit directly.
 */
package app.binding9;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.attraction.model.SignageGroup;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.SignageCell;

public abstract class SignageCellBinding extends ViewDataBinding {
    public final SignageCell signageCell;
    public final LinearLayout exitContainer;
    public final ImageView historyIcon;
    public final View line;
    public final AutoResizeTextView label;
    protected Signage mSignage;
    protected boolean mShowHistory;
    protected boolean mShowStatus;
    protected boolean mShowExit;
    protected SignageGroup mModel;
    protected boolean mShowLine;

    protected SignageCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SignageCell signageCell
        , LinearLayout exitContainer
        , ImageView historyIcon
        , View line
        , AutoResizeTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signageCell = signageCell;
        this.exitContainer = exitContainer;
        this.historyIcon = historyIcon;
        this.line = line;
        this.label = label;
    }
    public abstract void setSignage(Signage Signage);

    public abstract void setShowHistory(boolean ShowHistory);

    public abstract void setShowStatus(boolean ShowStatus);

    public abstract void setShowExit(boolean ShowExit);

    public abstract void setModel(SignageGroup Model);

    public abstract void setShowLine(boolean ShowLine);

}
