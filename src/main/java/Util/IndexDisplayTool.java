package Util;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.StationDAO;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.Utils.Sorter;

import utilV2.LogUtil2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IndexDisplayTool {


	/**
	 * Groups runs of adjacent items whose first-char index matches, ignoring case. The input must
	 * already be ordered, because a repeated index further on starts a new group. Each label is
	 * the index of the run's first item, or "" when useBlankLabel is set. Any exception makes the
	 * result null.
	 */
	private static List<Pair<String, List<? extends IndexDisplay>>> groupByFirstCharLabeled(List<? extends IndexDisplay> list, boolean useBlankLabel) {
		List<Pair<String, List<? extends IndexDisplay>>> indexList = new ArrayList<Pair<String, List<? extends IndexDisplay>>>();
		List<IndexDisplay> itemList = null;
		String prevCharIndex = "";

		int i = 0;
		try {
			for (i = 0; i < list.size(); i++) {
				IndexDisplay item = list.get(i);
				String currentCharIndex = item.getFirstCharIndex();
				if (!currentCharIndex.equalsIgnoreCase(prevCharIndex)) {
					itemList = new ArrayList<IndexDisplay>();
					itemList.add(item);
					Pair<String, List<? extends IndexDisplay>> pair = useBlankLabel ?
							new Pair("", itemList) :
							new Pair(currentCharIndex, itemList);
					indexList.add(pair);
				} else {
					itemList.add(item);
				}

				prevCharIndex = currentCharIndex;
			}

		} catch (Exception e) {
			LogUtil2.logErrorMessage("IndexDisplayTool", e.getMessage());
			indexList = null;
		}
		return indexList;
	}

	private static ArrayList<Pair<String, List<? extends IndexDisplay>>> groupBySortKeyImpl(Context context, List<? extends IndexDisplay> list, boolean useBlankLabel) {

		ArrayList<Pair<String, List<? extends IndexDisplay>>> indexList = new ArrayList<Pair<String, List<? extends IndexDisplay>>>();
		List<IndexDisplay> itemList = null;

		int index = 0;
		try {
			SparseArray<String> indexSortedPosition = Sorter.sortArrayWithStrokeOrder((List<IndexDisplay>) list, new Sorter.SortValue<IndexDisplay>() {
				@Override
				public String getStringForSort(IndexDisplay stationMap) {
					return stationMap.getValueToBeSort();
				}
			}, context);

			// Each key of indexSortedPosition is a position in list where a group starts, and its
			// value is the label. Position 0 must be a key. Otherwise the first add has no group,
			// and the caught exception makes the method return null.
			for (IndexDisplay item : list) {
				if (indexSortedPosition.indexOfKey(index) >= 0) {
					itemList = new ArrayList<IndexDisplay>();
					String title = indexSortedPosition.get(index);
					if (useBlankLabel) {
						indexList.add(new Pair("", itemList));
					} else {
						indexList.add(new Pair(title, itemList));
					}
				}

				itemList.add(item);
				index++;

			}
		} catch (Exception e) {
			LogUtil2.logErrorMessage("IndexDisplayTool", e.getMessage());
			indexList = null;
		}
		return indexList;
	}


	/**
	 * Moves the items whose first char index is numeric out of the list and returns them.
	 */
	public static List<IndexDisplay> extractNumericItems(List<? extends IndexDisplay> list) {
		List<IndexDisplay> numericItems = new ArrayList<IndexDisplay>();
		for (int i = 0; i < list.size(); i++) {
			IndexDisplay item = list.get(i);
			if (MtrUtils.isNumeric(item.getFirstCharIndex())) {
				numericItems.add(item);
				list.remove(item);
				// Stepping back means the next item, now shifted into slot i, is not skipped.
				i--;
			}
		}
		return numericItems;
	}

	/**
	 * The longest non-null list is kept whole; on a tie, the first one wins. From every other
	 * list, items whose sort value equals one in the kept list, ignoring case, are removed.
	 * Duplicates inside one list, or between two of the other lists, stay. If no list is non-null,
	 * nothing happens.
	 */
	public static void removeDuplicate(List<? extends IndexDisplay>... items) {

		if (items !=null && items.length>=0) {
			List<List<? extends IndexDisplay>> list = new ArrayList<List<? extends IndexDisplay>>();
			List<? extends IndexDisplay> mainList = null;
			for (int i = 0; i < items.length; i++) {
				if(items[i] != null) {
					if (mainList == null) {
						mainList = items[i];
					} else if (items[i].size() > mainList.size()) {
						list.add(mainList);
						mainList = items[i];
					} else {
						list.add(items[i]);
					}
				}
			}

			if (mainList == null) {
				return;
			}

			for (int i = 0; i < mainList.size(); i++) {
				IndexDisplay sourceItem = mainList.get(i);
				for (int j = 0; j < list.size(); j++) {
					List<? extends IndexDisplay> subList = list.get(j);
					for (int k = 0; k < subList.size(); k++) {
						IndexDisplay item = subList.get(k);
						if (sourceItem.getValueToBeSort().equalsIgnoreCase(item.getValueToBeSort())) {
							subList.remove(item);
							k--;
						}
					}
				}
			}
		}
	}

	/**
	 * Orders items by their first-char index read as an integer, so "9" sorts before "10". If
	 * either index does not parse, the result is -1 whatever the order of the arguments.
	 */
	public static class NumericIndexComparator implements Comparator<IndexDisplay> {

		@Override
		public int compare(IndexDisplay item1, IndexDisplay item2) {
			int value1 = 0;
			int value2 = 0;
			try {
				value1 = Integer.parseInt(item1.getFirstCharIndex());
				value2 = Integer.parseInt(item2.getFirstCharIndex());
			} catch (Exception e) {
				LogUtil2.logErrorMessage("IndexDisplayTool", e.getMessage());
				return -1;
			}

			if (value1 > value2) {
				return 1;
			} else if (value1 < value2) {
				return -1;
			}

			return 0;
		}

	}

	public static List<Pair<String, List<? extends IndexDisplay>>> groupByFirstChar(List<? extends IndexDisplay> list) {
		return groupByFirstCharLabeled(list, false);
	}

	public static ArrayList<Pair<String, List<? extends IndexDisplay>>> buildIndexListChineseAndEng(Context context, List<? extends IndexDisplay> list) {
		return groupBySortKeyImpl(context, list, false);
	}

	/**
	 * Groups the same way as buildIndexListChineseAndEng, but every label is "".
	 */
	public static ArrayList<Pair<String, List<? extends IndexDisplay>>> groupBySortKeyUnlabeled(Context context, List<? extends IndexDisplay> list) {
		return groupBySortKeyImpl(context, list, true);
	}

	public static List<Pair<String, List<? extends IndexDisplay>>> getOneSectionIndexDisplayList(List<? extends IndexDisplay> list) {
		return groupByFirstCharLabeled(list, true);
	}


	/** Light Rail stations whose name holds the keyword (the Light Rail database's search). */
	public static List<LRStationDAO> searchLRStationByName(Context context, String keyword) {
		return LightRailManager.getInstance().searchLRStationByName(context, keyword);
	}

	/**
	 * Heavy rail stations whose English or Chinese name holds the keyword, ignoring case; each
	 * station once, in line order.
	 */
	public static List<StationDAO> searchMtrStationByName(String keyword) {
		List<StationDAO> result = new ArrayList<StationDAO>();
		if (keyword == null) {
			return result;
		}
		String key = keyword.trim().toLowerCase();
		java.util.Set<String> seen = new java.util.HashSet<String>();
		StationDAO[][] lines = StationDetailinfo.getAllStation(MtrUtils.isEnglish());
		if (lines == null) {
			return result;
		}
		for (StationDAO[] line : lines) {
			if (line == null) {
				continue;
			}
			for (StationDAO station : line) {
				if (station == null || seen.contains(station.getStationId())) {
					continue;
				}
				String en = station.getStationEngName();
				String zh = station.getStationCnName();
				if ((en != null && en.toLowerCase().contains(key)) || (zh != null && zh.contains(keyword.trim()))) {
					seen.add(station.getStationId());
					result.add(station);
				}
			}
		}
		return result;
	}

}
