/*
 * Shows one digital coupon for redemption, built from campaign, coupon and promotion-detail
 * objects that onCreate reads from MCAPIManager's static getters; if any is missing, the activity
 * finishes. initUI picks a layout by the coupon's code type. Type 1 shows a promotion code with a
 * copy link and up to two action buttons, whose URLs actionBtnListener routes to other screens.
 * Types 2 to 6 draw the coupon code as a barcode or QR image under HTML instructions. Four
 * single-digit fields form a passcode flow: a focus listener records the active field, a text
 * watcher stores each digit and advances, and a key listener steps back on delete. Once all four
 * digits are stored, the text watcher checks them and posts useCoupon.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.FlurryHelper;
import Util.StringConverter;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.HtmlEscapeUtils;
import app.settings.ListTagHandler;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import app.common.time.BarcodeGenerator;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.DCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetEntitlementResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.MCDigitalCoupon;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailAction;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity depends on MCAPIManager already holding the campaign, coupon and promotion detail
 * when it starts, because it only reads them and never fetches them.
 */
public class MCRedemptionActivity extends MCBaseActivity {

    /**
     * These three fields are set once in onCreate from MCAPIManager; onCreate finishes before
     * initUI if any of them is null, so the later code can use them without null checks.
     */
    private GetEntitlementResponse.CampaignObj campaignObj;
    private MCDigitalCoupon mcDigitalCoupon;
    /**
     * Comes from the "KEY_PROMOTION" intent extra; it is only required for code type 1, so for
     * other types it may stay null.
     */
    private BasePromotionItemResponse promotion;
    private PromotionDetailResponse promotionDetail;

    private TextView tv_item_name;
    private LinearLayout ll_case1_layout, ll_case2_layout ,ll_digit_passcode;
    private RelativeLayout rl_qrcode;
    private ImageView iv_qrcode;
    private AnimationDrawable imgAnimation;
    private EditText et_1, et_2, et_3, et_4;
    /**
     * Holds one digit per passcode field, with index 0 for et_1 through index 3 for et_4; entries
     * start null and are reset to "", and TextUtils.isEmpty treats both as empty.
     */
    private String code[] = new String[4];
    private View ll_actionButton;
    private Button actionButtonLeft, actionButtonRight;
    /**
     * The order matters: action i of the promotion detail goes to actionButtons[i], so the first
     * action lands on the left button.
     */
    private Button[] actionButtons;
    private TextView tv_content, tv_msg, tv_promotion_code, tv_copy_code;

    private static final String TAG = "MCRedemptionActivity";

    /**
     * Action URLs that start with this prefix open ticket purchase, and anything after the prefix
     * is parsed as a "param/value" pair.
     */
    private static final String GO_TICKET_PURCHASE = "mtrmobile://ticketpurchase";

    /**
     * Keys passed to setupShowWhichView and stored in nowShowing.
     */
    private static final int VIEW_QR_CODE = 1;
    private static final int VIEW_PASS_CODE = 2;
    private static final int VIEW_PROMOTION_CODE = 3;
    /**
     * Holds 1 to 4 for et_1 to et_4, written by the focus listener and read by the text watcher;
     * it stays 0 until a field has had focus, and while it is 0 the watcher stores nothing.
     */
    private int whoHasFocus;

    /**
     * Starts at -1, which matches no view key, so the first setupShowWhichView call always builds
     * its view.
     */
    private int nowShowing = -1;
    private boolean isShowingQRCode = true;
    private boolean isCallingAPI = false;


    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_redemption;
    }

    /**
     * Renames the ul, ol and li tags to custom names. On Android N and later, Html.fromHtml
     * renders those list tags itself, so renamed tags are the only way they reach ListTagHandler.
     * Only exact all-lower or all-upper tags without attributes are matched, so "<Ul>" or "<ul
     * class=...>" passes through unchanged. Pattern.quote makes each tag a literal rather than a
     * regex.
     */
    public static String customizeListTags(String html) {
        // For example, "<ul><li>A</li></ul>" becomes "<cucl><clci>A</clci></cucl>".
        return html.replaceAll(Pattern.quote("<ul>"), "<cucl>")
                .replaceAll(Pattern.quote("<UL>"), "<cucl>")
                .replaceAll(Pattern.quote("</ul>"), "</cucl>")
                .replaceAll(Pattern.quote("</UL>"), "</cucl>")
                .replaceAll(Pattern.quote("<ol>"), "<cocl>")
                .replaceAll(Pattern.quote("<OL>"), "<cocl>")
                .replaceAll(Pattern.quote("</ol>"), "</cocl>")
                .replaceAll(Pattern.quote("</OL>"), "</cocl>")
                .replaceAll(Pattern.quote("<li>"), "<clci>")
                .replaceAll(Pattern.quote("<LI>"), "<clci>")
                .replaceAll(Pattern.quote("</li>"), "</clci>")
                .replaceAll(Pattern.quote("</LI>"), "</clci>");
    }


    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the activity is started without extras; promotion then stays
        // null, and the type-1 check below finishes the activity.
        if (getIntent().getExtras() != null) {
            promotion = (BasePromotionItemResponse) getIntent().getExtras().get("KEY_PROMOTION");
        }

        // These values must have been stored in MCAPIManager by an earlier screen, since nothing
        // here loads them.
        campaignObj = MCAPIManager.getCampaignObj();
        mcDigitalCoupon = MCAPIManager.getMcDigitalCoupon();
        promotionDetail = MCAPIManager.getPromotionDetail();

        if (campaignObj == null || mcDigitalCoupon == null || promotionDetail == null) {
            if (campaignObj == null)
                Log.i(TAG, "Campaign data is missing!");
            if (mcDigitalCoupon == null)
                Log.i(TAG, "Coupon data is missing!");
            if (promotionDetail == null)
                Log.i(TAG, "Promotion Detail data is missing!");
            // The return is needed because finish() does not stop onCreate; without it, initUI
            // would dereference the null objects.
            finish();
            return;
        }else {
            // Code type 1 is a promotion code, which needs the promotion data
            if (mcDigitalCoupon.getCouponCodeType() == 1 && promotion == null) {
                Log.i(TAG, "Promotion data is missing!");
                finish();
                return;
            }
        }

        // initUI must run before setupListener, because setupListener attaches listeners to the
        // views that initUI looks up.
        initUI();

        setupListener();


        AccessibilityTool.setAppNameAccessibility(mContext, getString(R.string.mtrclub_homepage));
        // The UI is already built at this point; when offline, the dialog's OK button closes the
        // activity.
        if (!Tools.isNetworkAvailable(this)) {
            showNoNetworkError();
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
    }

    @Override
    public void setIcon(int iconId) {
        super.setIcon(iconId);
    }


    /**
     * Looks up the views, fills the action buttons for promotion codes, then shows the layout
     * matching the coupon's code type.
     */
    public void initUI() {
        enableRight_1_Btn(R.drawable.navbar_btn_close, ocl_close);
        tv_item_name = (TextView) findViewById(R.id.tv_item_name);
        // The promotion name is shown as the item title for every code type.
        tv_item_name.setText(promotionDetail.getPromotion_name().getValue());

        ll_case1_layout = (LinearLayout) findViewById(R.id.ll_case1_layout);

        rl_qrcode = (RelativeLayout) findViewById(R.id.rl_qrcode);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        ll_digit_passcode = (LinearLayout) findViewById(R.id.ll_digit_passcode);
        et_1 = (EditText) findViewById(R.id.et_1);
        et_2 = (EditText) findViewById(R.id.et_2);
        et_3 = (EditText) findViewById(R.id.et_3);
        et_4 = (EditText) findViewById(R.id.et_4);
        tv_content = (TextView) findViewById(R.id.tv_content);

        final Locale loc = new Locale("zh", "HK");
        final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
        final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, loc);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

        ll_case2_layout = (LinearLayout) findViewById(R.id.ll_case2_layout);

        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_promotion_code = (TextView) findViewById(R.id.tv_promotion_code);
        tv_copy_code = (TextView) findViewById(R.id.tv_copy_code);
        ll_actionButton = findViewById(R.id.ll_actionButton);

        actionButtonLeft = (Button) findViewById(R.id.actionButtonLeft);
        actionButtonRight = (Button) findViewById(R.id.actionButtonRight);

        // Listed left then right, so the loop below fills the left button first.
        actionButtons = new Button[]{actionButtonLeft, actionButtonRight};

        // Only promotion-code coupons (type 1) get action buttons; every other type hides both.
        if (mcDigitalCoupon.getCouponCodeType() == 1){
            if (promotionDetail.getAction() != null && promotionDetail.getAction().size() > 0) {
                // At most two actions are shown; with three actions only the first two get
                // buttons, and with one action only the left button is set up, while the right
                // button is left as it is.
                int count = Math.min(promotionDetail.getAction().size(), 2);
                if (count > 0) {
                    for (int i = 0; i < count; i ++) {
                        PromotionDetailAction data = promotionDetail.getAction().get(i);
                        Button button = actionButtons[i];
                        button.setText(data.getDescription().getValue());
                        button.setVisibility(View.VISIBLE);
                        // The tag carries the action to actionBtnListener; a button that never
                        // gets a tag is ignored there.
                        button.setTag(data);
                    }
                }
            } else {
                actionButtonLeft.setVisibility(View.GONE);
                actionButtonRight.setVisibility(View.GONE);
            }
        } else {
            actionButtonLeft.setVisibility(View.GONE);
            actionButtonRight.setVisibility(View.GONE);
        }


        // A code type outside 1 to 6 matches no case here, so no title is set and
        // setupShowWhichView is never called.
        switch (mcDigitalCoupon.getCouponCodeType()) {
            // promotion code
            case 1:
                setTitle(getString(R.string.mtrclub_promotion_code));
                setupShowWhichView(VIEW_PROMOTION_CODE);
                break;

            // barcode and QR code types
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                setTitle(getString(R.string.mtrclub_dc_redemption));
                setupShowWhichView(VIEW_QR_CODE);
                break;

        }


    }

    /**
     * The close button in the navigation bar just finishes the activity, with no result set.
     */
    private View.OnClickListener ocl_close = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    /**
     * One watcher is shared by all four fields; the Editable is not used to tell which field
     * changed, so whoHasFocus decides which slot of code gets written.
     */
    private TextWatcher tw_4DigitalPasscode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (whoHasFocus) {
                case 1:
                    if (!et_1.getText().toString().isEmpty()) {
                        // Only the first character is kept; if a field somehow holds "57", code
                        // stores "5".
                        char keyedIn = et_1.getText().toString().charAt(0);
                        code[0] = String.valueOf(keyedIn);
                        // Moving focus sends the next typed digit to the next field.
                        et_2.requestFocus();
                    }
                    break;
                case 2:
                    if (!et_2.getText().toString().isEmpty()) {
                        char keyedIn = et_2.getText().toString().charAt(0);
                        code[1] = String.valueOf(keyedIn);
                        et_3.requestFocus();
                    }
                    break;
                case 3:
                    if (!et_3.getText().toString().isEmpty()) {
                        char keyedIn = et_3.getText().toString().charAt(0);
                        code[2] = String.valueOf(keyedIn);

                        et_4.requestFocus();
                    }
                    break;
                case 4:
                    // The last field does not move focus, so after the fourth digit focus stays on
                    // et_4.
                    if (!et_4.getText().toString().isEmpty()) {
                        char keyedIn = et_4.getText().toString().charAt(0);
                        code[3] = String.valueOf(keyedIn);

                    }
                    break;

            }

            // This runs after every change in any field, so the check and API call fire on
            // whichever change first leaves all four slots filled.
            if (!TextUtils.isEmpty(code[0])
                    && !TextUtils.isEmpty(code[1])
                    && !TextUtils.isEmpty(code[2])
                    && !TextUtils.isEmpty(code[3])) {

                // For example, digits "1", "2", "3" and "4" give "1234".
                String userInputCode = code[0] + code[1] + code[2] + code[3];

                // The entered passcode is compared with the string returned by
                // mcDigitalCoupon.getCouponType().
                if (!userInputCode.equals(mcDigitalCoupon.getCouponType())) {

                    Tools.showAppCompatDialog(MCRedemptionActivity.this, R.style.alert_dialog, getString(R.string.mtrclub_dc_error_passcode), getResources().getString(R.string.Button_OK), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each slot and its field are cleared; each setText("") re-enters this
                            // watcher, but the empty-text checks stop anything from being stored,
                            // and focus returns to et_1.
                            code[0] = "";
                            et_1.setText("");
                            code[1] = "";
                            et_2.setText("");
                            code[2] = "";
                            et_3.setText("");
                            code[3] = "";
                            et_4.setText("");
                            et_1.requestFocus();
                        }
                    }, null);

                    // Returning here means a wrong passcode never reaches useCoupon.
                    return;
                }

                try {
                    // The coupon is serialised with a StringConverter registered for String
                    // values, then reparsed into a JSONObject so it nests under "Coupon" as an
                    // object rather than as a string.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(String.class, new StringConverter())
                            .create();

                    // Both this call and the JSONObject parse can throw JSONException before the
                    // loading dialog is shown, so the catch below has no dialog to dismiss.
                    JSONObject params = MCAPIManager.getDCBaseParam();

                    params.put("Coupon", new JSONObject(gson.toJson(mcDigitalCoupon)));

                    // The loading dialog is shown just before the asynchronous call, and each of
                    // the three callbacks dismisses it.
                    showAppCompatLoading();
                    MCAPIManager.getInstance().useCoupon(params, new MCAPIManager.Callback_DC<DCBaseResponse>() {
                        @Override
                        public void onSuccess(String statusCode, DCBaseResponse dcResponse) {
                            // On success the user must press OK; only then is result code 1 set
                            // and the activity closed.
                            dismissLoading();
                            Tools.showAppCompatDialog(MCRedemptionActivity.this, R.style.alert_dialog, MCRedemptionActivity.this.getString(R.string.mtrclub_dc_redeem_success), getResources().getString(R.string.Button_OK), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setResult(1);
                                    closeActivity();
                                }
                            }, null);
                        }

                        @Override
                        public void onCustomError(String errorCode, DCBaseResponse dcResponse) {
                            // A custom error only dismisses the loading dialog; the activity stays
                            // open and the entered digits remain in code and in the fields.
                            dismissLoading();
                        }

                        @Override
                        public void onError(String statusCode, int requestCode) {
                            dismissLoading();

                            // statusCode must parse as an integer for the message lookup in both
                            // branches; a server kick gets its own dialog with no result code set
                            // here.
                            if (MCAPIManager.getInstance().checkIsKickedByServer(statusCode)) {
                                Tools.showKickByServerAppCompatDialog(
                                        MCRedemptionActivity.this,

                                        R.style.alert_dialog,
                                        MCAPIManager.getErrorMsg_DC(MCRedemptionActivity.this, requestCode,
                                                Integer.parseInt(statusCode))
                                );
                            } else {
                                Tools.showAppCompatDialog(MCRedemptionActivity.this, R.style.alert_dialog, MCAPIManager.getErrorMsg_DC(MCRedemptionActivity.this, requestCode, Integer.parseInt(statusCode)), getResources().getString(R.string.Button_OK), null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Any other error sets result code 2 and closes once OK is
                                        // pressed, which lets the caller tell it apart from
                                        // success (1).
                                        setResult(2);
                                        closeActivity();
                                    }
                                }, null);
                            }
                        }

                    });
                } catch (JSONException e) {
                    // The failure is only logged; no dialog is shown, and the filled slots stay
                    // set.
                    Log.e(TAG, "call useCoupon error: ", e);
                }


            }
        }
    };

    /**
     * Returning false lets the key event go on to the EditText, so backspace still deletes
     * normally; this listener only adds the step back to the previous field.
     */
    private View.OnKeyListener okl_4DigitalPasscode = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //Move focus to previous EditText field when a backspace is entered
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Backspace on an already empty field moves to the previous one; et_1 has no case,
                // so backspace there does nothing extra. Deleting a digit does not clear its slot
                // in code, since the watcher only writes non-empty text, so the next digit typed
                // overwrites it.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    switch (v.getId()) {
                        case R.id.et_2:
                            if (et_2.getText().toString().isEmpty()) {
                                et_1.requestFocus();
                            }
                            break;
                        case R.id.et_3:
                            if (et_3.getText().toString().isEmpty()) {
                                et_2.requestFocus();
                            }
                            break;
                        case R.id.et_4:
                            if (et_4.getText().toString().isEmpty()) {
                                et_3.requestFocus();
                            }
                            break;
                    }
                }
            }
            return false;
        }
    };

    /**
     * The gained-or-lost flag b is ignored, so losing focus also sets whoHasFocus, and the last
     * callback wins.
     */
    private View.OnFocusChangeListener ofcl_4DigitalPasscode = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            switch (view.getId()) {
                case R.id.et_1:
                    whoHasFocus = 1;
                    break;
                case R.id.et_2:
                    whoHasFocus = 2;
                    break;
                case R.id.et_3:
                    whoHasFocus = 3;
                    break;
                case R.id.et_4:
                    whoHasFocus = 4;
                    break;
            }
        }
    };

    /**
     * The same three listener instances serve all four fields, which works because they decide the
     * field from whoHasFocus or from the view id.
     */
    private void setupListener() {
        et_1.addTextChangedListener(tw_4DigitalPasscode);
        et_2.addTextChangedListener(tw_4DigitalPasscode);
        et_3.addTextChangedListener(tw_4DigitalPasscode);
        et_4.addTextChangedListener(tw_4DigitalPasscode);

        et_1.setOnKeyListener(okl_4DigitalPasscode);
        et_2.setOnKeyListener(okl_4DigitalPasscode);
        et_3.setOnKeyListener(okl_4DigitalPasscode);
        et_4.setOnKeyListener(okl_4DigitalPasscode);

        et_1.setOnFocusChangeListener(ofcl_4DigitalPasscode);
        et_2.setOnFocusChangeListener(ofcl_4DigitalPasscode);
        et_3.setOnFocusChangeListener(ofcl_4DigitalPasscode);
        et_4.setOnFocusChangeListener(ofcl_4DigitalPasscode);

        tv_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies exactly the promotion code shown in tv_promotion_code, with the clip
                // label "text", then confirms with a short toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", tv_promotion_code.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(MCRedemptionActivity.this, getString(R.string.mtrclub_copy_to_clipboard), Toast.LENGTH_SHORT).show();
            }
        });

        actionButtonLeft.setOnClickListener(actionBtnListener);
        actionButtonRight.setOnClickListener(actionBtnListener);
    }

    /**
     * Shows a titled error dialog with the no-network message; pressing OK closes the activity.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void showNoNetworkError() {
        Tools.showAppCompatDialog(MCRedemptionActivity.this, R.style.alert_dialog, getResources().getString(R.string.mtrclub_error), getResources().getString(R.string.traffic_new_msg_noNetwork_dialog), getResources().getString(R.string.Button_OK), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeActivity();
            }
        }, null);
    }

    /**
     * Returns false and shows the no-network dialog from Tools when offline, and returns true
     * otherwise.
     */
    public boolean checkNetworkConnection() {
        if (!Tools.isNetworkAvailable(this)) {
            Tools.getOblaLioNoNetworkDialogBuilder(this).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
    }

    /**
     * The guard makes repeat calls for the view already shown do nothing; calling with
     * VIEW_QR_CODE twice builds the image and logs the analytics only once.
     */
    private void setupShowWhichView(int which){
        if (this.nowShowing != which){
            this.nowShowing = which;
            switch(which){
                case VIEW_QR_CODE:
                    ll_case1_layout.setVisibility(View.VISIBLE);
                    ll_case2_layout.setVisibility(View.GONE);
                    ll_actionButton.setVisibility(View.GONE);
                    ll_digit_passcode.setVisibility(View.GONE);
                    rl_qrcode.setVisibility(View.VISIBLE);

                    // The passcode fields and slots are cleared; each setText("") triggers the
                    // watcher, which stores nothing for empty text.
                    et_1.setText("");
                    code[0] = "";
                    et_2.setText("");
                    code[1] = "";
                    et_3.setText("");
                    code[2] = "";
                    et_4.setText("");
                    code[3] = "";

                    // Special characters are escaped first, then the text is rendered as HTML; on
                    // Android N and later the list tags are renamed so that ListTagHandler
                    // receives them, while older versions pass the HTML to it as it is.
                    String message = HtmlEscapeUtils.getInstance().escapeSpecialChar(promotionDetail.getRedeem_qrcode_one().getValue());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        message = customizeListTags(message);
                        tv_content.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler()));
                    } else {
                        tv_content.setText(Html.fromHtml(message, null, new ListTagHandler()));
                    }

                    // Render the coupon code in the symbology given by its code type
                    int width;
                    int height;
                    Bitmap bmp;
                    // Each symbology takes its width and height from its own dimension resources;
                    // the (int) cast truncates pixel values, so 200.7 becomes 200. The coupon code
                    // is passed unchanged to the matching BarcodeGenerator encoder.
                    switch (mcDigitalCoupon.getCouponCodeType()){
                        case 2:
                            width = (int) getResources().getDimension(R.dimen.qr_code_width);
                            height = (int)getResources().getDimension(R.dimen.qr_code_height);
                            bmp = BarcodeGenerator.getInstance().encodeQrCodeDefault(mcDigitalCoupon.getCouponCode(), width, height);
                            iv_qrcode.setImageBitmap(bmp);
                            break;
                        case 3:
                            width = (int) getResources().getDimension(R.dimen.pdf417_width);
                            height = (int)getResources().getDimension(R.dimen.pdf417_height);
                            bmp = BarcodeGenerator.getInstance().encodePdf417(mcDigitalCoupon.getCouponCode(), width, height);
                            iv_qrcode.setImageBitmap(bmp);
                            break;
                        case 4:
                            width = (int) getResources().getDimension(R.dimen.ean8_width);
                            height = (int)getResources().getDimension(R.dimen.ean8_height);
                            bmp = BarcodeGenerator.getInstance().encodeEan8(mcDigitalCoupon.getCouponCode(), width, height);
                            iv_qrcode.setImageBitmap(bmp);
                            break;
                        case 5:
                            width = (int) getResources().getDimension(R.dimen.ean13_width);
                            height = (int)getResources().getDimension(R.dimen.ean13_height);
                            bmp = BarcodeGenerator.getInstance().encodeEan13(mcDigitalCoupon.getCouponCode(), width, height);
                            iv_qrcode.setImageBitmap(bmp);
                            break;
                        case 6:
                            width = (int) getResources().getDimension(R.dimen.code128_width);
                            height = (int)getResources().getDimension(R.dimen.code128_height);
                            bmp = BarcodeGenerator.getInstance().encodeCode128(mcDigitalCoupon.getCouponCode(), width, height);
                            iv_qrcode.setImageBitmap(bmp);
                            break;
                    }

                    // trackEvent receives only the event name; the properties for it are written
                    // into the map from getProperties just before the call.
                    FlurryHelper.showBarcodePage_DC(campaignObj.getCampaignId(), String.valueOf(mcDigitalCoupon.getCouponRuleId()), Tools.getDeviceId(this));
                    HashMap<String, String> properties = HockeyAppLogManager.getInstance().getProperties();
                    properties.put("DeviceId", Tools.getDeviceId(this));
                    properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
                    properties.put("CampaignID", campaignObj.getCampaignId());
                    properties.put("CouponRuleID", String.valueOf(mcDigitalCoupon.getCouponRuleId()));
                    properties.put("Action", "Show Barcode/QR Code");
                    HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.DIGITAL_COUPON);
                    break;
                case VIEW_PROMOTION_CODE:
                    ll_case1_layout.setVisibility(View.GONE);
                    ll_case2_layout.setVisibility(View.VISIBLE);
                    ll_actionButton.setVisibility(View.VISIBLE);

                    // message and properties are declared in the QR case; because a switch shares
                    // one scope, this case assigns them without redeclaring them.
                    message = HtmlEscapeUtils.getInstance().escapeSpecialChar(promotionDetail.getText_code().getValue());
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        message = customizeListTags(message);
                        tv_msg.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY, null, new ListTagHandler()));
                    } else {
                        tv_msg.setText(Html.fromHtml(message, null, new ListTagHandler()));
                    }

                    // The copy link copies this exact text.
                    tv_promotion_code.setText(mcDigitalCoupon.getCouponCode());

                    FlurryHelper.showPromotionCode_DC(campaignObj.getCampaignId(), String.valueOf(mcDigitalCoupon.getCouponRuleId()), Tools.getDeviceId(this));
                    properties = HockeyAppLogManager.getInstance().getProperties();
                    properties.put("DeviceId", Tools.getDeviceId(this));
                    properties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
                    properties.put("CampaignID", campaignObj.getCampaignId());
                    properties.put("CouponRuleID", String.valueOf(mcDigitalCoupon.getCouponRuleId()));
                    properties.put("Action", "Show Promotion Code");
                    HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.DIGITAL_COUPON);
                    break;
            }
        }
    }

    /**
     * Only buttons tagged in initUI do anything; the action is logged to analytics, then its URL
     * picks the destination screen.
     */
    private View.OnClickListener actionBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null){
                final PromotionDetailAction action = (PromotionDetailAction) v.getTag();
                FlurryHelper.goActionInPromoCodePage_DC(campaignObj.getCampaignId(), String.valueOf(mcDigitalCoupon.getCouponRuleId()), Tools.getDeviceId(MCRedemptionActivity.this));

                if (action != null){

                    HashMap<String, String> params = HockeyAppLogManager.getInstance().getProperties();
                    params.put("DeviceId", Tools.getDeviceId(MCRedemptionActivity.this));
                    params.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
                    params.put("CampaignID", campaignObj.getCampaignId());
                    params.put("CouponRuleID", String.valueOf(mcDigitalCoupon.getCouponRuleId()));
                    // The right button is identified by reference; any other tagged view is
                    // reported as button 1.
                    params.put("Action", v == actionButtonRight ? "Show Promotion Code > Button 2" : "Show Promotion Code > Button 1");
                    HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.DIGITAL_COUPON);

                    // Buttons are only tagged for code type 1, where onCreate already requires
                    // promotion to be non-null, so the branches below that read promotion have it.
                    final Uri uri = Uri.parse(action.getUrl().getValue());
                    Log.e(TAG,"uri = "+uri.toString());
                    // The order of checks decides the route: the ticket-purchase prefix is tested
                    // first, then the substrings in turn, so a URL containing both
                    // "mtr_club_join_now" and ".pdf" opens registration.
                    if(uri.toString().startsWith(GO_TICKET_PURCHASE)){

                        // The ticket purchase screen opens only if checkTicketPurchaseInfoDB calls
                        // onProceed.
                        Tools.checkTicketPurchaseInfoDB(MCRedemptionActivity.this, new Tools.ForceOrSoftUpdateCheckListener() {
                            @Override
                            public void onProceed() {
                                Map<String, String> trackEventParams = new HashMap<>();
                                trackEventParams.put("via", "Main");
                                UserTracker.getInstance().trackUserAction("Ticket Purchase", trackEventParams);
                                FlurryHelper.logViewHomeTicketPurchase("Main");

                                Intent i = new Intent(getApplicationContext() , PurchaseTicketActivity.class);
                                Bundle b = new Bundle();

                                String uriString = uri.toString();
                                String urlPart = uriString.length() > GO_TICKET_PURCHASE.length()
                                        ? uriString.substring(GO_TICKET_PURCHASE.length() + 1) : "";
                                if(urlPart.length() > 1){
                                    // Splitting on "/" means only the first two pieces are used,
                                    // so a value needs its own slashes percent-encoded to survive
                                    // whole.
                                    String paramPairs[] = urlPart.split("/");
                                    if(paramPairs.length >= 2){
                                        String param = paramPairs[0];
                                        String value = paramPairs[1];
                                        if(param.equals("url")){
                                            try {
                                                b.putString("sp_url", URLDecoder.decode(value, "UTF-8"));
                                            } catch (UnsupportedEncodingException e) {
                                                Log.e(TAG, "Error in decode url:", e);
                                            }
                                        }
                                    }

                                }
                                i.putExtras(b);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MCRedemptionActivity.this.startActivity(i);
                                MCRedemptionActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                            }

                        });

                    }else if(uri.toString().contains("mtr_club_join_now")){
                        Log.e(TAG, "SCHEME_JOIN_NOW");
                        Intent i = new Intent(MCRedemptionActivity.this, MCRegistrationActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }else if(uri.toString().contains("mtr_club_event_offer_history")){
                        // History and gift redemption both get the promotion id and type from the
                        // intent extras, with CLEAR_TOP added.
                        Intent i = new Intent(MCRedemptionActivity.this, MCRedemptionHistoryActivity.class);
                        final Bundle data = new Bundle();
                        data.putString("promotion_id", promotion.getPromotion_id());
                        data.putString("promotion_type", promotion.getPromotion_type());
                        i.putExtras(data);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }else if(uri.toString().contains("mtr_club_event_offer_redeem")){
                        Intent i = new Intent(MCRedemptionActivity.this, MCGiftRedemptionActivity.class);
                        final Bundle data = new Bundle();
                        data.putString("promotion_id", promotion.getPromotion_id());
                        data.putString("promotion_type", promotion.getPromotion_type());
                        i.putExtras(data);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }else if(uri.toString().contains(".pdf")){
                        Log.e(TAG, "pdf");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "No activity to open PDF - " + uri);
                        }
                    }else {
                        // Every other URL opens in MCWebViewActivity; setFlags replaces any
                        // earlier flags with NEW_TASK and NO_ANIMATION.
                        final Bundle data = new Bundle();
                        data.putString("KEY_URL", action.getUrl().getValue());
                        data.putString("KEY_TYPE", promotion.getPromotion_type());
                        Intent i = new Intent(MCRedemptionActivity.this, MCWebViewActivity.class);
                        i.putExtras(data);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                    }
                }
            }
        }
    };
}
