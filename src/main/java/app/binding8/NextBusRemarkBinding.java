/*
 * Wraps the single remark text view of a next-bus remark layout and provides static inflate
 * methods for the v3_next_bus_remark resource. The three-argument inflate calls the four-argument
 * one, which hands everything to ViewDataBinding.inflateInternal.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class NextBusRemarkBinding extends ViewDataBinding {
	@NonNull

	public final TextView remarkText;

	protected NextBusRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView remarkText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.remarkText = remarkText;
	}

	/**
	 * attachToRoot decides whether the new view is added to root or root only lends layout
	 * parameters.
	 */
	public static NextBusRemarkBinding inflate(@NonNull LayoutInflater inflater,
											   @Nullable ViewGroup root, boolean attachToRoot) {
		DataBindingUtil.getDefaultComponent();
		// The component passed on is null.
		return inflate(inflater, root, attachToRoot, null);
	}

	@NonNull

	public static NextBusRemarkBinding inflate(@NonNull LayoutInflater inflater,
											   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<NextBusRemarkBinding>inflateInternal(inflater, R.layout.v3_next_bus_remark, root, attachToRoot, component);
	}
}
