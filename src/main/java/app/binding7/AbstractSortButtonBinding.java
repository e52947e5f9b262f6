/*
 * Base binding for a sort button with a title text and a frame container, driven by a boxed
 * expanded flag. The flag may be null, and the implementation treats null as collapsed.
 */
package app.binding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSortButtonBinding extends ViewDataBinding {
	protected Boolean expanded;
	public final TextView title;
	public final FrameLayout container;
	protected AbstractSortButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView title
			, FrameLayout container
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.title = title;
		this.container = container;
	}

	public abstract void setExpanded(@androidx.annotation.Nullable Boolean expanded);
}
