/*
 * Base binding for the footer ad cell, whose only exposed view is a LinearLayout root. Its static
 * factories inflate the cell_footer_ad layout through the data binding library and return the
 * binding it creates for that layout.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class AbstractCellFooterAdBinding extends ViewDataBinding {
	public final LinearLayout root;

	protected AbstractCellFooterAdBinding(Object _bindingComponent, View _root, int _localFieldCount
			, LinearLayout root
			) {
		super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
	}

	public static AbstractCellFooterAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
		androidx.databinding.DataBindingUtil.getDefaultComponent();
		// Delegates to the four-argument form with a null binding component.
		return AbstractCellFooterAdBinding.inflate(layoutInflater, viewGroup, attachToRoot, null);
	}

	@NonNull
	public static AbstractCellFooterAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
		// inflateInternal inflates the layout, optionally attaching it to viewGroup, and returns
		// the binding the library built for it, cast to this type.
		return (AbstractCellFooterAdBinding) inflateInternal(layoutInflater, R.layout.cell_footer_ad, viewGroup, attachToRoot, bindingComponent);
	}
}
