/*
 * Base binding for a coordinate list cell: a CoordinateCell widget, an icon, a divider and an
 * auto-resizing title, plus a place and a selected flag. The subclass stores both values and draws
 * them together.
 */
package app.binding7;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.GMPlace;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.CoordinateCell;

public abstract class AbstractCoordinateCellBinding extends ViewDataBinding {
	protected boolean selected;
	protected GMPlace place;
	public final CoordinateCell cell;
	public final ImageView icon;
	public final View divider;
	public final AutoResizeTextView titleView;
	protected AbstractCoordinateCellBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CoordinateCell cell
			, ImageView icon
			, View divider
			, AutoResizeTextView titleView
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cell = cell;
		this.icon = icon;
		this.divider = divider;
		this.titleView = titleView;
	}

	/**
	 * The implementation passes place, which may be null, and the selected flag together to
	 * CoordinateCell.bindPlace on the next binding pass.
	 */
	public abstract void setPlace(@androidx.annotation.Nullable GMPlace place);

	public abstract void setSelected(boolean selected);
}
