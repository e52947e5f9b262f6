/*
 * Shows promotions as cards in a RecyclerView, each with the promotion's name and an image fetched
 * through the shared Volley ImageLoader from MCAPIManager. A placeholder drawable is shown when
 * there is no URL, no bitmap or a load error. Callers set the list with setPromotions, and the
 * adapter keeps that reference rather than copying it. Tapping a card passes the holder's stored
 * promotion to the listener set with setOnLatestOfferItemClickListener. Each holder scales its
 * card size and image height by a screen-width ratio when created, so the context must be an
 * Activity.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.AELPromotion;
import com.fenbetec.mtrmobile.tools.Tools;

import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;

import util.ViewUtils;

import java.util.List;

import utilV2.LogUtil2;

public class AirportExpressLatestOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	List<AELPromotion> promotions;
    OnItemClickListener clickListener;
	Context context;
	private DisplayMetrics displayMetrics; 
	

	public AirportExpressLatestOfferAdapter(Context context) {
        this.context = context;
        this.displayMetrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
    }
	
	@Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if(promotions == null || promotions.isEmpty()) {
            return 0;
        }
        return promotions.size();
    }
	
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LatestOfferViewHolder promotionHolder = (LatestOfferViewHolder) holder;
        // With no promotions, the row is reset to an empty title and the stretched placeholder
        // image.
        if(promotions == null || promotions.isEmpty()) {
        	promotionHolder.subtitleView.setText("");
        	promotionHolder.imageView.setImageResource(R.drawable.no_image_small);
        	promotionHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }else { 
            AELPromotion promotion = promotions.get(position);
            try {
            	// The click listener on the card reports whatever promotion is stored here, so
            	// this must be set on every bind.
            	promotionHolder.setPromotion(promotion);
            	promotionHolder.subtitleView.setText(promotion.getPromotion_name());
            	final LatestOfferViewHolder finalHolder = promotionHolder;
            	String promotionImageUrl = promotion.getPromotion_image();
            	// A recycled holder may still have a request pending for its previous row.
            	// Cancelling it keeps that older image from arriving in this row.
            	if(promotionHolder.imageContainer != null) {
            		promotionHolder.imageContainer.cancelRequest();
            	}
                ImageLoader imageLoader = MCAPIManager.getInstance().getImageLoader();
                if(promotionImageUrl != null) {
                	// The container is kept on the holder so the next bind of the same holder can
                	// cancel it. Volley may call onResponse at once with a null bitmap when the
                	// image is not cached, and then again once it loads. The else branch shows the
                	// placeholder in between. Passing 0 for the maximum width and height asks
                	// Volley not to downscale.
                	finalHolder.imageContainer = imageLoader.get(promotionImageUrl,
                            new ImageLoader.ImageListener() {
                                @Override
                                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                	if(response.getBitmap() != null) {
                                		finalHolder.imageView.setImageBitmap(response.getBitmap());
                                		finalHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                	} else {
                                		finalHolder.imageView.setImageResource(R.drawable.no_image_small);
                                		finalHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                	}
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                	finalHolder.imageView.setImageResource(R.drawable.no_image_small);
                                	finalHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                }
                    }, 0, 0, ImageView.ScaleType.CENTER_CROP);
                } else {
                	promotionHolder.imageView.setImageResource(R.drawable.no_image_small);
                	promotionHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            } catch (Exception e) {
                LogUtil2.logError("Error", e.getMessage());
            }
        }
    }
	
	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the row Layout and pass it to view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aes_cell_latest_offer_item, parent, false);
        return new LatestOfferViewHolder(view);
    }
	
	public void setPromotions(List<AELPromotion> promotions) {
        this.promotions = promotions;
    }
	 
    public void setOnLatestOfferItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    public interface OnItemClickListener {
        void onItemClick(AELPromotion promotion);
    }
	

	/**
	 * This is an inner class so it can read the adapter's context and clickListener.
	 */
	public class LatestOfferViewHolder extends RecyclerView.ViewHolder {
		CardView card;
		ImageView imageView;
		TextView subtitleView;
		AELPromotion promotion;
		ImageLoader.ImageContainer imageContainer;
		
		public LatestOfferViewHolder(View itemView) {
			super(itemView);
			
			card = (CardView) itemView.findViewById(R.id.cv);
			imageView = (ImageView) itemView.findViewById(R.id.iv_itemImage);
			subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
			
			card.setCardElevation(context.getResources().getDimension(R.dimen.mc_promotion_item_elevation));
			card.setRadius(context.getResources().getDimension(R.dimen.mc_promotion_item_radius));
			
			ViewUtils.bindClick(card, new View.OnClickListener() {
		           @Override
		           public void onClick(View v) {
		        	   // The listener is read at click time, so one set after the holders exist
		        	   // still takes effect. A null listener makes the click do nothing.
		        	   if (clickListener != null) {
		        		   clickListener.onItemClick(promotion);
		        	   }
		           }
		    });
			
			// The cast fails if the adapter was built with a non-Activity context. For example, a
			// layout width of 300 px and a ratio of 1.2 give 360 px, and the int casts drop any
			// fraction.
			double lineartScale = Tools.getMCScreenWidthRatio((Activity)context);
			RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)card.getLayoutParams();
				lp.width = (int) (lp.width * lineartScale);
				lp.height = (int) (lp.height * lineartScale);
			card.setLayoutParams(lp);
			// Only the image height is scaled here. Its width stays as the layout defines it.
			LinearLayout.LayoutParams lpImg = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			lpImg.height = (int) (lpImg.height * lineartScale);
			imageView.setLayoutParams(lpImg);
		}
		
		public void setPromotion(AELPromotion promotion) {
            this.promotion = promotion;
        }
		
		
	}
}
