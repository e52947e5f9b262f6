/*
 * Holds a scroll view with five LinearLayout columns, an icon and five texts. Callers fill these
 * views directly, since no variables are declared.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayout column1;
    @NonNull
    public final LinearLayout column2;
    @NonNull
    public final LinearLayout column3;
    @NonNull
    public final LinearLayout column4;
    @NonNull
    public final LinearLayout column5;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * The arguments alternate between columns and other views: column1 to column3, icon, column4,
     * label, column5, scroll view, then title, subtitle, value and footer texts. Subclasses must
     * follow this order exactly.
     */
    protected ScrollContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout column1, LinearLayout column2, LinearLayout column3, ImageView icon, LinearLayout column4
        , TextView label, LinearLayout column5, ScrollView scrollView, TextView titleText, TextView subtitleText
        , TextView valueText, TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.icon = icon;
        this.column4 = column4;
        this.label = label;
        this.column5 = column5;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
