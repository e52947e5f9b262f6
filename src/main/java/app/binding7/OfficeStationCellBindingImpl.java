/*
 * Binds an AbstractStation to the OfficeStationCell at the root by calling the static
 * OfficeStationCell.bindStation. That call happens when the station changes or on a full rebind.
 * The content frame and the two office text views are located by id and are exposed, but this
 * binding does not write to them.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.OfficeStationCell;

public class OfficeStationCellBindingImpl extends AbstractOfficeStationCellBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// content goes to slot 1, tv_Office_Title to slot 2 and tv_Office_Name to slot 3. Slot 0
		// is the root.
		sViewsWithIds.put(R.id.content, 1);
		sViewsWithIds.put(R.id.tv_Office_Title, 2);
		sViewsWithIds.put(R.id.tv_Office_Name, 3);
	}

	public OfficeStationCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private OfficeStationCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The root view in slot 0 is itself the OfficeStationCell. Slot 3 becomes nameView and
		// slot 2 becomes titleView.
		super(bindingComponent, root, 0
			, (FrameLayout) bindings[1]
			, (OfficeStationCell) bindings[0]
			, (TextView) bindings[3]
			, (TextView) bindings[2]
			);
		// Only the root cell was found through its binding tag, so it is the only view whose tag
		// is cleared.
		this.officeStationCell.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the full-rebind bit. The 0x3 mask in executeBindings includes it, so the
				// first pass binds even when the station is null.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 175 is the only accepted variable; other ids return false.
		if (175 == variableId) {
			setStation((AbstractStation) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setStation(@Nullable AbstractStation station) {
		this.station = station;
		synchronized(this) {
			// Bit 0x1 records a station change. notifyPropertyChanged then tells listeners on this
			// binding about id 175 before the rebind is requested.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(175);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		AbstractStation station = this.station;

		// Mask 0x3 covers a station change or a full rebind. The station is passed even when it is
		// null, so bindStation decides how an empty cell looks.
		if ((dirtyFlags & 0x3L) != 0) {
			OfficeStationCell.bindStation(this.officeStationCell, station);
		}
	}
	/**
	 * This initializer runs before the constructor body, so it does not overwrite the 0x2 set by
	 * invalidateAll.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): station
		flag 1 (0x2L): null
	flag mapping end*/
}
