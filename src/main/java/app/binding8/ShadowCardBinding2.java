/*
 * Declares a card built on a shadow layout, holding top, middle, left and right linear layouts and
 * a title text. The constructor stores each view after the data-binding base class is set up, and
 * no variables or bind methods are declared.
 */
package app.binding8;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowCardBinding2 extends ViewDataBinding {
	@NonNull

	public final ShadowLayout shadowCard;

	@NonNull

	public final LinearLayout topLayout;

	@NonNull

	public final LinearLayout middleLayout;

	@NonNull

	public final TextView titleText;

	@NonNull

	public final LinearLayout leftLayout;

	/**
	 * Nullable, unlike the other views, so callers must check for null before using rightLayout.
	 */
	@Nullable

	public final LinearLayout rightLayout;

	protected ShadowCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
		, ShadowLayout shadowCard, LinearLayout topLayout, LinearLayout middleLayout
		, TextView titleText, LinearLayout leftLayout, LinearLayout rightLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.shadowCard = shadowCard;
		this.topLayout = topLayout;
		this.middleLayout = middleLayout;
		this.titleText = titleText;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
	}
}
