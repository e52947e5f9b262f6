/*
 * RecyclerView adapter that shows promotion list items as cards, each with a title and a banner
 * image. The caller supplies the list through setData and receives the card's item through the
 * click listener. Each holder scales its card and image by a screen-width ratio when it is
 * created. On every bind the holder cancels its previous image request before starting a new one.
 */
package com.fenbetec.mtrmobile.AirportExpress;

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

public class AirportExpressLatestOfferItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Held by reference; a null or empty list counts as zero items.
     */
    List<PromotionItemResponse> data;
    OnLatestOfferItemClickListener onLatestOfferItemClickListener;
    private DisplayMetrics deviceResolution;


    public AirportExpressLatestOfferItemAdapter(Context context) {
        this.context = context;
        deviceResolution = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(deviceResolution);
    }


    public void setData(List<PromotionItemResponse> data) {
        this.data = data;
    }

    public void setOnLatestOfferItemClickListener(OnLatestOfferItemClickListener onLatestOfferItemClickListener) {
        this.onLatestOfferItemClickListener = onLatestOfferItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aes_cell_latest_offer_item, parent, false);
        return new LatestOfferHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LatestOfferHolder tholder = (LatestOfferHolder) holder;
        if (this.data != null && !this.data.isEmpty()) {
            PromotionItemResponse item = this.data.get(position);
            try {
                tholder.setItem(item);
                tholder.tv_title.setText(item.getPromotion_name() != null ? item.getPromotion_name().getValue() : "");
                String imgUrl = item.getPromotion_image();
                // Cancelling the old request keeps a slow response for an earlier item from
                // landing in this recycled cell.
                if (tholder.imageRequest != null) {
                    tholder.imageRequest.cancelRequest();
                }
                // home_banner_img is shown both while the image loads and if it fails.
                tholder.imageRequest = MCAPIManager.getInstance().getImageLoader().get(imgUrl, ImageLoader.getImageListener(tholder.iv_itemImage, R.drawable.home_banner_img, R.drawable.home_banner_img));
            } catch (Exception e) {
                // Any exception during binding is only logged, so the cell may be left partly
                // filled.
                Log.e("Error", e.getMessage());
            }

        } else {
            tholder.tv_title.setText("");
            tholder.iv_itemImage.setImageResource(R.drawable.home_card_thumbnail_img);

        }

    }

    @Override
    public int getItemCount() {
        return this.data != null && !this.data.isEmpty() ? this.data.size() : 0;
    }


    public interface OnLatestOfferItemClickListener {
        void OnLatestOfferItemClick(PromotionItemResponse item);
    }

    public class LatestOfferHolder extends RecyclerView.ViewHolder {
        PromotionItemResponse item;
        ImageLoader.ImageContainer imageRequest;
        CardView cv;
        ImageView iv_itemImage;
        TextView tv_title;

        public LatestOfferHolder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.cv);
            iv_itemImage = (ImageView) itemView.findViewById(R.id.iv_itemImage);
            tv_title = (TextView) itemView.findViewById(R.id.tv_subtitle);

            cv.setCardElevation(context.getResources().getDimension(R.dimen.mc_promotion_item_elevation));
            cv.setRadius(context.getResources().getDimension(R.dimen.mc_promotion_item_radius));

            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLatestOfferItemClickListener != null) {
                        // Sends the item stored by the last bind; before the first bind it is
                        // null.
                        onLatestOfferItemClickListener.OnLatestOfferItemClick(LatestOfferHolder.this.item);
                    }
                }
            });

            // The context must be an Activity or this cast throws. The int sizes are multiplied by
            // a double and truncated; for example, a width of 251 with ratio 1.1 gives 276.1,
            // stored as 276.
            double screenRatio = Tools.getMCScreenWidthRatio((Activity) context);
            RelativeLayout.LayoutParams cvParams = (RelativeLayout.LayoutParams) cv.getLayoutParams();
            cvParams.width *= screenRatio;
            cvParams.height *= screenRatio;
            cv.setLayoutParams(cvParams);


            // Only the image height is scaled; its width keeps the layout value.
            LinearLayout.LayoutParams imgThubnailParams = (LinearLayout.LayoutParams) iv_itemImage.getLayoutParams();
            imgThubnailParams.height *= screenRatio;
            iv_itemImage.setLayoutParams(imgThubnailParams);
        }

        public void setItem(PromotionItemResponse item) {
            this.item = item;
        }
    }
}
