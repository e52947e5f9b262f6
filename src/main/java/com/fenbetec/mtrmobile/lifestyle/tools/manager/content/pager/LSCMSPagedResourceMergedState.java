/*
 * Turns a pager observable's paged status into the three-way Resource2 status that
 * MergedResourceLiveData combines. from builds an instance and registers the one source. On each
 * emission INITIAL_LOADING maps to LOADING, INITIAL_ERROR maps to ERROR with its exception
 * recorded, and any other status maps to SUCCESS; notifyDataChanged follows.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager;

import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public class LSCMSPagedResourceMergedState extends MergedResourceLiveData {

  private LSCMSPagedResourceMergedState(int totalSources) {
    super(totalSources);
  }

  public static LSCMSPagedResourceMergedState from(LSCMSPagerObservable<?> liveResources) {
    LSCMSPagedResourceMergedState merged =
        new LSCMSPagedResourceMergedState(1);
    merged.listenInternal(liveResources);
    return merged;
  }

  private void listenInternal(LiveData<? extends LSCMSPagedResource<?>> liveResources) {
    totalSource++;
    super.addSource(
        liveResources,
        value -> {
          LSCMSPagedResource<?> resources = (LSCMSPagedResource<?>) value;
          // A null value clears the status in slot 0, the only slot written here, and skips
          // notifyDataChanged.
          if (resources == null) {
            status[0] = null;
            return;
          }

          if (resources.status == LSCMSPagedResource.Status.INITIAL_LOADING) {
            status[0] = Resource2.Status.LOADING;
          } else if (resources.status == LSCMSPagedResource.Status.INITIAL_ERROR) {
            status[0] = Resource2.Status.ERROR;
            // Only an error that carries an exception is added to exceptions.
            if (resources.lastError != null &&
                resources.lastError.error != null) {
              this.exceptions.add(resources.lastError.error);
            }
          } else {
            // LOADING_MORE maps to SUCCESS as well, since data from an earlier page is present.
            status[0] = Resource2.Status.SUCCESS;
          }
          notifyDataChanged();
        });
  }
}
