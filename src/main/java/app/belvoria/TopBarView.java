/*
 * Controls the top ticket-type header and the bottom bar of the embedded code screen. findViews
 * looks up the widgets and starts with the ticket-type row visible and the plain ticket text
 * hidden. refreshTicketType writes the current ticket type name and picks concessionary or adult
 * backgrounds for both bars. refreshTopStatus switches between a tappable type selector with a
 * scan hint and the plain text with an empty hint. show reveals both bars, and hide leaves them as
 * they are.
 */
package app.belvoria;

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

import app.qrcode.callback.TcmScanCallback;
import tcm.logging.TcmLogger;
import ui.errorview.BaseErrorPageView;
import resource.ResourceStrings;

/**
 * embedded top and bottom bar view for use scene : embedded
 */
public class TopBarView extends BaseErrorPageView {
    private RelativeLayout mTopTicketLayout = null;
    private LinearLayout mTopTicketTypeLayout = null;
    private TextView mTopTicketTypeShow = null;
    private TextView mTopTextTicketText = null;
    private ImageView mArrowIcon = null;

    private RelativeLayout mBottomBarLayout = null;
    private TextView mBottomBarTextRemark = null;

    public TopBarView(Context context, TcmScanCallback callback, View view, boolean portrait) {
        super(context, callback);
        bindViews(view, portrait);
    }

    /**
     * setOnClickListener also marks the view clickable. The false branch only clears clickability,
     * which stops taps from being delivered while the old listener stays attached.
     */
    private void setTopClickable(boolean shown) {
        if (mTopTicketLayout == null) {
            return;
        }
        if (shown) {
            mTopTicketLayout.setOnClickListener(new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    // The listener is checked when the tap happens, so a tap after the callback is
                    // gone does nothing.
                    if (TopBarView.this.listener != null) {
                        TopBarView.this.listener.showSettings();
                    }
                }
            });
        } else {
            mTopTicketLayout.setClickable(false);
        }

    }

    @Override
    public void hide() {
        // No implementation.
    }

    @Override
    public void findViews(View rootView) {
        // top bar
        mTopTicketLayout = rootView.findViewById(R.id.rl_top_ticket_type);
        mTopTicketTypeLayout = rootView.findViewById(R.id.ll_top_ticket_type);
        mTopTicketTypeShow = rootView.findViewById(R.id.tv_ticket_type_show);
        mTopTextTicketText = rootView.findViewById(R.id.tv_qr_code_top_ticket_text);
        mArrowIcon = rootView.findViewById(R.id.iv_top_ticket_type_arrow);
        // This starting state matches the selector half of refreshTopStatus(true), but the arrow
        // and remark text are left as the layout defines them.
        mTopTextTicketText.setVisibility(View.GONE);
        mTopTicketTypeLayout.setVisibility(View.VISIBLE);
        // bottom bar
        mBottomBarLayout = rootView.findViewById(R.id.rl_bottom_bar);
        mBottomBarTextRemark = rootView.findViewById(R.id.tv_bottom_remark);
    }

    @Override
    public boolean isShown() {
        // Only the top layout decides the result; the bottom bar's visibility is not considered.
        return (mTopTicketLayout != null && mTopTicketLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void show() {
        // Visibility is set only when it differs from VISIBLE, so repeated calls change nothing.
        if (mTopTicketLayout != null && mTopTicketLayout.getVisibility() != View.VISIBLE) {
            mTopTicketLayout.setVisibility(View.VISIBLE);
        }
        if (mBottomBarLayout != null && mBottomBarLayout.getVisibility() != View.VISIBLE) {
            mBottomBarLayout.setVisibility(View.VISIBLE);
        }
    }

    public void refreshTicketType() {
        if (mTopTicketTypeShow == null) {
            return;
        }
        mTopTicketTypeShow.setText(
                TcmTicketTypeData.getTicketTypeShowName(
                        TcmCustomerInfoManager.getInstance().getTicketTypeId()));
        // The backgrounds need a live context. Once it is gone, only the ticket-type name is
        // updated.
        if (contextRef != null && contextRef.get() != null) {
            // equalsIgnoreCase is called on the concessionary id, so a null current ticket type id
            // compares false and falls to the adult backgrounds.
            if (TcmTicketTypeData.getConcessionaryTicketTypeId().equalsIgnoreCase(
                TcmCustomerInfoManager.getInstance().getTicketTypeId())) {
                mTopTicketLayout.setBackground(
                        ((Context) contextRef.get()).getDrawable(R.drawable.bg_mtr_qrcode_body_pink_header_concessionary));
                mBottomBarLayout.setBackground(
                        ((Context) contextRef.get()).getDrawable(R.drawable.bg_mtr_qrcode_body_bottom_corner_concessionary));
            } else {
                mTopTicketLayout.setBackground(
                        ((Context) contextRef.get()).getDrawable(R.drawable.bg_mtr_qrcode_body_pink_header_adult));
                mBottomBarLayout.setBackground(
                        ((Context) contextRef.get()).getDrawable(R.drawable.bg_mtr_qrcode_body_bottom_corner_adult));
            }
        }
    }

    public void refreshTopStatus(boolean available) {
        // All three views toggled below must exist; otherwise the call logs and leaves the bars
        // unchanged.
        if (mTopTextTicketText == null || mArrowIcon == null || mTopTicketTypeLayout == null) {
            TcmLogger.getLogHelper().error("TcmEmbeddedTopBottomBarView", "view is null.");
            return;
        }
        setTopClickable(available);
        TcmLogger.getLogHelper().info("TcmEmbeddedTopBottomBarView", "refreshTopStatus : " + available);
        // For example, refreshTopStatus(true) shows the selector row and arrow with the scan hint,
        // and a tap opens settings. refreshTopStatus(false) shows the plain text, blanks the hint
        // and ignores taps.
        if (available) {
            mBottomBarTextRemark.setText(ResourceStrings.getString(R.string.QRCode_CardBottom_Scan_Text));
            mTopTextTicketText.setVisibility(View.GONE);
            mTopTicketTypeLayout.setVisibility(View.VISIBLE);
            mArrowIcon.setVisibility(View.VISIBLE);
        } else {
            mBottomBarTextRemark.setText("");
            mTopTextTicketText.setVisibility(View.VISIBLE);
            mTopTicketTypeLayout.setVisibility(View.GONE);
            mArrowIcon.setVisibility(View.GONE);
        }
    }
}
