/*
 * Holds a title and a subtitle text view, stored after the data-binding base constructor runs.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {
	@NonNull

	public final TextView titleText;

	@NonNull

	public final TextView subtitleText;

	protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, TextView titleText, TextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
