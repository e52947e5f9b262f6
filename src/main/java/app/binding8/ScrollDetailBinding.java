/*
 * Declares the views of a scrolling message detail screen, including a title, an app bar, several
 * linear layouts, an icon, a scroll view and three texts. It also declares a bindable
 * InboxMessageViewModel slot. The constructor stores each reference after base-class setup.
 * setViewModel is abstract, so the concrete binding decides how the model is shown.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.InboxMessageViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class ScrollDetailBinding extends ViewDataBinding {
	@NonNull

	public final TextView titleText;

	@NonNull

	public final LSAppBar appBar;

	@NonNull

	public final LinearLayout topLayout;

	@NonNull

	public final LinearLayout bottomLayout;

	@NonNull

	public final ImageView iconImage;

	@NonNull

	public final LinearLayout leftLayout;

	/**
	 * Nullable, unlike the left layout, so it must be null-checked before use.
	 */
	@Nullable

	public final LinearLayout rightLayout;

	@NonNull

	public final ScrollView scrollView;

	@NonNull

	public final TextView firstText;

	@NonNull

	public final TextView secondText;

	/**
	 * Nullable like rightLayout, so firstText and secondText are the only text views here
	 * guaranteed by annotation.
	 */
	@Nullable

	public final TextView thirdText;

	@Bindable

	protected InboxMessageViewModel mViewModel;

	protected ScrollDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView titleText, LSAppBar appBar, LinearLayout topLayout, LinearLayout bottomLayout
		, ImageView iconImage, LinearLayout leftLayout, LinearLayout rightLayout, ScrollView scrollView
		, TextView firstText, TextView secondText, TextView thirdText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.appBar = appBar;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.iconImage = iconImage;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.scrollView = scrollView;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	/**
	 * Accepts null by annotation.
	 */
	public abstract void setViewModel(@Nullable InboxMessageViewModel viewModel);
}
