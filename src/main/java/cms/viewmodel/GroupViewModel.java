/*
 * Mirrors the cache's frequently used tool groups into the groups LiveData for the UI. The
 * constructor starts observing the static cache LiveData, and onCleared removes that observer.
 */
package cms.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Group;

import app.session.CmsCache;

import java.util.List;

public class GroupViewModel extends ViewModel {

    public MutableLiveData<List<Group>> groups = new MutableLiveData<>();

    private Observer<List<Group>> cacheObserver;

    public GroupViewModel() {
        observeGroups();
    }

    private void observeGroups() {
        // ensures the cache singleton is initialised before observing it
        CmsCache.getInstance();
        cacheObserver = new Observer<List<Group>>() {
            @Override
            public void onChanged(List<Group> groupFromCache) {
                // Null values from the cache are ignored, so groups keeps its last non-null list.
                if (groupFromCache != null) {
                    groups.setValue(groupFromCache);
                }
            }
        };
        // observeForever has no lifecycle owner, so the removal in onCleared is what stops updates
        // and releases this view model.
        CmsCache.frequentlyUsedTools.observeForever(cacheObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CmsCache.frequentlyUsedTools.removeObserver(cacheObserver);
    }
}
