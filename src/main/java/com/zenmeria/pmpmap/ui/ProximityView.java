/*
 * A proximity banner that shows a promotion's name, text and banner image and reports taps to a
 * ProximityListener. setPromotion fills the views from the promotion's localized strings. The
 * majorId is only stored for callers to read back. Taps on the close button report a cancel, and
 * taps anywhere else on the banner report a click.
 */
package com.zenmeria.pmpmap.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.cms.model.Promotions;

import util.ViewUtils;

public class ProximityView extends FrameLayout {
    private Promotions promotion;
    private int majorId;

    private View container;
    private ImageView bannerImage;
    private TextView messageText;
    private TextView poiNameText;
    private ProximityListener listener;

    public ProximityView(Context context) {
        super(context);
        initViews();
    }

    public ProximityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProximityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // With a non-null root, LayoutInflater attaches the layout to this view and returns the
        // root. container is therefore this view itself, and its click listener covers the whole
        // banner.
        this.container = LayoutInflater.from(getContext()).inflate(R.layout.pmp_proximity_view, this);
        bannerImage = (ImageView) container.findViewById(R.id.iv_image);
        messageText = (TextView) container.findViewById(R.id.tv_msg);
        poiNameText = (TextView) container.findViewById(R.id.tv_poi_name);

        Button closeBtn = (Button) container.findViewById(R.id.btn_close);
        ViewUtils.setOnClickListener(closeBtn, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onProximityBannerCancel();
            }
        });

        ViewUtils.setOnClickListener(container, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onProximityBannerClicked();
            }
        });
    }

    /**
     * Held only for callers; nothing in this view reads it.
     */
    public int getMajorID() {
        return majorId;
    }

    public Promotions getPromotion() {
        return promotion;
    }

    public void setMajorID(int major) {
        this.majorId = major;
    }

    public void setMessage(String msg) {
        this.messageText.setText(msg);
    }

    /**
     * A null promotion is stored but leaves the current texts and image in place. The name line
     * shows the localized message. The message line shows the details when there are any and the
     * message otherwise, because the details assignment runs second and overwrites it.
     */
    public void setPromotion(Promotions promotion) {
        this.promotion = promotion;

        if (promotion != null) {
            poiNameText.setText(PMPUtil.getLocalizedString(promotion.getMessage()));

            if (promotion.getMessage().size() > 0)
                setMessage(PMPUtil.getLocalizedString(promotion.getMessage()));

            if (promotion.getDetails().size() > 0)
                setMessage(PMPUtil.getLocalizedString(promotion.getDetails()));

            PMPUtil.setImageWithURL(bannerImage, promotion.getBannerIcon());
        }
    }

    public void setProximityListener(ProximityListener listener) {
        this.listener = listener;
    }

    public interface ProximityListener {
        public void onProximityBannerClicked();
        public void onProximityBannerCancel();
    }
}
