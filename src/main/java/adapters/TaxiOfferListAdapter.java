package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.LSTaxiOfferDetailActivity;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;

import app.databinding6.TaxiPromotionItemBinding;

/**
 * The taxi offer list (TaxiOfferListBinding's adapter): one promotion row per offer; a tap opens
 * the offer's detail page with the offer.
 */
public class TaxiOfferListAdapter extends MultiBindingAdapter<TaxiOffer> {

    public TaxiOfferListAdapter() {
        addItemBinder(new TaxiOfferBinder());
    }

    /** One taxi offer row; also used by the bookmarked offers list. */
    public static final class TaxiOfferBinder extends MultiBindingAdapter.BindingItemBinder<TaxiPromotionItemBinding, TaxiOffer> {

        @Override
        protected TaxiPromotionItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            return TaxiPromotionItemBinding.inflate(inflater, parent, false);
        }

        @Override
        protected void bind(TaxiPromotionItemBinding binding, TaxiOffer offer) {
            binding.setTaxiOffer(offer);
            binding.getRoot().setOnClickListener(v -> {
                Context context = v.getContext();
                Intent intent = new Intent(context, LSTaxiOfferDetailActivity.class);
                intent.putExtra(TaxiOffer.class.getSimpleName(), offer);
                context.startActivity(intent);
            });
        }

        @Override
        protected int getItemId(TaxiOffer offer) {
            return offer.uid != null ? offer.uid.hashCode() : offer.hashCode();
        }

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof TaxiOffer;
        }
    }
}
