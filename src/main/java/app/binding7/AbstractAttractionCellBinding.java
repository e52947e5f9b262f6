/*
 * Base binding for an attraction list cell with a name text view, a distance text view and an icon
 * image view, plus an attraction item and two visibility switches that a subclass renders. The
 * constructor receives views that were already looked up and keeps them in final fields. The
 * photoView field and setNameVisible are second names that reach the same icon view and the same
 * icon toggle.
 */
package app.binding7;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.map.model.AttractionItem;

public abstract class AbstractAttractionCellBinding extends ViewDataBinding {
	protected boolean showDistance;
	protected boolean showIcon;
	protected AttractionItem attraction;
	public final TextView distanceView;
	public final ImageView icon;
	public final TextView nameView;
	/** The icon, under the name the attraction list loads the photo into. */
	public final ImageView photoView;
	protected AbstractAttractionCellBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView distanceView
			, ImageView icon
			, TextView nameView
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.distanceView = distanceView;
		this.icon = icon;
		this.nameView = nameView;
		// photoView holds the same ImageView reference as icon, so the two fields always point at
		// one view.
		this.photoView = icon;
	}

	public abstract void setAttraction(@androidx.annotation.Nullable AttractionItem attraction);

	public abstract void setDistanceVisible(boolean distanceVisible);

	public abstract void setIconVisible(boolean iconVisible);

	/** The photo (icon) toggle, under the name the attraction list calls. */
	public void setNameVisible(boolean nameVisible) {
		setIconVisible(nameVisible);
	}
}
