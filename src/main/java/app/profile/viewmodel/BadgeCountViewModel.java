/*
 * Holds four independent observable badge counts for screens to set and observe; nothing here
 * derives or links them, and each starts with no value.
 */
package app.profile.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BadgeCountViewModel extends ViewModel {
    public MutableLiveData<Integer> badgeCountA = new MutableLiveData<>();
    public MutableLiveData<Integer> badgeCountB = new MutableLiveData<>();
    public MutableLiveData<Integer> badgeCountC = new MutableLiveData<>();
    public MutableLiveData<Integer> badgeCountD = new MutableLiveData<>();
}
