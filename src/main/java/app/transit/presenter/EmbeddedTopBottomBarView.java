/*
 * Drives the top ticket-type bar and the bottom remark bar around the embedded code. findViews
 * looks up the views and starts with the ticket-type layout shown and the top code text hidden;
 * showView makes both bars visible, and hideView does nothing. refreshTicketType writes the
 * ticket-type name and picks concessionary or adult backgrounds for both bars. refreshTopStatus
 * switches between a clickable ticket-type header with a scan hint and a plain code-text header
 * with an empty remark.
 */
package app.transit.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmTicketTypeData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.tcm.parse.TcmResourceUtil;
import app.taldera.TcmLogger;
import errorpage.BaseErrorPage;
import ticket.qrcode.QrCodeScreen;
import util.ViewUtils;

public class EmbeddedTopBottomBarView extends BaseErrorPage {
    private RelativeLayout topTicketContainer = null;
    private LinearLayout topTicketLayout = null;
    private TextView ticketTypeText = null;
    private TextView topQrTextView = null;
    private ImageView topArrowIcon = null;
    private RelativeLayout bottomBar = null;
    private TextView remarkText;

    public EmbeddedTopBottomBarView(Context context, QrCodeScreen qrCodeScreen, View parent, boolean isShow) {
        super(context, qrCodeScreen);
        bindView(parent, isShow);
    }

    /**
     * True attaches a listener that opens the customer info on qrCodeScreen. False only marks the
     * container unclickable and does not remove a listener set earlier.
     */
    private void updateTopClickable(boolean isClick) {
        if (topTicketContainer == null) {
            return;
        }
        if (isClick) {
            ViewUtils.setOnClickListener(topTicketContainer, new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View view) {
                    if (qrCodeScreen != null) {
                        qrCodeScreen.showCustomerInfo();
                    }
                }
            });
        } else {
            topTicketContainer.setClickable(false);
        }
    }

    @Override
    public void hideView() {}

    @Override
    public void findViews(View parent) {
        topTicketContainer = parent.findViewById(R.id.rl_top_ticket_type);
        topTicketLayout = parent.findViewById(R.id.ll_top_ticket_type);
        ticketTypeText = parent.findViewById(R.id.tv_ticket_type_show);
        topQrTextView = parent.findViewById(R.id.tv_qr_code_top_ticket_text);
        topArrowIcon = parent.findViewById(R.id.iv_top_ticket_type_arrow);
        // These two views are used without a null check, so the parent layout must contain both
        // ids.
        topQrTextView.setVisibility(View.GONE);
        topTicketLayout.setVisibility(View.VISIBLE);
        bottomBar = parent.findViewById(R.id.rl_bottom_bar);
        remarkText = parent.findViewById(R.id.tv_bottom_remark);
    }

    @Override
    public boolean isViewShown() {
        return topTicketContainer != null && topTicketContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showView() {
        // Each bar is changed only when it is not already visible.
        if (topTicketContainer != null && topTicketContainer.getVisibility() != View.VISIBLE) {
            topTicketContainer.setVisibility(View.VISIBLE);
        }
        if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    public void refreshTicketType() {
        if (ticketTypeText == null) {
            return;
        }
        // The name is written even when no context is available; the backgrounds below need the
        // context from contextRef.
        ticketTypeText.setText(TcmTicketTypeData.getTicketTypeShowName(
                TcmCustomerInfoManager.getInstance().getTicketTypeId()));

        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        // The call is made on the concessionary id, so a null ticket-type id gives false and picks
        // the adult backgrounds; the match ignores case, so "ABC" matches "abc".
        if (TcmTicketTypeData.getConcessionaryTicketTypeId().equalsIgnoreCase(
                TcmCustomerInfoManager.getInstance().getTicketTypeId())) {
            // topTicketContainer and bottomBar are used without their own null checks, so both
            // must have been found in findViews.
            topTicketContainer.setBackground(contextRef.get().getDrawable(
                    R.drawable.bg_mtr_qrcode_body_pink_header_concessionary));
            bottomBar.setBackground(contextRef.get().getDrawable(
                    R.drawable.bg_mtr_qrcode_body_bottom_corner_concessionary));
        } else {
            topTicketContainer.setBackground(contextRef.get().getDrawable(
                    R.drawable.bg_mtr_qrcode_body_pink_header_adult));
            bottomBar.setBackground(contextRef.get().getDrawable(
                    R.drawable.bg_mtr_qrcode_body_bottom_corner_adult));
        }
    }

    /**
     * true gives the scan hint, the ticket layout, the arrow and a clickable header; false gives
     * the top code text, an empty remark, no arrow and an unclickable header. remarkText is not in
     * the null check, so it must have been found.
     */
    public void refreshTopStatus(boolean status) {
        if (topQrTextView == null || topArrowIcon == null || topTicketLayout == null) {
            TcmLogger.getLogger().logWarning("TcmEmbeddedTopBottomBarView", "view is null.");
            return;
        }
        updateTopClickable(status);
        TcmLogger.getLogger().logInfo("TcmEmbeddedTopBottomBarView",
                "refreshTopStatus : " + status);
        if (status) {
            remarkText.setText(TcmResourceUtil
                    .getString(R.string.QRCode_CardBottom_Scan_Text));
            topQrTextView.setVisibility(View.GONE);
            topTicketLayout.setVisibility(View.VISIBLE);
            topArrowIcon.setVisibility(View.VISIBLE);
        } else {
            remarkText.setText("");
            topQrTextView.setVisibility(View.VISIBLE);
            topTicketLayout.setVisibility(View.GONE);
            topArrowIcon.setVisibility(View.GONE);
        }
    }
}
