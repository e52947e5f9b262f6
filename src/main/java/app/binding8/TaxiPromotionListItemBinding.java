/*
 * Declares a taxi promotion list cell with an image and a title, plus a bindable TaxiOffer slot.
 * It provides static inflate methods for the cell_ls_taxi_promotion_list_item resource. The
 * three-argument inflate fetches the default binding component and passes it to the four-argument
 * overload, which calls ViewDataBinding.inflateInternal and returns the typed binding.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;

public abstract class TaxiPromotionListItemBinding extends ViewDataBinding {
	@NonNull

	public final ImageView promotionImage;

	@NonNull

	public final TextView promotionTitle;

	@Bindable

	protected TaxiOffer mTaxiOffer;

	protected TaxiPromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView promotionImage, TextView promotionTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.promotionImage = promotionImage;
		this.promotionTitle = promotionTitle;
	}

	/**
	 * Same as the four-argument overload, with the default binding component.
	 */
	public static TaxiPromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
													   @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * If attachToRoot is true the cell is added to root; otherwise root, when non-null, only
	 * supplies layout parameters.
	 */
	@NonNull

	public static TaxiPromotionListItemBinding inflate(@NonNull LayoutInflater inflater,
													   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<TaxiPromotionListItemBinding>inflateInternal(inflater, R.layout.cell_ls_taxi_promotion_list_item, root, attachToRoot, component);
	}

	/**
	 * Null is allowed by annotation, so the concrete binding must handle a cleared offer, for
	 * example when a cell is recycled.
	 */
	public abstract void setTaxiOffer(@Nullable TaxiOffer taxiOffer);
}
