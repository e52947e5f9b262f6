/*
 * Base binding for a cell with a title, an icon and a label, exposing the three views as final
 * fields and declaring a visible setter that a subclass implements.
 */
package app.binding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBooleanCellBinding extends ViewDataBinding {
	protected boolean visible;
	public final TextView titleView;
	public final ImageView icon;
	public final TextView labelView;
	protected AbstractBooleanCellBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView titleView
			, ImageView icon
			, TextView labelView
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.icon = icon;
		this.labelView = labelView;
	}

	public abstract void setVisible(boolean visible);
}
