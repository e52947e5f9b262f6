/*
 * Shows or hides a progress bar from a boxed Boolean. Only Boolean.TRUE makes it VISIBLE; false
 * and null both give GONE. setVisible and setVariable id 207 mark a change and request a rebind,
 * and executeBindings applies the visibility.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ProgressBarBindingImpl extends AbstractProgressBarBinding {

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
	private final FrameLayout container;

	public ProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The two slots are the root FrameLayout in slot 0 and the ProgressBar in slot 1.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ProgressBar) bindings[1]
			);
		this.container = (FrameLayout) bindings[0];
		this.container.setTag(null);
		this.progressBar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the full-rebind bit. With it alone, the first pass hides the bar, because
				// visible starts as null.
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
		// Id 207 is the only accepted variable. A null value is allowed here, because the setter
		// takes a boxed Boolean.
		if (207 == variableId) {
			setVisible((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setVisible(@Nullable Boolean visible) {
		this.visible = visible;
		synchronized(this) {
			// Bit 0x1 marks a change in visibility. Repeated calls before a pass collapse into a
			// single redraw.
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
		Boolean visible = this.visible;
		boolean visibleIsTrue = false;
		int progressBarVisibility = 0;

		if ((dirtyFlags & 0x3L) != 0) {
			// Boolean.TRUE.equals turns null into false without an unboxing failure.
			visibleIsTrue = Boolean.TRUE.equals(visible);
			if((dirtyFlags & 0x3L) != 0) {
				// Bits 0x8 and 0x4 go only into the local copy and record which branch was taken;
				// nothing after this reads them.
				if(visibleIsTrue) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
			// GONE also frees the bar's layout space. For example, null or false gives GONE, and
			// TRUE gives VISIBLE.
			progressBarVisibility = ((visibleIsTrue) ? (View.VISIBLE) : (View.GONE));
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.progressBar.setVisibility(progressBarVisibility);
		}
	}
}
