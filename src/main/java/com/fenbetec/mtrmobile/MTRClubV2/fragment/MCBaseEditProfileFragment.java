/*
 * Base for profile editing screens. Subclasses fill inputMap with a validity flag per input in
 * checkAllInput, and isAllInputOK runs that check, ignoring any exception, before MCTools judges
 * the map.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.HashMap;

public abstract class MCBaseEditProfileFragment extends MCBaseFragment implements TextView.OnEditorActionListener{


	HashMap<Integer, Boolean> inputMap = new HashMap<>();

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public abstract void initInputMap();


	/**
	 * Validates before super, while the input views still exist.
	 */
	@Override
	public void onDestroyView() {
		checkAllInput();
		super.onDestroyView();
	}

	protected abstract void checkAllInput();


	/**
	 * Needs a view with id rootLayout in the subclass layout to take the focus.
	 */
	protected void clearFocus() {
		getView().findViewById(R.id.rootLayout).requestFocus();
	}


	/**
	 * Done hides the keyboard and clears focus; returning false keeps the default editor handling.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(actionId==EditorInfo.IME_ACTION_DONE){
			Tools.hideKeyboard(getActivity());
			v.clearFocus();
		}



		return false;
	}


	public boolean isAllInputOK(){

		try
		{
			checkAllInput();
			Log.e("=============","inputMap: "+inputMap);
		}
		catch (Exception e)
		{

		}

		return MCTools.isAllInputOK(inputMap);
	}

	@Override
	public void onShowKeyboard(int keyboardHeight) {

	}

	@Override
	public void onHideKeyboard() {
		clearFocus();
	}
}
