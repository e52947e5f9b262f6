/*
 * Abstract binding base that holds the earn-points layout's root ConstraintLayout, function
 * RecyclerView and title TextView. A subclass resolves these views and passes them to the
 * constructor, where each final field is set once.
 */
package app.ui.earnpoints;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EarnPointsBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    public final RecyclerView functionList;

    public final TextView title;

    protected EarnPointsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , RecyclerView functionList
        , TextView title
    ) {
        // The subclass passes 0 local fields because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.functionList = functionList;
        this.title = title;
    }


}
