/*
 * Holds the views of a route option row: a root LinearLayout, a label and a subtitle, two
 * RelativeLayout containers and three more LinearLayouts. The constructor stores each view once in
 * its final field; there are no variables or setters.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RouteOptionBinding extends ViewDataBinding {
    public final TextView label;
    public final TextView subtitle;
    public final LinearLayout root;
    public final RelativeLayout infoContainer;
    public final LinearLayout layoutB;
    public final RelativeLayout contentContainer;
    public final LinearLayout layoutC;
    public final LinearLayout layoutA;

    /**
     * The parameter order differs from the field order. The two TextViews, the four LinearLayouts
     * and the two RelativeLayouts can each be swapped without a compile error.
     */
    protected RouteOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout root, TextView label, TextView subtitle, RelativeLayout infoContainer,
        LinearLayout layoutA, LinearLayout layoutB, RelativeLayout contentContainer,
        LinearLayout layoutC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.label = label;
    this.subtitle = subtitle;
    this.infoContainer = infoContainer;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.contentContainer = contentContainer;
    this.layoutC = layoutC;
  }
    }
