package stationcategory;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

/** Orders station shop categories for the category picker. */
public class StationCategoryUtils {

    /** Sorts in place by title, in the order of the current locale. */
    public static void sortCategories(List<WelraRiaCategory> categories) {
        Collator collator = Collator.getInstance();
        Collections.sort(categories, (a, b) -> collator.compare(a.title != null ? a.title : "", b.title != null ? b.title : ""));
    }
}
