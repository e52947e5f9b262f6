/*
 * Declares one main menu tab: its badge, icon and selection views plus the label, selected, icon
 * and visible values a subclass renders. Callers change a tab only through the four abstract
 * setters.
 */
package app.mainmenu;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabBinding extends ViewDataBinding {

    /**
     * Hold the last values set, which a subclass reads during its binding pass; they can be ahead
     * of what is on screen.
     */
    protected String label;
    protected boolean selected;
    protected Drawable icon;
    protected boolean visible;
    @NonNull
    public final View badgeView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View selectionView;

    protected TabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View badgeView
            , ImageView iconView
            , View selectionView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.selectionView = selectionView;
    }
    public abstract void setSelected(boolean selected);
    public abstract void setIcon(Drawable icon);
    public abstract void setVisible(boolean visible);
    public abstract void setLabel(String label);

}
