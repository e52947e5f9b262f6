/*
 * Keeps the push channel in the same private preferences file that PlatformEnrichment reads, and
 * copies it onto an InstallationInfo.
 */
package registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.microsoft.windowsazure.messaging.R;

public class PushChannelEnrichment implements Enricher {

    private final SharedPreferences preferences;

    public PushChannelEnrichment(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(
                        context.getString(R.string.installation_enrichment_file_key), Context.MODE_PRIVATE);
        preferences = sp;
    }

    public String getPushChannel() {
        return preferences.getString("pushChannel", null);
    }

    public void setPushChannel(String pushChannel) {
        // apply() writes to disk in the background, but getPushChannel sees the new value at once.
        preferences.edit().putString("pushChannel", pushChannel).apply();
    }

    @Override
    public void enrich(InstallationInfo installation) {
        // Copied even when null, so a missing value clears the installation's channel, unlike the
        // platform enricher.
        installation.setPushChannel(getPushChannel());
    }
}
