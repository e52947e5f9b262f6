/*
 * Hosts the light rail planner as a stack of fragments in one container. The map fragment is the
 * base, and the search and line-info fragments are added on top with back stack entries whose
 * names equal their tags. currentFragment tracks the top fragment and is updated by addFragment,
 * onBackPressed and restoreFragments. Click controllers built here are handed to the fragments so
 * that clicks come back to the activity; choosing a search result pops the search fragment and
 * passes the station to the map fragment. After recreation, restoreFragments reattaches the
 * controllers and app context to the fragments the FragmentManager restored.
 */
package com.fenbetec.mtrmobile.lightrail.activity;

import Util.AccessibilityTool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.common.fragment.BaseFragment;
import com.fenbetec.mtrmobile.common.fragment.LRLineInfoPageFragment;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.lightrail.fragment.LightRailMapViewFragment;
import com.fenbetec.mtrmobile.lightrail.fragment.LightRailSearchFragment;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.Map;

public class LightRailMainPageActivity extends baseActivity
{
	/**
	 * Both are 0, which is also Activity.RESULT_CANCELED, so a cancelled result for request 0 also
	 * finishes this activity in onActivityResult.
	 */
	public static final int FINISH_REQUEST = 0;
	public static final int RESULT_FINISH = 0;
	public static final int RESULT_NORMAL = 1;
	
	final String TAG = "LightRailMainPage";
	
	Toast toast;

	BaseFragment currentFragment;
	BaseFragment initFragment;

	ViewGroup lightRail_infoLayout;
	
	final String LIGHT_RAIL_SEARCH_FRAGMENT = "light_rail_search_fragment";
	final String LIGHT_RAIL_MAP_VIEW_FRAGMENT = "light_rail_map_view_fragment";
	final String LIGHT_RAIL_LINE_INFO_FRAGMENT = "light_rail_info_fragment"; 

	/**
	 * Read from "is_from_main_page"; stays false when the intent has no extras.
	 */
	boolean isFromMain = false;

	public boolean getIsFromMain()
	{
		return this.isFromMain;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.light_rail_main);
		
		Bundle extras = getIntent().getExtras();

		if (extras != null)
		{
			isFromMain = extras.getBoolean("is_from_main_page");
		}
		
		lightRail_infoLayout = (ViewGroup) findViewById(R.id.lightRail_infoLayout);

		// On a fresh start the map fragment is built. With saved state the FragmentManager has
		// already recreated the fragments, and only their controllers need reattaching.
		if (savedInstanceState == null)
		{
			init();
		} else {
			restoreFragments();
		}

	}

	@Override
	protected void onStart()
	{
		
		UserTracker.getInstance().initTracker(this);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		
		UserTracker.getInstance().releaseTracker(this);
		super.onStop();
	}

	@Override
	public void finish()
	{
		super.finish();
		// Set after super.finish so this exit animation replaces the default one.
		this.overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
	}

	public void onBackPressed()
	{
		// A visible info layout takes the back press and is only hidden.
		if (lightRail_infoLayout.getVisibility() == View.VISIBLE)
		{
			lightRail_infoLayout.setVisibility(View.GONE);
		} else {
			// The current fragment handles back first. Only when it returns false does the
			// activity pop the back stack, or finish if the stack is empty.
			if (!currentFragment.onBackPressed())
			{
				super.onBackPressed();

				// Reads the stack after the pop. The top entry's name doubles as its fragment tag,
				// because addFragment passes the same name for both; an empty stack means the base
				// map fragment is on top again.
				int stackCount = getSupportFragmentManager().getBackStackEntryCount();
				
				String fragmentName;
				
				if (stackCount > 0)
				{
					fragmentName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
					currentFragment = (BaseFragment)getSupportFragmentManager().findFragmentByTag(fragmentName);
					Log.d(TAG, "onBackPressed()- current fragment=" + fragmentName);
				} else {
					currentFragment = initFragment;
					Log.d(TAG, "onBackPressed()- current fragment=" + LIGHT_RAIL_MAP_VIEW_FRAGMENT);
				}
				
				if (currentFragment != null )
				{
					// Turns accessibility back on for the fragment now on top, which was turned
					// off before the info fragment was added over it.
					currentFragment.enableAccessibility();
				}
				
			}
		}
	}

	public void init()
	{
		LightRailMapViewFragment mapFragment = LightRailMapViewFragment.newInstance(appContext);
		mapFragment.setOnClickController(getLRMapFragmentOnClickController());

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// replace clears anything already in the container, and the map fragment is not added to
		// the back stack, so it stays the base that back cannot pop.
		ft.replace(R.id.lightRail_continerLayout, mapFragment, LIGHT_RAIL_MAP_VIEW_FRAGMENT);
		ft.commit();

		currentFragment = mapFragment;
		initFragment = mapFragment;

		Log.d(TAG, "MapViewFragment added.");

	}

	private void restoreFragments()
	{
		FragmentManager fm = getSupportFragmentManager();
		LightRailMapViewFragment mapFragment = (LightRailMapViewFragment) fm.findFragmentByTag(LIGHT_RAIL_MAP_VIEW_FRAGMENT);
		// If the map fragment was not restored, the page is rebuilt from scratch.
		if (mapFragment == null)
		{
			init();
			return;
		}
		mapFragment.setAppContext(appContext);
		mapFragment.setOnClickController(getLRMapFragmentOnClickController());
		initFragment = mapFragment;
		currentFragment = mapFragment;

		// Only the search fragment needs a controller again; line-info fragments are created
		// without one.
		LightRailSearchFragment searchFragment = (LightRailSearchFragment) fm.findFragmentByTag(LIGHT_RAIL_SEARCH_FRAGMENT);
		if (searchFragment != null)
		{
			searchFragment.setStationSearchOnClickController(getStationSearchOnClickController());
		}

		int stackCount = fm.getBackStackEntryCount();
		if (stackCount > 0)
		{
			// The top back stack entry becomes currentFragment when its fragment is found;
			// otherwise the map fragment stays current.
			BaseFragment top = (BaseFragment) fm.findFragmentByTag(fm.getBackStackEntryAt(stackCount - 1).getName());
			if (top != null)
			{
				currentFragment = top;
			}
		}
	}

	public void addFragment(BaseFragment fragment, String name, boolean hideCurrent)
	{
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// add rather than replace keeps the fragments below alive. The same name is used as the
		// tag and as the back stack name, which onBackPressed and restoreFragments depend on.
		ft.add(R.id.lightRail_continerLayout, fragment, name);
		ft.addToBackStack(name);

		if (hideCurrent)
		{
			ft.hide(currentFragment);
		}

		ft.commit();

		// Set right away, although commit runs asynchronously, so later calls act on the new
		// fragment.
		currentFragment = fragment;

		Log.d(TAG, "addFragment(): fragment added. " + name);
	}

	
	public LightRailMapViewFragment.MapViewOnClickController getLRMapFragmentOnClickController()
	{
		return new LightRailMapViewFragment.MapViewOnClickController()
			{
			
				@Override
				public void onClick(View v)
				{
					// Clicks are routed by view id: the from and to layouts open a search fragment
					// for that target, home returns to MTRMobileMenu with CLEAR_TOP, and info adds
					// line info over a map left visible.
					if (v.getId() == R.id.lightRail_FromStationLayout)
					{
						LightRailSearchFragment fragment = LightRailSearchFragment.newInstance(LightRailSearchFragment.SearchTarget.From);
						fragment.setStationSearchOnClickController(getStationSearchOnClickController());
						addFragment(fragment, LIGHT_RAIL_SEARCH_FRAGMENT, true);
					} else if (v.getId() == R.id.lightRail_toStationLayout)
					{
						LightRailSearchFragment fragment = LightRailSearchFragment.newInstance(LightRailSearchFragment.SearchTarget.To);
						fragment.setStationSearchOnClickController(getStationSearchOnClickController());
						addFragment(fragment, LIGHT_RAIL_SEARCH_FRAGMENT, true);
					} else if (v.getId() == R.id.lightRail_homeImgBtn)
					{
						Intent goHome = new Intent(LightRailMainPageActivity.this, MTRMobileMenu.class);
						goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(goHome);
					} else if (v.getId() == R.id.lightRail_infoImgBtn)
					{
						currentFragment.disableAccessibility();
						LRLineInfoPageFragment fragment = LRLineInfoPageFragment.newInstance();
						addFragment(fragment, LIGHT_RAIL_LINE_INFO_FRAGMENT, false);
					}
				}

				@Override
				public void onShowToast(String msg)
				{
					showToast(LightRailMainPageActivity.this, msg);
				}
			};
	}

	public LightRailSearchFragment.LightRailSearchOnClickController getStationSearchOnClickController()
	{
		return new LightRailSearchFragment.LightRailSearchOnClickController()
			{

				@Override
				public void onClick(View v)
				{
					if (v.getId() == R.id.lrSearch_infoImgBtn)
					{
						currentFragment.disableAccessibility();
						LRLineInfoPageFragment fragment = LRLineInfoPageFragment.newInstance();
						addFragment(fragment, LIGHT_RAIL_LINE_INFO_FRAGMENT, false);
					} 
				}

				@Override
				public void onStationItemClick(LightRailSearchFragment.SearchTarget target, Object SearchStation)
				{
					// Pops the search fragment first so the map fragment is current again, then
					// looks it up by tag to pass on the choice.
					onBackPressed();
					LightRailMapViewFragment fragment = (LightRailMapViewFragment) getSupportFragmentManager().findFragmentByTag(LIGHT_RAIL_MAP_VIEW_FRAGMENT);

					if (SearchStation instanceof PointOfInterestDAO)
					{
						PointOfInterestDAO poi = (PointOfInterestDAO) SearchStation;
						Log.d(TAG, "POI Selected: ID:" + poi.getMTR_THREAD_ID() + " Name:" + poi.getValueToBeSort());
						// A point of interest goes straight to the map fragment with no tracking
						// call.
						fragment.selectStationByPOI(target, poi);
					} else
					{
				        Map<String, String> params = new HashMap<String, String>();
						if (SearchStation instanceof LRStationDAO)
						{
							LRStationDAO lrStation = (LRStationDAO) SearchStation;
							params.put("id", lrStation.getStationID());
							Log.d(TAG, "LR Station Selected: ID:" + lrStation.getStationID() + " Name:" + (Tools.getIsEng() ? lrStation.getStationEngName() : lrStation.getStationCnName()));
						} else if (SearchStation instanceof StationDAO)
						{
							StationDAO mtrStation = (StationDAO) SearchStation;
							params.put("id", "" + mtrStation.getStationID());
							Log.d(TAG, "MTR Station Selected: ID:" + mtrStation.getStationID() + " Name:" + (Tools.getIsEng() ? mtrStation.getStationEngName() : mtrStation.getStationCnName()));
						}

						// A null selection is skipped. A non-null object that is neither an LR nor
						// an MTR station is still cast to SearchStation and tracked with empty
						// params.
						if (SearchStation != null)
						{
							if (target == LightRailSearchFragment.SearchTarget.From)
							{
								UserTracker.getInstance().trackUserAction("Light Rail Planner > Set From", params);
								fragment.setFromStation((SearchStation) SearchStation);
							} else
							{
								UserTracker.getInstance().trackUserAction("Light Rail Planner > Set To", params);
								fragment.setToStation((SearchStation) SearchStation);
							}
						}

					}
				}

				@Override
				public void onShowToast(String msg)
				{
					showToast(LightRailMainPageActivity.this, msg);
				}

			};
	}

	private void showToast(Context context, CharSequence message)
	{
		// A single Toast is reused: an existing one gets the new text and short duration, and one
		// is created only on the first call.
		if (toast != null)
		{
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}

		if (toast == null)
		{
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		}
		
		// The TalkBack description wraps the message in the talkback_sort_currently format string.
		AccessibilityTool.setContentDescription(
				toast.getView(),
				String.format(getString(R.string.talkback_sort_currently),message),
				AccessibilityTool.DescriptionType.NORMAL,
				context);

		toast.show();
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
    	if(requestCode == FINISH_REQUEST&& resultCode == RESULT_FINISH)
    	{
    		finish();
    	} 	
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    
}
