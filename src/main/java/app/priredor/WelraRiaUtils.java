/*
 * Sorts and filters shop categories for display. sortCategories orders a list by title, picking
 * the English or the Big5 comparator according to MtrUtils.isEnglish. filterCategoriesByShops
 * keeps only the categories used by a given shop list.
 */
package app.priredor;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.PlaceNameSorter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class WelraRiaUtils {

    /**
     * Places the "Others" category after the other titles; the rest compare case-insensitively.
     */
    private static final Comparator<WelraRiaCategory> byTitle = (o1, o2) -> {
        if ("Others".equals(o1.title)) {
            return 10000;
        }
        if ("Others".equals(o2.title)) {
            return -10000;
        }
        return o1.title.compareToIgnoreCase(o2.title);
    };
    /**
     * Orders by the Big5 code of each title's first character, and places the fixed literal last
     * the same way byTitle does with "Others".
     */
    private static final Comparator<WelraRiaCategory> byTitleStroke = (o1, o2) -> {
        if ("\u5176\u4ed6".equals(o1.title)) {
            return 10000;
        }
        if ("\u5176\u4ed6".equals(o2.title)) {
            return -10000;
        }
        try {
            int big5Code1 = MtrUtils.getBig5Code(o1.title.toCharArray()[0]);
            int big5Code2 = MtrUtils.getBig5Code(o2.title.toCharArray()[0]);
            return big5Code1 - big5Code2;
        } catch (UnsupportedEncodingException e) {
            // Falls back to plain string order when Big5 encoding is unavailable.
            return o1.title.compareTo(o2.title);
        }
    };

    /**
     * Sorts the given list in place and returns that same list.
     */
    public static List<WelraRiaCategory> sortCategories(List<WelraRiaCategory> categories) {
        if(MtrUtils.isEnglish()){
            Collections.sort(categories, byTitle);
        }else {
            Collections.sort(categories, byTitleStroke);
        }
        return categories;
    }

    public static List<WelraRiaCategory> filterCategoriesByShops(List<WelraRiaCategory> categories, List<WelraRia> shops){
        // A null shop list returns the categories unfiltered and in their incoming order.
        if(shops == null){
            return categories;
        }
        List<String> acceptCategoryCodes = new ArrayList<>();
        for (WelraRia shop : shops){
            WelraRiaCategory category = shop.getWelraRiaCategory();
            if(category != null){
                String code = category.code;
                if(code != null){
                    acceptCategoryCodes.add(code);
                }
            }
        }

        List<WelraRiaCategory> result = new ArrayList<>();
        for(WelraRiaCategory category : categories){
           // A category is kept only if some shop uses its code and its title is longer than one
           // character. For example, with shop codes A and B, categories A "Food", B "X" and C
           // "Toys" leave only A.
           if(acceptCategoryCodes.contains(category.code) && category.title.length() > 1 ){
                result.add(category);
            }
        }

        PlaceNameSorter.sortByCompareString((List) result);
        return result;
    }
}
