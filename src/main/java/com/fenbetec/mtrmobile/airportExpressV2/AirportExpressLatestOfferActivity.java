/*
 * Shows the details of one Airport Express promotion. onCreate reads a promotion parcelable and a
 * source tag from the intent extras, sets up the views, and asks the CMS for the full details when
 * a promotion is present. With no network, an error dialog appears instead, and its button closes
 * the activity. Otherwise a loading indicator stays up until the CMS result arrives. On success
 * the details are stored and bound to the title, the linked description, a banner image and up to
 * two action buttons, each opening its link in MCWebViewActivity. Binding ends by logging a
 * promotion analytics event.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBaseActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCWebViewActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.AELPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.AELPromotionDetails;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAELPromotionDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import app.analytics2.AnalyticsEvent;

import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;

import livedata.Resource3Source;

import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;

import utilV2.Logger;

public class AirportExpressLatestOfferActivity extends MCBaseActivity {

    /**
     * Promotion summary passed in under KEY_PROMOTION. Its id is used to request the details, and
     * it is later copied into promotionId.
     */
    AELPromotion promotion;
    public String fromSource;
    /**
     * Null until bindPromotionDetails runs with non-null details, so hockeyAppLogging reports an
     * empty promoID in every other case.
     */
    private String promotionId;
    private DisplayMetrics displayMetrics;
    ImageView bannerImageView;
    TextView titleTextView;
    TextView contentTextView;
    /**
     * Only the length of this array (2) is read; it caps how many action buttons are added.
     */
    Button[] actionButtons = new Button[2];
    AELPromotionDetails promotionDetails;

    /**
     * Precondition: promotion is non-null, which onCreate checks before calling. Connectivity is
     * tested first, so no request is made while offline.
     */
    private void loadPromotionDetails() {

        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showAlertDialog(this, R.style.alert_dialog,
                    getResources().getString(R.string.mtrclub_error),
                    getResources().getString(
                            R.string.traffic_new_msg_noNetwork_dialog),
                    getResources().getString(
                            R.string.Button_OK), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeActivity();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }, null);
        } else {
            showAppCompatLoading();
            // The request goes out by promotion id. Each status update from the returned result is
            // then passed to handleDetailsResponse through the observer below.
            CmsResult cmsResult = CmsApiManager
                    .getInstance()
                    .fetchPromotionDetails(promotion.getPromotion_id());

            new Resource3Source().observe(cmsResult,
                    resource -> handleDetailsResponse(resource));
        }
    }

    /**
     * LOADING updates are ignored. Only a SUCCESS carrying non-null data stores the entry,
     * dismisses the loading indicator and binds the views; any other status does nothing here.
     */
    private void handleDetailsResponse(Resource3 resource) {
        if (resource.status == Resource3.ResourceStatus.LOADING) {
            return;
        }
        if (resource.status == Resource3.ResourceStatus.SUCCESS && resource.data != null) {
            this.promotionDetails = ((LSCMSAELPromotionDetailResponse) resource.data).getEntry();

            dismissLoading();
            bindPromotionDetails();
        }
    }


    /**
     * Runs before any details arrive, so bindPromotionDetails can rely on these fields. The header
     * image is cleared and replaced with a solid colour, and the banner and title views are
     * resized to their promotion-detail aspect ratios.
     */
    private void initViews(){

        final ImageView topBanner = (ImageView) findViewById(R.id.iv_mc_header_bg);
        topBanner.setImageResource(0);
        topBanner.setBackgroundColor(Color.parseColor("#1c7670"));

        bannerImageView = (ImageView) findViewById(R.id.topBannerImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        contentTextView = (TextView) findViewById(R.id.contentTextView);
        // Without LinkMovementMethod, the clickable spans built for the description would not
        // react to taps.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        ImageScaleManager.getInstance().scaleViewToTargetRatio(bannerImageView,0,0, ImageScaleManager.AspectRatio.PROMOTION_DETAIL_IMAGE);
        ImageScaleManager.getInstance().scaleViewToTargetRatio(titleTextView,0,0, ImageScaleManager.AspectRatio.PROMOTION_DETAIL_TITLE);
    }


    /**
     * Does nothing visible when promotionDetails is null, but still logs. The title and
     * description views are made visible only here, after the details exist.
     */
    private void bindPromotionDetails(){

        if(promotionDetails!=null){


            titleTextView.setText(promotionDetails.getPromotion_name());
            titleTextView.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.VISIBLE);

            this.promotionId = promotion.getPromotion_id();
            setTitle(promotionDetails.getPromotion_name());

            contentTextView.setText(LSSpannableStringGenerator.getSpan( (Activity) titleTextView.getContext(), promotionDetails.getPromotion_description(),promotionDetails.getLinkConfigs()));

            // The banner loads asynchronously. Volley's ImageLoader can call onResponse first with
            // a null bitmap when the image is not cached, and again once it is fetched. The null
            // check skips the first call, so only a real bitmap replaces the banner. Errors leave
            // the banner unchanged.
            if(promotionDetails.getContent_page_banner()!=null){
                MCAPIManager.getInstance().getImageLoader().get(promotionDetails.getContent_page_banner(), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                        if (imageContainer.getBitmap() != null) {
                            Bitmap mIcon11=imageContainer.getBitmap() ;
                            bannerImageView.setImageBitmap(mIcon11);
                            bannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
            }


            int p = actionButtons.length;

            // For example, 3 actions give min(3, 2) = 2 buttons, and 0 actions give none.
            // getAction() must not return null here.
            int numOfActionButtons = Math.min(promotionDetails.getAction().size(), p);

            if(numOfActionButtons>0){
                // One listener serves every button. It reads the Link back from the tapped view's
                // tag, so each button opens its own href.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(view.getTag()!=null){
                            Link tag = (Link) view.getTag();

                            if (tag != null) {
                                Logger.debug(
                                        "LatestOfferActivity",
                                        "uri = " + Uri.parse(tag.href).toString());

                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_URL", tag.href);
                                bundle.putBoolean("KEY_IS_AEL", true);
                                bundle.putString("KEY_TYPE", "AEL");
                                // The web view is opened in AEL mode with the link's href.
                                // NEW_TASK and NO_ANIMATION are set on the launch.
                                Intent intent = new Intent(AirportExpressLatestOfferActivity.this, MCWebViewActivity.class);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                AirportExpressLatestOfferActivity.this.startActivity(intent);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                };
                // Each button is appended to actionButtonContainer at full width, with weight 80
                // and a 16dp top margin, so buttons stack below any views already in that
                // container.
                for (int i = 0; i < numOfActionButtons; i++) {

                    Link actionLink =promotionDetails.getAction().get(i);

                    LinearLayout navControllerView = ( LinearLayout) findViewById(R.id.actionButtonContainer);

                    LSFooterActionButton button = new LSFooterActionButton(this);
                    button.setText(actionLink.title);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,80);

                    lp.setMargins(0,AppUtils.dpToPx(16),0,0);
                    navControllerView.addView(button, lp);
                    // The tag and click listener go on the inner button returned by getBtnButton,
                    // not on the wrapper view, because the shared listener reads the tag from the
                    // clicked view.
                    button.getBtnButton().setTag(actionLink);
                    button.getBtnButton().setOnClickListener(onClickListener);
                }
            }

        }

        // Runs whether or not details were bound.
        hockeyAppLogging();

    }

    /**
     * Fills HockeyAppLogger's shared map with promoType and promoID, using empty strings when the
     * promotion or id is null, and then logs CLUB_PROMOTION.
     */
    public void hockeyAppLogging() {
        HashMap<String, String> map = HockeyAppLogger
                .getInstance().getMap();

        if (promotion != null)
            map.put("promoType", promotion.getPromotion_type() != "" ? promotion.getPromotion_type():"");
        else
            map.put("promoType", "");

        if (promotionId != null)
            map.put("promoID", promotionId != "" ? promotionId : "");
        else
            map.put("promoID", "");

        HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.CLUB_PROMOTION);
    }

    /**
     * getExtras() must be non-null or this throws. Without KEY_PROMOTION, no request is made and
     * the views stay as initViews left them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promotion =  getIntent().getExtras().getParcelable("KEY_PROMOTION");
        fromSource =  getIntent().getExtras().getString("KEY_FROM");
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        initViews();

        if(promotion!=null){
            loadPromotionDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ael_details_activity;
    }

    /**
     * Permission results are ignored in this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission,
                                           int[] grantResult) {

    }

    /**
     * Results from started activities are ignored here.
     */
    @Override
    protected void onActivityResult(int intResult1, int intResult2,
                                    Intent intentData) {

    }

}
