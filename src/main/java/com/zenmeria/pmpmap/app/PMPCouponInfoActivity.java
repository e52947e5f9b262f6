/*
 * Shows either a gift box campaign or a user coupon, chosen by intent extras and read from the
 * local DAOs, by binding a CouponViewModel to the layout. If neither item is found, the screen
 * closes at once. The public methods run server calls through CouponApi behind a progress dialog.
 * They report back to the caller with activity result codes: 2 once a redeem is acknowledged, 3
 * with a lucky-draw result, and 4 when backing out of the lucky-draw flow. Every path here that
 * closes the screen first clears PMPMapActivity.OPENED_GIFTBOX. giftBoxId, englishLang and
 * alertDialog are shared between loadCouponData and the network callbacks.
 */
package com.zenmeria.pmpmap.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.zenmeria.pmpmap.datamodel.coupon.Coupon;
import com.zenmeria.pmpmap.datamodel.coupon.CouponDao;
import com.zenmeria.pmpmap.datamodel.coupon.GiftBoxCampaign;
import com.zenmeria.pmpmap.datamodel.coupon.GiftBoxCampaignDao;
import com.zenmeria.pmpmap.datamodel.coupon.PMPCouponInfoBinding;
import com.zenmeria.pmpmap.network.CouponApi;
import com.zenmeria.pmpmap.network.PMPNetworkManger;
import com.zenmeria.pmpmap.utils.APIProgressDialogManager;
import com.zenmeria.pmpmap.viewmodel.CouponViewModel;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.app.PMPMapActivity;
import com.fensara.mapsdk.external.PMPMapSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PMPCouponInfoActivity extends BaseBindingActivity<PMPCouponInfoBinding> {

    private CouponViewModel viewModel;
    /**
     * Defaults to true when the extra is missing. It selects the "msg_en" or "msg_tc" server
     * message and the English or Chinese coupon name.
     */
    boolean englishLang;
    private String giftBoxId;
    private String campaignId;
    private String couponId;
    private String userCouponId;
    private int giftBoxStatus;
    private boolean clubGiftBox;
    public boolean inArea;
    /**
     * Holds only the "enable_take_me_to" key. It stays null until loadCouponData runs.
     */
    private Map<String, Boolean> takeMeToFlags;
    private boolean luckyDrawFlow;
    /** Set once the server lists this gift box as playable (prepareLuckyDraw). */
    private boolean luckyDrawReady;
    private AlertDialog alertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_info;
    }

    @Override
    public void loadCouponData() {
        if (getIntent() != null) {
            this.englishLang = getIntent().getBooleanExtra("key_lang", true);
            this.luckyDrawFlow = getIntent().getBooleanExtra("PMP_IS_LUCKY_DRAW_FLOW",false);
            this.campaignId = getIntent().getStringExtra("PMP_CAMPAIGN_ID");
            this.giftBoxId = getIntent().getStringExtra("PMP_GIFT_BOX_ID");
            // 0 when the caller sends no status.
            this.giftBoxStatus = getIntent().getIntExtra("PMP_GIFT_BOX_STATUS",0);
            this.clubGiftBox = getIntent().getBooleanExtra("PMP_IS_CLUB_GIFTBOX", false);
            this.inArea = getIntent().getBooleanExtra("PMP_GB_IS_IN_THE_AREA", false);
            this.couponId = getIntent().getStringExtra("PMP_COUPON_ID");
            this.userCouponId = getIntent().getStringExtra("PMP_USER_COUPON_ID");
            takeMeToFlags = new HashMap<>();

            // The campaign path wins: if both id pairs are present, only the campaign is looked
            // up. If that campaign is missing, the coupon path is not tried and the screen
            // finishes.
            if (!TextUtils.isEmpty(campaignId) && !TextUtils.isEmpty(giftBoxId)) {
                GiftBoxCampaignDao giftBoxCampaignDao = new GiftBoxCampaignDao(this);
                GiftBoxCampaign campaign = giftBoxCampaignDao.getItemById(campaignId);

                if (campaign != null) {
                    takeMeToFlags.put("enable_take_me_to",
                            getIntent().getBooleanExtra("PMP_ENABLE_TAKE_ME_TO", !inArea));
                    viewModel = new CouponViewModel(campaign, giftBoxId, giftBoxStatus, clubGiftBox, this);
                    binding.setCouponViewModel(viewModel);
                    viewModel.refreshUi();
                    return;
                }

            } else if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(userCouponId)) {
                CouponDao couponDao = new CouponDao(this);
                Coupon coupon = couponDao.getItemById(couponId);

                if (coupon != null) {
                    takeMeToFlags.put("enable_take_me_to",
                            getIntent().getBooleanExtra("PMP_ENABLE_TAKE_ME_TO", !TextUtils.isEmpty(coupon.getPoiId())));
                    viewModel = new CouponViewModel(coupon, userCouponId, this);
                    binding.setCouponViewModel(viewModel);
                    viewModel.refreshUi();
                    return;
                }

            }

            // Reached when the ids are empty or the DAO returns null for them.
            PMPMapActivity.OPENED_GIFTBOX = false;
            finish();
        }
    }

    public Map<String, Boolean> getTakeMeToFlags() {
        return takeMeToFlags;
    }

    public void shareGiftBox() {
        String title = getString(R.string.PMPMAP_SHARE_GIFT_BOX);
        PMPMapSDK.shareContent(this,"",title,title);
    }

    public void submitLuckyDraw() {
        APIProgressDialogManager.showAPIProgressDialog(this);

        CouponApi.luckyDraw(getApplicationContext(), this.giftBoxId, new PMPNetworkManger.CouponResponseHandler() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                APIProgressDialogManager.dismissProgressDialog();
                String status = jsonObject.optString("status");

                // Only status "0" or "1" closes the screen. Any other or empty status leaves it
                // open with no message.
                if (!TextUtils.isEmpty(status) && (status.equals("0") || status.equals("1"))) {
                    PMPMapActivity.OPENED_GIFTBOX = false;
                    Intent data = new Intent();
                    data.putExtra("PMP_GIFT_BOX_ID",giftBoxId);
                    // The whole server response goes back as a JSON string so the caller can read
                    // the draw outcome itself.
                    data.putExtra("PMP_LUCKY_DRAW_RESULT",jsonObject.toString());
                    // Result code 3 marks a finished lucky draw.
                    PMPCouponInfoActivity.this.setResult(3,data);
                    finish();
                }
            }

            @Override
            public void onStatusResult(int status, JSONObject jsonObject) {
                APIProgressDialogManager.dismissProgressDialog();
                String msg;
                if (jsonObject != null) {
                    msg = jsonObject.optString(englishLang ? "msg_en" : "msg_tc");
                } else {
                    onNetworkError();
                    msg = getString(R.string.PMPMAP_NETWORK_ERROR_MSG);
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(PMPCouponInfoActivity.this);
                dialog.setMessage(msg).setCancelable(false);
                dialog.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                PMPCouponInfoActivity.this.alertDialog = dialog.create();
                alertDialog.show();
            }

        });
    }

    public boolean isLuckyDrawReady() {
        return luckyDrawReady;
    }

    /**
     * Asks the server for the gift boxes playable now; when this one is among them
     * ("giftbox_markers" ids), the draw is ready and is submitted.
     */
    public void prepareLuckyDraw() {
        APIProgressDialogManager.showAPIProgressDialog(this);

        CouponApi.getPlayableGiftBox(getApplicationContext(), new PMPNetworkManger.OnResponseHandler() {

            @Override
            public void onSuccess(JSONObject response) {
                APIProgressDialogManager.dismissProgressDialog();
                JSONArray markers = response == null ? null : response.optJSONArray("giftbox_markers");
                // The loop stops at the first marker whose "id" equals giftBoxId. A null response,
                // a missing array or no match just dismisses the dialog and leaves luckyDrawReady
                // false. A null giftBoxId never matches.
                for (int i = 0; markers != null && i < markers.length(); i++) {
                    JSONObject marker = markers.optJSONObject(i);
                    if (marker != null && marker.optString("id").equals(giftBoxId)) {
                        luckyDrawReady = true;
                        // The progress dialog was dismissed above; submitLuckyDraw shows its own
                        // for the second call.
                        submitLuckyDraw();
                        return;
                    }
                }
            }

            @Override
            public void onFail(int statusCode) {
                APIProgressDialogManager.dismissProgressDialog();
                onNetworkError();
            }
        });
    }

    public boolean isLuckyDrawFlow() {
        return luckyDrawFlow;
    }

    /**
     * The parameters shadow the fields of the same names, and the passed values are the ones sent.
     */
    public void redeemCoupon(String couponId, String userCouponId) {
        APIProgressDialogManager.showAPIProgressDialog(this);

        CouponApi.redeemCoupon(getApplicationContext(), couponId, userCouponId, new PMPNetworkManger.CouponResponseHandler() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                APIProgressDialogManager.dismissProgressDialog();
                AlertDialog.Builder dialog = new AlertDialog.Builder(PMPCouponInfoActivity.this);
                dialog.setMessage(PMPCouponInfoActivity.this.getString(R.string.PMPMAP_COUPON_REDEEM_SUCCESS)).setCancelable(false);
                dialog.setPositiveButton(PMPCouponInfoActivity.this.getString(R.string.PMPMAP_COUPON_REDEEM_SUCCESS_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Result 2 is set only when the user taps OK, not when the response
                        // arrives.
                        PMPMapActivity.OPENED_GIFTBOX = false;
                        PMPCouponInfoActivity.this.setResult(2);
                        finish();
                    }
                });

                PMPCouponInfoActivity.this.alertDialog = dialog.create();
                alertDialog.show();
            }

            @Override
            public void onStatusResult(int status, JSONObject jsonObject) {
                APIProgressDialogManager.dismissProgressDialog();
                String msg;

                // Unlike the lucky-draw handler, a missing body here shows the generic message
                // without calling onNetworkError.
                if (jsonObject != null) {
                    msg = jsonObject.optString(englishLang ? "msg_en" : "msg_tc");
                } else {
                    msg = getString(R.string.PMPMAP_NETWORK_ERROR_MSG);
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(PMPCouponInfoActivity.this);
                dialog.setMessage(msg).setCancelable(false);
                dialog.setPositiveButton(getString(R.string.PMPMAP_OKAY), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                PMPCouponInfoActivity.this.alertDialog = dialog.create();
                alertDialog.show();
                // Called after the dialog is shown so the view model can undo its redeeming state.
                viewModel.redeemFail();
            }

        });
    }

    public void shareCoupon(Coupon coupon) {
        // The coupon name in the chosen language is formatted into the share string, and the same
        // text is passed as both title arguments.
        String title = String.format(getString(R.string.PMPMAP_SHARE_COUPON),englishLang?coupon.getNameEn():coupon.getNameZh());
        PMPMapSDK.shareContent(this,"",title,title);
    }

    @Override
    public void onBackPressed() {
        PMPMapActivity.OPENED_GIFTBOX = false;
        // Outside the lucky-draw flow no result is set here.
        if (isLuckyDrawFlow()) {
            this.setResult(4);
        }

        super.onBackPressed();
    }
}
