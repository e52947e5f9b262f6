package com.fenbetec.mtrmobile.attraction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding7.AbstractAttractionCellBinding;
import app.binding7.GroupHeaderBinding;
import app.binding7.SimpleListItemBinding;
import app.image.ImageLoaderFacade;
import app.listing.ListItemViewHolder;
import app.listing.MixedItemAdapter;
import app.map.model.AttractionItem;
import app.map.model.StationKey;
import utilV2.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * AttractionListAdapter - 展示景點列表的 Adapter
 *
 * 說明：
 * - 本類負責將 AttractionItem 列表展示為 RecyclerView 的列表，支援三種 View Type：
 *   1. 景點項目 (cell_attraction)
 *   2. 分組標題 (cell_list_header)
 *   3. 無景點提示 (cell_no_bookmarks)
 * - 透過 setSortMode / setGroupMode / setAttractions / setAttractionList 來決定排序與顯示邏輯。
 * - 利用 AccessibilityUtils 為無障礙 TalkBack 功能設定描述。
 * - 使用 ImageLoaderFacade 載入景點圖片。
 *
 * 使用方式範例：
 * ```java
 * AttractionListAdapter adapter = new AttractionListAdapter(context);
 * adapter.setAttractions(attractionItemList);
 * adapter.setSortMode(AppUtils.SortMethod.kNearBy);
 * adapter.setListener(item -> { // OnAttractionClickListener
 *     // 處理點擊事件
 * });
 * recyclerView.setAdapter(adapter);
 * ```
 */
public class AttractionListAdapter extends MixedItemAdapter {
  private final String logTag = AttractionListAdapter.class.getSimpleName();

  /**
   * 景點點擊回呼 Listener
   *
   * @param onAttractionClick 當使用者點選某個景點項目時，會呼叫此方法。
   *                        傳入的 AttractionItem 為該項目的資料物件。
   */
  public interface OnAttractionClickListener {
    void onAttractionClick(AttractionItem onAttractionClick);
  }

  /** 當使用者點選項目時的回呼 Listener */
  private OnAttractionClickListener listener;

  /** 原始項目資料，可能是 StationKey(分組標題)、AttractionItem 或 placeholder */
  private ArrayList<Object> items = new ArrayList<>();

  /** 排序模式：英數字、附近或車站 */
  private AppUtils.SortMethod sortMode = AppUtils.SortMethod.kAlphabetic;

  /** 分組模式 */
  private int groupMode = 0;

  /** 是否顯示景點圖片 */
  private boolean showPhotos = false;

  /**  Context，用於取得字串資源和顯示無障礙說明  */
  private final Context context;

  /**
   * 負責根據排序模式，
   * 將景點資料整理成展示用的 items 清單。
   */
  private final AttractionListBuilder listBuilder;

  /** 快取：組別 ID 基礎值 */
  private long headerIdBase;

  /** 快取：景點項目的 ID 基礎值 */
  private long entryIdBase;

  /**
   * Set by setAttractions and setAttractionList. rebuildItems reads it to
   * choose the placeholder.
   */
  boolean hasAttractions = false;

  /** 內部使用的 placeholder，用於表示無景點時的提示視圖 */
  private final Object placeholder = new Object();

  /**
   * Adapter 建構子
   *
   * @param context 用於取得字串資源等
   */
  AttractionListAdapter(Context context) {
    this.context = context;
    listBuilder = new AttractionListBuilder(context);

    // 設定 ID 穩定
    setHasStableIds(true);
  }

  /**
   * 根據目前的排序模式與分組模式，重新產生展示用的 items 清單。
   *
   * 規則：
   * 1. groupMode 為 0 且無景點時，只顯示 placeholder
   * 2. 否則由 sortMode 決定資料來源與排序方式
   */
  private void rebuildItems() {
    // 清空現有項目
    items.clear();

    // 若 groupMode 為 0 且無景點，顯示 placeholder
    if (groupMode == 0 && !hasAttractions) {
      // With any other groupMode the builder output is shown even when empty, so the list can have
      // zero rows.
      items.add(placeholder);
      return;
    }

    // 依 sortMode 建立主要列表
    switch (sortMode) {
      // A sortMode outside these three cases leaves items empty.
      case kAlphabetic:
        items.addAll(listBuilder.buildAlphabeticList());
        break;
      case kStation:
        items.addAll(listBuilder.buildStationList());
        break;
      case kNearBy:
        items.addAll(listBuilder.buildNearbyList());
        break;
    }

  }

  /**
   * 取得指定位置的項目資料
   *
   * @param position 在 RecyclerView 中的位置索引
   * @return 該位置對應的資料物件 (StationKey, AttractionItem 或 placeholder)
   */
  @Override
  protected Object getItem(int position) {
    return items.get(position);
  }

  /**
   * 根據位置決定使用哪種 ViewHolder Layout
   *
   * @param position 項目位置
   * @return cell 的 layout 資源 ID
   */
  @Override
  protected int getItemType(int position) {
    // Any object other than the placeholder, a StationKey or an AttractionItem throws here, so the
    // builders may only emit these three kinds.
    Object item = getItem(position);
    if (item == placeholder) { // 顯示無景點的佔位
      return R.layout.cell_no_bookmarks;
    }
    if (item instanceof StationKey) { // 群組標題
      return R.layout.cell_list_header;
    }
    if (item instanceof AttractionItem) { // 一般景點列
      return R.layout.cell_attraction;
    }
    // 其他例外情況
    throw new IllegalStateException("Unknown object " + item.getClass().getSimpleName());
  }

  /**
   * 設定 ViewHolder 的點擊事件
   *
   * @param layoutId 對應的 layout 資源 ID
   * @return 若需要處理點擊則回傳 itemClickListener，否則回傳 null
   */
  @Override
  protected View.OnClickListener getItemClickListener(int layoutId) {
    if (layoutId == R.layout.cell_attraction) {  // 點擊景點項目
      return itemClickListener;
    }
    return null;
  }

  @Override
  public void bindViewHolder(ListItemViewHolder holder, int position) {
    Object item = getItem(position);

    ViewDataBinding binding = holder.binding;
    if (binding instanceof SimpleListItemBinding) {
      // 簡易列表項目，無需額外綁定
    } else if (binding instanceof GroupHeaderBinding) { // 分組標題
      GroupHeaderBinding groupBinding = (GroupHeaderBinding) binding;
      // The cast relies on the header layout being chosen only for StationKey items in
      // getItemType.
      StationKey key = (StationKey) item; // 取得標題文字
      groupBinding.setLabel(key.key);
    } else if (item instanceof AttractionItem) { // 綁定景點資料
      AttractionItem attraction = (AttractionItem) item;
      AbstractAttractionCellBinding cellBinding = (AbstractAttractionCellBinding) binding;
      cellBinding.setAttraction(attraction);
      // Name visibility and the photo load both follow showPhotos. When showPhotos is false or the
      // URL is empty, no image request is made for this row.
      cellBinding.setNameVisible(showPhotos);
      cellBinding.setDistanceVisible(sortMode == AppUtils.SortMethod.kNearBy); // 附近模式才顯示距離

      // 載入景點圖片
      String src = attraction.attraction.getPhotoURL();
      if (showPhotos && !TextUtils.isEmpty(src)) {
        ImageLoaderFacade.requestFor(src)
                .placeholder(R.drawable.mtr_attraction_default)
                .error(R.drawable.mtr_attraction_default)
                .into(cellBinding.photoView);
      }

      // 設定無障礙說明
      if (sortMode == AppUtils.SortMethod.kNearBy) {
        // Math.round turns the float meters into a whole number, e.g. 152.6f gives "153". Both
        // descriptions start with a newline before the text.
        String description = "\n" +
                String.format(context.getString(R.string.talkback_attraction_item_nearby),
                        cellBinding.distanceView.getText().toString(), Math.round(attraction.distanceMeters) + "");
        AccessibilityUtils.setAccessibilityDescription(cellBinding.getRoot(), description, AccessibilityUtils.AccessibilityRole.BUTTON, context);
      } else {
        String description = "\n" + cellBinding.distanceView.getText().toString();
        AccessibilityUtils.setAccessibilityDescription(cellBinding.getRoot(), description, AccessibilityUtils.AccessibilityRole.BUTTON, context);
      }
    }
    // The base class binding runs only after the fields above are set.
    super.bindViewHolder(holder, position);
  }

  /**
   * 統一的景點項目點擊事件處理
   * 當使用者點擊列表中的 cell_attraction 項目時，
   * 將其關聯的 AttractionItem 傳回外部監聽器。
   *
   * @param view 被點擊的 View
   */
  private final View.OnClickListener itemClickListener = view -> {
    // The listener receives the view's tag cast to AttractionItem; with no listener set the click
    // is still recorded.
    if (listener != null) {
      // 取得項目 Tag，即 AttractionItem 實例
      listener.onAttractionClick((AttractionItem) view.getTag());
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  };

  /**
   * 取得項目數量
   *
   * @return 列表項目總數
   */
  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * 取得項目的唯一 ID
   * 用於支援 Stable IDs。
   *
   * @param position 項目位置索引
   * @return 項目的長整型 ID
   */
  @Override
  public long getItemId(int position) {
    Object item = getItem(position);

    // setHasStableIds(true) needs an item to keep its id across rebuilds. Headers and entries use
    // different bases, so a station name and an attraction id with equal hashes still differ in
    // the upper 32 bits.
    if (item == placeholder) return placeholder.hashCode();
    if (item instanceof StationKey) {
      // 以排序模式產生的 ID base 加上標題的 hash
      StationKey group = (StationKey)item;
      return headerIdBase + group.key.hashCode();
    }
    if (item instanceof AttractionItem) {
      AttractionItem entry = (AttractionItem)item;
      // e.g. a base hash of 5 gives a base of 5 << 32 = 21474836480; an id hash of 3 makes
      // 21474836483. A negative id hash is sign-extended and borrows from the upper half.
      return entryIdBase + entry.attraction.getID().hashCode();
    }
    return item.hashCode();
  }

  /**
   * 強制刷新列表資料，
   */
  void refresh() {
    // Items are rebuilt before notifying, so getItemCount and getItem match what the RecyclerView
    // is told.
    rebuildItems();
    notifyDataSetChanged();
  }

  /**
   * 設定景點資料清單
   */
  void setAttractions(List<AttractionItem> attractionList) {
    hasAttractions = attractionList != null && attractionList.size() > 0;
    listBuilder.setAttractions(attractionList);
  }

  /**
   * 設定商場資料清單
   *
   * @param list 含商場 AttractionItem 的清單
   */
  void setAttractionList(List<AttractionItem> list) {
    hasAttractions = list != null && list.size() > 0;
    listBuilder.setMalls(list);
  }

  /**
   * 設定點擊事件監聽器
   *
   * @param listener 實作 OnAttractionClickListener 的物件
   */
  public void setListener(OnAttractionClickListener listener) {
    this.listener = listener;
  }

  /**
   * 設定排序模式
   * 切換排序後須呼叫 refresh() 使變更生效
   *
   * @param sortMode 排序模式
   */
  public void setSortMode(AppUtils.SortMethod sortMode) {
    this.sortMode = sortMode;
    // Both bases are 0 until this runs. The mode name is part of the hashed string, so the same
    // row gets a different id in each sort mode.
    headerIdBase = (long) ((sortMode.toString() + "SimpleListGroup").hashCode()) << 32;
    entryIdBase = (long) ((sortMode.toString() + "AttractionListEntry").hashCode()) << 32;
  }

  /**
   * 設定分組模式
   *
   * @param mode 分組模式
   */
  public void setGroupMode(int mode) {
    this.groupMode = mode;
  }

  /**
   * 設定是否顯示景點圖片
   *
   * @param show true 則顯示，反之隱藏
   */
  void setShowPhotos(boolean show) {
    this.showPhotos = show;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder this adapter receives must be a ListItemViewHolder, or the cast throws.
    bindViewHolder((ListItemViewHolder)holder, position);
  }
}
