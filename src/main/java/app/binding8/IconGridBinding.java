/*
 * Abstract binding for a grid layout that holds references to fourteen views: four icons, four
 * labels, a top and a bottom row, a card layout and three cells. It declares no bound variables. A
 * concrete subclass maps the views and passes them to the constructor, which stores each one in a
 * public final field for direct access by callers.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconGridBinding extends ViewDataBinding {

    /**
     * Every field is final and set once in the constructor, so a binding always refers to the
     * views it was built with.
     */
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final LinearLayout topRow;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final RelativeLayout firstCell;
    @NonNull
    public final RelativeLayout secondCell;
    @NonNull
    public final RelativeLayout thirdCell;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;

    protected IconGridBinding(Object _bindingComponent,
            View _root, int _localFieldCount
            , ImageView firstIcon
            , ImageView secondIcon
            , ImageView thirdIcon
            , ImageView fourthIcon
            , LinearLayout topRow
            , LinearLayout bottomRow
            , RelativeLayout cardLayout
            , RelativeLayout firstCell
            , RelativeLayout secondCell
            , RelativeLayout thirdCell
            , TextView firstLabel
            , TextView secondLabel
            , TextView thirdLabel
            , TextView fourthLabel
            ) {
        // The local field count is passed to ViewDataBinding, which sizes its observer slots from
        // it; the view references are stored as given, with no null checks here.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.cardLayout = cardLayout;
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.thirdCell = thirdCell;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
