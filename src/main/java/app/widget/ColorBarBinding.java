/*
 * Abstract binding base exposing a color bar view and a LinearLayout container, stored by its
 * constructor in the order given.
 */
package app.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ColorBarBinding extends ViewDataBinding {

    // views
    public final View colorBar;
    public final LinearLayout nextTrainContainer;

    protected ColorBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      View colorV,
      LinearLayout nextTrainContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorBar = colorV;
        this.nextTrainContainer = nextTrainContainer;
    }
}
