/*
 * Fills one error panel according to a payment state code. showErrorByState records the state,
 * resets the shared views, sends each known state to one show method that sets the icon, title and
 * detail text, and usually also the error code with a regenerated QR image. It then refreshes the
 * payment channel line and the setting icon. Every show method writes into views that findViews
 * looked up, so findViews, which the constructor runs through bindViews, must come first.
 * Clickable detail text uses a span and, when accessibility is on, also a whole-view click
 * listener that runs the same action.
 */
package ui.errorview;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.customerinfo.CustomerInfoFetcher;
import app.qrcode.callback.TcmScanCallback;
import app.tcm.qrcode.TcmQrCodeImageManager;
import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import resource.ResourceStrings;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmClickableSpan;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import tcm.logging.TcmLogger;
import tcm.util.TcmUtil;

public class TcmErrorPageView extends BaseErrorPageView {

	/**
	 * Error title view
	 */
	private TextView titleView = null;

	/**
	 * Error detail view
	 */
	private TextView detailView = null;

	/**
	 * Error code view
	 */
	private TextView errorCodeView = null;

	/**
	 * Error qr code view
	 */
	private ImageView qrCodeView = null;

	/**
	 * Error icon view
	 */
	private ImageView deactivateIconView = null;

	/**
	 * Setting icon view
	 */
	private ImageView settingIconView = null;

	/**
	 * Error user id view
	 */
	private TextView userIdView = null;

	/**
	 * Error content layout
	 */
	private LinearLayout errorContainerLayout = null;

	/**
	 * Payment view
	 */
	private TextView paymentView = null;

	/**
	 * Payment description view
	 */
	private TextView paymentDescView = null;

	/**
	 * Error container views
	 */
	private ConstraintLayout errorContainer = null;

	/**
	 * Qr code payment state
	 */
	private String state = "";

	/**
	 * Constructor, binds the given view
	 */
	public TcmErrorPageView(Context context, TcmScanCallback listener, View view, boolean shouldHideView) {
		// The superclass must store the context and the listener before bindViews runs, because
		// findViews wires the setting icon to openActivity and resizeQrCode reads the context.
		super(context, listener);
		bindViews(view, shouldHideView);
	}

	/**
	 * Show common error page
	 *
	 * @param sdkErrorCode sdk error code
	 */
	private void showCommonError(String sdkErrorCode) {
		TcmLogger.getLogHelper().info("TcmErrorPageView", "showAcmeErrorPage - " + sdkErrorCode);
		errorContainer.setVisibility(View.VISIBLE);
		setIcon(R.drawable.icon_fail_na);
		titleView.setText(ResourceStrings.getString(R.string.QRCode_Card_Unavailable_Title));
		// The link and its action are attached only while the weakly held context is alive;
		// otherwise the detail view keeps whatever text it already had.
		if (contextRef != null && contextRef.get() != null) {
			// toLinkedText turns the string into text with a clickable span; a tap on the span
			// calls requestCustomerInfo(true) on a new CustomerInfoFetcher.
			CharSequence errorDesc = TcmUtil.toLinkedText(ResourceStrings.getString(R.string.QRCode_Payment_CommonError_Text), new TcmClickableSpan(true, new TcmViewOnClickListener() {
				@Override
				public void onActionClick(View view) {
					TcmLogger.getLogHelper().debug("TcmErrorPageView", "click acme error");
					new CustomerInfoFetcher().requestCustomerInfo(true);
				}
			}));
			detailView.setText(errorDesc);
			// LinkMovementMethod is what lets the span receive taps; without it the text is drawn
			// but clicks on the link do nothing.
			detailView.setMovementMethod(LinkMovementMethod.getInstance());
			Context context = TcmDataManager.getInstance().getContext();
			// With accessibility enabled, the whole detail view also gets a listener that makes
			// the same request, so the action can be reached without hitting the span.
			// hidePaymentInfo clears this listener on the next state change.
			if (TcmUtil.isAccessibilityEnabled(context)) {
				detailView.setOnClickListener(new TcmViewOnClickListener() {
					@Override
					public void onActionClick(View view) {
						TcmLogger.getLogHelper().debug("TcmErrorPageView", "click acme error");
						new CustomerInfoFetcher().requestCustomerInfo(true);
					}
				});
			}
		}
		showErrorCode(sdkErrorCode);
	}

	/**
	 * Show insufficient fund
	 *
	 * @param sdkErrorCode sdk error code
	 */
	private void showInsufficientFund(String sdkErrorCode) {
		showCustomerError(sdkErrorCode, ResourceStrings.getString(R.string.QRCode_Insufficient_Fund_Text));
	}

	/**
	 * Show Network error
	 *
	 * @param sdkErrorCode sdk error code
	 */
	private void showNetworkError(String sdkErrorCode) {
		TcmLogger.getLogHelper().info("TcmErrorPageView", "showNetworkErrorPage : " + sdkErrorCode);
		errorContainer.setVisibility(View.VISIBLE);
		setIcon(R.drawable.icon_fail_na);
		titleView.setText(ResourceStrings.getString(R.string.QRCode_Card_NetworkFail_Title));
		// Unlike the common error, this link is attached whether or not the context reference is
		// alive. No accessibility listener is added, so the detail view keeps the null listener
		// that hidePaymentInfo set.
		CharSequence errorDesc = TcmUtil.toLinkedText(ResourceStrings.getString(R.string.QRCode_Card_NetworkFail_Text), new TcmClickableSpan(true, new TcmViewOnClickListener() {
			@Override
			public void onActionClick(View view) {
				TcmLogger.getLogHelper().debug("TcmErrorPageView", "click touch here network error");
				new CustomerInfoFetcher().requestCustomerInfo(true);
			}
		}));
		detailView.setText(errorDesc);
		detailView.setMovementMethod(LinkMovementMethod.getInstance());

		showErrorCode(sdkErrorCode);
	}

	/**
	 * Show activation processing progress error
	 *
	 * @param sdkErrorCode sdk error code
	 */
	private void showActivationProgress(String sdkErrorCode, String message) {
		errorContainer.setVisibility(View.VISIBLE);
		titleView.setText(ResourceStrings.getString(R.string.QRCode_Card_ActivationProgress_Title));
		// The icon is set to 64dp here, which overrides the 48dp that hidePaymentInfo applied
		// earlier in showErrorByState. The QR view's context is used only for the dp conversion.
		int px64 = TcmUtil.dpToPx(qrCodeView.getContext(), 64.0F);
		setIconSize(px64);
		setIcon(R.drawable.icon_mtr_process_soon);
		detailView.setText(message);
		// This page hides both the error code line and the QR image instead of calling
		// showErrorCode.
		errorCodeView.setVisibility(View.GONE);
		qrCodeView.setVisibility(View.GONE);
	}

	/**
	 * Handle sdk biz errror
	 *
	 * @param sdkErrorCode sdk error code
	 * @param message      sdk error message
	 */
	private void showSdkBizError(String sdkErrorCode, String message) {
		TcmLogger.getLogHelper().info("TcmErrorPageView", "showSdkBizErrorPage - " + sdkErrorCode + ", - " + message);
		// Code "-40005" gets the fixed insufficient-fund text; any other code shows the message
		// that was passed in. sdkErrorCode must be non-null, because equals is called on it.
		if (sdkErrorCode.equals("-40005")) {
			showInsufficientFund(sdkErrorCode);
		} else {
			showCustomerError(sdkErrorCode, message);
		}
	}

	/**
	 * Refresh Qr code size
	 */
	private void refreshQrCodeSize() {
		if (qrCodeView == null) {
			return;
		}

		// This runs from a post after the view was made visible. If the view still has no measured
		// width, for example before its first layout, 120dp converted to pixels is used instead.
		int qrSize = qrCodeView.getWidth();
		if (qrSize == 0) {
			qrSize = TcmUtil.dpToPx(qrCodeView.getContext(), 120.0F);
		}
		TcmQrCodeImageManager.getInstance().showQrCode(qrCodeView, qrSize);
	}

	/**
	 * Adjust margins
	 */
	private void adjustMargins() {
		// The spare space is the container's full height minus the heights of the five child
		// widgets, each counted with its paddings and margins.
		int totalMargin = measureViewHeight(errorContainerLayout);
		int widgetHeight = measureViewHeight(deactivateIconView) + measureViewHeight(titleView) + measureViewHeight(detailView) + measureViewHeight(qrCodeView) + measureViewHeight(errorCodeView);
		int margin = totalMargin - widgetHeight;

		// All three views must have MarginLayoutParams, or these casts throw ClassCastException.
		Object titleParams = titleView.getLayoutParams();
		ViewGroup.MarginLayoutParams tParams = ((ViewGroup.MarginLayoutParams) titleParams);
		Object detailParams = detailView.getLayoutParams();
		ViewGroup.MarginLayoutParams dParams = ((ViewGroup.MarginLayoutParams) detailParams);
		Object deactivateIconParams = deactivateIconView.getLayoutParams();
		ViewGroup.MarginLayoutParams deactivateIconLayoutParams = ((ViewGroup.MarginLayoutParams) deactivateIconParams);
		// Spreads the two current top margins plus the spare space over four parts; for example,
		// margins of 10 and 10 with 60 spare give (10+10+60)/4 = 20. The result is applied only
		// when it is positive, and the same value goes to the title, detail and icon, so a crowded
		// layout keeps its margins.
		int avgMarginTop = (tParams.topMargin + dParams.topMargin + margin) / 4;
		TcmLogger.getLogHelper().debug("TcmErrorPageView", "avgMarginTop = " + avgMarginTop);
		if (avgMarginTop > 0) {
			tParams.topMargin = avgMarginTop;
			titleView.setLayoutParams(tParams);

			dParams.topMargin = avgMarginTop;
			detailView.setLayoutParams(dParams);

			deactivateIconLayoutParams.topMargin = avgMarginTop;
			deactivateIconView.setLayoutParams(deactivateIconLayoutParams);
		}
	}

	/**
	 * Measure view height including paddings and margins
	 *
	 * @param view view to measure, may be null
	 * @return total height, 0 for a null view
	 */
	private int measureViewHeight(View view) {
		int total = 0;
		if (view != null) {
			// The cast requires the view's layout params to be MarginLayoutParams. getHeight is
			// still 0 before layout, so a view that has not been laid out counts only its paddings
			// and margins.
			ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
			total = view.getHeight() + view.getPaddingTop() + view.getPaddingBottom() + params.topMargin + params.bottomMargin;
		}
		return total;
	}

	/**
	 * Resize qr code
	 */
	private void resizeQrCode() {
		// Makes the QR view a square a quarter of the screen width, so a 1080px-wide display gives
		// 270x270. The weakly held context must still be alive when findViews runs, because get()
		// is dereferenced directly here.
		int defaultSize = ((Context) contextRef.get()).getResources().getDisplayMetrics().widthPixels / 4;
		Object localLayoutParams = qrCodeView.getLayoutParams();
		// If the view has no layout params yet, new ones are created so the size can still be
		// applied.
		if (localLayoutParams == null) {
			localLayoutParams = new ViewGroup.LayoutParams(defaultSize, defaultSize);
		}
		((ViewGroup.LayoutParams) localLayoutParams).width = defaultSize;
		((ViewGroup.LayoutParams) localLayoutParams).height = defaultSize;
		qrCodeView.setLayoutParams((ViewGroup.LayoutParams) localLayoutParams);
	}

	/**
	 * Show member id
	 */
	private void showMemberId() {
		// Only a non-empty display id replaces the text; otherwise the user id view keeps the text
		// it already had.
		String memberId = TcmDataManager.getInstance().getMtrMemberIdDisplayUi();
		if (!TextUtils.isEmpty(memberId)) {
			userIdView.setText(memberId);
		}
	}

	/**
	 * Show/hide the setting icon
	 *
	 * @param status current state
	 */
	private void updateSettingVisibility(String status) {
		// For state "5" the setting icon goes INVISIBLE rather than GONE, which keeps its space in
		// the layout; every other state shows it.
		boolean shouldShow = !"5".equals(status);
		int visibility = shouldShow ? View.VISIBLE : View.INVISIBLE;
		settingIconView.setVisibility(visibility);
	}

	/**
	 * Hide payment information
	 */
	private void hidePaymentInfo() {
		// Clears what a previous state left behind before a new page is drawn: the payment lines
		// are hidden, any accessibility click listener on the detail view is removed, and the icon
		// is set back to 48dp.
		paymentView.setVisibility(View.GONE);
		paymentDescView.setVisibility(View.GONE);
		detailView.setOnClickListener(null);
		int px48 = TcmUtil.dpToPx((Context) contextRef.get(), 48.0F);
		setIconSize(px48);
	}

	/**
	 * Set different icon
	 */
	private void setIcon(int resId) {
		// Visibility changes at once, but the drawable is set on a later message-loop turn through
		// post, so reading the image right after this call still gives the previous one.
		deactivateIconView.setVisibility(View.VISIBLE);
		deactivateIconView.post(new Runnable() {
			@Override
			public void run() {
				deactivateIconView.setImageResource(resId);
			}
		});
	}

	/**
	 * Set Icon size
	 * @param size width and height in pixels
	 */
	private void setIconSize(int size) {
		// Reuses the icon's existing layout params, so the view must already have them. Width and
		// height are set to the same pixel value, such as 48dp or 64dp after conversion.
		ViewGroup.LayoutParams layoutParams = deactivateIconView.getLayoutParams();
		layoutParams.height = size;
		layoutParams.width = size;
		deactivateIconView.setLayoutParams(layoutParams);
	}

	/**
	 * Get payment channel and update ui
	 */
	private void updatePaymentChannel() {
		// A null or empty channel name hides both payment lines, and a non-empty one shows them.
		// Because showErrorByState calls this after the state page is drawn, it overrides the
		// hiding done by hidePaymentInfo.
		String paymentChannel = TcmCustomerInfoManager.getInstance().getUsingChannelName();
		if (TextUtils.isEmpty(paymentChannel)) {
			paymentView.setVisibility(View.GONE);
			paymentDescView.setVisibility(View.GONE);
		} else {
			paymentDescView.setVisibility(View.VISIBLE);
			paymentView.setVisibility(View.VISIBLE);
			paymentView.setText(paymentChannel);
		}
	}

	/**
	 * Show authorization expired error
	 *
	 * @param sdkErrorCode sdk error code
	 */
	private void showAuthorizationExpired(String sdkErrorCode) {
		errorContainer.setVisibility(View.VISIBLE);
		titleView.setText(ResourceStrings.getString(R.string.QRCode_Card_Unavailable_Title));
		setIcon(R.drawable.icon_fail_na);
		// The same channel name is passed as both format arguments.
		String channelName = TcmCustomerInfoManager.getInstance().getUsingChannelName();
		String errorDesc = ResourceStrings.getFormattedString(R.string.QRCode_Authorization_Expired_Text, channelName, channelName);
		// This link calls listener.showError instead of requesting customer info, and it does
		// nothing if no listener was given.
		CharSequence linkedText = TcmUtil.toLinkedText(errorDesc, new TcmClickableSpan(true, new TcmViewOnClickListener() {
			@Override
			public void onActionClick(View view) {
				TcmLogger.getLogHelper().debug("TcmErrorPageView", "click authorize error");
				if (listener != null) {
					listener.showError();
				}
			}
		}));
		detailView.setText(linkedText);
		detailView.setMovementMethod(LinkMovementMethod.getInstance());
		Context context = TcmDataManager.getInstance().getContext();
		if (TcmUtil.isAccessibilityEnabled(context)) {
			detailView.setOnClickListener(new TcmViewOnClickListener() {
				@Override
				public void onActionClick(View view) {
					TcmLogger.getLogHelper().debug("TcmErrorPageView", "click authorize error");
					if (listener != null) {
						listener.showError();
					}
				}
			});
		}
		showErrorCode(sdkErrorCode);
	}

	/**
	 * Show sdk biz error
	 *
	 * @param sdkErrorCode sdk error code
	 * @param message      sdk error message
	 */
	private void showCustomerError(String sdkErrorCode, String message) {
		errorContainer.setVisibility(View.VISIBLE);
		setIcon(R.drawable.icon_fail_na);
		titleView.setText(ResourceStrings.getString(R.string.QRCode_Card_Unavailable_Title));
		// The message is set first as plain text, because linkify then reads it back from the view
		// to add the clickable parts.
		detailView.setText(message);

		if (contextRef != null && contextRef.get() != null) {
			// Links are added only when the context is alive and customer info data exists; a tap
			// on them asks the listener to clear its cache.
			if (TcmCustomerInfoManager.getInstance().getCustomerInfoData() != null) {
				CharSequence errorDesc = TcmUtil.linkify(detailView.getText(), new TcmViewOnClickListener() {
					@Override
					public void onActionClick(View view) {
						if (listener != null) {
							listener.clearCache();
						}
					}
				});
				detailView.setText(errorDesc);
				detailView.setMovementMethod(LinkMovementMethod.getInstance());
				Context context = TcmDataManager.getInstance().getContext();
				if (TcmUtil.isAccessibilityEnabled(context)) {
					detailView.setOnClickListener(new TcmViewOnClickListener() {
						@Override
						public void onActionClick(View view) {
							if (listener != null) {
								listener.clearCache();
							}
						}
					});
				}
			}
		}
		showErrorCode(sdkErrorCode);
	}

	/**
	 * Show deactivated
	 *
	 * @param sdkErrorCode sdk error code
	 */
	private void showDeactivated(String sdkErrorCode, String message) {
		errorContainer.setVisibility(View.VISIBLE);
		setIcon(R.drawable.icon_fail_na);
		titleView.setText(ResourceStrings.getString(R.string.QRCode_Card_Deactivate_Title));
		detailView.setText(message);
		// adjustMargins runs from a post so it measures the views after the new title and message
		// are laid out; if it were called directly, the heights would still reflect the previous
		// content.
		detailView.post(new Runnable() {
			@Override
			public void run() {
				adjustMargins();
			}
		});
		showErrorCode(sdkErrorCode);
	}

	/**
	 * Show error code
	 *
	 * @param sdkErrorCode sdk error code
	 */
	private void showErrorCode(String sdkErrorCode) {
		// The QR refresh is posted so the view, which was just made VISIBLE, can be measured
		// before refreshQrCodeSize reads its width.
		qrCodeView.setVisibility(View.VISIBLE);
		qrCodeView.post(new Runnable() {
			@Override
			public void run() {
				refreshQrCodeSize();
			}
		});

		errorCodeView.setVisibility(View.VISIBLE);
		errorCodeView.setText(ResourceStrings.getFormattedString(R.string.QRCode_Payment_ErrorCode_Tip, sdkErrorCode));
	}

	/**
	 * Show the error page matching the given state
	 */
	public void showErrorByState(String state, String errorCode, String message) {
		// The state is stored before the switch so isNetworkState reflects the latest call. state
		// must be non-null, because a switch on a null String throws NullPointerException.
		this.state = state;
		// The reset runs before the state-specific method, so each state's own icon size and
		// listeners take the place of the defaults.
		hidePaymentInfo();
		// An unlisted state such as "6" changes no page content, but the payment info is still
		// reset and the payment line and setting icon are still updated.
		switch (state) {
			case "1":
				showNetworkError(errorCode);
				break;

			case "2":
				showCommonError(errorCode);
				break;

			case "3":
				// In state "3", code "-40002" is shown as a network error and recorded as state
				// "1", so isNetworkState returns true; the setting icon is still updated with the
				// original "3". errorCode must be non-null here.
				if (errorCode.equals("-40002")) {
					this.state = "1";
					showNetworkError(errorCode);
				} else {
					showSdkBizError(errorCode, message);
				}
				break;

			case "4":
				showAuthorizationExpired(errorCode);
				break;

			case "5":
				showDeactivated(errorCode, message);
				break;

			case "7":
				showActivationProgress(errorCode, message);
				break;
		}

		// update payment info
		updatePaymentChannel();
		// update setting visibility
		updateSettingVisibility(state);
	}

	@Override
	public void hide() {
		// INVISIBLE keeps the container's space, and isShown then reports false because it checks
		// only for VISIBLE.
		if (errorContainer != null) {
			errorContainer.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void findViews(View view) {
		// Later methods assume every field found here is non-null; only hide, show and isShown
		// check errorContainer for null.
		errorContainer = (ConstraintLayout) view.findViewById(R.id.cl_error_container);
		errorContainerLayout = (LinearLayout) view.findViewById(R.id.ll_error);
		errorCodeView = (TextView) view.findViewById(R.id.tv_error_code);
		detailView = (TextView) view.findViewById(R.id.tv_error_detail);
		titleView = (TextView) view.findViewById(R.id.tv_error_title);
		qrCodeView = (ImageView) view.findViewById(R.id.iv_error_qrcode);
		deactivateIconView = (ImageView) view.findViewById(R.id.iv_deactivate_icon);
		userIdView = (TextView) view.findViewById(R.id.tv_error_user_id);
		paymentDescView = (TextView) view.findViewById(R.id.tv_error_payment_desc);
		paymentView = (TextView) view.findViewById(R.id.tv_error_payment);
		settingIconView = (ImageView) view.findViewById(R.id.iv_error_page_setting);
		// A tap on the setting icon goes through openActivity, which forwards to the listener only
		// when the held context is an Activity.
		settingIconView.setOnClickListener(new TcmViewOnClickListener() {
			@Override
			public void onActionClick(View view) {
				TcmLogger.getLogHelper().debug("TcmErrorPageView", "ErrorPageView on click");
				openActivity();
			}
		});
		// The QR view is sized and the member id filled once, at bind time, not again for each
		// error state.
		resizeQrCode();
		showMemberId();
	}

	@Override
	public boolean isShown() {
		// Returns false before findViews has run and while the container is INVISIBLE or GONE.
		if (errorContainer != null && errorContainer.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	@Override
	public void show() {
		if (errorContainer != null) {
			errorContainer.setVisibility(View.VISIBLE);
		}
	}

	public boolean isNetworkState() {
		// Returns true only after the last showErrorByState call stored "1", which includes state
		// "3" with code "-40002"; it stays false until such a call.
		return "1".equalsIgnoreCase(state);
	}
}
