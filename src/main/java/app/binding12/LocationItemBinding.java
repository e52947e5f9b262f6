/*
 * Holds the four views of a location row: a root RelativeLayout, a location icon, the nearby text
 * and a select-other text. It has no view model and no binding expressions.
 */
package app.binding12;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class LocationItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView iconLocation;

    @NonNull
    public final TextView locationNearbyTxt;

    @NonNull
    public final TextView selectOther;

    /**
     * Stores each view as passed; the subclass gives 0 as the local field count because nothing is
     * observed.
     */
    protected LocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, ImageView iconLocation, TextView locationNearbyTxt,
        TextView selectOther) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconLocation = iconLocation;
        this.locationNearbyTxt = locationNearbyTxt;
        this.selectOther = selectOther;
    }
}
