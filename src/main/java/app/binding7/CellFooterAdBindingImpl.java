/*
 * Binding for the footer ad layout, whose single view is the LinearLayout root. It has no
 * variables, so invalidating it only marks it pending, and a binding pass only clears that mark.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CellFooterAdBindingImpl extends AbstractCellFooterAdBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	private  long mDirtyFlags = 0xffffffffffffffffL;

	public CellFooterAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// One slot is enough, because the root LinearLayout is the only mapped view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private CellFooterAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]
			);
		// Clears the tag that mapBindings used to locate the root, before setRootTag stores this
		// binding on it.
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x1 is the only bit, and it marks a full rebind.
				mDirtyFlags = 0x1L;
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
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Resetting the bits makes hasPendingBindings return false after the pass.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
