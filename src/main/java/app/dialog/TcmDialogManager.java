/*
 * Central place for the app's dialogs: a lazily created singleton that shows rounded popup dialogs
 * for errors, activation notices, and open and deactivate confirmations, plus one shared loading
 * dialog. Most public methods are thin wrappers that resolve string resources and funnel into
 * showSingleButtonDialog or the static showFullDialog chain. The loading dialog is shared state
 * guarded by a counter: each showLoadingDialog adds one, each hideLoadingDialog removes one, and
 * the dialog is dismissed only when the count reaches zero. Each method that builds a dialog
 * catches any Throwable and logs it instead of throwing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkManager;
import com.fenbetec.mtrqrcode.general.util.dialog.TcmLoadingDialog;
import com.fenbetec.mtrqrcode.general.util.dialog.TcmRoundPopupDialog;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.concurrent.atomic.AtomicInteger;

import app.activity.ActivityStack;

import tcm.logging.TcmLogger;

import manager.BaseManager;

import resource.ResourceStrings;

public class TcmDialogManager extends BaseManager {

    /**
     * The one shared loading dialog; showLoadingDialog replaces it on each call, and destroy
     * releases it.
     */
    private TcmLoadingDialog loadingDialog;
    // Number of callers currently waiting on the loading dialog
    private AtomicInteger pendingRequests = new AtomicInteger(0);
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     * destroy resets it to null, so the next getInstance builds a fresh manager whose request
     * count starts at zero.
     */
    private static volatile TcmDialogManager instance;

    private TcmDialogManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TcmDialogManager getInstance() {
        if (instance == null) {
            synchronized (TcmDialogManager.class) {
                if (instance == null) {
                    instance = new TcmDialogManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean destroy() {
        // Same teardown as showLoadingDialog uses when it replaces a dialog: dismiss, destroy,
        // then drop the reference.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.destroy();
            loadingDialog = null;
        }
        instance = null;
        return true;
    }

    @Override
    public String getManagerName() {
        return "TcmDialogManager";
    }

    /**
     * Returns null when the stack has no top activity or when that activity is finishing or
     * destroyed, so callers skip building a dialog on an activity that is going away.
     */
    public Activity getActivity() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            activity = null;
        }
        return activity;
    }

    /**
     * Non-cancelable dialog with only an OK button. It shows nothing when there is no live
     * activity or when title or desc is empty. Confirm runs the listener with which = -1, the
     * value of DialogInterface.BUTTON_POSITIVE, and then dismisses the dialog.
     */
    public void showSingleButtonDialog(String title, String desc, String buttonText, final DialogInterface.OnClickListener clickListener) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            return;
        }
        try {
            final TcmRoundPopupDialog dialog = new TcmRoundPopupDialog(activity);
            dialog.setTitle(title);
            dialog.setDesc(desc);
            dialog.setDialogCancelable(false);
            dialog.setConfirmText(buttonText);
            dialog.setConfirmClickListener(new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(dialog, -1);
                    }
                    dialog.dismiss();
                }
            });
            dialog.justShowOkButton();
            dialog.show();
        } catch (Throwable t) {
            TcmLogger.getLogHelper().logThrowable("TcmDialogManager", t);
        }
    }

    /**
     * When ticketName is non-empty it is appended on its own line, so "Day Pass" adds "\n- Day
     * Pass -" under the standard text. OK only dismisses the dialog, and the caller's listener
     * runs as the dismiss listener.
     */
    private static void showActivationIncompleteDialog(DialogInterface.OnDismissListener listener, String ticketName) {
        final Activity activity = getInstance().getActivity();
        if (activity == null) {
            return;
        }
        try {
            final TcmRoundPopupDialog dialog = new TcmRoundPopupDialog(activity);
            dialog.setTitle(ResourceStrings.getString(R.string.Activation_NotComplete_Dialog_Title));
            String description = ResourceStrings.getString(R.string.Activation_NotComplete_Dialog_Text);
            if (!TextUtils.isEmpty(ticketName)) {
                description += "\n- " + ticketName + " -";
            }
            dialog.setDesc(description);
            dialog.setDialogCancelable(false);
            dialog.setConfirmText(ResourceStrings.getString(R.string.EMAM_General_Ok_Text));
            dialog.setConfirmClickListener(new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(listener);
            dialog.justShowOkButton();
            dialog.show();
        } catch (Throwable t) {
            TcmLogger.getLogHelper().logThrowable("TcmDialogManager", t);
        }
    }

    /**
     * Passes a null ticket name, so the notice shows only the standard text.
     */
    public static void showActivateFailedDialog(DialogInterface.OnDismissListener listener) {
        showActivationIncompleteDialog(listener, null);
    }

    /**
     * Takes the top activity directly rather than through getActivity, so a finishing activity is
     * not filtered out here. getFormattedString places fareTicketName into the in-trip text, and
     * the caller learns of OK through the dismiss listener.
     */
    public static void showInTripDialog(String fareTicketName, DialogInterface.OnDismissListener listener) {
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        try {
            final TcmRoundPopupDialog dialog = new TcmRoundPopupDialog(activity);
            dialog.setTitle(ResourceStrings.getString(R.string.Activation_NotComplete_Dialog_Title));
            String description = ResourceStrings.getFormattedString(R.string.Activation_InTrip_Dialog_Text, fareTicketName);
            dialog.setDesc(description);
            dialog.setDialogCancelable(false);
            dialog.setConfirmText(ResourceStrings.getString(R.string.EMAM_General_Ok_Text));
            dialog.setConfirmClickListener(new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(listener);
            dialog.justShowOkButton();
            dialog.show();
        } catch (Throwable t) {
            TcmLogger.getLogHelper().logThrowable("TcmDialogManager", t);
        }
    }

    public void showNetworkErrorDialog() {
        // Passes an empty title so the default network error title is used.
        showNetworkErrorDialogWithTitle("", null);
    }

    /**
     * Replaces an empty title with the default one, then shows the fixed network error text with
     * an OK button. The wrapper listener dismisses, runs the caller's listener, then reports the
     * click to analytics. showSingleButtonDialog also dismisses once the wrapper returns.
     */
    public void showNetworkErrorDialogWithTitle(String title, final DialogInterface.OnClickListener clickListener) {
        if (TextUtils.isEmpty(title)) {
            title = ResourceStrings.getString(R.string.EMAM_Network_Error_Title);
        }
        String content = ResourceStrings.getString(R.string.EMAM_Network_Error_Content);
        String closeButton = ResourceStrings.getString(R.string.EMAM_General_Ok_Text);
        showSingleButtonDialog(title, content, closeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    public void showNetworkErrorWithMessage(String errorTitle) {
        showNetworkErrorDialogWithTitle(errorTitle, null);
    }

    public void showNetworkErrorWithListener(String errorTitle, DialogInterface.OnClickListener clickListener) {
        showNetworkErrorDialogWithTitle(errorTitle, clickListener);
    }

    public void showNetworkOfflineDialog(DialogInterface.OnClickListener clickListener) {
        String title = ResourceStrings.getString(R.string.EMAM_Network_Error_Title);
        showNetworkErrorDialogWithTitle(title, clickListener);
    }

    /**
     * Releases one pending request without the reset flag; see hideLoadingDialog for when the
     * dialog actually closes.
     */
    public void hideLoading() {
        hideLoadingDialog(false);
    }

    /**
     * Resolves all four string resource ids and shows a cancelable two-button dialog on the given
     * context rather than the top activity.
     */
    public static void showResourceTwoButtonDialog(Context context, int titleId, int messageId,
                                            int posButtonId, final DialogInterface.OnClickListener posListener,
                                            int negButtonId, final DialogInterface.OnClickListener negListener) {
        String title = ResourceStrings.getString(titleId);
        String message = ResourceStrings.getString(messageId);
        String posButton = ResourceStrings.getString(posButtonId);
        String negButton = ResourceStrings.getString(negButtonId);
        TcmDialogManager.showFullDialog(context, title, message, posButton,
                posListener, negButton, negListener, true);
    }

    /**
     * Formats name into a centered title. The caller's listener is attached to the confirm button
     * as is, and this method adds no dismiss on confirm. A null context shows nothing.
     */
    public void showOpenDialog(String name, Context ctx, View.OnClickListener listener) {
        if (ctx == null) {
            return;
        }
        try {
            TcmRoundPopupDialog dialog = new TcmRoundPopupDialog(ctx);
            dialog.setTitle(ResourceStrings.getFormattedString(R.string.Activation_Open_Dialog_Title, name));
            dialog.setTitleCenter(true);
            dialog.setCancelText(ResourceStrings.getString(R.string.EMAM_General_Cancel_Text));
            dialog.setConfirmText(ResourceStrings.getString(R.string.EMAM_General_Open_Text));
            dialog.setConfirmBackGround(R.drawable.bg_mtr_btn_solid);
            dialog.setConfirmClickListener(listener);
            dialog.show();
        } catch (Throwable t) {
            TcmLogger.getLogHelper().logThrowable("TcmDialogManager", t);
        }
    }

    /**
     * The confirm button gets a red background. As with showOpenDialog, the caller's listener is
     * the whole confirm action.
     */
    public void showDeactivateConfirmDialog(Context ctx, View.OnClickListener deactivateClick) {
        if (ctx == null) {
            return;
        }
        try {
            TcmRoundPopupDialog dialog = new TcmRoundPopupDialog(ctx);
            dialog.setTitle(ResourceStrings.getString(R.string.EMAM_Setting_Page_Deactivation));
            dialog.setDesc(ResourceStrings.getString(R.string.TicketSetting_Deactivate_Dialog_Tip));
            dialog.setCancelText(ResourceStrings.getString(R.string.EMAM_General_Cancel_Text));
            dialog.setConfirmText(ResourceStrings.getString(R.string.TicketSetting_Deactivate_Dialog_Text));
            dialog.setConfirmBackGround(R.drawable.bg_mtr_btn_solid_red);
            dialog.setConfirmClickListener(deactivateClick);
            dialog.show();
        } catch (Throwable t) {
            TcmLogger.getLogHelper().logThrowable("TcmDialogManager", t);
        }
    }

    public void showDeactivateDialog(Context ctx, View.OnClickListener listener) {
        showDeactivateConfirmDialog(ctx, listener);
    }

    /**
     * An empty errorText shows no dialog. Clicks follow the same order as the network error
     * dialog: dismiss, caller listener, analytics.
     */
    public void showDefaultErrorDialog(String errorText, final DialogInterface.OnClickListener clickListener) {
        if (TextUtils.isEmpty(errorText)) {
            return;
        }
        String title = ResourceStrings.getString(R.string.EMAM_Default_Error_Title);
        String content = errorText;
        String closeButton = ResourceStrings.getString(R.string.EMAM_General_Ok_Text);
        showSingleButtonDialog(title, content, closeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (clickListener != null) {
                    clickListener.onClick(dialog, which);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * Fixed invalid-type message whose button only dismisses and reports the click to analytics.
     */
    public void showInvalidTypeDialog() {
        String title = ResourceStrings.getString(R.string.TicketChange_Default_Error_Title);
        String content = ResourceStrings.getString(R.string.TicketChange_Type_Error_Text);
        String closeButton = ResourceStrings.getString(R.string.EMAM_General_Understand_Text);
        showSingleButtonDialog(title, content, closeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
    }

    /**
     * Dismisses only when no pending requests remain and passes reset to the dialog. With two
     * callers, the first call takes the count from 2 to 1 and returns early; the second takes it
     * from 1 to 0 and dismisses.
     */
    public void hideLoadingDialog(boolean reset) {
        // A count already at zero or below is left unchanged, so extra hide calls never push it
        // negative and go straight to the dismiss step.
        int remaining = pendingRequests.get() <= 0 ? 0 : pendingRequests.decrementAndGet();
        // 还有任务在执行
        if (remaining > 0) {
            TcmLogger.getLogHelper().logMessage("TcmDialogManager", "there is still has work running");
            return;
        }

        // Null when no dialog exists, for example after showLoadingDialog ran with a null
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismissLoadingDialog(reset);
        }
    }

    /**
     * The message is used as given, while the title and button come from resources. The result is
     * a cancelable dialog with one button that runs posListener when one is given and otherwise
     * just dismisses.
     */
    public static void showResourceDialog(Context context, int titleId, String message,
                                          int posButtonId, final DialogInterface.OnClickListener posListener) {
        String title = ResourceStrings.getString(titleId);
        String posButton = ResourceStrings.getString(posButtonId);
        showConfirmDialog(context, title, message, posButton, posListener, null);
    }

    /**
     * Each wrapper down this chain fills in one more null. showTwoButtonDialog fixes cancelable to
     * true, showConfirmDialog drops the negative listener, showOkDialog also drops the negative
     * button, and this method also drops the positive listener.
     */
    public static void showSimpleDialog(Context context, String title, String message, String posButton) {
        showOkDialog(context, title, message, posButton, null);
    }

    public static void showOkDialog(Context context, String title, String message, String posButton,
                                    final DialogInterface.OnClickListener posListener) {
        showConfirmDialog(context, title, message, posButton, posListener, null);
    }

    public static void showConfirmDialog(Context context, String title, String message,
                                         String posButton, final DialogInterface.OnClickListener posListener,
                                         String negButton) {
        showTwoButtonDialog(context, title, message, posButton, posListener, negButton, null);
    }

    public static void showTwoButtonDialog(Context context, String title, String message,
                                           String posButton, final DialogInterface.OnClickListener posListener,
                                           String negButton, final DialogInterface.OnClickListener negListener) {
        showFullDialog(context, title, message, posButton, posListener, negButton, negListener, true);
    }

    /**
     * A button is set up only when its text is non-empty. With a listener, the click calls it with
     * which = 0 and leaves dismissing to the listener; without one, the click just dismisses.
     * Empty text for both buttons leaves both unset here.
     */
    public static void showFullDialog(Context context, String title, String message,
                                      String posButton, final DialogInterface.OnClickListener posListener,
                                      String negButton, final DialogInterface.OnClickListener negListener,
                                      boolean cancelable) {
        try {
            final TcmRoundPopupDialog dialog = new TcmRoundPopupDialog(context);
            dialog.setTitle(title);
            dialog.setDesc(message);
            dialog.setDialogCancelable(cancelable);
            if (!TextUtils.isEmpty(posButton) && posListener != null) {
                dialog.setConfirmText(posButton);
                dialog.setConfirmClickListener(new TcmViewOnClickListener() {
                    @Override
                    public void onActionClick(View v) {
                        posListener.onClick(dialog, 0);
                    }
                });
            } else if (!TextUtils.isEmpty(posButton)) {
                dialog.setConfirmText(posButton);
                dialog.setConfirmClickListener(new TcmViewOnClickListener() {
                    @Override
                    public void onActionClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            if (!TextUtils.isEmpty(negButton) && negListener != null) {
                dialog.setCancelText(negButton);
                dialog.setCancelClickListener(new TcmViewOnClickListener() {
                    @Override
                    public void onActionClick(View v) {
                        negListener.onClick(dialog, 0);
                    }
                });
            } else if (!TextUtils.isEmpty(negButton)) {
                dialog.setCancelText(negButton);
                dialog.setCancelClickListener(new TcmViewOnClickListener() {
                    @Override
                    public void onActionClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        } catch (Throwable t) {
            TcmLogger.getLogHelper().logThrowable("TcmDialogManager", t);
        }
    }

    /**
     * Counts one more pending request and replaces any existing loading dialog with a fresh one on
     * the given activity. The count rises even when activity is null and no dialog appears, so
     * every call still needs a matching hideLoadingDialog.
     */
    public void showLoadingDialog(final Activity activity, final DialogInterface.OnKeyListener keyListener) {
        try {
            // Incremented before anything else, so a later hideLoadingDialog has a count to
            // release even if building the dialog throws.
            pendingRequests.incrementAndGet();

            // Tearing down the old dialog lets the new one attach to the activity passed in this
            // time.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog.destroy();
                loadingDialog = null;
            }

            if (activity != null) {
                loadingDialog = new TcmLoadingDialog(activity);
                if (loadingDialog.getWindow() != null) {
                    // A ColorDrawable made with no color is transparent, so only the dialog's own
                    // content is drawn.
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                }
                // Neither back nor an outside touch cancels the dialog; only the key listener
                // below reacts to back.
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back key cancels all pending network requests
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Cancels every request through the network manager, then releases one
                            // pending count through hideLoading; the dialog closes only if that
                            // brings the count to zero.
                            TcmNetworkManager.getInstance().cancelAll();
                            hideLoading();

                            if (keyListener != null) {
                                keyListener.onKey(dialog, keyCode, event);
                            }
                            // Returning true consumes back so no default handling follows; other
                            // keys return false and pass on.
                            return true;
                        }
                        return false;
                    }
                });
                loadingDialog.showDialog();
            }
        } catch (Throwable t) {
            TcmLogger.getLogHelper().logThrowable("TcmDialogManager", t);
        }
    }

    /**
     * Posts to the UI thread of the current top activity, so it can be called from any thread.
     * With no top activity it only logs a warning and leaves the request count unchanged.
     */
    public void showNetworkLoadingDialog(final DialogInterface.OnKeyListener keyListener) {
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog(activity, keyListener);
                }
            });
        } else {
            TcmLogger.getLogHelper().logWarning("TcmDialogManager", "showNetworkLoadingDialog context is null");
        }
    }
}
