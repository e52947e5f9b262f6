package mallcategory;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

/** Orders mall shop categories for the category picker. */
public class CategoryUtils {

    /** Sorts in place by category name, in the order of the current locale. */
    public static void sortCategories(List<MTRMallShopCategory> categories) {
        Collator collator = Collator.getInstance();
        Collections.sort(categories, (a, b) -> collator.compare(a.category != null ? a.category : "", b.category != null ? b.category : ""));
    }
}
