/*
 * Shows a list of conversion entries in a RecyclerView, each row with a title and an image loaded
 * through Picasso, and reports taps back through OnConversionClickListener. onCreateViewHolder
 * inflates one row layout per holder, onBindViewHolder hands the item at that position to the
 * holder's bind and attaches a click handler to the row container, and getItemCount reads the same
 * list. The list is untyped, so every element must be a ConversionItem or the casts in binding and
 * clicking throw ClassCastException.
 */
package app.earnpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.squareup.picasso.Picasso;

import util.ViewUtils;

import java.util.ArrayList;

public class ConversionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    /**
     * Raw list shared with the caller; the constructor stores the reference as given, so later
     * changes to it reach the adapter directly and need RecyclerView's notify calls to be shown.
     */
    ArrayList items;
    protected OnConversionClickListener listener;


    public interface OnConversionClickListener{
        void onConversionClick(ConversionItem item);
    }

    /**
     * Data for one row; only title and imageUrl are used for display, while config and url travel
     * unchanged to the click listener.
     */
    public static class ConversionItem{
        public LinkConfig config;
        public String title;
        public String imageUrl;
        public String url;

        public ConversionItem(LinkConfig config, String title, String imageUrl, String url){
            this.config = config;
            this.title = title;
            this.imageUrl = imageUrl;
            this.url = url;
        }
    }

    public ConversionAdapter(Context context, ArrayList items, OnConversionClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ConversionViewHolder viewHolder = (ConversionViewHolder) holder;
        viewHolder.bind((ConversionItem) this.items.get(position));
        // The handler looks the item up by the holder's current adapter position at tap time, so a
        // row that has moved since binding still reports its present item; NO_POSITION, as during
        // a removal, is ignored.
        ViewUtils.setOnClickListener(viewHolder.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onConversionClick((ConversionItem) items.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_point_conversion_recycler_view, parent, false);
        return new ConversionViewHolder(v);
    }

    public class ConversionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public ImageView imageView;
        public RelativeLayout container;

        ConversionItem item;

        public ConversionViewHolder(View itemView) {
            super(itemView);
            // Taps on the whole row report the item stored by the latest bind, which is null until
            // bind has run.
            ViewUtils.setOnClickListener(itemView, this);
            titleView =  itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
            container = itemView.findViewById(R.id.relativeLayout);
        }

        public void bind(ConversionItem item) {
            this.item = item;

            titleView.setText(item.title);
            String url;
            url = item.imageUrl;
            // For a null or empty URL, any pending load is cancelled, the image is cleared, no image
            // is requested and the scale type is left as it was.
            if(url == null || url.isEmpty()) {
                Picasso.get().cancelRequest(imageView);
                imageView.setImageDrawable(null);
                return;
            }
            Picasso.get().load(url).into(imageView);
            // The scale type is set only on this path, right after the load is queued.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.onConversionClick(item);
            }
        }
    }
}
