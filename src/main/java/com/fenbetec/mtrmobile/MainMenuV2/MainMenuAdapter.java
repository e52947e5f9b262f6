/*
 * Shows a list of titled, iconed sections of menu entries in a sectioned RecyclerView, with one
 * header per section, one row per entry and no footers. setData hands over the list that every
 * count and bind call reads, and a null list shows nothing. Each row bind builds its title, icon,
 * alert icon, lock mask, number badge, click listener, tag and accessibility text from one
 * MenuItem. It hides each optional view first so a recycled row does not keep what it showed
 * before. Section 0's header and rows get a white background and all other sections get a
 * transparent one.
 */
package com.fenbetec.mtrmobile.MainMenuV2;

import Util.AccessibilityTool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;

public class MainMenuAdapter extends SectionedRecyclerViewAdapter<MainMenuAdapter.SectionViewHolder, MainMenuAdapter.ViewHolder, MainMenuAdapter.FooterViewHolder>{

	/**
	 * The caller's list itself is kept, not a copy, so later changes to it show up on the next
	 * bind.
	 */
	private ArrayList<Section> data;
	private Context context;
	
	public MainMenuAdapter(Context ctx) {
		super();
		context = ctx;
	}
	
	/**
	 * Only swaps the reference; nothing here asks the RecyclerView to redraw.
	 */
	public void setData(ArrayList<Section> theData) {
		data = theData;
	}
	
	
	/**
	 * An index at or past the end gives null instead of throwing.
	 */
	public Section getSectionItem(int section){
		return section >= data.size() ? null : data.get(section);
	}
	
	/**
	 * The section must exist, because the result of getSectionItem is dereferenced without a
	 * check.
	 */
	public MenuItem getMenuItem(int section, int menuPositionInSection) {
		Section sec = getSectionItem(section);
		return menuPositionInSection >= sec.data.size() ? null : sec.data.get(menuPositionInSection);
	}
	
	@Override
	protected int getItemCountForSection(int section) {
		if(data == null)
			return 0;
		
		// A section whose entry list is null counts as having no rows.
		ArrayList<MenuItem> menus = data.get(section).data;
		return menus == null ? 0 : menus.size();
		
	}

	@Override
	protected int getSectionCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	protected boolean hasFooterInSection(int section) {
		// Footers are off for every section, so the footer create and bind methods have nothing to
		// do.
		return false;
	}
	
	protected LayoutInflater getLayoutInflater() {
		return LayoutInflater.from(context);
	}

	@Override
	protected SectionViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
		View view = getLayoutInflater().inflate(R.layout.main_menu_v2_section_header, parent, false);
		return new SectionViewHolder(view);
	}

	@Override
	protected FooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		View view = getLayoutInflater().inflate(R.layout.main_menu_v2_row_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	protected void onBindSectionHeaderViewHolder(SectionViewHolder holder, int section) {
		if(data == null)
			return; 
		
		// Section 0 is drawn on white, matching its rows in onBindItemViewHolder.
		if(section == 0)
			holder.itemView.setBackgroundColor(Color.WHITE);
		else
			holder.itemView.setBackgroundColor(Color.TRANSPARENT);
		
		Section sec = data.get(section);
		// titleId and iconId are resource ids, so the text and image are resolved from resources
		// here.
		holder.sectionTitle.setText(sec.titleId);
		holder.sectionIcon.setImageResource(sec.iconId);
		// The text is read back from the TextView so the spoken label matches what is shown.
		AccessibilityTool.setContentDescription(holder.itemView, holder.sectionTitle.getText().toString(), AccessibilityTool.DescriptionType.NORMAL,context);
		
	}

	@Override
	protected void onBindSectionFooterViewHolder(FooterViewHolder holder, int section) {
		
	}

	@Override
	protected void onBindItemViewHolder(ViewHolder holder, int section, int posionInSection) {
		if(data == null)
			return; 
		
		// A null entry returns before any view is touched.
		final MenuItem menu = data.get(section).data.get(posionInSection);
		if(menu == null)
			return;
		
		if(section == 0)
			holder.itemView.setBackgroundColor(Color.WHITE);
		else
			holder.itemView.setBackgroundColor(Color.TRANSPARENT);
		
		// The title comes from the string resource when one is set, otherwise from the app name in
		// the current language, otherwise it is empty.
		if (menu.titleId > 0) {
			
			holder.menuTitle.setText(menu.titleId);
		
		}	
		else if(menu.appInfo != null)
			holder.menuTitle.setText(Tools.getIsEng() ? menu.appInfo.englishName : menu.appInfo.chineseName);
		else
			holder.menuTitle.setText("");
		
		// The spoken label starts as the title plus the button suffix, and steps below may wrap,
		// extend or replace it.
		String appContentDescription = holder.menuTitle.getText().toString() + context.getString(R.string.talkback_btn);
		
		// With a resource icon, English shows iconId and may start the blinking frame animation,
		// while other languages show iconZhId with no animation.
		if (menu.iconId > 0) {
			if (Tools.getIsEng()) {
				holder.menuIcon.setImageResource(menu.iconId);
				if (menu.iconId == R.drawable.traffic_appicon_blink) {
					// Get the background, which has been compiled to an
					// AnimationDrawable object.
					AnimationDrawable frameAnimation = (AnimationDrawable) holder.menuIcon.getDrawable();
					// Start the animation (looped playback by default).
					frameAnimation.start();
				}
			} else
				holder.menuIcon.setImageResource(menu.iconZhId);
			
		} 
		else if(menu.appInfo != null) {
			// Function-type apps get no icon, and other apps load theirs from iconURL in the
			// background; on API 11 and up the thread pool lets several rows load at once instead
			// of one after another.
			if(menu.appInfo.type != AppUpdateConstant.APP_TYPE.APP_CALL_APP_FUNCTION) {
				
	  			if (Build.VERSION.SDK_INT >= 11) {
	  				new MTRMobileMenu.ImageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, menu.appInfo.iconURL, holder.menuIcon);
	  			}else{
	  				new MTRMobileMenu.ImageLoadTask().execute(context, menu.appInfo.iconURL, holder.menuIcon);
	  			}
	  		
			}
			else
				holder.menuIcon.setImageDrawable(null);
			
		}
		else {
			holder.menuIcon.setImageDrawable(null);
			
			
		}
		
		// The alert icon is hidden first and shown again only when alertIconId is non-zero.
		holder.menuAlertIcon.setVisibility(View.GONE);
		
		if (menu.alertIconId != 0) {
			holder.menuAlertIcon.setImageResource(menu.alertIconId);
			if (menu.alertIconId == R.drawable.traffic_indicator_blink) {
				// Get the background, which has been compiled to an
				// AnimationDrawable object.
				AnimationDrawable frameAnimation = (AnimationDrawable) holder.menuAlertIcon.getDrawable();
				// Start the animation (looped playback by default).
				frameAnimation.start();
			}
			
			holder.menuAlertIcon.setVisibility(View.VISIBLE);
		} 
		else 
			 holder.menuAlertIcon.setVisibility(View.GONE);
		 
		// The lock mask appears only for an APP_CALL_APP entry that is not downloaded, and its
		// label is then wrapped in the not-downloaded talkback string.
		holder.downloadMaskImageView.setVisibility(View.GONE); 
		 
		if (menu.appInfo != null) {

			if (menu.appInfo.type == AppUpdateConstant.APP_TYPE.APP_CALL_APP) {
				if (menu.isDownloaded) {
					// if downloaded, hide downloadMaskImageView(lock)
					holder.downloadMaskImageView.setVisibility(View.GONE);
				} else {
					// if not downloaded, show downloadMaskImageView(lock)
					holder.downloadMaskImageView.setVisibility(View.VISIBLE);
					
					appContentDescription = String.format(context.getString(R.string.talkback_main_page_more_btn_not_download), appContentDescription);
				}
			} else {
				holder.downloadMaskImageView.setVisibility(View.GONE); 
			}
		}  
		
		// The badge shows only when needShowBadge is set and number is above zero; for example, 12
		// uses the two-digit background and 7 the single-digit one.
		holder.numberContainer.setVisibility(View.GONE);
		
		if(menu.needShowBadge) {
			
			if (menu.number > 0) {
			
				holder.numberContainer.setVisibility(View.VISIBLE);
				
				if (menu.number > 9) {
					holder.numberImageView.setBackgroundResource(R.drawable.btn_overlay_icon_2dig);
				}
				else {
					holder.numberImageView.setBackgroundResource(R.drawable.btn_overlay_icon);
				}
				
				holder.numberTextView.setText(String.valueOf(menu.number));
			}
			else
				holder.numberContainer.setVisibility(View.GONE);
		}
		else
			holder.numberContainer.setVisibility(View.GONE);
		
		// A null listener clears any listener left on a recycled row.
		holder.itemView.setOnClickListener(menu.onClickListener);
		
		if(menu.appInfo != null) {
			// The row's tag holds the app info, for code that reads it back from the view.
			holder.itemView.setTag(menu.appInfo);
			// The extra description in the current language is added only for downloaded apps and
			// only when it is not empty.
			if(!TextUtils.isEmpty(menu.appInfo.getVIDescription(Tools.getIsEng())) && menu.isDownloaded) 
				appContentDescription = appContentDescription + " " + menu.appInfo.getVIDescription(Tools.getIsEng());
		}
	
		// A non-empty viString replaces the whole label built above.
		if (menu.viString != null && !menu.viString.isEmpty()) {
			appContentDescription = menu.viString;
		}
		
		AccessibilityTool.setContentDescription(holder.itemView, appContentDescription, AccessibilityTool.DescriptionType.BUTTON,context);
		
	}

	
	/**
	 * Looks up every child view once, when the row is inflated, so binds do no searching.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder{
		
		View itemView;
		TextView menuTitle;
		ImageView menuIcon, menuAlertIcon, numberImageView, downloadMaskImageView;
		RelativeLayout numberContainer;
		TextView numberTextView;
		
		public ViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			menuTitle = (TextView) itemView.findViewById(R.id.menuTitle);
			menuIcon = (ImageView) itemView.findViewById(R.id.menuIcon);
			menuAlertIcon = (ImageView) itemView.findViewById(R.id.menuAlertIcon);
			numberContainer = (RelativeLayout) itemView.findViewById(R.id.numberContainer);
			numberImageView = (ImageView) itemView.findViewById(R.id.numberImageView);
			numberTextView = (TextView) itemView.findViewById(R.id.numberTextView);

			downloadMaskImageView = (ImageView) itemView.findViewById(R.id.downloadMask); 
		}
	}
	
	/**
	 * Holds the title and icon views of a section header.
	 */
	public class SectionViewHolder extends RecyclerView.ViewHolder{
		TextView sectionTitle;
		ImageView sectionIcon;
		View itemView;
		public SectionViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			sectionTitle = (TextView) itemView.findViewById(R.id.sectionTitle);
			sectionIcon = (ImageView) itemView.findViewById(R.id.sectionIcon);
		}
	}
	
	public class FooterViewHolder extends RecyclerView.ViewHolder{
		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	
	/**
	 * titleId is a string resource and iconId a drawable resource; a null entry list shows as an
	 * empty section.
	 */
	public static class Section{
		public int titleId, iconId;
		public ArrayList<MenuItem> data;
		public Section(int titleId, int iconId,ArrayList<MenuItem> data) {
			super();
			this.titleId = titleId;
			this.iconId = iconId;
			this.data = data;
		}
	}
	
	/**
	 * iconId can only be set through a constructor or setIconId. By default the badge is allowed
	 * but stays hidden because number is 0, and the entry counts as downloaded.
	 */
	public static class MenuItem{
		public int titleId, iconZhId, alertIconId ;
		private int iconId;
		public AppUpdateData.ExternalAppInfo appInfo;
		public View.OnClickListener onClickListener;
		public String viString;
		public boolean needShowBadge = true;
		public int number = 0;
		public boolean isDownloaded = true;
		
		public MenuItem(int titleId, int iconId, int iconZhId) {
			super();
			this.titleId = titleId;
			this.iconId = iconId;
			this.iconZhId = iconZhId;
		}

		/**
		 * Uses one icon for both languages.
		 */
		public MenuItem(int titleId, int iconId) {
			super();
			this.titleId = titleId;
			this.iconId = this.iconZhId = iconId;
		}
		
		/**
		 * Sets the icon for both languages at once.
		 */
		public void setIconId(int resId) {
			iconId = iconZhId = resId;
		}
		
	}

	

	
}
