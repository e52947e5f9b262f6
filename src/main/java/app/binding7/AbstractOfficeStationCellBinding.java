/*
 * Base binding for an office station cell: a frame container, the OfficeStationCell widget and two
 * text views for name and title, plus the station the cell shows.
 */
package app.binding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.OfficeStationCell;

public abstract class AbstractOfficeStationCellBinding extends ViewDataBinding {
	protected AbstractStation station;
	public final FrameLayout container;
	public final OfficeStationCell officeStationCell;
	public final TextView nameView;
	public final TextView titleView;
	protected AbstractOfficeStationCellBinding(Object _bindingComponent, View _root, int _localFieldCount
			, FrameLayout container
			, OfficeStationCell officeStationCell
			, TextView nameView
			, TextView titleView
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.officeStationCell = officeStationCell;
		this.nameView = nameView;
		this.titleView = titleView;
	}

	/**
	 * The implementation hands the station, which may be null, to OfficeStationCell.bindStation on
	 * the next binding pass.
	 */
	public abstract void setStation(@androidx.annotation.Nullable AbstractStation station);
}
