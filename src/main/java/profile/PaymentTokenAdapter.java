/*
 * Adapter for saved payment tokens. Each row shows a masked label, an icon looked up by card type
 * in the payment-methods map, and a remove button. setTokens supplies the rows and
 * setPaymentMethods supplies the map. setOnTokenRemoveListener receives the tokenKey of any row
 * whose remove button is tapped. Setting the map does not rebind existing rows, so it affects only
 * rows bound afterwards.
 */
package profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding8.SavedPaymentTokenBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class PaymentTokenAdapter extends BindingAdapter {

    public interface TokenRemoveListener {

        void onTokenRemove(final String token);
    }

    private TokenRemoveListener removeListener;
    /**
     * A raw map keyed by card name; its values are cast to HRMobileTicketingContent.PaymentMethod
     * when read. While it is null, rows get no icon.
     */
    private HashMap paymentMethods;

    public PaymentTokenAdapter() {


        addItemBinder(new BindingItemBinder() {

            @Override
            protected boolean isBindable(Object item) {
                return (item instanceof LSOPSPaymentTokenResponse);
            }

            protected int getItemKey(LSOPSPaymentTokenResponse map) {
                return map.hashCode();
            }

            @Override
            protected int getItemId(Object item) {
                return getItemKey((LSOPSPaymentTokenResponse) item);
            }

            @Override
            protected void bind(ViewDataBinding viewBinding, Object item) {
                bindToken((SavedPaymentTokenBinding) viewBinding, (LSOPSPaymentTokenResponse) item);
            }

            protected void bindToken(final SavedPaymentTokenBinding binding, final LSOPSPaymentTokenResponse pair) {
                String cardType = pair.cardType;

                // Keeps the first and last four characters of tokenKey: "1234567890123456" becomes
                // "1234-xxxx-xxxx-3456". A tokenKey shorter than four characters throws
                // StringIndexOutOfBoundsException.
                String label = String.format("%s-xxxx-xxxx-%s",
                        pair.tokenKey.substring(0, 4),
                        pair.tokenKey.substring(pair.tokenKey.length() - 4));

                binding.label.setText(label);

                // Cancelling the pending load and clearing the drawable stops a recycled row from
                // showing, or later receiving, the previous token's icon.
                Picasso.get().cancelRequest(binding.icon);
                binding.icon.setImageDrawable(null);
                if (paymentMethods != null) {

                    String key = mapCardType(cardType);

                    HRMobileTicketingContent.PaymentMethod o = (HRMobileTicketingContent.PaymentMethod) paymentMethods.get(key);

                    if (o != null && o.payment_method_icon != null)
                        Picasso.get().load(o.payment_method_icon.url).into(binding.icon);
                }

                binding.button.setOnClickListener(v -> onRemoveClicked(pair, v));
            }

            private void onRemoveClicked(LSOPSPaymentTokenResponse map, View v) {
                if (removeListener != null) {
                    removeListener.onTokenRemove(map.tokenKey);
                }
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            // Only "MASTERCARD" is renamed, to "Master", to form the map key; other types pass
            // through unchanged. A null cardType throws here.
            private String mapCardType(String type) {
                String cardName = type;

                if (type.equals("MASTERCARD")) {
                    cardName = "Master";
                }

                return cardName;
            }

            @Override
            protected SavedPaymentTokenBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return SavedPaymentTokenBinding.inflate(inflater, parent, false);
            }
        });
    }

    public void setPaymentMethods(HashMap paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setTokens(List<LSOPSPaymentTokenResponse> tokens) {
        super.setItems((List) tokens);
    }

    public void setOnTokenRemoveListener(TokenRemoveListener listener) {
        this.removeListener = listener;
    }
}
