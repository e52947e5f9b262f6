/*
 * Builds the in-app tutorial screen inside a LinearLayout supplied by the map library. setupView
 * styles the top bar and wires the close button to the library's close callback. It then fills a
 * five-page list of PMPTutorialValue entries and attaches a ViewPager whose adapter creates one
 * TutorialFragment per entry. A row of indicator dots, one per page, is built after the list and
 * redrawn on each page change so the red dot follows the current page. Each fragment picks English
 * or Chinese images through Tools.getIsEng and sizes its two image views from resource flags.
 */
package com.fenbetec.mtrmobile.WayFinding;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PMPTutorialPageListener implements PMPMapConfig.TutorialPageCallback {
	/**
	 * These fields are set in setupView and read by the other methods here, so setupView must run
	 * first.
	 */
	private FragmentActivity activity;
	private PMPMapConfig.CloseTutorialPageCallback closeCallbackListener;
	private ViewPagerAdapter adapter;
	private ViewPager appsPager;
	private LinearLayout mainView;
	private List<PMPTutorialValue> tutorialList;
	
	@Override
	public void setupView(FragmentActivity activity, LinearLayout mainView, PMPMapConfig.CloseTutorialPageCallback closeCallbackListener){
	    this.activity = activity;
		this.mainView = mainView;
		this.closeCallbackListener = closeCallbackListener;

		mainView.setBackgroundResource(R.drawable.bg_gray);
	    mainView.findViewById(R.id.rl_topbar).setBackgroundResource(R.drawable.top_bar_setting);
        mainView.findViewById(R.id.iv_Close).setBackgroundResource(R.drawable.jp_route_systemmap_close_btn);
        mainView.findViewById(R.id.iv_Close).setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                onCloseClick();
            }
        });
        ((TextView)mainView.findViewById(R.id.title)).setText(R.string.Label_InAppTutorial);

        tutorialList = new ArrayList<PMPTutorialValue>();
		// The first two ids fill the background slot shown in tutImageView. The -1 pair leaves
		// tutImageViewText empty. Only the third page sets needAnimation, so its drawable is
		// started when the page is shown.
		tutorialList.add(new PMPTutorialValue(R.drawable.pmp_nav_tutorial_text_en_p1, R.drawable.pmp_nav_tutorial_text_cn_p1, -1, -1, R.string.PMP_TUTORIAL_SUBTITLE_NAVIGATION));
		tutorialList.add(new PMPTutorialValue(R.drawable.pmp_nav_tutorial_text_en_p2, R.drawable.pmp_nav_tutorial_text_cn_p2, -1, -1, R.string.PMP_TUTORIAL_SUBTITLE_NAVIGATION));
		tutorialList.add(new PMPTutorialValue(R.drawable.pmp_tutorial_p3_anim_en, R.drawable.pmp_tutorial_p3_anim_cn, -1, -1, R.string.PMP_TUTORIAL_SUBTITLE_NAVIGATION, true));
		tutorialList.add(new PMPTutorialValue(R.drawable.pmp_nav_tutorial_text_en_p4, R.drawable.pmp_nav_tutorial_text_cn_p4, -1, -1, R.string.PMP_TUTORIAL_SUBTITLE_SHARE_LOCATION));
		tutorialList.add(new PMPTutorialValue(R.drawable.pmp_nav_tutorial_text_en_p5, R.drawable.pmp_nav_tutorial_text_cn_p5, -1, -1, R.string.PMP_TUTORIAL_SUBTITLE_SHARE_LOCATION));
		
		appsPager = (ViewPager) mainView.findViewById(R.id.vp_TutorialImage);
		// The pager's fragments belong to the hosting activity's support fragment manager.
		adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
		appsPager.setAdapter(adapter);
		appsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int pos) {
				// Only page selection is handled; it moves the red dot to the selected page.
				setPageIndicatorAt(pos);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
		// This must run after tutorialList is filled, because one dot is created per entry.
		setupMoreAppsPageIndicators();
	}
	
	private void setupMoreAppsPageIndicators() {
		LinearLayout indicatorsLayout = (LinearLayout)mainView.findViewById(R.id.ll_TutorialPage);
		// Clearing the old dots first keeps repeated setupView calls from adding a second row.
		indicatorsLayout.removeAllViews();

		DisplayMetrics dm = new DisplayMetrics();
		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(dm);
		float screenDensity = dm.density;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		// Adds 8dp on each side, converted to pixels. For example, density 2.0 gives 16px on the
		// left and 16px on the right.
		params.leftMargin = params.rightMargin = (int)(8.0f * screenDensity);

		for (int i = 0; i < tutorialList.size(); i++) {
			ImageView indicatorView = new ImageView(activity.getBaseContext());
			// Page 0 starts red because the pager opens on it; setPageIndicatorAt updates the dots
			// after that.
			indicatorView.setImageResource(i == 0 ? R.drawable.dot_red : R.drawable.dot_dim);
			indicatorView.setLayoutParams(params);
			indicatorsLayout.addView(indicatorView);
		}
	}
	
	public void onCloseClick() {
        // closeCallbackListener is null until setupView has run.
        closeCallbackListener.onClose();
    }
	
	/**
	 * Treats every child of ll_TutorialPage as an ImageView, as created by
	 * setupMoreAppsPageIndicators. An index past the last dot leaves all dots dim.
	 */
	private void setPageIndicatorAt(int index) {
		LinearLayout indicatorsLayout = (LinearLayout)mainView.findViewById(R.id.ll_TutorialPage);
		int childCount = indicatorsLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView indicatorView = (ImageView)indicatorsLayout.getChildAt(i);
			indicatorView.setImageResource(i == index ? R.drawable.dot_red : R.drawable.dot_dim);
		}
	}

	/**
	 * FragmentStatePagerAdapter keeps only saved state for pages that are off screen, so a
	 * TutorialFragment must be able to rebuild itself from its arguments.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// pos runs from 0 to getCount() - 1, which is 0 to 4 with the five pages above.
			return TutorialFragment.newInstance(tutorialList.get(pos));
		}

		@Override
		public int getCount() {
			return tutorialList.size();
		}

		@Override
		public void destroyItem(View collection, int position, Object object) {
			View view = (View) object;
			((ViewPager) collection).removeView(view);
		}

	}
	
	/**
	 * Shows one tutorial page: a subtitle plus two stacked image views, a background and a text
	 * layer, both sized by the same rules.
	 */
	public static class TutorialFragment extends Fragment {
		private ImageView tutImageView;
		private PMPTutorialValue value;

		/**
		 * The page's value is set here and also kept in the arguments, so a fragment the system
		 * recreates without this factory reads it back in onCreateView.
		 */
		public static TutorialFragment newInstance(PMPTutorialValue value) {
			TutorialFragment fragment = new TutorialFragment();
			fragment.setTutImageView(value);
			Bundle args = new Bundle();
			args.putSerializable("value", value);
			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// attachToRoot is false because the pager adds the view itself.
			View rootView = inflater.inflate(R.layout.pmp_tutorial_pager_item, container, false);
			if (value == null)
				value = (PMPTutorialValue) getArguments().getSerializable("value");

			TextView titleTextView = (TextView) rootView.findViewById(R.id.titleTextView);
			titleTextView.setText(value.getSubTitleID());
			
			tutImageView = (ImageView) rootView.findViewById(R.id.tutImageView);
			ImageView tutImageViewText = (ImageView) rootView.findViewById(R.id.tutImageViewText);
			
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)tutImageView.getLayoutParams();
			// Fixed pixel sizes apply for the sw600 xhdpi and sw720 mdpi resource flags. 448 x 467
			// is 672 x 700 scaled by 2/3 (700 * 2/3 = 466.7, rounded to 467). Otherwise both are
			// MATCH_PARENT.
			if(getResources().getBoolean(R.bool.isSw600Xhdpi)) {
				rlp.width = 672;
				rlp.height = 700;
			} else if(getResources().getBoolean(R.bool.isSw720Mdpi)) {
				rlp.width = 448;
				rlp.height = 467;
			} else {
				rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			}
			tutImageView.setLayoutParams(rlp);
			
			int id;
			// The language picks the background id. A value of -1 leaves the view empty and skips
			// the animation.
			if(Tools.getIsEng())
	    	  id = value.getBgImgID_en();
	      else
	    	  id = value.getBgImgID_cn();
			if(id != -1) {
				tutImageView.setImageResource(id);
				// start the animation
				if(value.isNeedAnimation())
					showAnimation();
			}
			
			// The text layer gets the same sizing as tutImageView so the two layers line up.
			rlp = (RelativeLayout.LayoutParams)tutImageViewText.getLayoutParams();
			if(getResources().getBoolean(R.bool.isSw600Xhdpi)) {
				rlp.width = 672;
				rlp.height = 700;
			} else if(getResources().getBoolean(R.bool.isSw720Mdpi)) {
				rlp.width = 448;
				rlp.height = 467;
			} else {
				rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
				rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			}
			tutImageViewText.setLayoutParams(rlp);
			
			if(Tools.getIsEng())
	    	  id = value.getImageID_en();
	      else
	    	  id = value.getImageID_cn();
			if(id != -1) {
				tutImageViewText.setImageResource(id);
			}

			return rootView;
		}

		private void setTutImageView(PMPTutorialValue value) {
			this.value = value;
		}
		
		private void showAnimation() {
			// The view's background is tried first. If it is null, the drawable set earlier with
			// setImageResource is used, so pages with needAnimation need an AnimationDrawable in
			// one of those places.
			AnimationDrawable progressAnimation = (AnimationDrawable)tutImageView.getBackground();
			if(progressAnimation != null)
				progressAnimation.start();
			else {
				AnimationDrawable progressAnimation2 = (AnimationDrawable)tutImageView.getDrawable();
				if(progressAnimation2 != null) {
					progressAnimation2.start();
				}
			}
		}
		
		private void hideAnimation() {
			AnimationDrawable progressAnimation = (AnimationDrawable)tutImageView.getBackground();
			if(progressAnimation != null)
				progressAnimation.stop();
			else {
				AnimationDrawable progressAnimation2 = (AnimationDrawable)tutImageView.getDrawable();
				if(progressAnimation2 != null) {
					progressAnimation2.stop();
				}
			}
		}
	}
	
	/**
	 * Holds the resource ids for one page. It is Serializable so it can travel in a fragment's
	 * arguments Bundle. A value of -1 in an image slot means that view shows nothing.
	 */
	private static class PMPTutorialValue implements Serializable {
		private int bgImgID_en, bgImgID_cn, imageID_en, imageID_cn, subTitleID;
		private boolean needAnimation = false;
		
		public PMPTutorialValue(int bgImgID_en, int bgImgID_cn, int imageID_en, int imageID_cn, int subTitleID) {
			this.bgImgID_en = bgImgID_en;
			this.bgImgID_cn = bgImgID_cn;
			this.imageID_en = imageID_en;
			this.imageID_cn = imageID_cn;
			this.subTitleID = subTitleID;
		}
		
		public PMPTutorialValue(int bgImgID_en, int bgImgID_cn, int imageID_en, int imageID_cn, int subTitleID, boolean needAnimation) {
			this.bgImgID_en = bgImgID_en;
			this.bgImgID_cn = bgImgID_cn;
			this.imageID_en = imageID_en;
			this.imageID_cn = imageID_cn;
			this.subTitleID = subTitleID;
			this.needAnimation = needAnimation;
		}

		public boolean isNeedAnimation() {
			return needAnimation;
		}

		public void setNeedAnimation(boolean needAnimation) {
			this.needAnimation = needAnimation;
		}

		public int getBgImgID_en() {
			return bgImgID_en;
		}

		public void setBgImgID_en(int bgImgID_en) {
			this.bgImgID_en = bgImgID_en;
		}

		public int getBgImgID_cn() {
			return bgImgID_cn;
		}

		public void setBgImgID_cn(int bgImgID_cn) {
			this.bgImgID_cn = bgImgID_cn;
		}

		public int getImageID_en() {
			return imageID_en;
		}

		public void setImageID_en(int imageID_en) {
			this.imageID_en = imageID_en;
		}

		public int getImageID_cn() {
			return imageID_cn;
		}

		public void setImageID_cn(int imageID_cn) {
			this.imageID_cn = imageID_cn;
		}

		public int getSubTitleID() {
			return subTitleID;
		}

		public void setSubTitleID(int subTitleID) {
			this.subTitleID = subTitleID;
		}
	}

}
