/*
 * Binding for the boolean cell layout. It looks up a title, an icon and a label by view id and
 * keeps the root container. It stores a visible flag through setVisible or through setVariable id
 * 72. A binding pass only clears the pending flag and changes no view.
 */
package app.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class BooleanCellBindingImpl extends AbstractBooleanCellBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Views without binding expressions are found by id: btnSort goes to slot 1, icon to slot
		// 2 and label to slot 3. Slot 0 holds the root container.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.btnSort, 1);
		sViewsWithIds.put(R.id.icon, 2);
		sViewsWithIds.put(R.id.label, 3);
	}
	private  long mDirtyFlags = 0xffffffffffffffffL;
	@NonNull
	private final FrameLayout container;

	public BooleanCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private BooleanCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[1]
			, (ImageView) bindings[2]
			, (TextView) bindings[3]
			);
		this.container = (FrameLayout) bindings[0];
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the only bit this binding uses, so a full rebind sets just that bit.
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
		// Id 72 is the only one accepted; any other id returns false. Passing null throws
		// NullPointerException when the Boolean is unboxed.
		if (72 == variableId) {
			setVisible((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// The pass resets the flags so hasPendingBindings reports false afterwards.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
