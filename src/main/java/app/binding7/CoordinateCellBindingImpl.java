/*
 * Binds a GMPlace and a selected flag to the coordinate cell. It does this by calling the static
 * CoordinateCell.bindPlace with both values whenever either one, or the full-rebind bit, is dirty.
 * The history icon, the label and the divider line are found by id and are not bound here. The
 * root LinearLayout is kept privately.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cp.mtrapi.object.GMPlace;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.CoordinateCell;

public class CoordinateCellBindingImpl extends AbstractCoordinateCellBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// history_icon goes to slot 2, tvLabel to slot 3 and line to slot 4. Slot 0 is the root
		// and slot 1 is the CoordinateCell, both found by binding tag.
		sViewsWithIds.put(R.id.history_icon, 2);
		sViewsWithIds.put(R.id.tvLabel, 3);
		sViewsWithIds.put(R.id.line, 4);
	}
	@NonNull
	private final LinearLayout root;

	public CoordinateCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private CoordinateCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slots are passed in the order the base constructor expects: the cell from slot 1,
		// the icon from slot 2, the divider from slot 4 and the title from slot 3.
		super(bindingComponent, root, 0
			, (CoordinateCell) bindings[1]
			, (ImageView) bindings[2]
			, (View) bindings[4]
			, (AutoResizeTextView) bindings[3]
			);
		// Only the views found through binding tags have their tags cleared. The id-mapped views
		// keep theirs.
		this.cell.setTag(null);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x4 is the full-rebind bit. The 0x7 test in executeBindings includes it, so the
				// first pass always calls bindPlace.
				mDirtyFlags = 0x4L;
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
		// Id 124 sets the place and id 78 sets selected; other ids return false. A null selected
		// value throws NullPointerException when it is unboxed.
		if (124 == variableId) {
			setPlace((GMPlace) variable);
		}
		else if (78 == variableId) {
			setSelected((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPlace(@Nullable GMPlace place) {
		this.place = place;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(124);
		super.requestRebind();
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(78);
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
		GMPlace place = this.place;
		boolean selected = this.selected;

		// Mask 0x7 covers place, selected and a full rebind. Whichever changed, both current
		// values are sent together, so bindPlace never sees a partial update.
		if ((dirtyFlags & 0x7L) != 0) {
			CoordinateCell.bindPlace(this.cell, place, selected);
		}
	}
	/**
	 * This field is declared after the methods, but Java runs field initializers before the
	 * constructor body. The 0x4 that invalidateAll writes therefore stays in place.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): place
		flag 1 (0x2L): selected
		flag 2 (0x4L): null
	flag mapping end*/
}
