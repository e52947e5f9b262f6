/*
 * Base fragment that keeps its host as an MCBaseActivity and forwards loading calls to it. The
 * cast in onCreate means the host must be one. It also offers empty hooks for subclasses to
 * override.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.MTRClubV2.activity.MCBaseActivity;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;

public class MCBaseFragment extends BaseFragment{

	MCBaseActivity mcBaseActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mcBaseActivity = (MCBaseActivity)getActivity();
	}

	/**
	 * Returns no view; subclasses inflate their own.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void showLoading(){
		// Only this overload checks for a missing activity; the other loading calls use it
		// directly.
		if(mcBaseActivity!=null)
			mcBaseActivity.showAppCompatLoading();
	}
	public void showLoading(String message){
		mcBaseActivity.showLoading(message);
	}



	public void showAppCompatLoading(){
		mcBaseActivity.showAppCompatLoading();
	}

	public void dismissLoading(){
		mcBaseActivity.dismissLoading();
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}
	public boolean allowBack() {
		return true;
	}

	public void setTitle(){

	}

	public void onShowKeyboard(int keyboardHeight){}
	public void onHideKeyboard(){}

	/**
	 * Lists the choices in a cancelable dialog. When isSmall is set, the window is resized after
	 * show to two thirds of the screen, so 1080 by 1920 pixels gives 720 by 1280.
	 */
	public void showSelectionDialog(String[] lists, DialogInterface.OnClickListener onClickListener, boolean isSmall){

		if(isSmall)
		{
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

			int height = dm.heightPixels;
			int width = dm.widthPixels;

			AlertDialog dialog = new AlertDialog.Builder(getActivity())
					.setItems(lists, onClickListener)
					.setCancelable(true)
					.show();

			dialog.getWindow().setLayout(width*2/3, height*2/3);
		}
		else
		{
			new AlertDialog.Builder(getActivity())
					.setItems(lists, onClickListener)
					.setCancelable(true)
					.show();
		}
	}

	public void setContentDescription()
	{
		
	}


}
