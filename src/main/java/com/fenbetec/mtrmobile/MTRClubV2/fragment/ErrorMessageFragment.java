/*
 * Shows an error screen whose only content is a message text view, which is cleared as soon as the
 * view is created.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class ErrorMessageFragment extends MCBaseFragment {

    private TextView tv_message;

    public static ErrorMessageFragment newInstance(){
        return new ErrorMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mc_fragment_error_message, container, false);
        // Must run before initData, which writes to the tv_message field that this call assigns.
        initUI(view);
        initData();

        return view;
    }

    public void initUI(View view) {
        tv_message = (TextView) view.findViewById(R.id.tv_message);
    }

    private void initData() {
        // Replaces any text from the layout with an empty string.
        tv_message.setText("");
    }
}
