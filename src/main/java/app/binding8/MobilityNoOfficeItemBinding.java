/*
 * Declares the views of a mobility item layout, which are two cards, two icons and two texts. It
 * also offers static inflate methods that build the binding from the v3_item_mobility_no_office
 * layout resource. The three-argument inflate delegates to the four-argument one, which passes
 * inflater, layout id, parent, attach flag and component to ViewDataBinding.inflateInternal and
 * returns the typed binding.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityNoOfficeItemBinding extends ViewDataBinding {
	@NonNull

	public final CardView cardOne;

	@NonNull

	public final ImageView iconOne;

	@NonNull

	public final ImageView iconTwo;

	@NonNull

	public final CardView cardTwo;

	@NonNull

	public final TextView titleText;

	@NonNull

	public final TextView subtitleText;

	protected MobilityNoOfficeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, CardView cardOne, ImageView iconOne, ImageView iconTwo, CardView cardTwo
		, TextView titleText, TextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardOne = cardOne;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.cardTwo = cardTwo;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	/**
	 * When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
	 * supplies layout parameters.
	 */
	public static MobilityNoOfficeItemBinding inflate(@NonNull LayoutInflater inflater,
													  @Nullable ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// The four-argument overload is called with a null component.
		return inflate(inflater, root, attachToRoot, null);
	}

	@NonNull

	public static MobilityNoOfficeItemBinding inflate(@NonNull LayoutInflater inflater,
													  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The layout id fixes which resource is inflated, and inflateInternal returns the binding
		// cast to this type.
		return ViewDataBinding.<MobilityNoOfficeItemBinding>inflateInternal(inflater, R.layout.v3_item_mobility_no_office, root, attachToRoot, component);
	}
}
