/*
 * Base binding for a list section header. It exposes the header cell and its title view and keeps
 * the header text that the subclass stores and binds.
 */
package app.binding9;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ListHeaderCell;

public abstract class ListHeaderBinding extends ViewDataBinding {
    public final ListHeaderCell headerCell;
    public final TextView titleView;
    /**
     * Set by the subclass's setText and read during its binding pass.
     */
    protected String mText;

    protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListHeaderCell headerCell
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerCell = headerCell;
        this.titleView = titleView;
    }
    public abstract void setText(String Text);

}
