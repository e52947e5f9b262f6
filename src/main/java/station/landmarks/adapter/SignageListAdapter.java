/*
 * Shows a station's signage as one flat RecyclerView list in one of three modes chosen by
 * listType: 401 for landmark sections, 402 for exit sections and 403 for sorted POI search
 * results. Data enters through setSignages and setFilterOptions into a SignageGrouper, and
 * setListType picks the mode and the id offsets. refreshItems must run after those setters; it
 * rebuilds the list, adjusts the sticky header decoration and redraws. Each item's class picks a
 * layout that serves as its view type, and taps on signage cells become PoiItem callbacks to the
 * ExitClickListener.
 */
package station.landmarks.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding7.AbstractCellFooterAdBinding;
import app.binding7.GroupHeaderBinding;
import app.binding7.MapInfoViewModel;
import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;
import app.location2.PoiItem;
import app.attraction.model.SignageGroup;
import app.map.model.StationKey;
import app.station.model.GroupSearcher;
import app.station.model.SignageGrouper;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.LanguageManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarks;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.PoiSorter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import stickyheader.StickyHeaderDecoration;

public class SignageListAdapter extends MixedItemAdapter {

	private StickyHeaderDecoration itemDecoration;
	private RecyclerView recyclerView;
	private final String logTag = SignageListAdapter.class.getSimpleName();
	/**
	 * Holds StationKey headers, SignageGroup or PoiItem rows and the two footer markers in display
	 * order; indexes into it are adapter positions.
	 */
	public ArrayList items;
	private SignageGrouper dataProvider = new SignageGrouper();
	private List landmarkItems;
	private List exitItems;
	private int listType;
	/**
	 * Per-kind offsets set by setListType and added to item hashes in getItemId.
	 */
	private long headerIdSeed;
	private long signageIdSeed;
	private long poiIdSeed;
	private ExitClickListener exitListener;
	private Activity activity;

	/**
	 * Copied into every header and signage binding when it is bound, so a change shows only after
	 * those rows rebind.
	 */
	private boolean highlightSelected = false;

	private class FooterAdMarker {
	}

	/**
	 * Both markers are matched by identity: footerAd ends landmark and exit lists, and
	 * footerMarker follows any non-empty list outside mode 403. Both use the footer ad layout and
	 * have fixed ids.
	 */
	private Object footerMarker = new Object();
	private FooterAdMarker footerAd = new FooterAdMarker();

	private final View.OnClickListener signageClickListener = (View view) -> {
		onItemClick(view);
	};

	public SignageListAdapter(Activity activity) {
		this.items = new ArrayList();
		this.listType = 0;
		setHasStableIds(true);
		this.activity = activity;
	}

	public SignageListAdapter() {
		this.items = new ArrayList();
		this.listType = 0;
		setHasStableIds(true);
	}

	/**
	 * Only 401 and 402 count as header modes for the sticky decoration.
	 */
	private Boolean isHeaderType(int type) {
		return type == 401 || type == 402;
	}

	/**
	 * Landmark and exit lists are fetched once and cached until new signages are set. POIs are
	 * fetched and sorted again on every rebuild. An unknown listType gives an empty list.
	 */
	private void rebuildItems() {
		this.items.clear();
		switch(this.listType) {
			case 401: {
				if (this.landmarkItems == null) {
					this.landmarkItems = this.dataProvider.getRouteSections();
				}
				this.items.addAll(landmarkItems);
				this.items.add(footerAd);
				break;
			}
			case 402: {
				if (this.exitItems == null) {
					this.exitItems = this.dataProvider.getExitSections();
				}
				this.items.addAll(exitItems);
				this.items.add(footerAd);
				break;
			}
			case 403: {
				if (LanguageManager.isEnglish()) {
					this.items.addAll(PoiSorter.sortPois(dataProvider.getSearchResults(), PoiSorter.SortOrder.FIRST));
				} else {
					this.items.addAll(PoiSorter.sortPois(dataProvider.getSearchResults(), PoiSorter.SortOrder.SECOND));
				}
				break;
			}
		}

		// For 401 and 402 footerAd is already present, so footerMarker lands right after it and
		// the list ends with two footer cells.
		if(items.size() > 0 && listType !=403) {
			items.add(footerMarker);
		}
	}

	private void onItemClick(View view) {
		if (this.exitListener != null) {
			if (view.getTag() instanceof PoiItem) {
				this.exitListener.onExitClicked((PoiItem) view.getTag());
			}
			if (view.getTag() instanceof SignageGroup) {
				// The tag under Exit_tag_key holds the tapped group's position in items.
				int key = (int) view.getTag(R.string.Exit_tag_key);
				int entrancePosition = 0;
				// Walks back to the nearest StationKey header. If none exists, entrancePosition
				// stays 0 and the check below fails unless item 0 is a header.
				for (int i = key; i >= 0; i--) {
					Object item = items.get(i);
					if (item instanceof StationKey) {
						entrancePosition = i;
						break;
					}
				}

				if (items.get(entrancePosition) instanceof StationKey && listType == 402) {
					String entranceKey = ((StationKey) items.get(entrancePosition)).key;

					// The header key's last character is the exit to match, so a key "Exit C"
					// gives "C".
					String exitKey = entranceKey.substring(entranceKey.length() - 1);
					List<Signage> signages = ((SignageGroup) items.get(key)).getSignages();
					int index = -1;
					// Every signage whose exit contains that character is marked selected, and the
					// index of the last match is kept.
					for (Signage signage : signages) {
						if (signage.getStationExit().contains(exitKey)) {
							index = signages.indexOf(signage);
							//update exit selected state
							signage.setSelectedExit(exitKey);
						}
					}

					//handle callback
					if (index != -1) {
						this.exitListener.onExitClicked(new PoiItem(((SignageGroup) view.getTag()).signageAt(index)));
					} else {
						// With no match, or outside exit mode, the group's first signage is
						// reported.
						this.exitListener.onExitClicked(new PoiItem(((SignageGroup) view.getTag()).firstSignage()));
					}
				} else {
					this.exitListener.onExitClicked(new PoiItem(((SignageGroup) view.getTag()).firstSignage()));
				}
			}
		}
		// Tracking runs on every click, whether or not a listener is set.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	protected int getItemType(int position) {
		// enable multiple types of view in MixedItemAdapter
		Object item = getItem(position);
		// Layout ids double as view types, and getItemClickListener keys off them.
		if(item instanceof StationKey) {
			return R.layout.cell_list_header;
		}
		if(item instanceof FooterAdMarker) {
			return R.layout.cell_footer_ad;
		}
		if(item instanceof PoiItem) {
			if (((PoiItem) item).isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
				return R.layout.cell_signage_sp;
			}
		}
		if(item instanceof SignageGroup) {
			return R.layout.cell_signage_sp;
		}
		if(item == footerMarker) {
			return R.layout.cell_footer_ad;
		}
		// A PoiItem that is not SIGNAGE, or any other object, falls through to this exception.
		throw new IllegalStateException("Unknown object " + item.getClass().getSimpleName());
	}

	@Override
	protected Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	protected View.OnClickListener getItemClickListener(int viewType) {
		// Only signage cells, from groups or signage POIs, get the click listener.
		if(viewType == R.layout.cell_signage_sp) {
			return signageClickListener;
		} else {
			return null;
		}
	}

	@Override
	public void bindViewHolder(ListItemViewHolder holder, int position) {
		Object item = getItem(position);
		// The header and the footer are recognised by binding class and rows by item class;
		// super.bindViewHolder runs last for every cell.
		if (holder.binding instanceof GroupHeaderBinding) {
			StationKey signageHeader = (StationKey) item;
			((GroupHeaderBinding)holder.binding).setTitle(signageHeader.key);
			((GroupHeaderBinding)holder.binding).setHighlightSelected(highlightSelected);
		} else  if(holder.binding instanceof AbstractCellFooterAdBinding){
			// The banner is set up only when the host activity is StationLandmarks; with the
			// no-argument constructor, activity is null and nothing is set up.
			if (activity != null && activity instanceof StationLandmarks) {
				((StationLandmarks) activity).initAdsBanner(((AbstractCellFooterAdBinding) holder.binding).root);
			}
		} else if (item instanceof PoiItem) {
			PoiItem poiItem = (PoiItem) item;
			if (poiItem.isType(AbstractStationOrPOI.TYPE.SIGNAGE)) {
				((MapInfoViewModel)holder.binding).setSignage(poiItem.getSignage());
				((MapInfoViewModel)holder.binding).setExpanded(false);
				((MapInfoViewModel)holder.binding).setHighlightSelected(highlightSelected);
			}
		} else if (item instanceof SignageGroup) {
			if(holder.binding instanceof MapInfoViewModel) {
				// signageView may be absent, so the exit display options are set only when it
				// exists.
				if(((MapInfoViewModel)holder.binding).signageView != null) {
					((MapInfoViewModel)holder.binding).signageView.setShowExit(true);
					((MapInfoViewModel)holder.binding).signageView.setNeedExitFontScale(false);
				}
			}
			((MapInfoViewModel)holder.binding).setSignageGroup((SignageGroup) item);
			((MapInfoViewModel)holder.binding).setExpanded(false);
			((MapInfoViewModel)holder.binding).setHighlightSelected(highlightSelected);
		}
		super.bindViewHolder(holder, position);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public long getItemId(int position) {
		Object item = getItem(position);
		// Each kind's seed is a multiple of 2^32 and a hash is an int, so ids of different kinds
		// or list types fall in separate 2^32-wide ranges, apart from the footers' fixed ids.
		if (item instanceof StationKey)
			return (headerIdSeed + ((StationKey) item).key.hashCode());
		if (item instanceof SignageGroup)
			return (signageIdSeed + ((SignageGroup) item).getMinId().hashCode());
		if (item instanceof PoiItem)
			return (poiIdSeed + ((PoiItem) item).getKey().hashCode());
		if(item == footerMarker)
			return -2104549316;
		if(item == footerAd)
			return -1364082395;
		return (long) item.hashCode();
	}

	public int getListType() {
		return listType;
	}

	public void refreshItems() {
		rebuildItems();
		// Update decoration
		updateItemDecoration();
		notifyDataSetChanged();
	}

	public void setListType(int listType) {
		// Only stores the mode and the seeds; the list changes on the next refreshItems. For
		// listType 401 the header seed is (272332495 + 401) × 4294967296 = 272332896 × 2^32, with
		// the int sum formed before it is widened to long.
		this.listType = listType;
		this.headerIdSeed = ((272332495 + listType) * 4294967296L);
		this.signageIdSeed = ((-1551954088 + listType) * 4294967296L);
		this.poiIdSeed = ((listType - 1103709538) * 4294967296L);
	}

	public void setFilterOptions(GroupSearcher.GroupSearchResult searchResult) {
		dataProvider.setSearchResult(searchResult);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		// Stored before updateItemDecoration is called, because that method does nothing without a
		// RecyclerView.
		this.recyclerView = recyclerView;
		updateItemDecoration();
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		// Removes the sticky decoration so it does not stay on a RecyclerView that this adapter
		// has left.
		if (itemDecoration != null) {
			recyclerView.removeItemDecoration(itemDecoration);
			itemDecoration = null;
		}
		this.recyclerView = null;
		super.onDetachedFromRecyclerView(recyclerView);
	}

	public void setSignages(List signages) {
		// Dropping the caches forces the landmark and exit sections to be regrouped on the next
		// rebuild.
		dataProvider.setItems(signages);
		landmarkItems = null;
		exitItems = null;
	}

	public void setHighlightSelected(boolean highlightSelected){
			this.highlightSelected = highlightSelected;
	}

	public interface ExitClickListener {
		void onExitClicked(PoiItem poiItem);
	}

	public void setExitListener(ExitClickListener exitListener) {
		this.exitListener = exitListener;
	}

	public void updateItemDecoration() {

		if (recyclerView != null) {
			if (isHeaderType(this.getListType())) {
				// Any old decoration is removed first, so exactly one sticky decoration is
				// attached.
				if (itemDecoration != null) recyclerView.removeItemDecoration(itemDecoration);
				itemDecoration = new StickyHeaderDecoration();
				recyclerView.addItemDecoration(itemDecoration);
			} else if (itemDecoration != null) {
				recyclerView.removeItemDecoration(itemDecoration);
				itemDecoration = null;
			}
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Every holder is cast to ListItemViewHolder, so each holder created for this adapter must
		// be one.
		bindViewHolder((ListItemViewHolder) holder, position);
	}
}
