/*
 * Holds a subtitle and a title text view as final fields that a concrete binding passes in once,
 * subtitle first.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Sets up ViewDataBinding before it stores the two views in parameter order.
     */
    protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        TextView subtitleText, TextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.subtitleText = subtitleText;
      this.titleText = titleText;
    }
}
