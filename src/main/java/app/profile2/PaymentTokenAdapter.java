/*
 * Lists saved payment tokens, one row per token. The single binder builds a masked card number
 * from the token key and looks up a brand icon, loaded with Picasso, in the map given to
 * setPaymentMethods. It reports the token key to the remove listener when the remove button is
 * clicked. The map is read only at bind time, so a map set after setTokens affects only rows bound
 * later.
 */
package app.profile2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent.PaymentMethod;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;
import com.squareup.picasso.Picasso;

import app.databinding6.InboxBindingBase;

import d3.ViewUtils;

import java.util.HashMap;
import java.util.List;

public class PaymentTokenAdapter extends MultiBindingAdapter<LSOPSPaymentTokenResponse> {
    public interface TokenRemoveListener {
        void onTokenRemove(String token);
    }
    /**
     * Keyed by brand name after maskCardBrand, so the lookup depends on that translation. It stays
     * null until setPaymentMethods is called.
     */
    private HashMap<String, PaymentMethod> paymentMethodsByType;
    private TokenRemoveListener removeListener;
    public PaymentTokenAdapter() {
        this.addItemBinder(new BindingItemBinder<InboxBindingBase, LSOPSPaymentTokenResponse>() {
            @Override
            protected boolean isBindable(Object item) {
                return item instanceof LSOPSPaymentTokenResponse;
            }

            @Override
            protected int getItemId(LSOPSPaymentTokenResponse item) {
                // The row id comes from the response object's own hashCode.
                return item.hashCode();
            }

            @Override
            protected InboxBindingBase getBinding(LayoutInflater inflater, ViewGroup parent) {
                return InboxBindingBase.inflate(inflater, parent, false);
            }

            // Turns "MASTERCARD" into "Master" so the lookup matches the map's key for that brand.
            // Every other value passes through unchanged.
            private String maskCardBrand(String cardType) {
                if (cardType.equals("MASTERCARD")) return "Master";
                return cardType;
            }

            // Nothing happens when no listener is set. Otherwise the token key, not the whole
            // response, is passed on.
            private void onRemoveClicked(LSOPSPaymentTokenResponse paymentTokenResponse, View view) {
                if (PaymentTokenAdapter.this.removeListener != null) {
                    PaymentTokenAdapter.this.removeListener.onTokenRemove(paymentTokenResponse.tokenKey);
                }
            }

            @Override
            protected void bind(InboxBindingBase binding, LSOPSPaymentTokenResponse item) {

                // The token key must be at least four characters long. For example, the key
                // "1234567890123456" shows as "1234-xxxx-xxxx-3456".
                String cardNumber = String.format("%s-xxxx-xxxx-%s",
                        item.tokenKey.substring(0, 4),
                        item.tokenKey.substring(item.tokenKey.length() - 4)
                );
                binding.cardNumberText.setText(cardNumber);
                // With no map, no match or no icon, the icon view is left empty.
                Picasso.get().cancelRequest(binding.cardIcon);
                // Together with the cancel above, clearing the drawable keeps a recycled row from
                // showing the previous token's icon, or from receiving a late load meant for it.
                binding.cardIcon.setImageDrawable(null);
                if (PaymentTokenAdapter.this.paymentMethodsByType != null) {
                    PaymentMethod paymentMethod = PaymentTokenAdapter.this.paymentMethodsByType.get(maskCardBrand(item.cardType));

                    if (paymentMethod != null && paymentMethod.payment_method_icon != null)
                        Picasso.get().load(paymentMethod.payment_method_icon.url).into(binding.cardIcon);
                }

                // The lambda captures this row's item, so each rebind points the remove button at
                // the current token.
                ViewUtils.setOnClick(binding.removeButton, v -> this.onRemoveClicked(item, v));
            }
        });
    }

    public void setPaymentMethods(HashMap<String, PaymentMethod> paymentMethodsByType) {
        this.paymentMethodsByType = paymentMethodsByType;
    }

    /**
     * Replaces the whole list. Rows bound after this call use the map that is current at that
     * moment.
     */
    public void setTokens(List<LSOPSPaymentTokenResponse> tokens) {
        super.setItems(tokens);
    }

    public void setOnTokenRemoveListener(TokenRemoveListener listener) {
        this.removeListener = listener;
    }
}
