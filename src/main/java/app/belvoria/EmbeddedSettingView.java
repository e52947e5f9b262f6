/*
 * Shows a settings panel with the member id and payment channel name, both read from the
 * TcmDataManager and TcmCustomerInfoManager singletons each time the panel is filled. findViews
 * looks up the widgets, makes the settings icon call openActivity, and ends with refresh. refresh
 * fills the panel only when a listener and the layout exist, and filling also makes the panel
 * visible. show and hide switch the layout between VISIBLE and GONE, and isShown reports that same
 * flag.
 */
package app.belvoria;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.qrcode.callback.TcmScanCallback;
import tcm.logging.TcmLogger;
import ui.errorview.BaseErrorPageView;

/**
 * Embedded view showing member id and payment source with a settings entry
 */
public class EmbeddedSettingView extends BaseErrorPageView {
    private ConstraintLayout mLlQrCodeSettingTicketLayout;
    private TextView mTvMemberId;
    private TextView mTvPaymentMethod;
    private ImageView mIvSetting;

    public EmbeddedSettingView(Context context, TcmScanCallback callback, View rootView, boolean portrait) {
        super(context, callback);
        bindViews(rootView, portrait);
    }

    /* show the layout and fill in member id and payment channel */
    private void refreshInfo() {
        // All three views must have been found. If any lookup returned null, nothing changes, not
        // even visibility.
        if (mLlQrCodeSettingTicketLayout != null &&
                mTvMemberId != null &&
                mTvPaymentMethod != null) {
            mLlQrCodeSettingTicketLayout.setVisibility(View.VISIBLE);
            // The values are read again on every call, so a changed member id or channel appears
            // on the next show or refresh.
            mTvMemberId.setText(TcmDataManager.getInstance().getMtrMemberIdDisplayUi());
            mTvPaymentMethod.setText(TcmCustomerInfoManager.getInstance().getUsingChannelName());
        }
    }

    @Override
    public void hide() {
        if (mLlQrCodeSettingTicketLayout != null) {
            mLlQrCodeSettingTicketLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViews(View rootView) {
        this.mTvMemberId = rootView.findViewById(R.id.tv_user_id);
        this.mTvPaymentMethod = rootView.findViewById(R.id.tv_payment_source);
        this.mIvSetting = rootView.findViewById(R.id.iv_qrcode_setting);
        this.mLlQrCodeSettingTicketLayout = rootView.findViewById(R.id.cl_setting);

        mIvSetting.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                TcmLogger.getLogHelper().info("TcmEmbeddedSettingView", "EmbededSettingView on click");
                // openActivity comes from the base class; the click only logs and hands over to
                // it.
                EmbeddedSettingView.this.openActivity();
            }
        });

        // Because refreshInfo sets VISIBLE, binding the views with a listener present also shows
        // the panel.
        refresh();
    }

    @Override
    public boolean isShown() {
        // Only this layout's own visibility flag is checked, not its ancestors', so this can be
        // true while a parent is hidden.
        return (mLlQrCodeSettingTicketLayout != null) &&
                (mLlQrCodeSettingTicketLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void show() {
        if (mLlQrCodeSettingTicketLayout != null) {
            mLlQrCodeSettingTicketLayout.setVisibility(View.VISIBLE);
        }

        // The layout is made visible above even if the text views are missing; refreshInfo then
        // fills text only when all three exist.
        refreshInfo();
    }

    public void refresh() {
        // Without a listener the panel is left untouched, so nothing becomes visible before a
        // callback is set.
        if (listener != null && mLlQrCodeSettingTicketLayout != null) {
            refreshInfo();
        }
    }
}
