/*
 * Exposes an icon, four row containers, an arrow and four text views of a bound layout as final
 * fields. It also has one label variable, kept in mLabel and set through the abstract setLabel
 * that a concrete subclass implements.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout rowFirst;

    @NonNull
    public final LinearLayout rowSecond;

    @NonNull
    public final LinearLayout rowThird;

    @NonNull
    public final LinearLayout rowFourth;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView hintText;

    /**
     * Holds the label variable; as a String field it is null until assigned.
     */
    protected String mLabel;

    protected InfoRowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, LinearLayout rowFirst, LinearLayout rowSecond, LinearLayout rowThird,
        LinearLayout rowFourth, ImageView arrowIcon, TextView labelText, TextView valueText,
        TextView detailText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.arrowIcon = arrowIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.hintText = hintText;
    }

    /**
     * Abstract, so each concrete binding decides how the label reaches its views; the annotation
     * allows null.
     */
    public abstract void setLabel(@Nullable String label);
}
