/*
 * Shows a message passed in through the fragment arguments, and closes the host activity when the
 * user taps OK. initUI reads the message and the password-changed flag, fills the text view and
 * its spoken description, and wires the button. If the flag is set, touch ID login is on, the
 * update manager allows touch ID and the device supports it, initUI also shows a notice dialog and
 * turns touch ID login off. The OK handler dismisses that dialog before finishing.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBaseActivity;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

public class MCMessageFragment extends MCBaseFragment {

    public static String KEY_MESSAGE = "msg";
    public static String KEY_PWCHANGED = "pwChanged";

    Button btn_ok;
    TextView tv_msg;
    String msg;
    Boolean pwchanged;
    private AlertDialog msgDialog = null;

    /**
     * The values go into the arguments bundle rather than into fields, so initUI can read them
     * back after the framework recreates the fragment.
     */
    public static MCMessageFragment newInstance(String msg, boolean pwchanged) {
        MCMessageFragment f = new MCMessageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, msg);
        args.putBoolean(KEY_PWCHANGED, pwchanged);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc_fragment_message, container, false);
        initUI(view);
        return view;
    }

    public void initUI(View view){
        msg = getArguments().getString(KEY_MESSAGE);
        // getBoolean returns false when the key is missing, so a fragment built without
        // newInstance never shows the touch ID notice.
        pwchanged = getArguments().getBoolean(KEY_PWCHANGED);

        ((MCBaseActivity)getActivity()).enableLeft_1_Btn(0, null);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);

        // A null message leaves whatever text the layout defines.
        if (msg != null) {
            tv_msg.setText(msg);
            AccessibilityTool.setContentDescription(tv_msg,msg, AccessibilityTool.DescriptionType.NORMAL,getActivity());
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // msgDialog stays null unless the touch ID notice was shown.
                if(msgDialog!=null) {
                    msgDialog.dismiss();
                }
                getActivity().finish();

            }
        });

        // All four checks must pass for the notice to appear.
        if(MemberManager.getInstance().isEnableTouchIDLogin() && AppUpdateManager.getAppUpdateManager().shouldEnableTouchID() && MCTools.hasTouchID(getActivity()) && pwchanged) {
            Log.d("====MessageFragment", "Display  mc_err_touch_id_changed");
            msgDialog = Tools.showDialog(getActivity(), this.getResources().getString(R.string.mc_err_touch_id_changed),
                    getResources().getString(R.string.Button_OK), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
            // Turning the setting off here makes the first check above fail on later calls, as
            // long as MemberManager keeps the new value.
            MemberManager.getInstance().setEnableTouchID(false);
        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean allowBack() {
        return false;
    }

    @Override
    public void setContentDescription() {
        AccessibilityTool.setContentDescription(btn_ok, getString(R.string.mtrclub_ok), AccessibilityTool.DescriptionType.BUTTON,getActivity());
    }
}
