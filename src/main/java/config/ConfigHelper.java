package config;

import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

/**
 * Answers whether the user is a member: a logged-out user is not; for a logged-in user the CRM
 * member header is read, and a header that loads makes the user a member.
 */
public class ConfigHelper {

    public interface Callback {
        void onResult(Object result);

        void onError();
    }

    private static ConfigHelper instance;

    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    /**
     * The answer comes once, on the main thread, while activity is started. With showLoading the
     * host's loading view is shown until the header answers. A failed read calls onError.
     */
    public void checkMemberStatus(FragmentActivity activity, boolean showLoading, Callback callback) {
        if (!SessionManager.getInstance().isLoggedIn()) {
            callback.onResult(false);
            return;
        }
        boolean loading = showLoading && activity instanceof LifeStyleBaseActivity;
        if (loading) {
            ((LifeStyleBaseActivity) activity).showLoading();
        }
        CrmApi.getInstance().getMemberHeader().observe(activity, result -> {
            if (result == null || result.status == Resource2.Status.LOADING) {
                return;
            }
            if (loading) {
                ((LifeStyleBaseActivity) activity).dismissLoading();
            }
            if (result.status == Resource2.Status.SUCCESS && result.data != null) {
                callback.onResult(result.data.decryptedData != null);
            } else {
                callback.onError();
            }
        });
    }
}
