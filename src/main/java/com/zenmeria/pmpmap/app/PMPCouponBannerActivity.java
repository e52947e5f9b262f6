/*
 * Shows a campaign banner image in the current language, or closes at once if there is nothing to
 * show. It closes when the campaign id extra is empty, when no stored campaign has that id, or
 * when that campaign has no banner URL for the language. When the user leaves with the back button
 * or the close icon, today's date is saved under "showBanner" in the "pmp" preferences.
 */
package com.zenmeria.pmpmap.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenmeria.pmpmap.datamodel.coupon.GiftBoxCampaign;
import com.zenmeria.pmpmap.datamodel.coupon.GiftBoxCampaignDao;
import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmap.widget.RoundedCornerFrameLayout;
import com.zenmeria.pmpmapsdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PMPCouponBannerActivity extends PMPBaseActivity {

    private boolean isEnglish;

    private RoundedCornerFrameLayout roundedFrame;
    private ImageView bannerImage;
    private ImageView closeImage;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Date currentDate = Calendar.getInstance().getTime();
        // The yyyyMMdd date is formatted in the Hong Kong time zone, so the stored day follows
        // that zone and not the device's.
        SimpleDateFormat sdf = PMPUtil.getHKTimeZoneDateFormat("yyyyMMdd");
        // commit writes synchronously, so the date is saved before the activity finishes.
        getSharedPreferences("pmp", Context.MODE_PRIVATE).edit().putString("showBanner", sdf.format(currentDate)).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_banner);

        // Defaults to English when the extra is absent.
        isEnglish = getIntent().getBooleanExtra("key_lang", true);

        String campaignId = getIntent().getStringExtra("KEY_PMP_CAMPAIGN_ID");

        if (TextUtils.isEmpty(campaignId)) {
            finish();
        } else {

            GiftBoxCampaignDao campaignDao = new GiftBoxCampaignDao(this);
            GiftBoxCampaign campaign = campaignDao.getItemById(campaignId);


            if (campaign == null) {
                finish();
            } else {


                roundedFrame = (RoundedCornerFrameLayout)findViewById(R.id.rcf) ;

                roundedFrame.setCornerRadius(true);

                bannerImage = (ImageView) findViewById(R.id.iv_banner);

                // Picks the English or Chinese URL; an empty one for that language ends the
                // activity even if the other language has a URL.
                String imageUrl = isEnglish ? campaign.getBannerurl_en() : campaign.getBannerurl_zh();

                if (TextUtils.isEmpty(imageUrl)) {
                    finish();
                } else {
                    // Glide loads the image in the background and fills the view when it arrives.
                    Glide.with(this).load(imageUrl).into(bannerImage);


                    closeImage = (ImageView) findViewById(R.id.imageViewClose);
                    closeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores the same date as the back button does, then closes.
                            Date currentDate = Calendar.getInstance().getTime();
                            SimpleDateFormat sdf = PMPUtil.getHKTimeZoneDateFormat("yyyyMMdd");
                            getSharedPreferences("pmp", Context.MODE_PRIVATE).edit().putString("showBanner", sdf.format(currentDate)).commit();
                            finish();
                        }
                    });
                }
            }
        }


    }
}
