package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.cache2.CmsCache;

/**
 * The frequently used tools page's view of the tool groups that CmsCache loads and publishes.
 */
public class FrequentlyUsedToolsViewModel extends ViewModel {

    public final LiveData toolGroups = CmsCache.frequentlyUsedTools;
}
