/*
 * Pairs a nested LinearTextBinding header with a scroll view, storing both after the data-binding
 * base constructor runs.
 */
package app.binding8;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBinding2 extends ViewDataBinding {
	@NonNull

	public final LinearTextBinding headerBinding;

	@NonNull

	public final ScrollView scrollView;

	protected ScrollContentBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, LinearTextBinding headerBinding, ScrollView scrollView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerBinding = headerBinding;
		this.scrollView = scrollView;
	}
}
