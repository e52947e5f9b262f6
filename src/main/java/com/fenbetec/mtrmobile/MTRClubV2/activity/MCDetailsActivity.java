/*
 * Shows one MTR Club promotion: onCreate reads the promotion, a source label and a registration
 * flag from the intent extras, wires up the views, then either fetches details through
 * MCAPIManager or, for the registration promotion, builds fixed local content. Both paths end in
 * updateContent, which fills the title, the HTML description, the banner and up to two action
 * buttons, and then logs a promotion event. Each button's tag holds the PromotionDetailAction to
 * run, and a click routes on substrings of the action URL to registration, redemption history,
 * gift redemption, an external PDF viewer or an in-app web view.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.FlurryHelper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.HtmlEscapeUtils;
import app.settings.ListTagHandler;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailAction;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.regex.Pattern;

public class MCDetailsActivity extends MCBaseActivity {
    /**
     * Extra key for the BasePromotionItemResponse to show; when it is absent, only the
     * registration promotion path can fill the screen.
     */
    public static final String KEY_PROMOTION = "KEY_PROMOTION";
    /**
     * Extra key for a source label that FlurryHelper receives on every action click.
     */
    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_FACILITY_SEARCHTYPE = "key_Facility_searchType";
    private static final String TAG = "MCDetailsActivity";
    public final static  int RESULT_CODE = 0x2;
    public final static  int RESULT_CODE_PRIVIL_LIST = 1002;

    /**
     * Extra key for a boolean that selects the locally built registration promotion; it defaults
     * to false when missing.
     */
    public static final String KEY_IS_REGISTRATION_PROMO = "KEY_IS_REGISTRATION_PROMO";

    ImageView topBannerImageView;
    TextView titleTextView;

    TextView contentTextView;

    Button actionButtonLeft;
    Button actionButtonRight;
    /**
     * Index 0 is the left button and index 1 the right; the index decides which action from the
     * detail response each button gets and which Flurry position label a click reports.
     */
    Button[] actionButtons = new Button[2];
    /**
     * Holds the last description rendered from HTML after updateContent sets it on the content
     * view.
     */
    public Spanned textContent;
    BasePromotionItemResponse promotion;
    PromotionDetailResponse promotionDetail;
    private boolean isRegistrationPromo = false;

    /**
     * Set only when detail content is shown, so the registration path logs an empty PromoId.
     */
    private String hockeyPromotionId;
    public String from;
    private DisplayMetrics deviceResolution;

    @Override
    public int getLayoutId() {
        return R.layout.mc_details_activity;
    }

    @Override
    @TargetApi(11)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promotion = (BasePromotionItemResponse) getIntent().getExtras().get(KEY_PROMOTION);
        from = getIntent().getExtras().getString(KEY_FROM);
        isRegistrationPromo = getIntent().getExtras().getBoolean(KEY_IS_REGISTRATION_PROMO, false);
        deviceResolution = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(deviceResolution);

        setupViews();

        // With a promotion, the details come from the network and updateContent runs in the
        // callback; without one, only the registration flag leads to content. If neither holds,
        // the views stay as setupViews left them, with both buttons hidden.
        if (promotion != null) {
            getDetailsRequest();
        } else
        if (isRegistrationPromo) {
            updateContent();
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
        topBannerImageView = (ImageView) findViewById(R.id.topBannerImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        contentTextView = (TextView) findViewById(R.id.contentTextView);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // One listener serves both buttons and the view's tag decides the path, so a button
        // without a tag (the registration join button) falls through to the isRegistrationPromo
        // branch.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    PromotionDetailAction action = (PromotionDetailAction) v.getTag();
                    // Tags are compared by reference to find which button was pressed, and the
                    // left reports position "1", the right "2". Tagged buttons exist only after a
                    // detail response, which is requested only when promotion is set, so promotion
                    // is non-null here.
                    if(v.getTag() == actionButtons[0].getTag()) {
                        Log.e("On Click Botton["+0+"]", "action : "+action+"from : "+from);
                        FlurryHelper.promotionClick(from, promotion.getPromotion_id(), "1");
                    }
                    else if(v.getTag() == actionButtons[1].getTag()) {
                        Log.e("On Click Botton["+1+"]", "action : "+action+"from : "+from);
                        FlurryHelper.promotionClick(from, promotion.getPromotion_id(), "2");
                    }

                    if (action != null) {
                        Uri uri = Uri.parse(action.getUrl().getValue());

                        Log.e(TAG,"uri = "+uri.toString());
                        // The substring checks run in this order, so a URL that matches several
                        // markers takes the first: join now, then offer history, offer redeem,
                        // PDF, and otherwise the web view.
                        if (uri.toString().contains("mtr_club_join_now")) {

                            Log.e(TAG, "SCHEME_JOIN_NOW");
                            Intent intent = new Intent(MCDetailsActivity.this, MCRegistrationActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                        else if (uri.toString().contains("mtr_club_event_offer_history")) {

                            // The redemption screens receive the promotion's id and type, not the
                            // action URL.
                            Intent intent = new Intent(MCDetailsActivity.this, MCRedemptionHistoryActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("promotion_id", promotion.getPromotion_id());
                            bundle.putString("promotion_type", promotion.getPromotion_type());
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else if (uri.toString().contains("mtr_club_event_offer_redeem")) {

                            Intent intent = new Intent(MCDetailsActivity.this, MCGiftRedemptionActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("promotion_id", promotion.getPromotion_id());
                            bundle.putString("promotion_type", promotion.getPromotion_type());
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else if(uri.toString().contains(".pdf")) {
                            Log.e(TAG,"pdf");
                            // PDFs go to whatever app handles ACTION_VIEW for the URI; with none
                            // installed, the exception is caught and only logged, leaving the user
                            // on this screen.
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(uri);
                            try {
                                startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                Log.e(TAG, "No activity to open PDF - " + uri);
                            }
                        }
                        else {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_URL", action.getUrl().getValue());
                            bundle.putString("KEY_TYPE", promotion.getPromotion_type());
                            Intent intent = new Intent(MCDetailsActivity.this, MCWebViewActivity.class);
                            intent.putExtras(bundle);
                            // The two flags are distinct bits, so adding them gives the same value
                            // as OR-ing them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                    }
                } else if (isRegistrationPromo) {
                    // Registration promo: the right button carries no tag, so its click lands here
                    // and opens registration.
                    Intent intent = new Intent(getApplicationContext(), MCRegistrationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    }
            }
        };
        actionButtonLeft = (Button) findViewById(R.id.actionButtonLeft);
        // Clearing the transformation method drops the default all-caps rendering, so action
        // descriptions show exactly as received.
        actionButtonLeft.setTransformationMethod(null);
        actionButtonLeft.setOnClickListener(listener);
        // Both buttons start hidden, and updateContent shows only the ones it fills.
        actionButtonLeft.setVisibility(View.GONE);


        actionButtonRight = (Button) findViewById(R.id.actionButtonRight);
        actionButtonRight.setTransformationMethod(null);
        actionButtonRight.setOnClickListener(listener);
        actionButtonRight.setVisibility(View.GONE);

        actionButtons[0] = actionButtonLeft;
        actionButtons[1] = actionButtonRight;


        // Sizes the banner and the title to the promotion-detail aspect ratios before any content
        // arrives.
        ImageScaleManager.getInstance().scaleViewToTargetRatio(topBannerImageView,0, 0, ImageScaleManager.AspectRatio.PROMOTION_DETAIL_IMAGE );
        ImageScaleManager.getInstance().scaleViewToTargetRatio(titleTextView, 0 ,0, ImageScaleManager.AspectRatio.PROMOTION_DETAIL_TITLE);




    }

    private void updateContent() {
        // promotionDetail is set only by a non-null network response; a null response, or no
        // request at all, leaves it null and falls to the registration branch.
        if (promotionDetail != null) {
            titleTextView.setText(promotionDetail.getPromotion_name().getValue());
            titleTextView.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.VISIBLE);

            // promotion is non-null here because promotionDetail can only be loaded through a
            // request built from it.
            hockeyPromotionId = promotion.getPromotion_id();

            setTitle(promotionDetail.getPromotion_name().getValue());

            String description = "";
            description = promotionDetail.getPromotion_description().getValue();
            // The raw description is escaped through HtmlEscapeUtils before any list-tag renaming
            // and HTML parsing.
            description = HtmlEscapeUtils.getInstance().escapeSpecialChar(description);
            Log.d("===============", "MCDetailsActivity - description(origin): " +  description);

            // From Android N, Html.fromHtml renders ul/ol/li itself and does not pass them to the
            // tag handler. Renaming them to custom tags sends them to ListTagHandler instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description = customizeListTags(description);
                Log.d("===============", "MCDetailsActivity - description(adjusted): " +  description);

                Log.d(TAG, "=====Android Version N=====");
                textContent = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY, null , new ListTagHandler());
                contentTextView.setText(textContent);
            } else {
                Log.d(TAG, "=====Android Version Before N");
                // Before N, list tags are unknown to Html, so ListTagHandler receives them
                // unchanged.
                textContent = Html.fromHtml(description, null , new ListTagHandler());
                contentTextView.setText(textContent);
            }


            // Volley's ImageLoader can call onResponse at once with a null bitmap and again when
            // the image arrives, hence the null check; an error leaves the banner as the layout
            // shows it.
            MCAPIManager.getInstance().getImageLoader().get(promotionDetail.getPromotion_image(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        topBannerImageView.setImageBitmap(response.getBitmap());
                        topBannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });


            // At most two actions are shown: with three actions only the first two get buttons,
            // and with one only the left button appears while the right stays hidden and untagged.
            int size = Math.min(promotionDetail.getAction().size(), actionButtons.length);

            if (size > 0) {
                for (int i = 0; i < size; i++) {

                    PromotionDetailAction action = promotionDetail.getAction().get(i);
                    Button button = actionButtons[i];
                    button.setText(action.getDescription().getValue());
                    button.setVisibility(View.VISIBLE);
                    // The tag carries the action for the click listener and also marks the button
                    // as a detail action rather than the registration join button.
                    button.setTag(action);
                }
            }

        } else {

            if (isRegistrationPromo) {
                titleTextView.setText(getString(R.string.mtrclub_registration_promotion_title));
                // Registration content is fixed: a title from resources, centred on a coloured
                // background, plus a bundled banner image.
                titleTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.mtr_club_detail_action_button_right));
                titleTextView.setGravity(Gravity.CENTER);
                titleTextView.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.mtrclub_registration_promotion_title));

                topBannerImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mc_registration_promo_banner));
                topBannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The plain text view is hidden and an inflated layout takes its place.
                contentTextView.setVisibility(View.GONE);

                // show the registration promotion layout below the banner instead of the text view
                View content = LayoutInflater.from(this).inflate(R.layout.mc_register_promo_content,
                        null, false);
                // Inflated without a parent, the view has no layout params, so RelativeLayout
                // params are built here: full width, placed below the banner container, with a 45
                // dp bottom margin converted to pixels.
                RelativeLayout.LayoutParams lpContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpContent.addRule(RelativeLayout.BELOW, R.id.topBannerContainer);
                lpContent.bottomMargin = Tools.dpToPx(45);
                content.setLayoutParams(lpContent);
                ((RelativeLayout) findViewById(R.id.content_container)).addView(content);

                // make the service point text clickable
                try {
                    // Captured in a local so the anonymous span can start activities and resolve
                    // colours from this activity.
                    MCDetailsActivity activity = this;
                    TextView tvSpan = (TextView) content.findViewById(R.id.tv_step2_spannable);
                    tvSpan.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableString regPromoContent = new SpannableString(getString(R.string.mtrclub_registration_promotion_content_line6));
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {
                            UserTracker.getInstance().trackUserAction("MTR Club Registration > Club Member Service Point", null);
                            Intent intent = new Intent((Activity) activity, MCServicePointActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((Activity) activity).startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor((Activity) activity, R.color.mc_registration_tnc_link_text));
                            ds.setUnderlineText(false);
                        }
                    };
                    String targetClickableSpan = getString(R.string.mtrclub_registration_promotion_clickablespan);
                    // If the clickable phrase is not found in the line, indexOf gives -1, setSpan
                    // throws, and the catch leaves the text view with its layout text.
                    int indexClickableSpan = regPromoContent.toString().indexOf(targetClickableSpan);
                    regPromoContent.setSpan(clickableSpan, indexClickableSpan, indexClickableSpan +
                            targetClickableSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSpan.setText(regPromoContent);
                } catch (Exception e) {
                    // do nothing
                }

                // Only the right button is shown, and it gets no tag, which routes its click to
                // registration.
                Button button = actionButtons[1];
                button.setText(getString(R.string.mtrclub_registration_promotion_join_now_btn));
                button.setTextSize(17);
                button.setTypeface(null, Typeface.NORMAL);
                button.setVisibility(View.VISIBLE);
            }
        }

        // Logging runs on every updateContent call, whichever branch ran.
        hockeyAppLogging();
    }


    @TargetApi(11)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void getDetailsRequest() {
        // Without a network connection the request is skipped, and the dialog's OK button closes
        // the screen.
        if (!Tools.isNetworkAvailable(this)) {

            Tools.showAppCompatDialog(this,
                    R.style.alert_dialog,
                    getResources().getString(R.string.mtrclub_error),
                    getResources().getString(R.string.traffic_new_msg_noNetwork_dialog),
                    getResources().getString(R.string.Button_OK),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeActivity();
                        }
                    },
                    null);

        } else {
            // Every callback below dismisses this loading indicator first.
            showAppCompatLoading();

            MCAPIManager.getInstance().getPromotionDetails(promotion.getPromotion_id(), promotion.getPromotion_type(), new MCAPIManager.Callback<PromotionDetailResponse>() {
                @Override
                public void onSuccess(String statusCode, PromotionDetailResponse response) {
                    dismissLoading();
                    if (response != null) {
                        promotionDetail = response;
                    }

                    // This runs even for a null response, so updateContent still decides what to
                    // show from the flags.
                    updateContent();

                }

                @Override
                public void onError(String errCode, LangResponse errMsg) {
                    dismissLoading();
                    // A server kick gets the dedicated kick dialog; any other error shows its
                    // message and closes the screen on OK.
                    if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
                        Tools.showKickByServerAppCompatDialog(MCDetailsActivity.this,
                                R.style.alert_dialog,
                                errMsg.getValue());
                    } else {

                        Tools.showAppCompatDialog(MCDetailsActivity.this,
                                R.style.alert_dialog,
                                errMsg.getValue(),
                                getResources().getString(R.string.Button_OK),
                                null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        closeActivity();
                                    }
                                },
                                null);
                    }
                }

                @Override
                public void onCustomError(String statusCode, PromotionDetailResponse response) {
                    dismissLoading();

                }

            });


        }
    }

    /**
     * Renames list tags to custom tags handled by ListTagHandler. Only exact all-lower or
     * all-upper tags without attributes are matched. For example, "<ul><li>A</li></ul>" becomes
     * "<cucl><clci>A</clci></cucl>", while "<Li>" or "<li class=x>" stays unchanged. Pattern.quote
     * makes each search literal, and the replacements contain no $ or \, so they are literal too.
     */
    public static String customizeListTags(String html) {
        // No replacement's output contains any of the searched tags, so the order of the twelve
        // replacements does not change the result.
        String result;
        result = html.replaceAll(Pattern.quote("<ul>"), "<cucl>");
        result = result.replaceAll(Pattern.quote("<UL>"), "<cucl>");
        result = result.replaceAll(Pattern.quote("</ul>"), "</cucl>");
        result = result.replaceAll(Pattern.quote("</UL>"), "</cucl>");

        result = result.replaceAll(Pattern.quote("<ol>"), "<cocl>");
        result = result.replaceAll(Pattern.quote("<OL>"), "<cocl>");
        result = result.replaceAll(Pattern.quote("</ol>"), "</cocl>");
        result = result.replaceAll(Pattern.quote("</OL>"), "</cocl>");

        result = result.replaceAll(Pattern.quote("<li>"), "<clci>");
        result = result.replaceAll(Pattern.quote("<LI>"), "<clci>");
        result = result.replaceAll(Pattern.quote("</li>"), "</clci>");
        result = result.replaceAll(Pattern.quote("</LI>"), "</clci>");

        return result;
    }

    public void hockeyAppLogging() {
        // Writes PromoType and PromoId into the property map from HockeyAppLogManager, using an
        // empty string when the promotion or the id is null, then tracks the CLUB_PROMOTION event.
        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
        if (promotion != null) {
            eventProperties.put("PromoType", promotion.getPromotion_type() != "" ? promotion.getPromotion_type() : "");
        } else {
            eventProperties.put("PromoType", "");
        }

        if (hockeyPromotionId != null) {
            eventProperties.put("PromoId", hockeyPromotionId != "" ? hockeyPromotionId : "");
        } else {
            eventProperties.put("PromoId", "");
        }
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.CLUB_PROMOTION);

    }
}
