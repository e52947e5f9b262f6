/*
 * Shows POI categories and a live keyword search over the POIs in the server response, and hands
 * the chosen POI id back to the caller through setResult. onCreate groups POIs by category, wires
 * the two list views and filters POIs on every text change. selectPoi either opens line info for
 * type-1 POIs or returns the id, and saves recently selected ids to a private file. onResume reads
 * that file back and rebuilds the recent-search rows. onActivityResult forwards results from the
 * filter and line-info screens and then finishes.
 */
package com.zenmeria.pmpmap.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeria.pmpmap.utils.PMPUtil;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.PMPDataManager;
import com.fensara.mapsdk.cms.PMPServerManager;
import com.fensara.mapsdk.cms.model.Name;
import com.fensara.mapsdk.cms.model.PoiCategories;
import com.fensara.mapsdk.cms.model.Pois;
import com.fensara.mapsdk.external.PMPMapSDK;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import ui.ViewUtils;

public class PMPSearchActivity extends BaseActivity {
	private EditText searchEditText;
	private ImageButton closeButton;
	private ListView categoryListView;
	private LinearLayout recentSearchHolder;
	private TextView recentSearchLabel;
	
	private List<PoiCategories> categories;
	/**
	 * Keyed by category id; a POI listing several category ids appears in each of those lists.
	 */
	private Map<Integer, List<Pois>> poisByCategory;
	private PoiCategories selectedCategory;
	private CategoryAdapter categoryAdapter = new CategoryAdapter();
	
	private Pois selectedPoi;
	/**
	 * The request codes tell onActivityResult which screen answered; EXTRA_SELECTED_POI_ID is both
	 * the key this activity returns and the key it reads from the filter screen.
	 */
	public static int requestCodeSelectPoi = 111;
	public static int requestCodeFilter = 112;
	public static String EXTRA_SELECTED_POI_ID = "SELECTED_POI_ID";
	
	private LinearLayout searchResultContainer;
	private ListView searchResultListView;
	/**
	 * Replaced by a fresh list on each non-empty text change and read by SearchResultAdapter; null
	 * until the first search.
	 */
	private List<Pois> searchResults ;
	private SearchResultAdapter searchResultAdapter = new SearchResultAdapter();
	
	/**
	 * Newest first, holding POI ids as integer strings; selectPoi removes an id before reinserting
	 * it, so ids do not repeat.
	 */
	private Vector<String> recentSearchIds;
	
	/**
	 * Lives in app-private storage; selectPoi writes it and onResume reads it.
	 */
	private String recentSearchFileName = "RecentSearch.bin";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pmp_search_activity);
		searchEditText = (EditText) findViewById(R.id.edit_search);
		closeButton = (ImageButton) findViewById(R.id.btn_close);
		categoryListView = (ListView) findViewById(R.id.listview);
		recentSearchHolder = (LinearLayout) findViewById(R.id.recent_search_holder);
		recentSearchLabel = (TextView) findViewById(R.id.tvRecentSearch);
		searchResultContainer = (LinearLayout) findViewById(R.id.searchResultContainer);
		searchResultListView = (ListView) findViewById(R.id.searchResultListView);
		final PMPServerManager serverManager = PMPServerManager.getShared(this);
		poisByCategory = new HashMap<Integer, List<Pois>>();
		// Without a server response, categories stays null and neither list gets an adapter or
		// click listener.
		if(serverManager.getServerResponse()!=null){
			categories = serverManager.getServerResponse().getPoiCategories();
			for(Pois pois : serverManager.getServerResponse().getPois()){
				// Example: a POI with category ids [3, 7] is added to both the list for 3 and the
				// list for 7.
				for(int catId : pois.getPoiCategoryIds()){
					List<Pois> categoryPois = poisByCategory.get(catId);
					if (categoryPois == null) {
						categoryPois = new ArrayList<Pois>();
						poisByCategory.put(catId, categoryPois);
					}
					categoryPois.add(pois);
				}
			}
			
			categoryListView.setAdapter(categoryAdapter);
			
			ViewUtils.setOnItemClickListener(categoryListView,new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					openFilterForCategory(categoryAdapter.getCategory(index));							
				}

			});
			ViewUtils.setOnItemClickListener(searchResultListView,new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int index, long id) {
					selectPoi(searchResultAdapter.getPoi(index));							
				}

			});
		}
		

		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only a key event carrying ENTER hides the keyboard; IME actions arrive with a
				// null event and return false, so default handling runs.
				if(event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
					InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMgr.hideSoftInputFromWindow(searchEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				}else{
					return false;
				}
			}
		});
		
		searchEditText.addTextChangedListener(new TextWatcher() {
			

			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				// Clearing the field only hides the results; searchResults keeps its last
				// contents.
				if(text.length() == 0){
					searchResultContainer.setVisibility(View.GONE);
				}else{
					searchResultContainer.setVisibility(View.VISIBLE);
					List<Pois> matchedPois = new ArrayList<Pois>();
					if(serverManager.getServerResponse()!=null){
					String searchKeyword = text.toString().toLowerCase();
						String[] keywords = searchKeyword.split(" ");
						// A POI matches when any of its Name entries contains any keyword, so the
						// keywords are ORed. For example, "coffee gate" matches "Gate 5". The
						// break after add keeps each POI in the list once.
						for (Pois pois : serverManager.getServerResponse().getPois()) {
							for (Name name : pois.getName()) {
								boolean contain = false;
								for (String keyword : keywords) {
									if (name.getContent().toLowerCase().contains(keyword)) {
										contain = true;
										break;
									}
								}
								if (contain) {
									matchedPois.add(pois);
									break;
								}
							}// end for name
						}// end for pois
					}// end if serverResponse is not null
					
					searchResults = matchedPois;
					// Setting the adapter again and invalidating makes the list reread the new
					// searchResults.
					searchResultListView.setAdapter(searchResultAdapter);
					searchResultAdapter.notifyDataSetInvalidated();
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable text) {
				
			}
		});
		
		ViewUtils.setOnClickListener(closeButton,new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		// Starts empty; onResume, which runs after onCreate, replaces it with the stored vector
		// when the file can be read.
		recentSearchIds = new Vector<String>();
	}
	
	/**
	 * The filter screen gets the category id and localized name, and its answer comes back under
	 * requestCodeFilter.
	 */
	private void openFilterForCategory(PoiCategories cat){
		selectedCategory = cat;
		Intent intent = new Intent(PMPSearchActivity.this, PMPSearchFilterActivity.class);
		intent.putExtra(PMPSearchFilterActivity.EXTRA_FILTER_ID, (int) cat.getId());
		intent.putExtra(PMPSearchFilterActivity.EXTRA_FILTER_NAME, PMPUtil.getLocalizedString(cat.getName()));
		startActivityForResult(intent, requestCodeFilter);							
	}
	
	private void selectPoi(Pois poi){
		selectedPoi = poi;

		Map<String ,Object> properties = new HashMap<String ,Object>();
		// Reports the selection with the POI id and the search method before navigating.
		properties.put("Destination", String.valueOf(selectedPoi.getId()));
		properties.put("Method", "Keyword_Search");
		PMPMapSDK.getAnalyticsEventCallback().onReceivedEvent("Easy Finder > Select Dest",properties);
		// if poi type is line, show line info
		if(new Double(poi.getType()).intValue() == 1) {
			Intent lineInfoIntent = new Intent(PMPSearchActivity.this,PMPLineInfoActivity.class);
			// The from-station is left empty and the to-station is this POI's id as an integer
			// string.
			lineInfoIntent.putExtra("key_from_station_poiid", "");
			lineInfoIntent.putExtra("key_to_station_poiid", String.valueOf(new Double(poi.getId()).intValue()));			
			startActivityForResult(lineInfoIntent, PMPLineInfoActivity.lineInfoRequestCode);
		} else {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_SELECTED_POI_ID, (int) selectedPoi.getId());
			setResult(RESULT_OK, intent);
			finish();
			
		}
		
		// add poi id to recent
		if(searchEditText.length() != 0) {
			String selectedPoiId = String.valueOf((int) selectedPoi.getId());
			// Moves the id to the front: selecting 9 with [5, 9, 2] gives [9, 5, 2].
			if(recentSearchIds.contains(selectedPoiId)) recentSearchIds.remove(selectedPoiId);
			recentSearchIds.insertElementAt(selectedPoiId, 0);
			
			// Trims to the limit from the response data. With a limit of 3, [4, 9, 5, 2] becomes
			// [4, 9, 5]; a limit of 0 empties the list.
			int maxRecentSearch = (int) PMPDataManager.getSharedPMPManager((Context)this).getResponseData().getMapNumRecentSearch();
			while(recentSearchIds.size() > maxRecentSearch){
				recentSearchIds.remove(recentSearchIds.size() - 1);
			}

			FileOutputStream fos = null;  
			ObjectOutputStream oos = null;  
			try {
				// MODE_PRIVATE replaces the file with the whole serialized vector; write failures
				// are only printed.
				fos = openFileOutput(recentSearchFileName, Context.MODE_PRIVATE);
				oos = new ObjectOutputStream(fos);  
				oos.writeObject(recentSearchIds);  
			}  
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}  
			catch (IOException e) {
				e.printStackTrace();
			}  
			finally  
			{  
				// The object stream is closed first so its buffered data is flushed. The file
				// stream is closed separately because it exists even when creating the object
				// stream failed.
				try  
				{  
					if (oos != null)  
					{  
						oos.close();  
					}  
				}  
				catch (IOException e)  
				{  
					e.printStackTrace();  
				}  
				
				try  
				{  
					if (fos != null)  
					{  
						fos.close();  
					}  
				}  
				catch (IOException e)  
				{  
					e.printStackTrace();  
				}  
			}  
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == requestCodeFilter && data != null){
			// -1 is the default when the filter screen set no id, and means nothing was chosen.
			Integer result = data.getIntExtra(EXTRA_SELECTED_POI_ID, -1);
			if(result == -1){
				return;
			}
			Pois poi = PMPDataManager.getSharedPMPManager(this).getPOIById(String.valueOf(result));
			if(poi == null){
				return;
			}
			// Same type-1 handling as selectPoi. The early return keeps this screen open until the
			// line-info result arrives.
			if(new Double(poi.getType()).intValue() == 1) {
				Intent lineInfoIntent = new Intent(PMPSearchActivity.this, PMPLineInfoActivity.class);
				lineInfoIntent.putExtra("key_from_station_poiid", "");
				lineInfoIntent.putExtra("key_to_station_poiid", String.valueOf(new Double(poi.getId()).intValue()));
				startActivityForResult(lineInfoIntent, PMPLineInfoActivity.lineInfoRequestCode);
				return;
			}
			Intent intent = new Intent();
			intent.putExtra(EXTRA_SELECTED_POI_ID, (int) poi.getId());
			// The result passed back is the filter screen's own data intent, which carries the id
			// read above.
			setResult(RESULT_OK, data);
		}else if(requestCode == PMPLineInfoActivity.lineInfoRequestCode){
			if(data == null){
				return;
			}
			setResult(resultCode, data);
		}else if(requestCode == requestCodeSelectPoi){
			Intent intent = new Intent();
			intent.putExtra(EXTRA_SELECTED_POI_ID, (int) selectedPoi.getId());
			setResult(RESULT_OK, intent);
		} else {
			return;
		}
		finish();
	}
	
	/**
	 * Reads the activity's categories field directly; it is attached only after categories has
	 * been assigned in onCreate.
	 */
	private class CategoryAdapter extends BaseAdapter{

		public CategoryAdapter() {
			
		}
		
		public PoiCategories getCategory(int index) {
			return categories.get(index);
		}
		
		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int i) {
			return getCategory(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View v, ViewGroup vg) {
			// Reuses the recycled row when one is offered and inflates a new one only otherwise.
			if(v == null){
				v = LayoutInflater.from(PMPSearchActivity.this).inflate(R.layout.pmp_cell_poi_cat, null);
			}
			
			PoiCategories cat = getCategory(i);
			TextView textView = (TextView) v.findViewById(R.id.tv_name);
			textView.setText(PMPUtil.getLocalizedString(cat.getName()));
			ImageView imageView = (ImageView) v.findViewById(R.id.iv_icon);
			PMPUtil.setImageWithURL_ForSCMain(imageView, cat.getImage(), (int)cat.getId());
			return v;
		}
		
	}
	
	/**
	 * Attached only after the first non-empty search, so searchResults is set by the time it is
	 * asked for rows.
	 */
	private class SearchResultAdapter extends BaseAdapter{
		public Pois getPoi(int index){
			return searchResults.get(index);
		}
		
		@Override
		public int getCount() {
			return searchResults.size();
		}

		@Override
		public Object getItem(int position) {
			return getPoi(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowV = convertView;
			if(convertView == null){
				rowV = LayoutInflater.from(PMPSearchActivity.this).inflate(R.layout.pmp_cell_search, null);
			}
			
			Pois poi = getPoi(position);
			TextView nameTv = (TextView) rowV.findViewById(R.id.tv_name);
			TextView subTv = (TextView) rowV.findViewById(R.id.tv_subtitle);
			
			//setting poi name
			String lowerCasePoiName = PMPUtil.getLocalizedString(poi.getName()).toLowerCase();
			String lowerCaseKeyword = searchEditText.getText().toString().toLowerCase();
			SpannableString spannablePoiName = new SpannableString(PMPUtil.getLocalizedString(poi.getName()));
			String[] keywords = lowerCaseKeyword.split(" ");
			for (String keyword : keywords) {
				int startSpan = lowerCasePoiName.indexOf(keyword);
				if(startSpan != -1){
					ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.themeColor));
					spannablePoiName.setSpan(fcs, startSpan, startSpan + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			nameTv.setText(spannablePoiName);
			subTv.setText(PMPUtil.getLocalizedString(poi.getLocation()));
			
			//setting icon
			ImageView iconIv = (ImageView) rowV.findViewById(R.id.iv_icon);
			// Clears the bitmap left on a recycled row; if no category matches, the row stays
			// without an icon.
			iconIv.setImageBitmap(null);
			for(PoiCategories poiCat : PMPServerManager.getShared(PMPSearchActivity.this).getServerResponse().getPoiCategories()){
				// The icon comes from the POI's first category id only, and POIs with no category
				// ids get none.
				if(poi.getPoiCategoryIds().size() > 0 && (int)poiCat.getId() == poi.getPoiCategoryIds().get(0)){
					PMPUtil.setImageWithURL_ForSearch(iconIv, poiCat.getMap_image(),poi.getPoiCategoryIds().get(0));
					break;
				}
			}
			
			// Hides the subtitle row when the location text is empty.
			subTv.setVisibility(TextUtils.isEmpty(subTv.getText())?View.GONE:View.VISIBLE);			
			return rowV;
		}
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onResume() {
		super.onResume();
		FileInputStream fis = null;  
		ObjectInputStream ois = null;  
		   
		try  
		{  
			fis = openFileInput(recentSearchFileName);  
			ois = new ObjectInputStream(fis);  
			// Any failure, such as the file not existing before the first selection, is printed
			// and leaves recentSearchIds as it was.
			recentSearchIds = (Vector<String>) ois.readObject();
		}  
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally  
		{  
			try  
			{  
				if (fis != null)  
				{  
					fis.close();  
				}  
			}  
			catch (IOException e)  
			{  
				e.printStackTrace();  
			}  
			
			try  
			{  
				if (ois != null)  
				{  
					ois.close();  
				}  
			}  
			catch (IOException e)  
			{  
				e.printStackTrace();  
			}  
		}  
		
		// Rebuilt on every resume so that selections made since the last visit show up.
		recentSearchHolder.removeAllViews();
		recentSearchLabel.setVisibility(View.GONE);
		if(recentSearchIds != null && recentSearchIds.size() != 0){
			recentSearchLabel.setVisibility(View.VISIBLE);
			for (String recentSearchId : recentSearchIds) {
				Pois poi = PMPDataManager.getSharedPMPManager(this).getPOIById(recentSearchId);
				// Ids whose POI can no longer be found are skipped here but stay in the stored
				// list.
				if(poi == null) continue;
				
				View recentTxtV = LayoutInflater.from(this).inflate(R.layout.pmp_cell_recent_search, null);
				TextView nameTv = (TextView) recentTxtV.findViewById(R.id.tv_name);
				nameTv.setText(PMPUtil.getLocalizedString(poi.getName()));
				ImageView iconIv = (ImageView) recentTxtV.findViewById(R.id.iv_icon);
				iconIv.setImageResource(R.drawable.icon_search_history);
				recentSearchHolder.addView(recentTxtV);
				// The POI travels in the view tag. Tapping a row puts its name into the search
				// field, which runs the TextWatcher search rather than selecting the POI.
				recentTxtV.setTag(poi);
				ViewUtils.setOnClickListener(recentTxtV,new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						Pois poi = (Pois) v.getTag();
						searchEditText.setText(PMPUtil.getLocalizedString(poi.getName()));
					}
	
				});
			}
		}
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		Context wrapperContext;
		// On Android Q and later the context is wrapped with ViewPump, and on earlier versions
		// with Calligraphy. Views inflated by this activity then go through the wrapper.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q)
			wrapperContext = ViewPumpContextWrapper.wrap(newBase);
		else
			wrapperContext = CalligraphyContextWrapper.wrap(newBase);
		super.attachBaseContext(wrapperContext);
	}
}
