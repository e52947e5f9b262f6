/*
 * Holds a title text, a subtitle text and an icon image, each stored after the data-binding base
 * constructor runs, with no variables or bind logic.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextIconBinding extends ViewDataBinding {
	@NonNull

	public final TextView titleText;

	@NonNull

	public final TextView subtitleText;

	@NonNull

	public final ImageView iconImage;

	protected TwoTextIconBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView titleText, TextView subtitleText, ImageView iconImage) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.iconImage = iconImage;
	}
}
