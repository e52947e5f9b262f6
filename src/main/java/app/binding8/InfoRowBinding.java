/*
 * Holds typed references to the two linear-layout rows and five text views of an info row layout.
 * The constructor passes the component, root and local field count to the data-binding base class
 * and then stores each view it is given. No variables or bind methods are declared, so the views
 * are filled by a subclass or by callers.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding extends ViewDataBinding {
	@NonNull

	public final LinearLayout rowOne;

	@NonNull

	public final LinearLayout rowTwo;

	@NonNull

	public final TextView titleText;

	@NonNull

	public final TextView subtitleText;

	@NonNull

	public final TextView valueText;

	@NonNull

	public final TextView captionText;

	@NonNull

	public final TextView footerText;

	protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LinearLayout rowOne, LinearLayout rowTwo, TextView titleText, TextView subtitleText
		, TextView valueText, TextView captionText, TextView footerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rowOne = rowOne;
		this.rowTwo = rowTwo;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.captionText = captionText;
		this.footerText = footerText;
	}
}
