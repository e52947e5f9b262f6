package utilV2;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import app.stationinfo.SortableItem;
import sorting.CollectionSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class IndexGrouper {


	/**
	 * Groups runs of adjacent items whose first-char index matches, ignoring case. The input must
	 * already be ordered, because a repeated index further on starts a new group. Each label is
	 * the index of the run's first item, or "" when useBlankLabel is set. Any exception makes the
	 * result null.
	 */
	private static List<Pair<String, List<? extends SortableItem>>> groupByFirstCharLabeled(List<? extends SortableItem> list, boolean useBlankLabel) {
		List<Pair<String, List<? extends SortableItem>>> indexList = new ArrayList<Pair<String, List<? extends SortableItem>>>();
		List<SortableItem> itemList = null;
		String prevCharIndex = "";

		int i = 0;
		try {
			for (i = 0; i < list.size(); i++) {
				SortableItem item = list.get(i);
				String currentCharIndex = item.getFirstCharIndex();
				if (!currentCharIndex.equalsIgnoreCase(prevCharIndex)) {
					itemList = new ArrayList<SortableItem>();
					itemList.add(item);
					Pair<String, List<? extends SortableItem>> pair = useBlankLabel ?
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

	private static ArrayList<Pair<String, List<? extends SortableItem>>> groupBySortKeyImpl(Context context, List<? extends SortableItem> list, boolean useBlankLabel) {

		ArrayList<Pair<String, List<? extends SortableItem>>> indexList = new ArrayList<Pair<String, List<? extends SortableItem>>>();
		List<SortableItem> itemList = null;

		int index = 0;
		try {
			SparseArray<String> indexSortedPosition = CollectionSorter.sortAndIndex(list, new CollectionSorter.SortKeyProvider<SortableItem>() {
				@Override
				public String getSortKey(SortableItem stationMap) {
					return stationMap.getValueToBeSort();
				}
			}, context);

			// Each key of indexSortedPosition is a position in list where a group starts, and its
			// value is the label. Position 0 must be a key. Otherwise the first add has no group,
			// and the caught exception makes the method return null.
			for (SortableItem item : list) {
				if (indexSortedPosition.indexOfKey(index) >= 0) {
					itemList = new ArrayList<SortableItem>();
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
	public static List<SortableItem> extractNumericItems(List<? extends SortableItem> list) {
		List<SortableItem> numericItems = new ArrayList<SortableItem>();
		for (int i = 0; i < list.size(); i++) {
			SortableItem item = list.get(i);
			if (CharTypeChecker.isNumeric(item.getFirstCharIndex())) {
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
	public static void removeDuplicates(List<? extends SortableItem>... items) {

		if (items !=null && items.length>=0) {
			List<List<? extends SortableItem>> list = new ArrayList<List<? extends SortableItem>>();
			List<? extends SortableItem> mainList = null;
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
				SortableItem sourceItem = mainList.get(i);
				for (int j = 0; j < list.size(); j++) {
					List<? extends SortableItem> subList = list.get(j);
					for (int k = 0; k < subList.size(); k++) {
						SortableItem item = subList.get(k);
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
	public static class NumericIndexComparator implements Comparator<SortableItem> {

		@Override
		public int compare(SortableItem item1, SortableItem item2) {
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

	public static List<Pair<String, List<? extends SortableItem>>> groupByFirstChar(List<? extends SortableItem> list) {
		return groupByFirstCharLabeled(list, false);
	}

	public static ArrayList<Pair<String, List<? extends SortableItem>>> groupBySortKey(Context context, List<? extends SortableItem> list) {
		return groupBySortKeyImpl(context, list, false);
	}

	/**
	 * Groups the same way as groupBySortKey, but every label is "".
	 */
	public static ArrayList<Pair<String, List<? extends SortableItem>>> groupBySortKeyUnlabeled(Context context, List<? extends SortableItem> list) {
		return groupBySortKeyImpl(context, list, true);
	}

	public static List<Pair<String, List<? extends SortableItem>>> groupByFirstCharUnlabeled(List<? extends SortableItem> list) {
		return groupByFirstCharLabeled(list, true);
	}

}
