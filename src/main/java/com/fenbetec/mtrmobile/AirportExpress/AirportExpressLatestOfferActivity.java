/*
 * Shows the detail page for one Airport Express promotion passed in through the intent. onCreate
 * reads the promotion and its source tag, then setupViews binds the views and gives both action
 * buttons one shared click listener; the buttons stay hidden until data arrives. getDetailsRequest
 * checks the network and asks MCAPIManager for the detail, and its success callback calls
 * updateContent to fill in the title, HTML description, banner and up to two buttons. Every
 * failure path shows a dialog, and confirming it closes the activity. A button tap picks its
 * destination from text found in the action URL.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import Util.FlurryHelper;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.AirportExpress.network.response.AELPromotionDetailResponse;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBaseActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCGiftRedemptionActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCRedemptionHistoryActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCRegistrationActivity;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCWebViewActivity;
import com.fenbetec.mtrmobile.MTRClubV2.helper.HtmlEscapeUtils;
import app.settings.ListTagHandler;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailAction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;
import java.util.regex.Pattern;

public class AirportExpressLatestOfferActivity extends MCBaseActivity {
    /**
     * Intent extra key holding the BasePromotionItemResponse, which is read back with get() and a
     * cast; KEY_FROM holds the source string sent to FlurryHelper with every button tap.
     */
    public static final String KEY_PROMOTION = "KEY_PROMOTION";
    public static final String KEY_FROM = "KEY_FROM";
    private static final String TAG = "LatestOfferActivity";
    /**
     * Set only by updateContent once detail data exists; while it is still null, hockeyAppLogging
     * sends an empty PromoId instead.
     */
    private String hockeyPromotionId;

    ImageView topBannerImageView;
    TextView titleTextView, contentTextView;
    Button actionButtonLeft, actionButtonRight;
    /**
     * Index 0 is the left button and index 1 the right one; updateContent fills them in the same
     * order as the detail's action list.
     */
    Button[] actionButtons = new Button[2];
    BasePromotionItemResponse promotion;
    /**
     * Stays null until a success callback delivers a non-null response.
     */
    AELPromotionDetailResponse promotionDetail;
    public String from;

    public Spanned textContent;
    private DisplayMetrics deviceResolution;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() must be non-null here; if the promotion extra is missing, promotion is null
        // and no detail request is made.
        promotion = (BasePromotionItemResponse) getIntent().getExtras().get(KEY_PROMOTION);
        from = getIntent().getExtras().getString(KEY_FROM);
        deviceResolution = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(deviceResolution);
        // Views must be bound before the request starts, because its callbacks write straight into
        // them.
        setupViews();
        if (promotion != null) {
            getDetailsRequest();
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

    private void setupViews() {

        ImageView headerBg = (ImageView) findViewById(R.id.iv_mc_header_bg);
        headerBg.setImageResource(Color.TRANSPARENT);
        headerBg.setBackgroundColor(Color.parseColor("#1c7670"));

        topBannerImageView = (ImageView) findViewById(R.id.topBannerImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        contentTextView = (TextView) findViewById(R.id.contentTextView);
        // Lets links inside the rendered HTML description respond to taps.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only buttons filled by updateContent carry a tag, so a tap on an untagged view
                // does nothing.
                if (v.getTag() != null) {
                    final PromotionDetailAction action = (PromotionDetailAction) v.getTag();


                    // Compares tag objects by reference to tell which button was tapped, so Flurry
                    // gets slot "1" for the left button and "2" for the right one.
                    if (v.getTag() == actionButtons[0].getTag()) {
                        Log.e("On Click Botton[0]", "action : " + action + "from : " + from);
                        FlurryHelper.promotionClick(from, promotion.getPromotion_id(), "1");
                    } else if (v.getTag() == actionButtons[1].getTag()) {
                        Log.e("On Click Botton[1]", "action : " + action + "from : " + from);
                        FlurryHelper.promotionClick(from, promotion.getPromotion_id(), "2");
                    }

                    if (action != null) {
                        // The URL checks below run in order and the first match wins; for example,
                        // a URL containing both "mtr_club_event_offer_redeem" and ".pdf" opens
                        // gift redemption, not the PDF viewer.
                        final Uri uri = Uri.parse(action.getUrl().getValue());
                        Log.e(TAG, "uri = " + uri.toString());

                        if (uri.toString().contains("mtr_club_join_now")) {
                            Log.e(TAG, "SCHEME_JOIN_NOW");
                            // for join now, go to registration
                            final Intent myIntent = new Intent(AirportExpressLatestOfferActivity.this, MCRegistrationActivity.class);
                            // CLEAR_TOP means that if the target is already in the task, the
                            // activities above it are finished and it comes to the front instead
                            // of a new copy being stacked.
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            AirportExpressLatestOfferActivity.this.startActivity(myIntent);
                        } else if (uri.toString().contains("mtr_club_event_offer_history")) {
                            final Intent myIntent = new Intent(AirportExpressLatestOfferActivity.this, MCRedemptionHistoryActivity.class);
                            Bundle bundle = new Bundle();
                            // Both redemption screens get the id and type from the list item
                            // passed in, not from the fetched detail.
                            bundle.putString("promotion_id", promotion.getPromotion_id());
                            bundle.putString("promotion_type", promotion.getPromotion_type());
                            myIntent.putExtras(bundle);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            AirportExpressLatestOfferActivity.this.startActivity(myIntent);
                        } else if (uri.toString().contains("mtr_club_event_offer_redeem")) {

                            final Intent myIntent = new Intent(AirportExpressLatestOfferActivity.this, MCGiftRedemptionActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("promotion_id", promotion.getPromotion_id());
                            bundle.putString("promotion_type", promotion.getPromotion_type());
                            myIntent.putExtras(bundle);
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            AirportExpressLatestOfferActivity.this.startActivity(myIntent);
                        } else if (uri.toString().contains(".pdf")) {
                            Log.e(TAG, "pdf");
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            // If no installed app can view the URI, the tap is only logged and the
                            // user stays on this page.
                            try {
                                AirportExpressLatestOfferActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.e(TAG, "No activity to open PDF - " + uri);
                            }
                        } else {
                            final Bundle bundle = new Bundle();
                            // Any other URL opens in the in-app web view with the raw URL, an AEL
                            // marker set to true and the promotion type.
                            bundle.putString("KEY_URL", action.getUrl().getValue());
                            bundle.putBoolean("KEY_IS_AEL", true);
                            bundle.putString("KEY_TYPE", promotion.getPromotion_type());
                            final Intent intent = new Intent(AirportExpressLatestOfferActivity.this, MCWebViewActivity.class);
                            intent.putExtras(bundle);
                            // setFlags replaces all existing flags, so this intent carries only
                            // NEW_TASK and NO_ANIMATION.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            AirportExpressLatestOfferActivity.this.startActivity(intent);
                        }

                    }
                }
            }
        };

        actionButtonLeft = (Button) findViewById(R.id.actionButtonLeft);
        // Clearing the transformation method turns off the button's default all-caps transform, so
        // action text shows exactly as the server sends it.
        actionButtonLeft.setTransformationMethod(null);
        actionButtonLeft.setOnClickListener(onClickListener);
        // Hidden until updateContent gives the button an action; a promotion with one action
        // leaves the right button hidden.
        actionButtonLeft.setVisibility(View.GONE);
        actionButtonLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.ael_detail_action_button_left));
        actionButtonRight = (Button) findViewById(R.id.actionButtonRight);
        actionButtonRight.setTransformationMethod(null);
        actionButtonRight.setOnClickListener(onClickListener);
        actionButtonRight.setVisibility(View.GONE);
        actionButtonRight.setBackgroundColor(ContextCompat.getColor(this, R.color.ael_detail_action_button_right));
        actionButtons[0] = actionButtonLeft;
        actionButtons[1] = actionButtonRight;

        // Resizes the banner and title views to fixed aspect ratios before any content loads.
        ImageScaleManager.getInstance().scaleViewToTargetRatio(topBannerImageView, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_DETAIL_IMAGE);
        ImageScaleManager.getInstance().scaleViewToTargetRatio(titleTextView, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_DETAIL_TITLE);
    }

    // Renames list tags to custom ones so that ListTagHandler renders them
    public static String customizeListTags(String html) {
        // Pattern.quote makes each tag a literal match. Only exact lowercase or uppercase forms
        // are renamed, so "<Ul>" or "<ul class=x>" pass through unchanged. For example,
        // "<ul><li>A</li></ul>" becomes "<cucl><clci>A</clci></cucl>".
        return html.replaceAll(
                Pattern.quote("<ul>"), "<cucl>").replaceAll(
                Pattern.quote("<UL>"), "<cucl>").replaceAll(
                Pattern.quote("</ul>"), "</cucl>").replaceAll(
                Pattern.quote("</UL>"), "</cucl>").replaceAll(
                Pattern.quote("<ol>"), "<cocl>").replaceAll(
                Pattern.quote("<OL>"), "<cocl>").replaceAll(
                Pattern.quote("</ol>"), "</cocl>").replaceAll(
                Pattern.quote("</OL>"), "</cocl>").replaceAll(
                Pattern.quote("<li>"), "<clci>").replaceAll(
                Pattern.quote("<LI>"), "<clci>").replaceAll(
                Pattern.quote("</li>"), "</clci>").replaceAll(
                Pattern.quote("</LI>"), "</clci>");
    }

    /**
     * Runs from the success callback. If no detail was received, it skips all rendering but still
     * logs the analytics event.
     */
    private void updateContent() {
        if (this.promotionDetail != null) {
            titleTextView.setText(this.promotionDetail.getPromotion_name().getValue());
            titleTextView.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.VISIBLE);

            // The id comes from the list item passed in, not from the detail response.
            hockeyPromotionId = promotion.getPromotion_id();
            setTitle(this.promotionDetail.getPromotion_name().getValue());
            // Special characters are escaped by HtmlEscapeUtils before the description is parsed
            // as HTML.
            String escapedHTML = HtmlEscapeUtils.getInstance().escapeSpecialChar(this.promotionDetail.getPromotion_description().getValue());
            // From Android N, FROM_HTML_MODE_LEGACY renders ul/ol/li itself, so the tags are
            // renamed to reach ListTagHandler. Older versions pass these tags to the handler
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textContent = Html.fromHtml(customizeListTags(escapedHTML), Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler());
                contentTextView.setText(textContent);
            } else {
                textContent = Html.fromHtml(escapedHTML, null, new ListTagHandler());
                contentTextView.setText(textContent);
            }

            // Volley's ImageLoader can call onResponse first with a null bitmap when the image is
            // not cached, then again with the loaded bitmap; the null check skips the first call.
            MCAPIManager.getInstance().getImageLoader().get(this.promotionDetail.getPromotion_image(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        topBannerImageView.setImageBitmap(response.getBitmap());
                        // CENTER_CROP fills the pre-scaled banner and crops whatever falls outside
                        // its ratio.
                        topBannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // Caps the number of buttons at two. With three actions, min(3, 2) = 2 and the third
            // action is not shown; with none, both buttons stay hidden.
            int count = Math.min(promotionDetail.getAction().size(), actionButtons.length);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    PromotionDetailAction action = this.promotionDetail.getAction().get(i);
                    Button actionButton = actionButtons[i];
                    actionButton.setText(action.getDescription().getValue());
                    actionButton.setVisibility(View.VISIBLE);
                    // The tag carries the action to the shared click listener, which reads its
                    // URL.
                    actionButton.setTag(action);

                }
            }

        }
        // Runs whether or not detail data was present.
        hockeyAppLogging();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void getDetailsRequest() {
        // When offline, no request is sent and the only way out of the dialog is OK, which closes
        // the screen.
        if (!Tools.isNetworkAvailable(this)) {

            Tools.showAppCompatDialog(this, R.style.alert_dialog,
                    this.getResources().getString(R.string.mtrclub_error),
                    this.getResources().getString(R.string.traffic_new_msg_noNetwork_dialog),
                    this.getResources().getString(R.string.Button_OK), null,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            closeActivity();
                        }
                    }, null);


        } else {
            // Every callback dismisses this loading indicator before doing anything else.
            showAppCompatLoading();

            MCAPIManager.getInstance().getAELPromotionDetail(this.promotion.getPromotion_id(), this.promotion.getMobile_category(), new MCAPIManager.Callback<AELPromotionDetailResponse>() {
                @Override
                public void onSuccess(String message, AELPromotionDetailResponse apiResponse) {

                    // A null response leaves promotionDetail unchanged, which is null on first
                    // load, so updateContent renders nothing.
                    if (apiResponse != null) {
                        promotionDetail = apiResponse;
                    }
                    dismissLoading();
                    updateContent();
                }

                @Override
                public void onError(String code, LangResponse langResponse) {

                    dismissLoading();

                    // A kicked-by-server code gets its own dialog with the server message; any
                    // other code shows that message with an OK button that closes the screen.
                    if (MCAPIManager.getInstance().checkIsKickedByServer(code)) {
                        Tools.showKickByServerAppCompatDialog(AirportExpressLatestOfferActivity.this, R.style.alert_dialog, langResponse.getValue());
                    } else {
                        Tools.showAppCompatDialog(AirportExpressLatestOfferActivity.this, R.style.alert_dialog,
                                langResponse.getValue(), AirportExpressLatestOfferActivity.this.getResources().getString(R.string.Button_OK), null,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        closeActivity();
                                    }
                                }, null);
                    }
                }

                @Override
                public void onCustomError(String customErrorCode, AELPromotionDetailResponse apiResponse) {
                    dismissLoading();
                    Tools.showAppCompatDialog(AirportExpressLatestOfferActivity.this, R.style.alert_dialog,
                            AirportExpressLatestOfferActivity.this.getResources().getString(R.string.mtrclub_error), AirportExpressLatestOfferActivity.this.getResources().getString(R.string.Button_OK), null,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    closeActivity();
                                }
                            }, null);
                }
            });
        }
    }

    /**
     * Writes PromoType and PromoId into the property map returned by HockeyAppLogManager, using
     * empty strings when either is missing, then tracks the CLUB_PROMOTION event.
     */
    public void hockeyAppLogging() {
        HashMap<String, String> promotionInfo = HockeyAppLogManager.getInstance().getProperties();
        if (promotion != null) {
            promotionInfo.put("PromoType", promotion.getPromotion_type());
        } else {
            promotionInfo.put("PromoType", "");
        }

        if (hockeyPromotionId != null) {
            promotionInfo.put("PromoId", hockeyPromotionId);
        } else {
            promotionInfo.put("PromoId", "");
        }

        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.CLUB_PROMOTION);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ael_details_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
