/*
 * Removes from every list except the longest each element whose sort value equals, ignoring case,
 * the sort value of an element in the longest list. Null lists are skipped, the longest list is
 * left unchanged, and the others are edited in place; every element must implement
 * SortValueProvider.
 */
package utilV2;

import station.SortValueProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDedupUtil {

    public static void removeCommonItems(List...lists) {
        if (lists == null || lists.length < 0)
            return;

        List<List> assistances = new ArrayList<>();
        List main = null;

        for (int i = 0; i < lists.length; i++) {
            List currList = lists[i];
            if (currList == null)
                continue;

            if (main == null) {
                main = currList;
                continue;
            }

            // On a size tie the earlier list stays main. With sizes 2, 5 and 3, the second list
            // becomes main and the first and third are trimmed.
            if (currList.size() <= main.size()) {
                assistances.add(lists[i]);
            } else {
                assistances.add(main);
                main = lists[i];
            }
        }

        if (main == null)
            return;

        for (int i = 0; i < main.size(); i++) {
            SortValueProvider currEleInMain = (SortValueProvider) main.get(i);
            for (int j = 0; j < assistances.size(); j++) {
                List currAssisList = assistances.get(j);
                for (int k = 0; k < currAssisList.size(); k++) {
                    SortValueProvider currEleInAssis = (SortValueProvider) currAssisList.get(k);
                    if (currEleInMain.getValueToBeSort().equalsIgnoreCase(currEleInAssis.getValueToBeSort())) {
                        currAssisList.remove(currEleInAssis);
                        // Steps back after a removal so the element shifted into index k is
                        // checked too.
                        k--;
                    }
                }
            }
        }
    }
}
