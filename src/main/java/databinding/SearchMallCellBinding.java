/*
 * Abstract binding for a mall search cell holding a SearchMallCell and a resizing label, fed by an
 * MTRMall.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.home.view.widget.SearchMallCell;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public abstract class SearchMallCellBinding extends ViewDataBinding {

    public final SearchMallCell cell;
    public final AutoResizeTextView label;

    /**
     * The subclass reads this field when binding; setMall assigns it.
     */
    protected MTRMall mall;

    protected SearchMallCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SearchMallCell cell
        , AutoResizeTextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cell = cell;
        this.label = label;
    }
    /**
     * Implementations store the mall and schedule a rebind rather than updating views immediately.
     */
    public abstract void setMall(MTRMall mall);
}
