/*
 * Holds one optional text view and stores it after base-class setup.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
	/**
	 * Nullable, so callers must check for null before use.
	 */
	@Nullable

	public final TextView textView;

	protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView textView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.textView = textView;
	}
}
