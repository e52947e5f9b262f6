/*
 * Shows a bind-result notice in a panel that is inflated lazily from a ViewStub and then reused.
 * showForBindData picks the dialog from the action type: type 1 gives an override prompt with
 * confirm and cancel, and type 2 gives an in-trip notice with a single OK button. Both dialogs
 * fill the same inflated view, so each one sets its own icon, texts and button visibility.
 * findViews must have set the stub before any dialog is shown. Hiding the panel sets it GONE and
 * tells the listener to stop the scanner.
 */
package com.fenbetec.mtrqrcode.business.belvoria.view.embedded;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import app.customerinfo.CustomerInfoFetcher;
import app.qrcode.callback.TcmScanCallback;
import tcm.logging.TcmLogger;
import ui.errorview.BaseErrorPageView;
import resource.ResourceStrings;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmBindData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BindNoticeView extends BaseErrorPageView {
    /**
     * Set by findViews and inflated on the first dialog.
     */
    private ViewStub contentStub = null;

    /**
     * Stays null until the first dialog inflates the stub. Both dialogs then reuse this one view,
     * so each dialog must set every button's visibility itself.
     */
    private View contentView = null;

    public BindNoticeView(Context context,
                          TcmScanCallback listener, View mainView, boolean overlay) {
        super(context, listener);
        bindViews(mainView, overlay);
    }

    @Override
    public boolean isShown() {
        // Reports false before the first inflation.
        return contentView != null && contentView.isShown();
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Before the first inflation there is nothing to hide.
        if (contentView == null || contentView.getVisibility() == View.INVISIBLE) {
            return;
        }

        contentView.setVisibility(View.GONE);

        // Every hide reaches this line, including the confirm, cancel and OK paths, so each one
        // stops the scanner.
        listener.stopScanner();
    }

    @Override
    public void findViews(View v) {
        contentStub = (ViewStub) v.findViewById(R.id.vs_notify_content_bind);
    }

    private void showOverrideDialog(final String channelName,
                                    final String overrideMtrMemberId,
                                    final String channelId) {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (contentView == null) {
            contentView = contentStub.inflate();
        }
        contentView.setVisibility(View.VISIBLE);

        ImageView iconView = (ImageView) contentView.findViewById(R.id.iv_supplement_page_icon);
        iconView.setImageResource(R.drawable.icon_fail_na);

        TextView descView = (TextView) contentView.findViewById(R.id.tv_supplement_page_desc);
        descView.setText(ResourceStrings.getString(R.string.Activation_Override_Dialog_Title));

        TextView detailView = (TextView) contentView.findViewById(R.id.tv_supplement_page_detail);
        detailView.setText(ResourceStrings.getString(R.string.Activation_Override_Dialog_Text));

        // Confirm and cancel are made visible and OK is hidden, which undoes what the in-trip
        // dialog may have left on the shared view.
        TextView confirmView = (TextView) contentView.findViewById(R.id.tv_supplement_page_confirm);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText(ResourceStrings.getString(R.string.EMAM_General_Confirm_Text));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden first; then the override member id and the channel are
                // passed to the listener to show ticket info.
                hide();

                listener.showTicketInfo(channelName, overrideMtrMemberId, channelId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_supplement_page_cancel);
        cancelView.setVisibility(View.VISIBLE);
        setTextResource(cancelView, R.string.EMAM_General_Cancel_Text);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView ok = (TextView) contentView.findViewById(R.id.tv_add_record_fail_ok);
        ok.setVisibility(View.GONE);
    }

    void showForBindData(TcmBindData data) {
        final int actionType = data.getActionType();
        // Action type 1 shows the override prompt and 2 shows the in-trip notice. Any other value
        // leaves the panel as it is.
        switch (actionType) {
            case 1:
                showOverrideDialog(data.getOverrideChannelName(),
                        data.getOverrideMtrMemberId(),
                        data.getChannelId());
                break;

            case 2:
                showInTripDialog(data.getOverrideChannelName());
                break;

            default:
                break;
        }
    }

    private void showInTripDialog(String channelName) {
        if (contentView == null) {
            contentView = contentStub.inflate();
        }
        contentView.setVisibility(View.VISIBLE);

        ImageView iconView = (ImageView) contentView.findViewById(R.id.iv_supplement_page_icon);
        iconView.setImageResource(R.drawable.icon_fail_na);

        TextView descView = (TextView) contentView.findViewById(R.id.tv_supplement_page_desc);
        // The channel name is formatted into both the title and the detail text.
        descView.setText(ResourceStrings.getFormattedString(R.string.Activation_NotComplete_Dialog_Title, channelName));

        TextView detailView = (TextView) contentView.findViewById(R.id.tv_supplement_page_detail);
        detailView.setText(ResourceStrings.getFormattedString(R.string.Activation_InTrip_Dialog_Text, channelName));

        TextView confirmView = (TextView) contentView.findViewById(R.id.tv_supplement_page_confirm);
        // Only the OK button remains visible for this notice.
        confirmView.setVisibility(View.GONE);

        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_supplement_page_cancel);
        cancelView.setVisibility(View.GONE);

        TextView ok = (TextView) contentView.findViewById(R.id.tv_add_record_fail_ok);
        ok.setVisibility(View.VISIBLE);
        setTextResource(ok, R.string.EMAM_General_Ok_Text);
        ok.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                hide();
                // Refresh bind state
                TcmLogger.getLogHelper().info("TcmEmbeddedBindBizView", "bind unsuccessful, refresh customerInfo");
                // The fetch is requested with false after the panel is hidden.
                new CustomerInfoFetcher().requestCustomerInfo(false);
            }
        });
    }
}
