package action;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.rentemex.appsdk.TcmSdkProvider;

/** Shows a short message of the QR-ticket module as a toast. */
public class MessageNotifier {

    public void show(String message) {
        Context context = TcmSdkProvider.getContext();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
