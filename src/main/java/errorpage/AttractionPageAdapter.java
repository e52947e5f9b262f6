/*
 * Drives one error panel over the QR code screen. showPage takes a state code and an error code,
 * clears what the previous state left behind, and then fills the shared title, detail, icon, QR
 * image and error-code views through one show method per state. The detail text carries a
 * clickable link that reloads customer info, opens the camera or opens the scanner; with
 * accessibility on, the whole detail view also takes that click. Views are found once, through
 * bind in the constructor, so the show methods expect them to be set. Icon images, QR drawing and
 * margin balancing are posted so they run after layout.
 */
package errorpage;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.customerinfo.CustomerInfoLoader;
import app.tcm.parse.TcmResourceUtil;
import app.taldera.TcmLogger;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmClickableSpan;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import ui.ViewUtils;

import tcm.util.TcmUtil;
import qrcode.QrCodeImageManager;
import ticket.qrcode.QrCodeScreen;

public class AttractionPageAdapter extends BaseErrorPage {

    private TextView titleView = null;

    private TextView detailView = null;
    private TextView codeView = null;
    private ImageView qrImageView = null;
    private ImageView deactivateIconView = null;
    private ImageView settingIconView = null;
    private TextView userIdView = null;
    private LinearLayout errorLayout = null;

    private TextView paymentView = null;
    private TextView paymentDescView = null;
    private ConstraintLayout containerLayout = null;

    /**
     * Last state code given to showPage, changed to "1" when an SDK error is shown as a network
     * error; isNetworkError reads it.
     */
    private String currentCode = "";

    public AttractionPageAdapter(Context context, QrCodeScreen screen, View rootView, boolean isHideIfShow) {
        super(context, screen);
        bind(rootView, isHideIfShow);
    }

    /**
     * Code 2: the link in the detail text refetches customer info with argument true. The link and
     * the accessibility fallback are only attached while the context is still alive; otherwise the
     * detail view keeps its earlier text.
     */
    private void showServiceErrorPage(String errorCode) {

        TcmLogger.getLogger().debug("TcmErrorPageView", "showAcmeErrorPage - " + errorCode);
        containerLayout.setVisibility(View.VISIBLE);
        setIcon(R.drawable.icon_fail_na);
        titleView.setText(TcmResourceUtil.getString3(R.string.QRCode_Card_Unavailable_Title));
        if (contextRef != null && contextRef.get() != null) {
            CharSequence content;
            String contentString = TcmResourceUtil.getString3(R.string.QRCode_Payment_CommonError_Text);

            content = TcmUtil.toLinkedText(contentString, new TcmClickableSpan(true, new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    TcmLogger.getLogger().info("TcmErrorPageView", "click acme error");
                    new CustomerInfoLoader().fetchCustomerInfo(true);
                }
            }));

            detailView.setText(content);
            // LinkMovementMethod is what lets a span inside the text receive taps; without it the
            // link is drawn but does nothing.
            detailView.setMovementMethod(LinkMovementMethod.getInstance());

            // With TalkBack on, the whole text view takes the click instead of the span
            if (TcmUtil.isAccessibilityEnabled(TcmDataManager.getInstance().getContext())) {
                ViewUtils.setClickAction(detailView, new TcmViewOnClickListener() {
                    @Override
                    public void onActionClick(View v) {
                        TcmLogger.getLogger().info("TcmErrorPageView", "click acme error");
                        new CustomerInfoLoader().fetchCustomerInfo(true);
                    }
                });
            }
        }
        showErrorCode(errorCode);
    }

    /**
     * Used for code 1 and for code 3 with SDK error -40002, with the same customer-info reload
     * link as the service page.
     */
    private void showNetworkErrorPage(String errorCode) {

        TcmLogger.getLogger().debug("TcmErrorPageView", "showNetworkErrorPage : " + errorCode);

        containerLayout.setVisibility(View.VISIBLE);
        setIcon(R.drawable.icon_fail_na);
        titleView.setText(TcmResourceUtil.getString3(R.string.QRCode_Card_NetworkFail_Title));
        String contentString = TcmResourceUtil.getString3(R.string.QRCode_Card_NetworkFail_Text);
        CharSequence content = TcmUtil.toLinkedText(contentString, new TcmClickableSpan(true, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                TcmLogger.getLogger().info("TcmErrorPageView", "click touch here network error");
                new CustomerInfoLoader().fetchCustomerInfo(true);
            }
        }));
        detailView.setText(content);
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
        showErrorCode(errorCode);
    }

    /**
     * Code 7: errorMsg arrives as cardNo and becomes the detail text. The icon grows to 64dp, and
     * resetViews sets it back to 48dp on the next showPage. Both the QR image and the error code
     * line are hidden, so no error code is shown on this page.
     */
    private void showActivationProgress(String errorCode, String cardNo) {
        containerLayout.setVisibility(View.VISIBLE);
        titleView.setText(TcmResourceUtil.getString3(R.string.QRCode_Card_ActivationProgress_Title));
        setIconSize(TcmUtil.dpToPx(qrImageView.getContext(), 64f));
        setIcon(R.drawable.icon_mtr_process_soon);
        detailView.setText(cardNo);
        codeView.setVisibility(View.GONE);
        qrImageView.setVisibility(View.GONE);
    }

    /**
     * Splits code 3 errors: -40005 gets the insufficient-fund text, and any other code shows
     * errorMsg through the customer info page. errorCode must be non-null because equals is called
     * on it.
     */
    private void showSdkBizErrorPage(String errorCode, String errorMsg) {
        TcmLogger.getLogger().debug("TcmErrorPageView", "showSdkBizErrorPage - " + errorCode + ", - " + errorMsg);
        if (errorCode.equals("-40005")) {
            showInsufficientFund(errorCode);
        } else {
            showCustomerInfoError(errorCode, errorMsg);
        }
    }

    /**
     * Runs posted from showErrorCode, so the image view normally already has its laid-out width;
     * if the width is still 0, drawing falls back to 120dp.
     */
    private void generateQrCode() {
        if (qrImageView == null) {
            return;
        }
        int drawWidth = qrImageView.getWidth();
        if (drawWidth == 0) {
            drawWidth = TcmUtil.dpToPx(qrImageView.getContext(), 120f);
        }
        QrCodeImageManager.getInstance().showQrCode(qrImageView, drawWidth);

    }

    // Spreads the free vertical space of the error layout over the top margins
    private void balanceMargins() {

        // Heights come from the last layout pass, which is why showDeactivated posts this call
        // after setting the new text.
        int totalHeight = measureHeight(errorLayout);
        int contentHeight = measureHeight(deactivateIconView) + measureHeight(titleView)
                + measureHeight(detailView) + measureHeight(qrImageView) + measureHeight(codeView);
        int offset = totalHeight - contentHeight;

        LinearLayout.MarginLayoutParams titleLayoutParams, detailLayoutParams, iconLayoutParams;
        titleLayoutParams = (LinearLayout.MarginLayoutParams) titleView.getLayoutParams();
        detailLayoutParams = (LinearLayout.MarginLayoutParams) detailView.getLayoutParams();
        iconLayoutParams = (LinearLayout.MarginLayoutParams) deactivateIconView.getLayoutParams();

        // Example: a total of 600 and content of 400 give an offset of 200; with title and detail
        // top margins of 20 each, the share is (20 + 20 + 200) / 4 = 60, and all three top margins
        // become 60.
        int eachMargin = (titleLayoutParams.topMargin + detailLayoutParams.topMargin + offset) / 4;
        TcmLogger.getLogger().info("TcmErrorPageView", "avgMarginTop = " + eachMargin);
        // A zero or negative share, when the content already fills the layout, leaves all margins
        // as they were.
        if (eachMargin > 0) {
            titleLayoutParams.topMargin = eachMargin;
            titleView.setLayoutParams(titleLayoutParams);

            detailLayoutParams.topMargin = eachMargin;
            detailView.setLayoutParams(detailLayoutParams);

            iconLayoutParams.topMargin = eachMargin;
            deactivateIconView.setLayoutParams(iconLayoutParams);
        }

    }

    /**
     * Returns 0 for a missing view; otherwise the view's parent must supply layout params with
     * margins, or the cast fails.
     */
    private int measureHeight(View view) {
        if (view == null) {
            return 0;
        }
        LinearLayout.MarginLayoutParams layoutParams = (LinearLayout.MarginLayoutParams) view.getLayoutParams();
        return view.getHeight() + view.getPaddingTop() + view.getPaddingBottom() +
                layoutParams.topMargin + layoutParams.bottomMargin;
    }

    /**
     * Makes the QR image a square a quarter of the screen width, so a screen 1080 px wide gives
     * 270 x 270. Called from findViews, so contextRef must still hold the context.
     */
    private void sizeQrCode() {

        DisplayMetrics displayMetrics = contextRef.get().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels / 4;

        ViewGroup.LayoutParams layoutParams = qrImageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, width);
        }

        layoutParams.width = width;
        layoutParams.height = width;

        qrImageView.setLayoutParams(layoutParams);
    }

    /**
     * Leaves userIdView as it is when there is no member id; it is only set here, once, from
     * findViews.
     */
    private void showMemberId() {
        String memberId = TcmDataManager.getInstance().getMtrMemberIdDisplayUi();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }

        userIdView.setText(memberId);

    }

    /**
     * The setting icon is hidden only on the deactivated page (code 5); INVISIBLE keeps its space
     * so the layout does not shift.
     */
    private void updateIconVisibility(String code) {
        boolean showSetting = !"5".equals(code);
        settingIconView.setVisibility(showSetting ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Undoes state-specific changes before each page. The payment views stay hidden until
     * showChannelName decides, any plain click listener on the detail view is removed, and the
     * icon returns to 48dp after the 64dp progress icon.
     */
    private void resetViews() {

        paymentView.setVisibility(View.GONE);
        paymentDescView.setVisibility(View.GONE);
        detailView.setOnClickListener(null);
        setIconSize(TcmUtil.dpToPx(contextRef.get(), 48f));
    }

    /**
     * Visibility changes at once, but the drawable is set through the view's message queue, after
     * pending layout work.
     */
    private void setIcon(int resourceId) {
        deactivateIconView.setVisibility(View.VISIBLE);
        deactivateIconView.post(new Runnable() {
            @Override
            public void run() {
                deactivateIconView.setImageResource(resourceId);
            }
        });
    }

    /**
     * Requires the icon to already have layout params.
     */
    private void setIconSize(int size) {
        ViewGroup.LayoutParams layoutParams = deactivateIconView.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        deactivateIconView.setLayoutParams(layoutParams);
    }

    /**
     * Both payment views are shown together with the channel name, or both are hidden when there
     * is none.
     */
    private void showChannelName() {
        String name = TcmCustomerInfoManager.getInstance().getUsingChannelName();
        if (TextUtils.isEmpty(name)) {
            paymentView.setVisibility(View.GONE);
            paymentDescView.setVisibility(View.GONE);
        } else {
            paymentDescView.setVisibility(View.VISIBLE);
            paymentView.setVisibility(View.VISIBLE);
            paymentView.setText(name);
        }
    }

    /**
     * Code 4: the channel name fills both placeholders of the expired text. Tapping the link, or
     * the whole view under accessibility, goes to onErrorClick, which opens the scanner.
     */
    private void showAuthorizationExpired(String errorCode) {

        containerLayout.setVisibility(View.VISIBLE);
        titleView.setText(TcmResourceUtil.getString3(R.string.QRCode_Card_Unavailable_Title));

        setIcon(R.drawable.icon_fail_na);

        String name = TcmCustomerInfoManager.getInstance().getUsingChannelName();
        String contentString = TcmResourceUtil.getFormattedString(R.string.QRCode_Authorization_Expired_Text, name, name);

        CharSequence content = TcmUtil.toLinkedText(contentString, new TcmClickableSpan(true, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                TcmLogger.getLogger().info("TcmErrorPageView", "click authorize error");
                if (screen != null) {
                    onErrorClick();
                }
            }
        }));

        detailView.setText(content);
        detailView.setMovementMethod(LinkMovementMethod.getInstance());

        if (TcmUtil.isAccessibilityEnabled(TcmDataManager.getInstance().getContext())) {
            ViewUtils.setClickAction(detailView, new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    TcmLogger.getLogger().info("TcmErrorPageView", "click authorize error");
                    if (screen != null) {
                        onErrorClick();
                    }
                }
            });
        }

        showErrorCode(errorCode);
    }

    /**
     * errorMsg is set first so linkify can work on the view's own text. The link, which opens the
     * camera, is only added while the context is alive and customer info has been loaded;
     * otherwise the message stays plain.
     */
    private void showCustomerInfoError(String errorCode, String errorMsg) {

        containerLayout.setVisibility(View.VISIBLE);
        setIcon(R.drawable.icon_fail_na);
        titleView.setText(TcmResourceUtil.getString3(R.string.QRCode_Card_Unavailable_Title));
        detailView.setText(errorMsg);
        if (contextRef != null && contextRef.get() != null && TcmCustomerInfoManager.getInstance().getCustomerInfoData() != null) {

            CharSequence content = TcmUtil.linkify(detailView.getText(), new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    if (screen != null) {
                        screen.showCamera();
                    }
                }
            });
            detailView.setText(content);
            detailView.setMovementMethod(LinkMovementMethod.getInstance());

            if (TcmUtil.isAccessibilityEnabled(TcmDataManager.getInstance().getContext())) {
                ViewUtils.setClickAction(detailView, new TcmViewOnClickListener() {
                    @Override
                    public void onActionClick(View v) {
                        if (screen != null) {
                            screen.showCamera();
                        }
                    }
                });
            }
        }
        showErrorCode(errorCode);
    }

    private void showInsufficientFund(String errorCode) {

        showCustomerInfoError(errorCode, TcmResourceUtil.getString3(R.string.QRCode_Insufficient_Fund_Text));

    }

    /**
     * Code 5: balanceMargins is posted so the new detail text has been measured before margins are
     * worked out.
     */
    private void showDeactivated(String errorCode, String errorMsg) {
        containerLayout.setVisibility(View.VISIBLE);
        setIcon(R.drawable.icon_fail_na);
        titleView.setText(TcmResourceUtil.getString3(R.string.QRCode_Card_Deactivate_Title));
        detailView.setText(errorMsg);
        detailView.post(new Runnable() {
            @Override
            public void run() {
                balanceMargins();
            }
        });
        showErrorCode(errorCode);
    }

    /**
     * Shared last step for most pages: shows the QR image, drawn once it is laid out, and the
     * error code line formatted with errorCode.
     */
    private void showErrorCode(String errorCode) {

        qrImageView.setVisibility(View.VISIBLE);
        qrImageView.post(new Runnable() {
            @Override
            public void run() {
                generateQrCode();
            }
        });

        codeView.setVisibility(View.VISIBLE);
        codeView.setText(TcmResourceUtil.getFormattedString(R.string.QRCode_Payment_ErrorCode_Tip, errorCode));
    }

    /**
     * Public entry point: code picks the page, and errorCode and errorMsg are passed to it. Codes
     * not listed show nothing new but still refresh the channel name and setting icon. Those two
     * run last, so their visibility choices win over anything resetViews or a page set.
     */
    public void showPage(String code, String errorCode, String errorMsg) {
        this.currentCode = code;
        resetViews();
        switch (code) {
            case "1":
                showNetworkErrorPage(errorCode);
                break;
            case "2":
                showServiceErrorPage(errorCode);
                break;
            case "3":
                // This SDK error is shown as a network error
                if (errorCode.equals("-40002")) {
                    // Recorded as "1" so that isNetworkError treats this case like code 1.
                    this.currentCode = "1";
                    showNetworkErrorPage(errorCode);
                } else {
                    showSdkBizErrorPage(errorCode, errorMsg);
                }
                break;
            case "4":
                showAuthorizationExpired(errorCode);
                break;
            case "5":
                showDeactivated(errorCode, errorMsg);
                break;

            case "7":
                showActivationProgress(errorCode, errorMsg);
                break;
            default:
                break;
        }
        showChannelName();
        updateIconVisibility(code);
    }

    /**
     * INVISIBLE rather than GONE keeps the panel's space in the parent layout.
     */
    @Override
    public void hideView() {
        if (containerLayout == null) {
            return;
        }
        containerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void findViews(View rootView) {

        containerLayout = rootView.findViewById(R.id.cl_error_container);

        errorLayout = rootView.findViewById(R.id.ll_error);
        codeView = rootView.findViewById(R.id.tv_error_code);
        detailView = rootView.findViewById(R.id.tv_error_detail);
        titleView = rootView.findViewById(R.id.tv_error_title);
        qrImageView = rootView.findViewById(R.id.iv_error_qrcode);
        deactivateIconView = rootView.findViewById(R.id.iv_deactivate_icon);
        userIdView = rootView.findViewById(R.id.tv_error_user_id);
        paymentDescView = rootView.findViewById(R.id.tv_error_payment_desc);
        paymentView = rootView.findViewById(R.id.tv_error_payment);
        settingIconView = rootView.findViewById(R.id.iv_error_page_setting);
        ViewUtils.setClickAction(settingIconView, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                TcmLogger.getLogger().info("TcmErrorPageView", "ErrorPageView on click");
                onErrorClick();
            }
        });

        sizeQrCode();
        showMemberId();
    }

    @Override
    public void showView() {

        if (containerLayout == null) {
            return;
        }

        containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True for code 1 and for code 3 with -40002, since showPage rewrites currentCode for the
     * latter.
     */
    public boolean isNetworkError() {
        return "1".equalsIgnoreCase(currentCode);
    }

    @Override
    public boolean isShowing() {
        // False before findViews has run, and when the container is INVISIBLE or GONE.
        return (containerLayout != null) && (containerLayout.getVisibility() == View.VISIBLE);

    }

}
