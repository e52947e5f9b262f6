/*
 * Opens external payment channels for fund sources. openFundSource asks TcmUtil.canHandleIntent
 * whether any activity can view the channel URL; if none can, it routes to the download screen
 * with the fund data. Otherwise openChannel runs: the first time a channel id is used, it shows a
 * confirmation dialog through showChannelDialog, and on later uses it calls openUrl directly. The
 * per-channel "dialog shown" flag lives in TcmGlobalPrefs, keyed by channel id.
 */
package tcm.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fenbetec.mtrqrcode.business.fundsource.download.TcmFundSourceDetailDownloadActivity;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.activity.ActivityStack;
import app.router.RouterManager;
import app.dialog.TcmDialogManager;
import app.tcm.storage.TcmGlobalPrefs;
import tcm.logging.TcmLogger;

public abstract class ThirdAppUtil {

    private static String TAG = "TcmThirdAppUtil";

    public static void openChannel(String channelId, String channelName, String channelUrl) {
        // The top activity from ActivityStack hosts the dialog, because callers pass none; a
        // finishing activity is rejected.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            TcmLogger.getLogHelper().logError(TAG, "activity is null or activity finish");
            return;
        }
        boolean needShowDialog = shouldShowDialog(activity , channelId);
        if (needShowDialog) {
            showChannelDialog(activity , channelId ,channelName , channelUrl);
        } else {
            openUrl( channelUrl);
        }
    }


    public static void openFundSource(Activity ac, TcmFundSourcesData.FundSourceBean fundData) {
        if ( fundData == null || ac == null) {
            TcmLogger.getLogHelper().logError(TAG, "fund data null, activity is null.");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(fundData.getChannelUrl()));
        TcmLogger.getLogHelper().logInfo(TAG,"channel url : " + fundData.getChannelUrl()) ;
        if (TcmUtil.canHandleIntent(intent)) {
            openChannel(fundData.getChannelId(), fundData.getChannelName(), fundData.getChannelUrl()) ;
        } else {
            TcmLogger.getLogHelper().logInfo(TAG,"go to download : " + fundData.getDownloadUrl());
            Bundle bundle = new Bundle();
            // The whole fund bean goes to the download screen as a Serializable under this key.
            bundle.putSerializable("bundle_payment_select_channel_data", fundData);
            RouterManager.getInstance().openActivityWithExtras(TcmFundSourceDetailDownloadActivity.class, bundle);

        }
    }


    public static void openUrl (String url) {
        TcmLogger.getLogHelper().logInfo(TAG , url) ;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url) ;
        if (uri == null) {
            TcmLogger.getLogHelper().logError(TAG,"uri is null") ;
            return;
        }
        intent.setData(uri);
        // The view intent is handed to RouterManager instead of being started from an activity
        // here.
        RouterManager.getInstance().openIntent(intent) ;
    }


    private static boolean shouldShowDialog( Activity activity , String channelId) {
        // The channel id is the preference key itself; the default false makes an unseen id show
        // the dialog.
        boolean isShowed = TcmGlobalPrefs.readBoolean( activity , channelId , false) ;
        return ! isShowed ;

    }

    private static void setDialogShown( Activity activity , String channelId) {
        TcmGlobalPrefs.writeBoolean( activity , channelId , true);
    }


    private static void showChannelDialog( Activity activity , String channelId, String channelName , String url) {
        TcmDialogManager.getInstance().showOpenDialog(channelName, activity, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                openUrl(url);
            }
        });

        // The flag is written as soon as the dialog is shown, not on confirm, so dismissing it
        // still means later calls go straight to openUrl.
        setDialogShown(activity , channelId);
    }


}
