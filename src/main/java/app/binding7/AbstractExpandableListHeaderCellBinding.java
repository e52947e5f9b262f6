/*
 * Base binding for an expandable list header cell that exposes an icon, the header cell widget, a
 * title and two images, arrowIcon and expandIcon, as final fields. It also holds a LineEntry in
 * headerData. No setter is declared here, so only subclasses and code in this package can fill
 * that field.
 */
package app.binding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.map.model.LineEntry;

import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.ExpandableListHeaderCell;

public abstract class AbstractExpandableListHeaderCellBinding extends ViewDataBinding {
	protected LineEntry headerData;
	public final ImageView icon;
	public final ExpandableListHeaderCell headerCell;
	public final TextView title;
	public final ImageView arrowIcon;
	public final ImageView expandIcon;
	protected AbstractExpandableListHeaderCellBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView icon
			, ExpandableListHeaderCell headerCell
			, TextView title
			, ImageView arrowIcon
			, ImageView expandIcon
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.headerCell = headerCell;
		this.title = title;
		this.arrowIcon = arrowIcon;
		this.expandIcon = expandIcon;
	}
}
