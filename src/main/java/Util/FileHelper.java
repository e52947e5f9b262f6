package Util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads text files bundled in the app's assets: the club and app-usage terms ("eng" / "chi"
 * copies) shown when no downloaded copy is there, and sample JSON.
 */
public class FileHelper {

    /** Club terms bundled in assets, language "eng" or "chi". */
    public static String getMTRClubTCFromAssest(Context context, String lang) {
        return getAssetXmlString(context, "mtrclub_tnc_" + lang + ".txt");
    }

    /** Terms of use of the app bundled in assets, language "eng" or "chi". */
    public static String getUsageTCFromAssest(Context context, String lang) {
        String text = getAssetXmlString(context, "usage_tnc_" + lang + ".txt");
        return text == null ? "" : text;
    }

    /** The whole asset file as text (UTF-8); null when it cannot be read. */
    public static String getAssetXmlString(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (InputStream in = context.getAssets().open(fileName)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        return sb.toString();
    }
}
