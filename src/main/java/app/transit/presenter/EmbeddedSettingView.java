/*
 * Shows a settings strip in the embedded code screen with the member id and the payment channel
 * name, both read from shared data managers, and opens settings when its icon is tapped. findViews
 * looks up the views, wires the icon click and fills in the text; showView and hideView toggle the
 * settings layout, and isViewShown reads its visibility. refreshInfo is the only place the text is
 * written.
 */
package app.transit.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.taldera.TcmLogger;
import errorpage.BaseErrorPage;
import ticket.qrcode.QrCodeScreen;
import util.ViewUtils;

public class EmbeddedSettingView extends BaseErrorPage {
    private ImageView settingIcon;
    private TextView userIdText;
    private TextView paymentSourceText;
    private ConstraintLayout settingLayout;

    public EmbeddedSettingView(Context context, QrCodeScreen qrCodeScreen, View parent, boolean isShow) {
        super(context, qrCodeScreen);
        // The parent layout and the initial shown flag are handed to bindView in the base class.
        bindView(parent, isShow);
    }

    /**
     * Returns silently when any of the three views was not found. Writing the info also makes the
     * layout visible, so a refreshContent call after hideView shows the strip again.
     */
    private void refreshInfo() {
        if (settingLayout == null || userIdText == null || paymentSourceText == null) {
            return;
        }
        settingLayout.setVisibility(View.VISIBLE);
        userIdText.setText(TcmDataManager.getInstance().getMtrMemberIdDisplayUi());
        paymentSourceText.setText(TcmCustomerInfoManager.getInstance().getUsingChannelName());
    }

    @Override
    public boolean isViewShown() {
        return settingLayout != null && settingLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void findViews(View parent) {
        userIdText = parent.findViewById(R.id.tv_user_id);
        paymentSourceText = parent.findViewById(R.id.tv_payment_source);
        settingIcon = parent.findViewById(R.id.iv_qrcode_setting);
        settingLayout = parent.findViewById(R.id.cl_setting);
        // A tap logs and calls openSettings from the base class.
        ViewUtils.setOnClickListener(settingIcon, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                TcmLogger.getLogger().logInfo("TcmEmbeddedSettingView", "EmbededSettingView on click");
                openSettings();
            }
        });
        // Fills the text as soon as the views are found, provided qrCodeScreen is already set.
        refreshContent();
    }

    @Override
    public void showView() {
        if (settingLayout != null) {
            settingLayout.setVisibility(View.VISIBLE);
        }
        refreshInfo();
    }

    @Override
    public void hideView() {
        if (settingLayout != null) {
            settingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showView, this needs qrCodeScreen as well as the layout before it writes anything.
     */
    public void refreshContent() {
        if (qrCodeScreen == null || settingLayout == null) {
            return;
        }
        refreshInfo();
    }
}
