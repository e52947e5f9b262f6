/*
 * Abstract binding that stores a title, a subtitle, three value texts and their container, all
 * annotated non-null for callers.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {
@NonNull
    public final TextView titleText;
@NonNull
    public final TextView subtitleText;
@NonNull
    public final LinearLayout container;
@NonNull
    public final TextView valueFirst;
@NonNull
    public final TextView valueSecond;
@NonNull
    public final TextView valueThird;
    /**
     * Five of the six parameters are TextViews, so their order must match the field order or the
     * wrong text views get bound.
     */
    protected TextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,@NonNull TextView titleText,@NonNull TextView subtitleText,@NonNull LinearLayout container,@NonNull TextView valueFirst,@NonNull TextView valueSecond,@NonNull TextView valueThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;
    }
}
