/*
 * Loads terms text from XML files bundled as assets and hands it to a Handler. A TermsLoadTask
 * picks a file and a parser by its terms type, joins the parser's point texts with a blank line
 * after each, and sends the result as the obj of a message carrying the caller's what code.
 * Reading or parsing failures give an empty or partial string instead of an exception.
 */
package utilV2;

import android.content.Context;
import android.os.Handler;

import com.fenbetec.mtrmobile.TAndCPage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public abstract class TermsContentLoader {
    static String getTermsForRegion(Context context, String key, boolean isLightRailTerms) {
        return getTermsText(context, key, isLightRailTerms);
    }

    static String getBusTermsForRoute(Context context, String key, String route) {
        return getBusTerms(context, key, route);
    }

    /**
     * Does the reading on whatever thread calls run; the result message is handled on the thread
     * of the Handler's looper.
     */
    public static class TermsLoadTask implements Runnable {

        private Context context;
        private Handler handler;
        private String key;
        private int what;
        private String route;
        private TAndCPage.TermsType type;

        /**
         * Leaves route null; only the BUS type reads route.
         */
        public TermsLoadTask(Context context, Handler handler, String key, int what, TAndCPage.TermsType type) {
            this(context, handler, key, what, type, null);
        }

        public TermsLoadTask(Context context, Handler handler, String key, int what, TAndCPage.TermsType type, String route) {
            this.context = context;
            this.handler = handler;
            this.key = key;
            this.what = what;
            this.type = type;
            this.route = route;
        }

        @Override
        public void run() {
            // JP reads tandc.xml and LR reads tandc_lr.xml by tag; BUS reads the bus file by tag
            // and route; APP_ONLY and APP_PICS read their own files by key. Every other value,
            // including null, falls through to the important notice file.
            String content = type == TAndCPage.TermsType.JP?
                    getTermsForRegion(context, key, false):
                    type == TAndCPage.TermsType.LR?
                            getTermsForRegion(context, key, true):
                            type == TAndCPage.TermsType.BUS?
                                    getBusTermsForRoute(context, key, route):
                                    type == TAndCPage.TermsType.APP_ONLY?
                                            getAppOnlyText(context, key):
                                            type == TAndCPage.TermsType.APP_PICS?
                                                    getAppPicsText(context, key):
                                                    getImportantNoticeText(context, key);
            handler.obtainMessage(what, content).sendToTarget();
        }
    }

    /**
     * Reads a UTF-8 asset line by line. readLine drops line breaks, so the lines are joined with
     * nothing between them. A missing or unreadable file gives an empty string, which yields no
     * points.
     */
    public static String readAssetText(Context context, String fileName) {
        String result = "";
        try {
            StringBuilder buf = new StringBuilder();
            InputStream json = context.getAssets().open(fileName);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                buf.append(line);
            }
            in.close();
            result = buf.toString();
        } catch (IOException e) {

        }
        return result;
    }

    /**
     * route is the section tag name and specifyRoute the route attribute value, in
     * parseRouteSection's order. Points ["A","B"] become "A\n\nB\n\n", and no points give an empty
     * string.
     */
    private static String getBusTerms(Context context, String route, String specifyRoute) {
        String busTerm = "";
        try {
            List data = AppXmlPullParser.parseRouteSection(route, specifyRoute, readAssetText(context, "app_xml/tandc_bus.xml"));
            String term = "";
            for (int i = 0; i < data.size(); i++) {
                term = term + data.get(i) + "\n\n";
            }
            busTerm = term;
        } catch (Exception e) {

        }
        return busTerm;
    }

    private static String getTermsText(Context context, String key, boolean isLightRailTerms) {
        String term = "";
        try {
            // The flag selects tandc_lr.xml over tandc.xml; both files are read by tag with
            // parseTagSection.
            List data = AppXmlPullParser.parseTagSection(key, readAssetText(context, isLightRailTerms ? "app_xml/tandc_lr.xml" : "app_xml/tandc.xml"));
            String joined = "";
            for (int i = 0; i < data.size(); i++) {
                joined = joined + data.get(i) + "\n\n";
            }
            term = joined;
        } catch (Exception e) {

        }
        return term;
    }

    /**
     * Uses parsePoints, so every point under key counts, not only those under fc_content.
     */
    public static String getAppPicsText(Context context, String key) {
        String term = "";
        try {
            List data = AppXmlPullParser.parsePoints(key, readAssetText(context, "app_xml/app_pics.xml"));
            String joined = "";
            for (int i = 0; i < data.size(); i++) {
                joined = joined + data.get(i) + "\n\n";
            }
            term = joined;
        } catch (Exception e) {

        }

        return term;
    }

    public static String getAppOnlyText(Context context, String key) {
        String term = "";
        try {
            List data = AppXmlPullParser.parsePoints(key, readAssetText(context, "app_xml/app_t_and_c_only.xml"));
            String joined = "";
            for (int i = 0; i < data.size(); i++) {
                joined = joined + data.get(i) + "\n\n";
            }
            term = joined;
        } catch (Exception e) {

        }
        return term;
    }

    /**
     * Used by run for any terms type not matched earlier.
     */
    public static String getImportantNoticeText(Context context, String key) {
        String term = "";
        try {
            List data = AppXmlPullParser.parsePoints(key, readAssetText(context, "app_xml/important_notice.xml"));
            String joined = "";
            for (int i = 0; i < data.size(); i++) {
                joined = joined + data.get(i) + "\n\n";
            }
            term = joined;
        } catch (Exception e) {

        }
        return term;
    }
}
