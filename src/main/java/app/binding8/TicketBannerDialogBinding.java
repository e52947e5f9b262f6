/*
 * Declares the views of a ticket banner bottom dialog, which are an icon, left and right layouts,
 * a shadow card, and title and message texts. It offers static inflate methods for the
 * v3_ticket_banner_bottom_dialog_fragment resource. The three-argument inflate passes the default
 * binding component to the four-argument one, which calls ViewDataBinding.inflateInternal and
 * returns the typed binding. No bindable variables are declared, so callers set the texts and icon
 * directly.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public abstract class TicketBannerDialogBinding extends ViewDataBinding {
	@NonNull

	public final ImageView iconImage;

	@NonNull

	public final LinearLayout leftLayout;

	@NonNull

	public final LinearLayout rightLayout;

	@NonNull

	public final ShadowLayout shadowCard;

	@NonNull

	public final TextView titleText;

	@NonNull

	public final TextView messageText;

	/**
	 * Stores each view after base-class setup; none is null-checked.
	 */
	protected TicketBannerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView iconImage, LinearLayout leftLayout, LinearLayout rightLayout
		, ShadowLayout shadowCard, TextView titleText, TextView messageText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconImage = iconImage;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.shadowCard = shadowCard;
		this.titleText = titleText;
		this.messageText = messageText;
	}

	/**
	 * Same as the four-argument overload, with the default binding component.
	 */
	public static TicketBannerDialogBinding inflate(@NonNull LayoutInflater inflater,
													@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * attachToRoot decides whether the inflated dialog view is added to root; with false, root
	 * only lends layout parameters.
	 */
	@NonNull

	public static TicketBannerDialogBinding inflate(@NonNull LayoutInflater inflater,
													@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The layout id fixes which resource is inflated, and the result is cast to this binding
		// type.
		return ViewDataBinding.<TicketBannerDialogBinding>inflateInternal(inflater, R.layout.v3_ticket_banner_bottom_dialog_fragment, root, attachToRoot, component);
	}
}
