/*
 * Holds the views of a list item that shows a cover image, a mall name, a station name, a divider
 * and a station icon, plus a selected flag. Concrete subclasses receive the already-located views
 * from the binding library's view mapping and decide how the flag changes them.
 */
package app.mtr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemBinding extends ViewDataBinding {

    public final ImageView coverImage;
    public final TextView mallNameView;
    public final View dividerView;
    public final TextView stationNameView;
    public final ImageView stationIcon;
    // variables
    protected boolean selected;

    protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView coverImage, TextView mallNameView, View dividerView, TextView stationNameView, ImageView stationIcon) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.mallNameView = mallNameView;
        this.dividerView = dividerView;
        this.stationNameView = stationNameView;
        this.stationIcon = stationIcon;
    }

    /**
     * Implementations store the flag, mark their state dirty and request a rebind; in MallBinding
     * the selected flag drives whether the divider and station icon are visible.
     */
    public abstract void setSelected(boolean selected);
}
