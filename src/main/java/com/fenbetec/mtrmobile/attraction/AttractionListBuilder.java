package com.fenbetec.mtrmobile.attraction;

import android.content.Context;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import collation.CollationUtils;
import app.map.model.AttractionItem;
import app.map.model.StationKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AttractionListBuilder
 * - 負責將原始的景點 (Attraction) 資料
 *   分組、排序成 RecyclerView 所需的列表結構。
 * - 依 SortMethod（字母、鄰近、車站）建立相應排列與分組。
 */
class AttractionListBuilder {

  /**
   * Read by all three build methods; each checks it for null before use.
   */
  private List mallList;
  private List attractionList;

  // 根據 SortOrder 字串轉成整數排序
  private Comparator sortOrderComparator = (Comparator<AttractionItem>)(lhs, rhs)
     -> compareBySortOrder(lhs, rhs);

  // 根據距離排序
  private Comparator distanceComparator = (Comparator<AttractionItem>)(lhs, rhs)
     -> compareByDistanceAlt(lhs, rhs);

  // 根據名稱排序
  private Comparator nameComparator = (Comparator<AttractionItem>)(lhs, rhs)
     -> compareByName(lhs, rhs);

  // 對 group key 排序（支援數字與預設 "#"）
  private Comparator groupKeyComparator = (Comparator<String>)(lhs, rhs)
     -> compareGroupKeys(lhs, rhs);
  private final Context context;

  AttractionListBuilder(Context context) {
    this.context = context;
  }

  /**
   * 將景點列表依 sort key 分組。
   *
   * @param list 要分組的 AttractionItem 列表
   * @return Map: key=sort key, value=對應的景點列表
   */
  private Map groupByDistrict(List list) {
    // Only consecutive entries with equal IDs, ignoring case, are skipped; a duplicate separated
    // by another entry is kept. Keys come from getSortKey.
    Map map = new HashMap();
    AttractionItem last = null;
    for (AttractionItem entry : (List<AttractionItem>) list) {
      // 跳過與上一項重複的項目（同 ID）
      if (last != null && last.getId().equalsIgnoreCase(entry.getId())) {
        continue;
      }
      // 取得該景點的 sort key
      String key = entry.getSortKey();
      List currentList = (List) map.get(key);
      if (currentList != null) {
        // 若該 key 已存在，加入同組列表
        currentList.add(entry);
      } else {
        // 若不存在，建新的列表
        currentList = new ArrayList();
        currentList.add(entry);
        map.put(key, currentList);
      }
      last = entry;
    }
    return map;
  }

  /**
   * 過濾掉無距離資料 (unreachable)，並依距離排序。
   *
   * @param list 原始列表
   * @return 經排序且過濾後的列表
   */
  private List filterReachable(List list) {
    List<AttractionItem> copy = new ArrayList<>();
    // 過濾掉無距離資料
    for (AttractionItem entry : (List<AttractionItem>) list) {
      // Entries at 99999.0f are treated as having no distance and are dropped before the sort by
      // distance.
      if (entry.distanceMeters != 99999.0f) {
        copy.add(entry);
      }
    }
    // 依距離排序
    Collections.sort(copy, (lhs, rhs) -> compareByDistance(lhs, rhs));
    return copy;
  }

  /**
   * 依所屬車站將景點分組。
   * 每個 "station" 對應站名，將該景點加入所有相關站點群組。
   *
   * @param list 要分組的 AttractionItem 列表
   * @return Map: key=站名, value=對應的景點列表
   */
  private Map groupByStation(List list) {
    Map map = new HashMap();
    StationBaseInfo info = Repository.getStationBaseInfo();

    // 如果沒有站點資料，回傳空 Map
    if (info.getHRStationsResponse() == null) {
      return map;
    }

    // 為每個景點找出其對應的站名列表
    for (AttractionItem entry : (List<AttractionItem>) list) {
      // An attraction listed under several stations is added to each station's group, so it
      // appears once per station.
      for (String stationId : (List<String>) entry.getStationNumbers()) {
        // 處理含非數字的站號（取第一段數字）
        Matcher m = Pattern.compile("[^0-9]").matcher(stationId);
        if (m.find()) {
          // Keeps the digits before the first non-digit, e.g. "12A" becomes "12".
          stationId = stationId.split("[^0-9]")[0];
        }
        // 取得真正的 HRStation 物件
        HRStation station = info.getHRStationsResponse().getStation(stationId);
        // Station numbers with no match in the station list are skipped without notice.
        if (station == null) {
          continue;
        }
        // 把這個景點（entry）放入其所屬的 station（以 station.getName() 為 key）群組
        String stationName = station.getName();
        List currentList = (List) map.get(stationName);
        if (currentList != null) {
          currentList.add(entry);
        } else {
          currentList = new ArrayList();
          currentList.add(entry);
          map.put(stationName, currentList);
        }
      }
    }
    return map;
  }

  /**
   * 依 sort order 字串比較。
   * lhs/rhs 含 SORT_ORDER 字串，內部轉 int 相減。
   *
   * @param lhs 左邊 AttractionItem
   * @param rhs 右邊 AttractionItem
   * @return <0, 0, >0
   */
  private static int compareBySortOrder(AttractionItem lhs, AttractionItem rhs) {
    // SORT_ORDER must parse as an int; a non-numeric value throws NumberFormatException during the
    // sort.
    int lhsOrder = Integer.parseInt(lhs.mall.getSORT_ORDER());
    int rhsOrder = Integer.parseInt(rhs.mall.getSORT_ORDER());
    return lhsOrder - rhsOrder;
  }

  /**
   * 回傳距離比較結果 (0 = 相同，正數=左側更遠，負數=右側更遠)。
   *
   * @param lhs 左邊 AttractionItem
   * @param rhs 右邊 AttractionItem
   */
  private static int compareByDistance(AttractionItem lhs, AttractionItem rhs) {
    return Float.valueOf(lhs.distanceMeters).compareTo(rhs.distanceMeters);
  }

  /**
   * 另一組距離比較，若前者較短回傳負數
   *
   * @param lhs 左邊 AttractionItem
   * @param rhs 右邊 AttractionItem
   */
  private static int compareByDistanceAlt(AttractionItem lhs, AttractionItem rhs) {
    return Float.valueOf(lhs.distanceMeters).compareTo(rhs.distanceMeters);
  }

  /**
   * 由 CollationUtils 比較名稱
   *
   * @param lhs 左邊 AttractionItem
   * @param rhs 右邊 AttractionItem
   * @return <0, 0, >0
   */
  private static int compareByName(AttractionItem lhs, AttractionItem rhs) {
    return CollationUtils.compare(lhs.getName(), rhs.getName());
  }

  /**
   * 比較兩個 group key，支援排序正確性：
   * 1. "#" 永遠排在後面
   * 2. 數字字串按數值比較，而非字典序
   * 3. 其他以字串比較
   *
   * @param lhs 左邊組別名稱
   * @param rhs 右邊組別名稱
   * @return <0, 0, >0
   */
  private static int compareGroupKeys(String lhs, String rhs) {
    // "#" 排最後
    if (lhs.equals("#")) return 1;
    // Numeric keys must fit in an int, since both are parsed with Integer.parseInt.
    if (rhs.equals("#")) return -1;
    boolean isLhsNum = AppUtils.isNumeric(lhs);
    boolean isRhsNum = AppUtils.isNumeric(rhs);

    if (isLhsNum && isRhsNum) {
      // 兩個都是數字，按數值比較
      int i = Integer.parseInt(lhs);
      int j = Integer.parseInt(rhs);
      return i - j;
    } else if (isLhsNum) {
      // 只有左邊是數字，數字排在字母後
      return 1;
    } else if (isRhsNum) {
      // 只有右邊是數字，左邊字母排在數字前
      return -1;
    } else {
      // 兩邊都是字母，字串比較
      return lhs.compareTo(rhs);
    }
  }

  /**
   * 設定景點列表資料來源
   *
   * @param list AttractionItem 列表（含原始資料）
   */
  public void setAttractions(List list) {
    attractionList = list;
  }

  /**
   * 設定商場列表資料來源
   *
   * @param list 商場的 AttractionItem 列表
   */
  public void setMalls(List list) {
    mallList = list;
  }

  /**
   * 建立以字母排序 (kAlphabetic) 的列表：
   * 1. 先放入商場列表，並加上 Header
   * 2. 再依 sort key 分組，插入 StationKey
   * <p>
   * 最終回傳結構將交由 UI 使用，如 RecyclerView Adapter。
   *
   * @return 建構好的列表資料
   */
  List buildAlphabeticList() {
    // The capacity is only a hint; the list grows past it if more rows are added.
    List result = new ArrayList((mallList != null ? mallList.size() + 1 : 0)
       + (attractionList != null ? attractionList.size() + 51 : 0));
    // Malls come first under one header; sorting reorders mallList itself, so later callers see
    // the new order.
    if (mallList != null && mallList.size() > 0) {
      // 加 Header
      result.add(new StationKey(context.getString(R.string.MM_MTR_Malls)));
      // 排序 Mall 資料（依 SORT_ORDER）
      Collections.sort(mallList, sortOrderComparator);
      // 加入所有商場
      result.addAll(mallList);
    }
    // 2. 處理一般景點：依 sort key 分組
    if (attractionList != null && attractionList.size() > 0) {
      Map map = groupByDistrict(attractionList);
      List groupKeys = new ArrayList(map.keySet());
      // 自訂排序以確保文字在前、數字在後，"#"在最後
      Collections.sort(groupKeys, groupKeyComparator);

      // 產生最終的展示結構：每個分組前加入 Header (StationKey)
      for (String key : (List<String>)groupKeys) {
        String toAdd = key;
        boolean isNum = AppUtils.isNumeric(key);
        // Numeric keys are sorted by value first and only then replaced by their stroke label, so
        // the label text does not affect order.
        if (isNum) {
          toAdd = AppUtils.getStrokeLabel(Integer.parseInt(key), context);
        }

        // 加 Header
        result.add(new StationKey(toAdd));
        // 取出該組所有景點
        List list = (List) map.get(key);
        // Sorts each group's list in place inside the map before appending.
        Collections.sort(list, nameComparator);
        // 加入所有景點 (依名稱排序)
        result.addAll(list);
      }
    }
    return result;
  }

  /**
   * 建立「附近 (kNearBy)」列表：
   * 1. 先列出商場 (mallList)
   * 2. 再列出在範圍內(attractionList中可達) 的其他景點
   *
   * @return 建構好的列表資料
   */
  List buildNearbyList() {
    List result = new ArrayList((mallList != null ? mallList.size() + 2 : 0)
       + (attractionList != null ? attractionList.size() : 0));
    if (mallList != null && mallList.size() > 0) {
      // 商場區段 Header
      result.add(new StationKey(context.getString(R.string.MM_MTR_Malls)));
      // 依距離排序
      Collections.sort(mallList, distanceComparator);
      // 加入商場資料
      result.addAll(mallList);
    }
    // 2. 其他景點（若有商場，則加 Header）
    if (attractionList != null && attractionList.size() > 0) {
      // The attraction header is added only when a mall section exists; otherwise reachable
      // attractions follow with no header.
      if (mallList != null && mallList.size() > 0) {
        // 其他區段 Header
        result.add(new StationKey(context.getString(R.string.Label_Attraction)));
      }
      // 過濾不可達距離，並排序
      result.addAll(filterReachable(attractionList));
    }
    return result;
  }

  /**
   * 建立以車站分組 (kStation) 的列表：
   * - 先加入商場資料
   * - 再依所屬站別加入景點，並插入 StationKey
   *
   * @return 建構好的列表資料
   */
  List buildStationList() {
    StationBaseInfo info = Repository.getStationBaseInfo();
    // With no station response the capacity adds nothing for headers, and groupByStation returns
    // an empty map, so only malls appear.
    int stationListSize = info.getHRStationsResponse() != null ? (info.getHRStationsResponse().getStations().size()) : 0;

    List result = new ArrayList((mallList != null ? mallList.size() + 1 : 0)
       + (attractionList != null ? attractionList.size() + stationListSize : 0));
    if (mallList != null && mallList.size() > 0) {
      // 加 Header
      result.add(new StationKey(context.getString(R.string.MM_MTR_Malls)));
      Collections.sort(mallList, sortOrderComparator);
      result.addAll(mallList);
    }
    if (attractionList != null && attractionList.size() > 0) {
      Map map = groupByStation(attractionList);
      List groupKeys = new ArrayList(map.keySet());
      Collections.sort(groupKeys, groupKeyComparator);

      for (String key : (List<String>)groupKeys) {
        // Station names are used directly as header text, unlike the alphabetic list, which
        // converts numeric keys.
        result.add(new StationKey(key));
        List list = (List) map.get(key);
        Collections.sort(list, nameComparator);
        result.addAll(list);
      }
    }
    return result;
  }
}
