/*
 * Backs a ListView of promotions, with each row pairing a thumbnail image and its title.
 * updateData replaces the list and caches its size in listSize, which getCount reports. clearAll
 * hides all rows by zeroing that count while keeping the list. getView reuses rows through a
 * tagged ViewHolder and sizes the image and title to fixed shares of the screen width on first
 * inflation. It loads each image through the shared Volley ImageLoader and cancels any request a
 * recycled row was still waiting on.
 */
package com.fenbetec.mtrmobile.MTRClubV2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;

public class PromotionItemListAdapter extends BaseAdapter {

    private ArrayList<PromotionItemResponse> listPromoItemResponse = null;
    /**
     * Row count shown to the ListView; it starts at 0 and changes only in updateData and clearAll,
     * so it can differ from the list's size.
     */
    private int listSize;
    private Context context;

    public PromotionItemListAdapter(Context context) {
        this.context = context;
        listPromoItemResponse = new ArrayList<PromotionItemResponse>();
    }

    public void updateData(ArrayList<PromotionItemResponse> list) {
        // list must not be null, since its size is read right away.
        listPromoItemResponse = list;
        listSize = listPromoItemResponse.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listSize;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null or empty list; otherwise i must be a valid index.
        return (listPromoItemResponse != null && listPromoItemResponse.size() > 0) ? listPromoItemResponse.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void clearAll()
    {
        // The list is kept, so getItem still returns its entries after this, but the ListView sees
        // no rows.
        this.listSize = 0;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if(convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.mc_cell_promotion_list_item, viewGroup, false);

            viewHolder.ll_root = (ViewGroup)convertView.findViewById(R.id.ll_root);

            viewHolder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);

            // The image gets 42.5% and the title 57.5% of the screen width; on a 1080 px wide
            // screen that is 459 px and 621 px. Recycled rows skip this and keep the sizes set
            // when they were first inflated.
            int evalImageWidth = Math.round(ImageScaleManager.getInstance().getDeviceResolution().widthPixels * 0.425F);
            ImageScaleManager.getInstance().scaleViewToTargetRatio(viewHolder.iv_img,
                    0, 0, ImageScaleManager.AspectRatio.PROMOTION_LIST_IMAGE, evalImageWidth);

            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            int evalTextWidth = Math.round(ImageScaleManager.getInstance().getDeviceResolution().widthPixels * 0.575F);
            viewHolder.tv_title.getLayoutParams().width = evalTextWidth;

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // A recycled row may still be waiting on the image for the row it showed before;
        // cancelling that request stops a late bitmap from landing on this row.
        if(viewHolder.imageRequest != null) {
            viewHolder.imageRequest.cancelRequest();
            viewHolder.imageRequest = null;
        }

        PromotionItemResponse promo = listPromoItemResponse.get(i);
        // A null entry shows the thumbnail placeholder and an empty title.
        if(promo == null) {

            viewHolder.iv_img.setImageResource(R.drawable.home_card_thumbnail_img);
            viewHolder.tv_title.setText("");
        }
        else {
            try {
                // Any exception here, such as a missing name, leaves the title empty.
                viewHolder.tv_title.setText(promo.getPromotion_name().getValue());
            }
            catch (Exception e) {
                viewHolder.tv_title.setText("");
            }
            String url = promo.getPromotion_image();
            //get image from url
            ImageLoader imageLoader = MCAPIManager.getInstance().getImageLoader();
            final ViewHolder holder1 = viewHolder;
            // Clears the old bitmap from a recycled row until the new image arrives.
            holder1.iv_img.setImageResource(R.drawable.home_card_thumbnail_img);
            // The container is kept on the holder so the next getView for this view can cancel it.
            holder1.imageRequest = imageLoader.get(url, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    holder1.iv_img.setImageResource(R.drawable.home_card_thumbnail_img);
                }
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    Bitmap image = response.getBitmap();
                    if(image != null) {
                        holder1.iv_img.setImageBitmap(response.getBitmap());
                        Log.d("===============", "iamge size: " + image.getWidth() + " | " + image.getHeight());
                    }
                    else
                    {
                        holder1.iv_img.setImageResource(R.drawable.home_card_thumbnail_img);
                    }
                }
            });


        }

        return convertView;
    }

    private static class ViewHolder {
        ViewGroup ll_root;
        ImageView iv_img;
        TextView tv_title;
        /**
         * Pending image request for the row's current position, or null when there is none.
         */
        ImageLoader.ImageContainer imageRequest;
    }

}
