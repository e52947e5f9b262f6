/*
 * Fills a grid-style AdapterView with a section's point-earning promotions. Each getView call
 * inflates a new cell and sets the title. It then downloads the image on a new background thread
 * through HttpURLConnection and posts the decoded bitmap back to the ImageView. Tapping a cell
 * opens the latest-promotion detail activity with the title, image URL and details as extras. The
 * offers list is taken from the section once, when the adapter is built.
 */
package app.search.binding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningLatestPromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import utilV2.LogUtil2;

import app.model.loyalty.PointEarningSection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PointEarningListAdapter extends BaseAdapter {
    private Context context;
    private PointEarningSection dataSource;
    private List<PointEarningOffer> offers;

    public PointEarningListAdapter(Context context, PointEarningSection dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        // The section must be non-null, and its promotions list must be non-null for getCount to
        // work.
        offers = dataSource.promotions;
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the section's promotions field again rather than the offers list held since
        // construction.
        return dataSource.promotions.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = convertView;

        if (offers.size() > 0) {
            // A new cell is inflated on every call, so a recycled convertView is replaced, not
            // reused.
            gridView = mInflater.inflate(R.layout.fragment_ls_point_earning_latest_promotion_offer_cell, parent, false);

            TextView tv = (TextView) gridView.findViewById(R.id.tvTitle);
            if (offers.get(position).title != null) {
                tv.setText(offers.get(position).title);
            }
            ImageView iv = (ImageView) gridView.findViewById(R.id.ivImage);
            if(offers.get(position).getImageURL() != null) {
                // The network read runs off the UI thread. Views may only be changed on the UI
                // thread, so the bitmap is handed back through iv.post.
                new Thread(() -> {
                    try {
                        URL url = new URL(offers.get(position).getImageURL());
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        try
                        {
                            connection.connect();
                        }
                        catch (IOException e)
                        {
                            throw e;
                        }

                        InputStream input = connection.getInputStream();
                        // decodeStream returns null for data it cannot decode, and that null is
                        // then set on the image view.
                        Bitmap myBitmap = BitmapFactory.decodeStream(input);
                        iv.post(() -> iv.setImageBitmap(myBitmap));
                    } catch (Exception e) {
                        // A failure in URL parsing, connecting or reading is logged, and the image
                        // view is left as it was.
                        LogUtil2.logError("OfferListAdapter", "failed to load image from Url");
                    }
                }).start();

            }

            gridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =
                            new Intent(context, LSPointEarningLatestPromotionDetailActivity.class);
                    // The detail activity receives plain extras under the keys title, imageUrl and
                    // details.
                    intent.putExtra("title", offers.get(position).title);
                    intent.putExtra("imageUrl", offers.get(position).getImageURL());
                    intent.putExtra("details", offers.get(position).details);
                    context.startActivity(intent);
                }
            });
        }

        return gridView;
    }
}
