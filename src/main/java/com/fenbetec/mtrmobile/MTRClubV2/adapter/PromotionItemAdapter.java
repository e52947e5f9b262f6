/*
 * Shows promotions as image cards in a RecyclerView, loading each card's picture from its URL
 * through the shared Volley ImageLoader in MCAPIManager. setData swaps the list without notifying
 * the view, so the caller has to refresh the adapter afterward. When the list is null or empty,
 * the adapter still reports one row and binds it as a placeholder with a blank title and a
 * thumbnail image. Each PromotionViewHolder scales its card and image to the screen once, when it
 * is created, and passes its last bound item to OnPromotionItemClickListener on tap.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.List;

public class PromotionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<PromotionItemResponse> data;
    OnPromotionItemClickListener onPromotionItemClickListener;
    private DisplayMetrics deviceResolution;

    public PromotionItemAdapter(Context c)
    {
        context = c;
        // Filled with the default display's metrics when the adapter is built.
        deviceResolution = new DisplayMetrics();
        ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(deviceResolution);

    }

    public void setData(List<PromotionItemResponse> list)
    {
        data = list;
    }
    public void setOnPromotionItemClickListener(OnPromotionItemClickListener listener) {
        this.onPromotionItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mc_cell_promotion_item, viewGroup, false);
        return new PromotionViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
        // When data is present, getItemCount equals its size, so position stays within range for
        // the get below.
        if(data != null && !data.isEmpty() )
        {
            PromotionItemResponse promotionItemResponse = data.get(position);
            try {
                // Stored before the views are bound so that a tap on the card reports this
                // promotion.
                promotionViewHolder.setItem(promotionItemResponse);
                // A missing promotion name shows as an empty title instead of throwing.
                promotionViewHolder.tv_title.setText(promotionItemResponse.getPromotion_name() != null ? promotionItemResponse.getPromotion_name().getValue() : "");
                String url = promotionItemResponse.getPromotion_image();

                //get image from url
                ImageLoader imageLoader = MCAPIManager.getInstance().getImageLoader();
                // home_banner_img is shown while the image loads and again if the request fails.
                imageLoader.get(url, ImageLoader.getImageListener(promotionViewHolder.iv_itemImage, R.drawable.home_banner_img, R.drawable.home_banner_img));

            }catch (Exception e)
            {
                // Failures while binding are logged rather than rethrown, so one bad item does not
                // stop the list from drawing.
                Log.e("Error", e.getMessage());
            }

        }
        else
        {
            promotionViewHolder.tv_title.setText("");
            promotionViewHolder.iv_itemImage.setImageResource(R.drawable.home_card_thumbnail_img);
        }

    }

    @Override
    public int getItemCount() {
        // Reports one row when the list is empty, so the placeholder branch in onBindViewHolder
        // has a cell to fill.
        return (data != null && !data.isEmpty()) ? data.size() : 1;
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder
    {
        CardView cv;
        ImageView iv_itemImage;
        TextView tv_title;
        PromotionItemResponse item;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            cv = (CardView)itemView.findViewById(R.id.cv);
            iv_itemImage = (ImageView)itemView.findViewById(R.id.iv_itemImage);
            tv_title = (TextView)itemView.findViewById(R.id.tv_subtitle);

            // getDimension returns these resource values already converted to pixels.
            float elevation = context.getResources().getDimension(R.dimen.mc_promotion_item_elevation);
            float radius = context.getResources().getDimension(R.dimen.mc_promotion_item_radius);
            cv.setCardElevation(elevation);
            cv.setRadius(radius);

            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPromotionItemClickListener != null) {
                        // item is read at tap time, so it is whatever setItem last stored.
                        onPromotionItemClickListener.OnPromotionItemClick(item);
                    }
                }
            });

            //Scale the card and image to the screen width
            double ratio = Tools.getMCScreenWidthRatio((Activity)context);
            // The cast assumes the card's layout params are RelativeLayout ones, and the image's
            // below are LinearLayout ones.
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)cv.getLayoutParams();
            // Compound assignment casts the scaled double back to int by truncating, so a 301 px
            // width with ratio 1.25 gives 376.25 and becomes 376.
            layout.width *= ratio;
            layout.height *= ratio;
            cv.setLayoutParams(layout);

            LinearLayout.LayoutParams imageViewLayout = (LinearLayout.LayoutParams)iv_itemImage.getLayoutParams();
            // Only the image height is scaled here.
            imageViewLayout.height *= ratio;
            iv_itemImage.setLayoutParams(imageViewLayout);
        }

        public void setItem(PromotionItemResponse item) {

            this.item = item;
        }
    }

    public interface OnPromotionItemClickListener
    {
        void OnPromotionItemClick(PromotionItemResponse promotionItemResponse);
    }

}
