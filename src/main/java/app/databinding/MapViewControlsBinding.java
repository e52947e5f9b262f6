/*
 * Holds final references to the map's trip search controls: the from and to boxes with their
 * icons, labels and texts, the swap area, the reset, search and btnFirstLastTrain buttons, a
 * separator, a border, a constraint barrier and a constraint group. MapViewControlsBindingImpl
 * supplies each view through the protected constructor, and FragmentSystemMapBinding exposes this
 * binding as its mapViewControls field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class MapViewControlsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFromBoxImage;

    @NonNull
    public final ImageView ivToBoxImage;

    /**
     * Barrier and Group are ConstraintLayout helpers rather than drawn content: the barrier tracks
     * the outermost edge of the views it references, so others can align to it, and the group lets
     * code change the visibility of all its referenced views in one call.
     */
    @NonNull
    public final Barrier barrierSearchButtons;

    @NonNull
    public final View border;

    @NonNull
    public final Button btnFirstLastTrain;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final FrameLayout flSwapLayout;

    @NonNull
    public final Group groupRouteSelected;

    @NonNull
    public final ImageView ivFromPoint;

    @NonNull
    public final ImageView ivToPoint;

    @NonNull
    public final FrameLayout rlFromBox;

    @NonNull
    public final FrameLayout rlToBox;

    @NonNull
    public final TextView tvFromLabel;

    @NonNull
    public final TextView tvFromText;

    @NonNull
    public final TextView tvToLabel;

    @NonNull
    public final TextView tvToText;

    @NonNull
    public final View viewSearchBarSeparator;

    /**
     * The first two ImageViews, ivFromBoxImage and ivToBoxImage, are mapped from the ids R.id.a
     * and R.id.b in MapViewControlsBindingImpl; as with the other bindings, callers must pass
     * arguments in this parameter order.
     */
    protected MapViewControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFromBoxImage, ImageView ivToBoxImage, Barrier barrierSearchButtons, View border,
            Button btnFirstLastTrain, Button btnReset, Button btnSearch, FrameLayout flSwapLayout,
            Group groupRouteSelected, ImageView ivFromPoint, ImageView ivToPoint,
            FrameLayout rlFromBox, FrameLayout rlToBox, TextView tvFromLabel, TextView tvFromText,
            TextView tvToLabel, TextView tvToText, View viewSearchBarSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFromBoxImage = ivFromBoxImage;
        this.ivToBoxImage = ivToBoxImage;
        this.barrierSearchButtons = barrierSearchButtons;
        this.border = border;
        this.btnFirstLastTrain = btnFirstLastTrain;
        this.btnReset = btnReset;
        this.btnSearch = btnSearch;
        this.flSwapLayout = flSwapLayout;
        this.groupRouteSelected = groupRouteSelected;
        this.ivFromPoint = ivFromPoint;
        this.ivToPoint = ivToPoint;
        this.rlFromBox = rlFromBox;
        this.rlToBox = rlToBox;
        this.tvFromLabel = tvFromLabel;
        this.tvFromText = tvFromText;
        this.tvToLabel = tvToLabel;
        this.tvToText = tvToText;
        this.viewSearchBarSeparator = viewSearchBarSeparator;
    }

}
