/*
 * Enricher that copies a platform value, kept in the app's private installation-enrichment
 * preferences, onto an InstallationInfo. When no value is stored, enrich returns early and the
 * installation keeps its existing platform.
 */
package registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.microsoft.windowsazure.messaging.R;

public class PlatformEnrichment implements Enricher {

    private final SharedPreferences preferences;

    public PlatformEnrichment(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        context.getString(R.string.installation_enrichment_file_key), Context.MODE_PRIVATE);
        preferences = sp;
    }

    public String getPlatform() {
        return preferences.getString("platform", null);
    }

    @Override
    public void enrich(InstallationInfo installation) {
        String platform = getPlatform();
        if (platform == null) {
            return;
        }

        installation.setPlatform(platform);
    }
}
