/*
 * Declares a row binding that exposes the row's icons, barrier, tools container and time text,
 * keeps the receive, muted and time values, and leaves storing and applying those values to
 * subclasses through the abstract setters.
 */
package app.ptn.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class PtnRowBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final Barrier barrier;
    public final ImageView statusIcon;
    public final LinearLayout rightToolsContainer;
    public final TextView timeText;
    protected boolean mReceiveVisible;
    protected String mTimeText;
    protected boolean mMutedVisible;

    protected PtnRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView leftIcon, Barrier barrier, ImageView statusIcon,
                            LinearLayout rightToolsContainer, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.barrier = barrier;
        this.statusIcon = statusIcon;
        this.rightToolsContainer = rightToolsContainer;
        this.timeText = timeText;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind, so the views change on
     * the next binding pass rather than during the call.
     */
    public abstract void setReceiveVisible(boolean receiveVisible);

    public abstract void setMutedVisible(boolean mutedVisible);

    public abstract void setTimeText(String timeText);
}
