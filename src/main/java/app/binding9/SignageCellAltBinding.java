/*
 * Base binding for a signage row shown through SignageCell. It has public final references to the
 * cell, exit container, history icon, divider line and label, and protected fields for the
 * signage, group model and four display flags. Abstract setters exist for signage, showHistory,
 * model and showLine. showStatus and showExit have no abstract setter here, so code holding only
 * this base type can set them only through setVariable.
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

public abstract class SignageCellAltBinding extends ViewDataBinding {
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

    protected SignageCellAltBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setModel(SignageGroup Model);

    public abstract void setShowLine(boolean ShowLine);

}
