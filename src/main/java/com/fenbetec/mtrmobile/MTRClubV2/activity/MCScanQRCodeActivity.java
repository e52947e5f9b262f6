/*
 * Redeems a digital coupon by scanning a QR code. On create it takes the campaign, coupon and
 * promotion detail held statically by MCAPIManager, and finishes at once if any of them is
 * missing. It renders the promotion's scan instructions as HTML and starts continuous decoding.
 * The first decoded text becomes the coupon type and is sent with useCoupon, while isCallingAPI
 * blocks further scans during the call. A success or server-error dialog sets result 1 or 2 and
 * closes the activity; a custom error or JSON failure re-enables scanning. The camera preview
 * follows onResume and onPause.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.StringConverter;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.HtmlEscapeUtils;
import app.settings.ListTagHandler;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.DCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetEntitlementResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.MCDigitalCoupon;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MCScanQRCodeActivity extends MCBaseActivity implements DecoratedBarcodeView.TorchListener {
    private static final String TAG = "MCScanQRCodeActivity";
    private TextView tv_content;
    private BarcodeView barcodeView;
    private GetEntitlementResponse.CampaignObj campaignObj;
    private MCDigitalCoupon mcDigitalCoupon;
    private PromotionDetailResponse promotionDetail;
    /**
     * Set by the first accepted scan. Only onCustomError and the JSON catch clear it, so after
     * onSuccess or onError every later scan is ignored until the activity closes.
     */
    private boolean isCallingAPI = false;
    /**
     * Last accepted scan text, kept for the success and failure analytics calls.
     */
    private String seanText;

    private View.OnClickListener ocl_close = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            finish();

        }
    };

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // decodeContinuous calls this for every decode, so this guard keeps one request in
            // flight at a time.
            if (result.getText() == null || isCallingAPI) {
                return;
            }else {
                isCallingAPI = true;
            }

            try {
                // Serializes the coupon with StringConverter registered for String fields, then
                // nests the result as a JSON object.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(String.class, new StringConverter())
                        .create();
                JSONObject jsonObject = MCAPIManager.getDCBaseParam();
                // Changes the coupon object held by MCAPIManager: the scanned text becomes its
                // coupon type.
                mcDigitalCoupon.setCouponType(result.getText());
                // The request body is the shared DC base parameters plus a "Coupon" object.
                jsonObject.put("Coupon", new JSONObject(gson.toJson(mcDigitalCoupon)));
                seanText = result.getText();

                // The loading indicator appears only after the JSON is built, so the JSONException
                // path below has nothing to dismiss.
                showAppCompatLoading();
                MCAPIManager.getInstance().useCoupon(jsonObject, new MCAPIManager.Callback_DC<DCBaseResponse>() {
                    @Override
                    public void onSuccess(String responseCode, DCBaseResponse response) {
                        dismissLoading();
                        // The FlurryHelper call records a successful scan with the campaign,
                        // coupon rule, device id and scanned text; onError repeats it with false.
                        FlurryHelper.scanCodeResult_DC(true,
                                campaignObj.getCampaignId(),
                                String.valueOf(mcDigitalCoupon.getCouponRuleId()),
                                Tools.getDeviceId(MCScanQRCodeActivity.this),
                                seanText);
                        Tools.showAppCompatDialog(MCScanQRCodeActivity.this, R.style.alert_dialog,
                                getString(R.string.mtrclub_dc_redeem_success),
                                getResources().getString(R.string.Button_OK), null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();
                                        properties.put("DeviceId", Tools.getDeviceId(MCScanQRCodeActivity.this));
                                        properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
                                        properties.put("CampaignID", campaignObj.getCampaignId());
                                        properties.put("CouponRuleID", String.valueOf(mcDigitalCoupon.getCouponRuleId()));
                                        properties.put("Action", "Scan QR Code Success");
                                        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.DIGITAL_COUPON);

                                        // Result code 1 tells the caller the coupon was redeemed;
                                        // the activity closes only after the user taps OK.
                                        setResult(1);
                                        closeActivity();
                                    }
                                },
                                null);
                    }


                    @Override
                    public void onError(String responseCode, int serviceId) {
                        dismissLoading();
                        FlurryHelper.scanCodeResult_DC(false,
                                campaignObj.getCampaignId(),
                                String.valueOf(mcDigitalCoupon.getCouponRuleId()),
                                Tools.getDeviceId(MCScanQRCodeActivity.this),
                                seanText);

                        HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();
                        properties.put("DeviceId", Tools.getDeviceId(MCScanQRCodeActivity.this));
                        properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
                        properties.put("CampaignID", campaignObj.getCampaignId());
                        properties.put("CouponRuleID", String.valueOf(mcDigitalCoupon.getCouponRuleId()));
                        properties.put("Action", "Scan QR Code Fail");
                        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.DIGITAL_COUPON);

                        // Integer.parseInt needs responseCode to be numeric, both here and in the
                        // plain error dialog below; a kicked-by-server code gets its own dialog.
                        if (MCAPIManager.getInstance().checkIsKickedByServer(responseCode)) {
                            Tools.showKickByServerAppCompatDialog(MCScanQRCodeActivity.this, R.style.alert_dialog,
                                    MCAPIManager.getErrorMsg_DC(MCScanQRCodeActivity.this, serviceId, Integer.parseInt(responseCode)));
                        }
                        else {
                            Tools.showAppCompatDialog(MCScanQRCodeActivity.this, R.style.alert_dialog,
                                    MCAPIManager.getErrorMsg_DC(MCScanQRCodeActivity.this, serviceId, Integer.parseInt(responseCode)),
                                    getResources().getString(R.string.Button_OK), null,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Result code 2 marks a failed redemption, again set
                                            // when OK is tapped.
                                            setResult(2);
                                            closeActivity();
                                        }
                                    },
                                    null);
                        }
                    }

                    @Override
                    public void onCustomError(String errorMessage, DCBaseResponse response) {
                        dismissLoading();
                        Tools.showAppCompatDialog(MCScanQRCodeActivity.this, R.style.alert_dialog,
                                response.message,
                                getResources().getString(R.string.Button_OK), null,
                                null,
                                null);
                        isCallingAPI = false;
                    }
                });
            } catch (JSONException e) {
                // Nothing was sent and no loading was shown, so only the scan guard is released.
                Log.e(TAG, "call useCoupon error: ", e);
                isCallingAPI = false;
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These come from static holders in MCAPIManager and must be filled before this activity
        // starts.
        campaignObj = MCAPIManager.getCampaignObj();
        mcDigitalCoupon = MCAPIManager.getMcDigitalCoupon();
        promotionDetail = MCAPIManager.getPromotionDetail();

        // Each missing item is logged on its own; the return stops initUI from using a null
        // promotion detail.
        if(campaignObj == null || mcDigitalCoupon == null || promotionDetail == null) {
            if(campaignObj == null)
                Log.i(TAG, "Campaign data is missing!");

            if(mcDigitalCoupon == null)
                Log.i(TAG, "Coupon data is missing!");

            if(promotionDetail == null)
                Log.i(TAG, "Promotion Detail data is missing!");

            finish();
            return;
        }

        initUI();
        setupListener();

        // Records that the scanner screen was shown, for the same campaign and coupon rule as the
        // later result events.
        FlurryHelper.showScanQRCode_DC(campaignObj.getCampaignId(), String.valueOf(mcDigitalCoupon.getCouponRuleId()), Tools.getDeviceId(MCScanQRCodeActivity.this));
        HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();
        properties.put("DeviceId", Tools.getDeviceId(MCScanQRCodeActivity.this));
        properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
        properties.put("CampaignID", campaignObj.getCampaignId());
        properties.put("CouponRuleID", String.valueOf(mcDigitalCoupon.getCouponRuleId()));
        properties.put("Action", "Show Scan QR Code Camera");
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.DIGITAL_COUPON);

        AccessibilityTool.setAppNameAccessibility(mContext, getString(R.string.mtrclub_homepage));

        // The network is checked after the UI is built, so the error dialog appears over the
        // scanner and closes the activity on OK.
        if (!Tools.isNetworkAvailable(MCScanQRCodeActivity.this))
            showNoNetworkError();
    }

    public void initUI() {
        setTitle(getString(R.string.mtrclub_dc_redemption));
        enableRight_1_Btn(R.drawable.navbar_btn_close, ocl_close);

        barcodeView = (BarcodeView) findViewById(R.id.barcodeView);
        tv_content = (TextView) findViewById(R.id.tv_content);

        // The instructions come from the promotion detail and go through escapeSpecialChar before
        // parsing.
        String html = HtmlEscapeUtils.getInstance().escapeSpecialChar(promotionDetail.getScan_qrcode().getValue());

        // From API 24 (N), Html.fromHtml renders list tags itself and passes only unknown tags to
        // a TagHandler. Renaming them routes lists to ListTagHandler instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String tempHtml = customizeListTags(html);

            tv_content.setText(Html.fromHtml(tempHtml, Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler()));
        } else {
            tv_content.setText(Html.fromHtml(html, null, new ListTagHandler()));
        }
    }

    private void setupListener() {
        // Decoding stays on after each result, which is why the callback guards with isCallingAPI.
        barcodeView.decodeContinuous(callback);
    }

    /**
     * Only the exact all-lowercase and all-uppercase plain tags are renamed; mixed case such as
     * <Ul> or tags with attributes are left alone. For example, "<ul><li>A</li></ul>" becomes
     * "<cucl><clci>A</clci></cucl>". Pattern.quote makes each pattern a literal match.
     */
    public static String customizeListTags(String html) {
        html = html.replaceAll(Pattern.quote("<ul>"), "<cucl>");
        html = html.replaceAll(Pattern.quote("<UL>"), "<cucl>");
        html = html.replaceAll(Pattern.quote("</ul>"), "</cucl>");
        html = html.replaceAll(Pattern.quote("</UL>"), "</cucl>");

        html = html.replaceAll(Pattern.quote("<ol>"), "<cocl>");
        html = html.replaceAll(Pattern.quote("<OL>"), "<cocl>");
        html = html.replaceAll(Pattern.quote("</ol>"), "</cocl>");
        html = html.replaceAll(Pattern.quote("</OL>"), "</cocl>");

        html = html.replaceAll(Pattern.quote("<li>"), "<clci>");
        html = html.replaceAll(Pattern.quote("<LI>"), "<clci>");
        html = html.replaceAll(Pattern.quote("</li>"), "</clci>");
        html = html.replaceAll(Pattern.quote("</LI>"), "</clci>");

        return html;
    }

    /**
     * OK closes the activity, so scanning never starts without a network.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB) @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void showNoNetworkError() {
        Tools.showAppCompatDialog(MCScanQRCodeActivity.this, R.style.alert_dialog,
                getResources().getString(R.string.mtrclub_error),
                getResources().getString(R.string.traffic_new_msg_noNetwork_dialog),
                getResources().getString(R.string.Button_OK), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeActivity();
                    }
                },
                null);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }

    @Override
    public void setIcon(int iconId) {
        super.setIcon(iconId);
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_scan_qr_code;
    }

    /**
     * Nothing is written to outState, and the superclass's state is not saved either.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview runs only while the activity is in the foreground, and onPause stops
        // it.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }

    /**
     * Results from started activities are ignored, and the superclass is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key event first; the default handling runs only if it does
        // not consume the event.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
