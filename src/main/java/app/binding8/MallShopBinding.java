/*
 * Declares the views of a mall shop layout together with the shop model they display. It holds
 * text, image and container views, a nested GroupHeaderBinding, and a bindable mShop field. The
 * constructor only stores each reference after base-class setup. setShop is abstract, so a
 * concrete subclass decides how a shop reaches the views.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.binding7.GroupHeaderBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

public abstract class MallShopBinding extends ViewDataBinding {
	@NonNull

	public final TextView nameText;

	@NonNull

	public final FrameLayout imageContainer;

	@NonNull

	public final ImageView logoImage;

	@NonNull

	public final ImageView bannerImage;

	/**
	 * Typed as GroupHeaderBinding rather than as a View, so its views are reached through that
	 * object's own fields.
	 */
	@NonNull

	public final GroupHeaderBinding mapView;

	@NonNull

	public final LinearLayout infoLayout;

	@NonNull

	public final View dividerView;

	@NonNull

	public final TextView openingText;

	@NonNull

	public final TextView addressText;

	@NonNull

	public final ImageView favoriteIcon;

	@NonNull

	public final TextView distanceText;

	@NonNull

	public final ImageView arrowIcon;

	@Bindable

	protected MTRMallShop mShop;

	protected MallShopBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView nameText, FrameLayout imageContainer, ImageView logoImage, ImageView bannerImage
		, GroupHeaderBinding mapView, LinearLayout infoLayout, View dividerView, TextView openingText
		, TextView addressText, ImageView favoriteIcon, TextView distanceText, ImageView arrowIcon) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nameText = nameText;
		this.imageContainer = imageContainer;
		this.logoImage = logoImage;
		this.bannerImage = bannerImage;
		this.mapView = mapView;
		this.infoLayout = infoLayout;
		this.dividerView = dividerView;
		this.openingText = openingText;
		this.addressText = addressText;
		this.favoriteIcon = favoriteIcon;
		this.distanceText = distanceText;
		this.arrowIcon = arrowIcon;
	}

	/**
	 * The annotation allows a null shop, so implementations must handle a missing shop when they
	 * update the views.
	 */
	public abstract void setShop(@Nullable MTRMallShop shop);
}
