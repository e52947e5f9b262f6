/*
 * Holds the icon, button and label views of a list cell, plus a protected inbox message slot. It
 * builds itself from a fixed layout resource through two static inflate methods. The short
 * overload passes the default binding component to the long one, which inflates through
 * inflateInternal and casts the result.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public abstract class SavedPaymentTokenBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ImageButton button;
    public final TextView label;

    /**
     * No setter is declared here, so only subclasses can assign it.
     */
    protected LSCRMGetInboxListResponse.MessageList message;

    protected SavedPaymentTokenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, ImageButton button, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.button = button;
    this.label = label;
  }

    public static SavedPaymentTokenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and passed on to inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated view is added to root. The cast holds only when
     * the layout resource was generated for this binding class.
     */
    public static SavedPaymentTokenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SavedPaymentTokenBinding)inflateInternal(inflater, R.layout.v3_view_saved_payment_token_list_cell, root, attachToRoot, component);
    }

    }
