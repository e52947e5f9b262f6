/*
 * Abstract holder for the views of the promo-code form layout and the PromoCodeViewModel they bind
 * to. CellFormBinding passes each view in from its slot array through the protected constructor.
 * It then reads mViewModel both in its binding pass and in its text-change callback.
 */
package app.databinding3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.PromoCodeViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class FormBaseBinding extends ViewDataBinding {

	public final LSAppBar appBar;

	public final LSFooterActionButton footerButton;

	public final LinearLayout contentWrapper;

	public final EditText editText;

	public final LinearLayout adsContainer;

	public final RelativeLayout cellAdsLayout;

	public final LinearLayout mainLayout;

     /**
      * Assigned by the subclass's setViewModel and may be null. When it is null, the subclass
      * binds null text and a disabled footer button.
      */
     protected PromoCodeViewModel mViewModel;
  
	protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, LSAppBar appBar, LSFooterActionButton footerButton, LinearLayout contentWrapper
		, EditText editText, LinearLayout adsContainer, RelativeLayout cellAdsLayout
		, LinearLayout mainLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.footerButton = footerButton;
		this.contentWrapper = contentWrapper;
		this.editText = editText;
		this.adsContainer = adsContainer;
		this.cellAdsLayout = cellAdsLayout;
		this.mainLayout = mainLayout;
	}

}
