/*
 * Drives a detail screen that shows either a coupon or a gift-box campaign, chosen by which
 * constructor built it, and wires every button on the activity's binding. refreshUi must be called
 * once the binding exists: it fills text, images and web views and installs the close, take-me-to,
 * detail, share and long-button handlers. In coupon mode the long button opens a four-field
 * pass-code entry. The TextWatcher, focus and key callbacks share the code array and whoHasFocus
 * to keep digits entered left to right, and they submit through the activity once all four slots
 * hold a character.
 */
package com.zenmeria.pmpmap.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmap.app.PMPCouponInfoActivity;
import com.zenmeria.pmpmap.app.PMPInAppWebBrowserActivity;
import com.zenmeria.pmpmap.app.PMPSearchActivity;
import com.zenmeria.pmpmap.datamodel.coupon.Coupon;
import com.zenmeria.pmpmap.datamodel.coupon.GiftBoxCampaign;
import com.zenmeria.pmpmap.datamodel.coupon.PMPCouponInfoBinding;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.app.PMPMapActivity;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.Pois;

import utils.ViewUtils;

public class CouponViewModel extends BaseObservable implements TextWatcher, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = CouponViewModel.class.getSimpleName();
    /**
     * Key looked up in the activity's take-me-to flag map; its boolean value enables or greys out
     * the navigate action.
     */
    public static final String KEY_ENABLE_TAKE_ME_TO = "enable_take_me_to";

    private PMPCouponInfoActivity activity;
    /**
     * Starts true and is overwritten in refreshUi only when the activity supplies a flag map; the
     * take-me-to click handler reads it.
     */
    private boolean canTakeMeTo = true;

    private Coupon coupon;
    private String userCouponId;

    private GiftBoxCampaign campaign;
    private String giftBoxId;
    private int giftBoxStatus;
    private boolean isClubGiftBox;

    /**
     * Selects the mode: false for the coupon constructor, true for the campaign constructor.
     * Coupon getters dereference coupon and campaign getters dereference campaign, so each set
     * only works in its own mode.
     */
    private boolean isShowCampaign = false;
    /**
     * True while the pass-code panel replaces the info panel; the long button toggles between
     * showRedeemView and hideRedeemView on it.
     */
    private boolean showingPassCode = false;
    /**
     * One-character slots for the four pass-code fields, indexed 0 to 3. A fresh array holds
     * nulls, and every check uses TextUtils.isEmpty, so a null slot and an empty slot both count
     * as unfilled.
     */
    private String[] code = new String[4];
    /**
     * 1-based number (1 to 4) of the pass-code field that last reported a focus change, compared
     * against getNeedFocusValue to spot input landing in the wrong field.
     */
    private int whoHasFocus;

    public CouponViewModel(Coupon coupon, String userCouponId, PMPCouponInfoActivity activity) {
        isShowCampaign = false;
        this.coupon = coupon;
        this.userCouponId = userCouponId;
        this.activity = activity;
    }

    public CouponViewModel(GiftBoxCampaign campaign, String giftBoxId, int giftBoxStatus, boolean isClubGiftBox, PMPCouponInfoActivity activity) {
        isShowCampaign = true;
        this.campaign = campaign;
        this.giftBoxId = giftBoxId;
        this.giftBoxStatus = giftBoxStatus;
        this.isClubGiftBox = isClubGiftBox;
        this.activity = activity;
    }

    /**
     * Each localized getter picks the En variant when isEng() is true and the Zh variant
     * otherwise; the "" initial value is always overwritten.
     */
    public String getCouponIconImageUrl() {
        String couponIconImgUrl = "";
        if (isEng()) {
            couponIconImgUrl = coupon.getIconUrlEn();
        } else {
            couponIconImgUrl = coupon.getIconUrlZh();
        }
        return couponIconImgUrl;
    }

    public String getCouponImageUrl() {
        String couponImgUrl = "";
        if (isEng()) {
            couponImgUrl = coupon.getImageUrlEn();
        } else {
            couponImgUrl = coupon.getImageUrlZh();
        }
        return couponImgUrl;
    }

    public String getCouponTnC() {
        String couponContent = "";
        if (isEng()) {
            couponContent = coupon.getContent_en();
        } else {
            couponContent = coupon.getContent_zh();
        }
        return couponContent;
    }

    public String getCouponName() {
        String couponDuration = "";
        if (isEng()) {
            couponDuration = coupon.getNameEn();
        } else {
            couponDuration = coupon.getNameZh();
        }
        return couponDuration;
    }

    /**
     * Finds the POI whose numeric id, turned into a string, equals the coupon's POI id, and reads
     * name entry 0 for English or entry 1 otherwise. Returns "" when the server manager has no
     * response yet or no POI matches.
     */
    public String getCouponShopName() {
        String shopName = "";
        final PMPServerManager serverManager = PMPServerManager.getShared(activity);
        if(null != serverManager.getServerResponse()) {
            for(Pois pois : serverManager.getServerResponse().getPois()) {
                if(String.valueOf(pois.getId()).equals(coupon.getPoiId())) {
                    if(isEng()) {
                        shopName = pois.getName().get(0).getContent();
                    } else {
                        shopName = pois.getName().get(1).getContent();
                    }
                    break;
                }
            }
        }

        return shopName;
    }

    public String getCouponLocation(){
        String couponDuration = "";
        if (isEng()) {
            couponDuration = coupon.getRedemptionLocationEn();
        } else {
            couponDuration = coupon.getRedemptionLocationZh();
        }
        return couponDuration;
    }

    public String getCouponDate(){
        String couponDuration = "";
        if (isEng()) {
            couponDuration = coupon.getDurationEn();
        } else {
            couponDuration = coupon.getDurationZh();
        }
        return couponDuration;
    }

    //CampaignViewModel
    public String getCampaignContent() {
        String couponContent = "";
        if (isEng()) {
            couponContent = campaign.getContent_en();
        } else {
            couponContent = campaign.getContent_zh();
        }
        return couponContent;
    }

    public String getCampaignName() {
        String campaignName = "";
        if (isEng()) {
            campaignName = campaign.getNameEn();
        } else {
            campaignName = campaign.getNameZh();
        }
        return campaignName;
    }

    public String getCampaignDetail(){
        String url = "";
        if (isEng()) {
            url = campaign.getUrl_en();
        } else {
            url = campaign.getUrl_zh();
        }
        return url;
    }

    public String getCampaignTitleImageUrl() {
        String titleImage;
        if (isEng()) {
            titleImage = campaign.getImageUrlEn();
        } else {
            titleImage = campaign.getImageUrlZh();
        }
        return titleImage;
    }

    /**
     * Every content update is nested inside the take-me-to flag check, so a null flag map leaves
     * titles, images and web views untouched and only the click listeners get installed.
     */
    public void refreshUi() {
        final PMPCouponInfoBinding binding = activity.getBinding();

        // Closing clears the shared gift-box flag before finishing; result code 4 is set only for
        // a coupon opened in the lucky-draw flow.
        ViewUtils.setOnClickListener(binding.imageViewClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isShowCampaign && activity.isLuckyDrawFlow()) {
                    activity.setResult(4);
                }
                PMPMapActivity.OPENED_GIFTBOX = false;
                activity.finish();
            }
        });
        if (activity.getTakeMeToFlags() != null) {
            // The map value is unboxed to a primitive boolean, so the flag map must hold a Boolean
            // under this key.
            canTakeMeTo = (boolean) activity.getTakeMeToFlags().get(KEY_ENABLE_TAKE_ME_TO);
            if (canTakeMeTo) {
                binding.imageViewTakeMeTo.setImageResource(R.drawable.coupon_action_navigate_on);
                binding.textViewTakeMeTo.setTextColor(Color.rgb(56, 133, 81));
            } else {
                binding.imageViewTakeMeTo.setImageResource(R.drawable.coupon_action_navigate_off);
                binding.textViewTakeMeTo.setTextColor(Color.rgb(216, 216, 216));
            }

            if (isShowCampaign) {
                // ========== Campaign View ==========
                binding.ivTitle.setVisibility(View.VISIBLE);
                binding.wvCampaign.setVisibility(View.VISIBLE);
                binding.svCouponInfo.setVisibility(View.GONE);

                // Campaign mode hides the coupon scroll view and shows the title image and an HTML
                // web view loaded from the localized campaign content with an empty base URL.
                loadImage(activity, binding.ivTitle, getCampaignTitleImageUrl());
                binding.tvTitle.setText(getCampaignName());
                WebView wvCampaign = binding.wvCampaign;
                String campaignContent = getCampaignContent();
                ViewUtils.prepareWebView(wvCampaign);
                wvCampaign.loadDataWithBaseURL("", campaignContent, "text/html", "utf-8", "");

                binding.textViewTakeMeTo.setText(R.string.PMPMAP_COUPON_TAKE_ME_TO);
                binding.imageViewDetail.setImageResource(R.drawable.coupon_action_external);

                // The long button is drawn active only for gift-box status 1 while the activity
                // reports inArea. Status 1 outside the area offers the navigate-to-box label, and
                // any other status shows a disabled play button.
                if(giftBoxStatus == 1) {
                    if(activity.inArea) {
                        binding.longButton.setBackgroundResource(R.drawable.btn_play_redeem);
                        binding.longButton.setText(activity.getString(R.string.PMPMAP_PLAY));
                    } else {
                        binding.longButton.setBackgroundResource(R.drawable.btn_play_redeem_off);
                        binding.longButton.setText(activity.getString(R.string.PMPMAP_COUPON_NAVIGATE_BOX));
                    }
                } else {
                    binding.longButton.setBackgroundResource(R.drawable.btn_play_redeem_off);
                    binding.longButton.setText(activity.getString(R.string.PMPMAP_PLAY));
                }

                binding.textViewDetail.setText(R.string.PMPMAP_CAMPAIGN_DETAIL);

                if (isClubGiftBox) {
                    binding.rlMTRClubItem.setVisibility(View.VISIBLE);
                }else{
                    binding.rlMTRClubItem.setVisibility(View.GONE);
                }
            } else {
                // ========== Coupon View ==========
                binding.ivTitle.setVisibility(View.GONE);
                binding.wvCampaign.setVisibility(View.GONE);
                binding.svCouponInfo.setVisibility(View.VISIBLE);

                binding.tvTitle.setText(getCouponName());

                // Main Image
                calculateCouponImgSize(binding.ivImage);
                loadCouponImage(activity, binding.ivImage, getCouponImageUrl());

                // ShopName vs Location
                if(!TextUtils.isEmpty(coupon.getPoiId())) {
                    binding.shopInfoLayout.setVisibility(View.VISIBLE);
                    binding.tvShopLocation.setText(getCouponLocation());
                } else {
                    binding.shopInfoLayout.setVisibility(View.GONE);
                }

                binding.tvDateTime.setText(getCouponDate());
                WebView wvTnc = binding.wvTnc;
                String couponTnC = getCouponTnC();
                ViewUtils.prepareWebView(wvTnc);
                wvTnc.loadDataWithBaseURL("", couponTnC, "text/html", "utf-8", "");

                binding.textViewTakeMeTo.setText(R.string.PMPMAP_COUPON_NAVIGATE_SHOP);
                binding.longButton.setText(R.string.PMPMAP_COUPON_REDEEM);
                binding.imageViewDetail.setImageResource(R.drawable.coupon_action_details);
                // Redeem image/etc
                calculateCouponImgSize(binding.ivRedeemImage);
                loadCouponImage(activity, binding.ivRedeemImage, getCouponImageUrl());
                binding.textViewDetail.setText(R.string.PMPMAP_COUPON_DETAIL);

                // The same view model acts as text, key and focus listener for all four fields, so
                // one shared state (code, whoHasFocus) serves them all.
                setupPassCodeView(binding.etNum1);
                setupPassCodeView(binding.etNum2);
                setupPassCodeView(binding.etNum3);
                setupPassCodeView(binding.etNum4);
            }
        }

        ViewUtils.setOnClickListener(binding.takeMeToContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs the flag enabled and, in coupon mode, a POI id. The intent sent
                // back with result code 1 carries the gift-box id in campaign mode and the parsed
                // POI id in coupon mode.
                if(canTakeMeTo && (isShowCampaign || !TextUtils.isEmpty(coupon.getPoiId()))) {
                    final Intent intent = new Intent();
                    if(isShowCampaign) {
                        intent.putExtra("PMP_IS_GIFT_BOX", true);
                        intent.putExtra("PMP_GIFT_BOX_ID", giftBoxId);
                    } else {
                        intent.putExtra("PMP_IS_GIFT_BOX", false);
                        // parseInt throws on an empty or non-numeric POI id; coupons without a
                        // POI are kept out of this branch by the check above.
                        intent.putExtra(PMPSearchActivity.EXTRA_SELECTED_POI_ID, Integer.parseInt(coupon.getPoiId()));
                    }

                    activity.setResult(1, intent);
                    PMPMapActivity.OPENED_GIFTBOX = false;
                    activity.finish();
                }
            }
        });

        ViewUtils.setOnClickListener(binding.detailContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Campaign detail opens the localized campaign URL in the in-app browser; coupon
                // detail only scrolls the info view down to the terms web view.
                if(isShowCampaign) {
                    Intent intent = new Intent(activity.getApplicationContext(), PMPInAppWebBrowserActivity.class);
                    intent.putExtra("key_web_URL", getCampaignDetail());
                    activity.startActivity(intent);
                } else {
                    scrollToDetail();
                }
            }
        });

        ViewUtils.setOnClickListener(binding.imageViewShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowCampaign) {
                    activity.shareGiftBox();
                } else {
                    activity.shareCoupon(coupon);
                }
            }
        });

        ViewUtils.setOnClickListener(binding.longButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowCampaign) {
                    // Acts only on a status-1 gift box inside the area with a campaign. The first
                    // press prepares the lucky draw if the activity says it is not ready, and a
                    // later press submits it.
                    if(giftBoxStatus == 1 && activity.inArea && null != campaign) {
                        boolean isLuckyDrawReady = activity.isLuckyDrawReady();
                        if(!isLuckyDrawReady) {
                            activity.prepareLuckyDraw();
                        } else {
                            activity.submitLuckyDraw();
                        }
                    }
                } else {
                    if (showingPassCode) {
                        hideRedeemView();
                    } else {
                        showRedeemView();
                    }
                }
            }
        });
    }

    /**
     * Clears slot i (0-based), hides its filled marker and empties its field. Focus moves back to
     * that field for slots 0 to 2. Slot 3 keeps focus where it is, since the fourth field is the
     * one being edited.
     */
    private void deletePassCode(int i) {
        PMPCouponInfoBinding binding = activity.getBinding();
        switch (i) {
            case 0:
                binding.ivNum1.setVisibility(View.GONE);
                binding.etNum1.setText("");
                code[0] = "";
                binding.etNum1.requestFocus();
                break;
            case 1:
                binding.ivNum2.setVisibility(View.GONE);
                binding.etNum2.setText("");
                code[1] = "";
                binding.etNum2.requestFocus();
                break;
            case 2:
                binding.ivNum3.setVisibility(View.GONE);
                binding.etNum3.setText("");
                code[2] = "";
                binding.etNum3.requestFocus();
                break;
            case 3:
                binding.ivNum4.setVisibility(View.GONE);
                binding.etNum4.setText("");
                code[3] = "";
                break;
        }
    }

    /**
     * Joins the four slots in field order, e.g. "1","2","3","4" gives "1234", and hands it with
     * the user coupon id to the activity.
     */
    private void redeemPassCode() {
        String pass = code[0] + code[1] + code[2] + code[3];
        activity.redeemCoupon(userCouponId, pass);
    }

    public void redeemFail() {
        PMPCouponInfoBinding binding = activity.getBinding();
        // The slots are reset before the fields are cleared: each setText("") re-enters
        // afterTextChanged, and its all-four-filled check would otherwise see the old digits and
        // submit the rejected code again.
        code = new String[4];
        binding.ivNum1.setVisibility(View.GONE);
        binding.etNum1.setText("");
        binding.etNum1.setBackgroundResource(R.drawable.passcode_input_bg_wrong);
        binding.ivNum2.setVisibility(View.GONE);
        binding.etNum2.setText("");
        binding.etNum2.setBackgroundResource(R.drawable.passcode_input_bg_wrong);
        binding.ivNum3.setVisibility(View.GONE);
        binding.etNum3.setText("");
        binding.etNum3.setBackgroundResource(R.drawable.passcode_input_bg_wrong);
        binding.ivNum4.setVisibility(View.GONE);
        binding.etNum4.setText("");
        binding.etNum4.setBackgroundResource(R.drawable.passcode_input_bg_wrong);
        code = new String[4];
        // Focus returns to the first field so the next attempt starts from slot 0.
        binding.etNum1.requestFocus();
    }

    /**
     * Stores only the first character of the focused field into its slot, shows that field's
     * filled marker and moves focus to the next field. An empty field is ignored, and field 4
     * keeps focus because it is the last.
     */
    private void setPassCodeText() {
        PMPCouponInfoBinding binding = activity.getBinding();
        switch (whoHasFocus) {
            case 1:
                if(binding.etNum1.getText().toString().isEmpty()) {
                    return;
                }
                binding.ivNum1.setVisibility(View.VISIBLE);
                code[0] = String.valueOf(binding.etNum1.getText().toString().charAt(0));
                binding.etNum2.requestFocus();
                break;
            case 2:
                if(binding.etNum2.getText().toString().isEmpty()) {
                    return;
                }
                binding.ivNum2.setVisibility(View.VISIBLE);
                code[1] = String.valueOf(binding.etNum2.getText().toString().charAt(0));
                binding.etNum3.requestFocus();
                break;
            case 3:
                if(binding.etNum3.getText().toString().isEmpty()) {
                    return;
                }
                binding.ivNum3.setVisibility(View.VISIBLE);
                code[2] = String.valueOf(binding.etNum3.getText().toString().charAt(0));
                binding.etNum4.requestFocus();
                break;
            case 4:
                if(binding.etNum4.getText().toString().isEmpty()) {
                    return;
                }
                binding.ivNum4.setVisibility(View.VISIBLE);
                code[3] = String.valueOf(binding.etNum4.getText().toString().charAt(0));
                break;
        }
    }

    /**
     * True when the field that last changed focus is the leftmost unfilled slot, i.e. input is
     * arriving where it belongs.
     */
    private boolean checkFocusCorrect() {
        return getNeedFocusValue() == whoHasFocus;
    }

    /**
     * Returns the 1-based number of the first empty slot, scanning slots 0 to 2. With the first
     * three filled it returns 4 whether or not slot 3 is filled, e.g. {"5","8","2",null} and
     * {"5","8","2","9"} both give 4.
     */
    private int getNeedFocusValue() {
        if(TextUtils.isEmpty(code[0])) {
            return 1;
        } else {
            if(TextUtils.isEmpty(code[1])) {
                return 2;
            } else {
                if(TextUtils.isEmpty(code[2])) {
                    return 3;
                } else {
                    return 4;
                }
            }
        }
    }

    private void showRedeemView() {
        showingPassCode = true;
        PMPCouponInfoBinding binding = activity.getBinding();
        // As in redeemFail, the slots are emptied before the fields are cleared so the
        // afterTextChanged calls fired by setText("") cannot resubmit a previous code.
        code = new String[4];
        binding.ivNum1.setVisibility(View.GONE);
        binding.etNum1.setText("");
        binding.ivNum2.setVisibility(View.GONE);
        binding.etNum2.setText("");
        binding.ivNum3.setVisibility(View.GONE);
        binding.etNum3.setText("");
        binding.ivNum4.setVisibility(View.GONE);
        binding.etNum4.setText("");
        code = new String[4];
        // Restores the normal field background, undoing the wrong-code background a failed attempt
        // may have left.
        binding.etNum1.setBackgroundResource(R.drawable.passcode_input_bg);
        binding.etNum2.setBackgroundResource(R.drawable.passcode_input_bg);
        binding.etNum3.setBackgroundResource(R.drawable.passcode_input_bg);
        binding.etNum4.setBackgroundResource(R.drawable.passcode_input_bg);
        binding.llInfoView.setVisibility(View.GONE);
        binding.llRedeemView.setVisibility(View.VISIBLE);

        binding.longButton.setText(activity.getString(R.string.PMPMAP_COUPON_CANCEL));
    }

    private void hideRedeemView() {
        showingPassCode = false;
        final PMPCouponInfoBinding binding = activity.getBinding();

        binding.llInfoView.setVisibility(View.VISIBLE);
        binding.llRedeemView.setVisibility(View.GONE);
        binding.longButton.setText(activity.getString(R.string.PMPMAP_COUPON_REDEEM));
    }

    /**
     * Sets the image height so that it keeps a 280:70 ratio over the screen width minus 20dp on each side.
     */
    private void calculateCouponImgSize(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams != null) {
            float width = pxToDp(20) * 2;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            layoutParams.height = (int) (((dm.widthPixels - width) / 280.0) * 70);
        }
    }

    /**
     * Converts the given number as dp into pixels with the activity's display metrics, e.g. 20 at
     * density 2.5 gives 50.
     */
    private float pxToDp(int px) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, activity.getResources().getDisplayMetrics());
    }

    /**
     * getY is the terms container's offset inside its parent, so this scrolls the info scroll view
     * to bring it to the top. A zero or negative offset, as before layout has placed the view,
     * does nothing.
     */
    private void scrollToDetail() {
        PMPCouponInfoBinding binding = activity.getBinding();
        int top = (int) binding.rlCouponWebView.getY();
        if (top > 0) {
            binding.svCouponInfo.smoothScrollTo(0, top);
        }
    }
    /**
     * Also true when no shared config exists, so English text is the fallback when the config is
     * missing.
     */
    private static boolean isEng() {
        PMPMapConfig config = PMPMapConfig.getSharedConfig();
        return config == null || config.pmpGetLangId() == 1;
    }

    /**
     * Coupon images load without Glide's default cross-fade; the campaign title image in loadImage
     * keeps default options.
     */
    private static void loadCouponImage(Activity activity, ImageView view, String url) {
        Glide.with(activity).load(url).apply(new RequestOptions().dontAnimate()).into(view);
    }

    private static void loadImage(Activity activity, ImageView view, String url) {
        Glide.with(activity).load(url).into(view);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
     * repeat loads of the same URL avoid the network.
     */
    public static void loadServerImage(ImageView view, String imageUrl) {
        Glide.with(view.getContext()).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
    }

    private void setupPassCodeView(EditText editText) {
        editText.addTextChangedListener(this);
        editText.setOnKeyListener(this);
        ViewUtils.setOnFocusChangeListener(editText, this);
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Input in the expected field is stored at once. Input in any other field is wiped from
        // that field and rewritten into the expected one, which re-enters this method; that nested
        // call now passes checkFocusCorrect. Example: typing "7" into field 3 with all slots empty
        // clears field 3, sets whoHasFocus to 1, writes "7" into field 1, stores code[0] = "7" and
        // focuses field 2.
        if(!TextUtils.isEmpty(editable) && checkFocusCorrect()) {
            setPassCodeText();
        } else if(!TextUtils.isEmpty(editable)){
            PMPCouponInfoBinding binding = activity.getBinding();
            switch (whoHasFocus) {
                case 1:
                    binding.etNum1.setText("");
                    break;
                case 2:
                    binding.etNum2.setText("");
                    break;
                case 3:
                    binding.etNum3.setText("");
                    break;
                case 4:
                    binding.etNum4.setText("");
                    break;
            }
            // whoHasFocus is set before the rewrite so the nested afterTextChanged call sees the
            // focus as correct and stores the character.
            whoHasFocus = getNeedFocusValue();

            switch (getNeedFocusValue()) {
                case 1:
                    binding.etNum1.setText(editable);
                    break;
                case 2:
                    binding.etNum2.setText(editable);
                    break;
                case 3:
                    binding.etNum3.setText(editable);
                    break;
                case 4:
                    binding.etNum4.setText(editable);
                    break;
            }
        }

        // Runs on every text change, including the clears from setText(""), and submits as soon as
        // all four slots hold a character.
        if(!TextUtils.isEmpty(code[0]) && !TextUtils.isEmpty(code[1]) && !TextUtils.isEmpty(code[2]) && !TextUtils.isEmpty(code[3])) {
            redeemPassCode();
        }
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        PMPCouponInfoBinding binding = activity.getBinding();
        if(view.getId() == binding.etNum1.getId()) {
            whoHasFocus = 1;
        } else {
            if(view.getId() == binding.etNum2.getId()) {
                whoHasFocus = 2;
            } else {
                if(view.getId() == binding.etNum3.getId()) {
                    whoHasFocus = 3;
                } else {
                    if(view.getId() == binding.etNum4.getId()) {
                        whoHasFocus = 4;
                    }
                }
            }
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        PMPCouponInfoBinding binding = activity.getBinding();
        // Only ACTION_DOWN is handled, so each key press is processed once; every key-up returns
        // false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_DEL) {
                // When focus is not on the expected field, delete clears the rightmost filled slot
                // wherever focus is, e.g. slots {"1","2",null,null} with focus on field 1 clears
                // slot 1 and focuses field 2.
                if (!checkFocusCorrect()) {
                    for (int j = code.length - 1; j >= 0; j--) {
                        if (!TextUtils.isEmpty(code[j])) {
                            deletePassCode(j);
                            return false;
                        }
                    }
                    return false;
                } else {
                    // With correct focus, field 4 first empties itself if it holds a digit and
                    // otherwise steps back to clear field 3. In fields 3 and 2 the field is
                    // already empty, so delete clears the previous field and moves focus there.
                    // Field 1 has nothing before it.
                    if (view.getId() == binding.etNum4.getId()) {
                        if (!binding.etNum4.getText().toString().isEmpty()) {
                            binding.ivNum4.setVisibility(View.GONE);
                            binding.etNum4.setText("");
                            code[3] = "";
                        } else {
                            binding.ivNum3.setVisibility(View.GONE);
                            binding.etNum3.setText("");
                            code[2] = "";
                            binding.etNum3.requestFocus();
                        }
                    } else {
                        if (view.getId() == binding.etNum3.getId()) {
                            binding.ivNum2.setVisibility(View.GONE);
                            binding.etNum2.setText("");
                            code[1] = "";
                            binding.etNum2.requestFocus();
                        } else {
                            if (view.getId() == binding.etNum2.getId()) {
                                binding.ivNum1.setVisibility(View.GONE);
                                binding.etNum1.setText("");
                                code[0] = "";
                                binding.etNum1.requestFocus();
                            } else {
                                return false;
                            }
                        }
                    }
                }
            } else {
                // Non-delete keys pressed in the wrong field are replayed on the expected field
                // and consumed by returning true, so characters still fill slots left to right.
                // With correct focus the key is left to the focused field.
                if (!checkFocusCorrect()) {
                    switch (getNeedFocusValue()) {
                        case 1:
                            binding.etNum1.onKeyDown(i, keyEvent);
                            return true;
                        case 2:
                            binding.etNum2.onKeyDown(i, keyEvent);
                            return true;
                        case 3:
                            binding.etNum3.onKeyDown(i, keyEvent);
                            return true;
                        case 4:
                            binding.etNum4.onKeyDown(i, keyEvent);
                            return true;
                        default:
                            return false;
                    }
                }
            }
        }
        return false;
    }
}
