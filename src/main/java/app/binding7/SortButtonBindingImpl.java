/*
 * Switches between two text views of the sort button based on a boxed expanded flag. The private
 * titleView is shown when the flag is expanded, and the public title is shown when it is
 * collapsed. setExpanded and setVariable id 207 mark a change and request a rebind, and
 * executeBindings applies both visibilities in one step.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SortButtonBindingImpl extends AbstractSortButtonBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	private  long mDirtyFlags = 0xffffffffffffffffL;
	@NonNull
	private final TextView titleView;

	public SortButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private SortButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 becomes the public title and slot 0, the root, becomes the container.
		super(bindingComponent, root, 0
			, (TextView) bindings[2]
			, (FrameLayout) bindings[0]
			);
		this.titleView = (TextView) bindings[1];
		this.titleView.setTag(null);
		this.title.setTag(null);
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the full-rebind bit. The first pass treats the null expanded value as
				// collapsed.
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
		// Id 207 is the only accepted variable; a null value is allowed because the setter takes a
		// boxed Boolean.
		if (207 == variableId) {
			setExpanded((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setExpanded(@Nullable Boolean expanded) {
		this.expanded = expanded;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(207);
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
		Boolean expanded = this.expanded;
		boolean expandedIsTrue = false;
		int titleViewVisibility = 0;
		int titleVisibility = 0;

		if ((dirtyFlags & 0x3L) != 0) {
			// Null counts as not expanded, so null and false render the same way.
			expandedIsTrue = Boolean.TRUE.equals(expanded);
			if((dirtyFlags & 0x3L) != 0) {
				if(expandedIsTrue) {
						dirtyFlags |= 0x28L;
				}
				else {
						dirtyFlags |= 0x14L;
				}
			}
			// When expanded is TRUE, titleView is VISIBLE and title is GONE. When it is false or
			// null, titleView is INVISIBLE, which keeps its space, and title is VISIBLE.
			titleViewVisibility = ((expandedIsTrue) ? (View.VISIBLE) : (View.INVISIBLE));
			titleVisibility = ((expandedIsTrue) ? (View.GONE) : (View.VISIBLE));
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// Both views are set in the same pass, so exactly one of the two text views is visible
			// at a time.
			this.titleView.setVisibility(titleViewVisibility);
			this.title.setVisibility(titleVisibility);
		}
	}
}
