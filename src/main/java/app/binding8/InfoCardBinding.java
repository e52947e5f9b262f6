/*
 * Holds a ConstraintLayout root, a divider and eight TextViews, labelA to labelH, all stored by
 * position in the constructor. It also has a TicketCountViewModel slot, and the abstract setter
 * for it is implemented in subclasses.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.search3.TicketCountViewModel;

public abstract class InfoCardBinding extends ViewDataBinding {
    public final TextView labelE;
    public final TextView labelG;
    public final View divider;
    public final TextView labelD;
    public final TextView labelH;
    public final TextView labelA;
    public final TextView labelF;
    public final TextView labelB;
    public final TextView labelC;
    public final ConstraintLayout root;

    protected TicketCountViewModel viewModel;

    /**
     * The eight labels share one type and are passed in letter order, so a misordered argument
     * compiles but shows text in the wrong place.
     */
    protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, View divider, TextView labelA, TextView labelB, TextView labelC,
        TextView labelD, TextView labelE, TextView labelF, TextView labelG, TextView labelH) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
    this.labelG = labelG;
    this.labelH = labelH;
  }

    public abstract void setViewModel(TicketCountViewModel viewModelGroup);
}
