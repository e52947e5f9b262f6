package adapters;

import android.widget.TextView;

import utilV2.LogUtil2;

/** Text helpers of the redemption screens; sendLog also writes the shown text to the debug log. */
public class BindingAdapters extends binding.TextBindingAdapter {

    public static void sendLog(TextView view, String text) {
        setText(view, text);
        LogUtil2.logDebug("BindingAdapters", "text: " + text);
    }
}
