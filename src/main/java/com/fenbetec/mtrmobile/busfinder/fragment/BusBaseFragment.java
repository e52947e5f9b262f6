/*
 * Casts the host activity to BusBaseActivity in onCreate and forwards the loading-indicator calls
 * to it. It gives subclasses default hooks to override: back handling, title, content description
 * and keyboard show/hide, all permissive or empty. It also shows a cancelable single-choice list
 * dialog, optionally sized to two thirds of the screen. The loading methods rely on onCreate
 * having run first, because that is where the host reference is set.
 */
package com.fenbetec.mtrmobile.busfinder.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenbetec.mtrmobile.busfinder.activity.BusBaseActivity;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;

public class BusBaseFragment extends BaseFragment
{
    /**
     * Set in onCreate. It is null before that, and the cast throws ClassCastException if the host
     * activity is not a BusBaseActivity.
     */
    BusBaseActivity mcBaseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mcBaseActivity = (BusBaseActivity) getActivity();
    }


    public void showLoading()
    {
        mcBaseActivity.showLoading();
    }

    public void showAppCompatLoading() {
        mcBaseActivity.showAppCompatLoading();
    }

    public void showLoading(String message)
    {
        mcBaseActivity.showLoading(message);
    }

    public void dismissLoading()
    {
        mcBaseActivity.dismissLoading();
    }

    @Override
    public boolean onBackPressed()
    {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returns no view, so this base shows no UI unless a subclass overrides it.
        return null;
    }

    public void setTitle()
    {

    }

    public void setContentDescription()
    {

    }

    public boolean allowBack()
    {
        return true;
    }

    public void onShowKeyboard(int heightDifference)
    {

    }

    public void onHideKeyboard()
    {

    }

    public void showSelectionDialog(String[] idList, DialogInterface.OnClickListener listener, boolean fullScreen)
    {
        if (fullScreen) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;

            // Both branches build the same cancelable item list; only this one resizes the window
            // after showing it.
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setItems(idList, listener).setCancelable(true).show();
            Window window = alertDialog.getWindow();
            // Integer math multiplies before dividing, so a 1080x1920 display gives a 720x1280
            // dialog.
            window.setLayout(screenWidth*2/3, screenHeight*2/3);
        }
        else {
            new AlertDialog.Builder(getActivity()).setItems(idList, listener).setCancelable(true).show();
        }
    }
}
