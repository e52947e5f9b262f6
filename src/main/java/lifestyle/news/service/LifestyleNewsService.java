/*
 * A ResourceMediatorLiveData that adds and overrides nothing.
 */
package lifestyle.news.service;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

public class LifestyleNewsService extends ResourceMediatorLiveData {
}
