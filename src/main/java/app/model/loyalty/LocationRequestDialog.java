/*
 * Shows a dialog about location permission whose content width is set to about 70% of the screen
 * width. Tapping the close icon only dismisses it. Tapping the jump-setting text first calls
 * onConfirm on the callback given at construction, if there is one, and then dismisses. The
 * callback is stored once and used only on that confirm tap.
 */
package app.model.loyalty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;

import util.ViewUtils;

public class LocationRequestDialog extends Dialog {


    /**
     * May be null; the confirm handler checks for that before calling it.
     */
    LSHomeMenuFragment.LocationPermissionCallback listener;

    public LocationRequestDialog(Context context, LSHomeMenuFragment.LocationPermissionCallback listener) {
        super(context);
        this.listener = listener;
    }


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_location_request_layout);

        final TextView jumpSetting = findViewById(R.id.jump_setting);
        final LinearLayout rootView = findViewById(R.id.root_view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        // widthPixels / 5 is integer division before the 3.5 multiply, so the remainder is
        // dropped: 1080 gives 216 * 3.5 = 756, and 1082 also gives 756.
        int realWidth = (int) ((widthPixels / 5) * 3.5);
        // Replaces the layout's own width with the computed one, while the height wraps the
        // content.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(realWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        ViewUtils.setClickListener(findViewById(R.id.close_img), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewUtils.setClickListener(jumpSetting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the tap still closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
                // Runs after onConfirm, so the callback is invoked while the dialog is still
                // showing.
                dismiss();
            }
        });
    }
}
