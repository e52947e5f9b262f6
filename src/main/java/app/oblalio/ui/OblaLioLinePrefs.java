/*
 * Builds the line notification toggles from stored preferences, writes changes back, and computes
 * an opt-in score from the enabled lines. The constructor runs loadLines, which first builds the
 * ordered English key list and then one LineItem per active line, plus an all-lines row at index
 * 0, reading each state through isStored. getLineItems hands out that same list, so enabled flags
 * changed by a caller are what getOptinScore2 and saveLine later see. saveLine and isStored both
 * pass keys through mapLineKey, so Tuen Ma keys share a stored entry with the Ma On Shan key, and
 * several steps change when the DataUpdateManager feature version is "2". The last sync time is
 * kept in the same store under its own key by static helpers.
 */
package app.oblalio.ui;

import android.content.Context;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.LineStationData;
import com.fenbetec.mtrmobile.tools.LineStationData.LineCode;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.config.DataUpdateManager;

import utilV2.LogUtil2;
import utilV2.PrefsHelper;

public class OblaLioLinePrefs{
    private PrefsHelper store;
    /**
     * Index in keys where the light-rail name is inserted when lineNamesEn lacks it; the
     * light-rail row goes one later in lineItems because row 0 there is the all-lines item.
     */
    public static int insertPosition = 5;

    /**
     * English line names, filled once in loadLines, in the order that the fixed positions in
     * isLineEnabled read.
     */
    private List < String > keys;
    /**
     * Rows exposed by getLineItems: row 0 is the all-lines item with a null line, the rest are
     * single lines.
     */
    private ArrayList<LineItem> lineItems;
    /**
     * Pattern the stored last-sync string is parsed with before it is reformatted for display.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    /**
     * Maps the Tuen Ma line keys to the Ma On Shan line key under which their setting is stored.
     */
    private String mapLineKey(String key) {
        // With feature version "2" both Tuen Ma keys collapse onto the Ma On Shan key; otherwise
        // only the phase 1 key does, and "Tuen Ma Line" keeps its own entry.
        if (DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")) {
            if (key.equals("Tuen Ma Line Phase 1") || key.equals("Tuen Ma Line")) {
                key = "Ma On Shan Line";
            }
        } else if (key.equals("Tuen Ma Line Phase 1")) {
            key = "Ma On Shan Line";
        }

        return key;
    }
    public static String getLastSyncText(Context context) {
        String export = getLastSyncTime(context);
        // With no stored time, the message shows " - " in place of a timestamp.
        if (export == null || export.isEmpty()) {
            return String.format(context.getString(R.string.pro_notification_last_synchronization), " - ");
        }

        // If the stored string doesn't match dateFormat, the exception is swallowed and the raw
        // stored string is shown unchanged.
        try {
            Date date = dateFormat.parse(export);
            export = DateFormats.getDateTimeFormat().format(date);
        } catch (Exception ignored) {
        }

        return String.format(context.getString(R.string.pro_notification_last_synchronization), export);

    }
    /**
     * One toggle row: key is the English display name used as the store key, index is that name's
     * position in keys (-1 when absent), label is the text for the current language, and enabled
     * is the in-memory state.
     */
    public class LineItem {
        private LineStationData.LineCode line;
        String key;
        int index;
        String label;
        Boolean enabled;

        public LineItem(String key, int index, String label, Boolean enabled, LineStationData.LineCode line){
            this.key=key;
            this.index=index;
            this.label=label;
            this.enabled=enabled;
            this.line = line;

        }

        /**
         * Only enabled rows with a line contribute, so the all-lines row always scores 0; an
         * enabled ISL row gives 2048.
         */
        public int getScore() {
            if (enabled && line != null) {
                return scoreOf(line);
            } else {
                return 0;
            }
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getKey(){
            return key;
        }

        public LineStationData.LineCode getLine() {
            return line;
        }
    }

    public OblaLioLinePrefs(Context context){
        // Loading runs in the constructor, so the list from getLineItems is already filled once
        // the object exists.
        store = new PrefsHelper(context, PrefsHelper.DEFAULT_DB_NAME);
        keys = new ArrayList<>();
        lineItems = new ArrayList<>();
        loadLines(context);
    }

    /**
     * Fetch the timestamp of when the info was last synchronised with the backend
     *
     * @return The timestamp
     */
    public static String getLastSyncTime(Context context){
        PrefsHelper store = new PrefsHelper(context, PrefsHelper.DEFAULT_DB_NAME);
        return store.getString("PS_Last_synchronization");
    }

    /**
     * Store the timestamp of when the info was last synchronised with the backend
     *
     * @param context
     */
    public static void setLastSyncTime(Context context, String time) {

        PrefsHelper store = new PrefsHelper(context, PrefsHelper.DEFAULT_DB_NAME);
        store.putString("PS_Last_synchronization", time);
    }

    public boolean isEnabled(String optinapp){
        // Reads through mapLineKey, so "Tuen Ma Line Phase 1" reads the Ma On Shan entry.
        return isStored(optinapp);
    }

    public ArrayList<LineItem> getLineItems(){
        // Returns the live list rather than a copy.
        return lineItems;
    }

    /**
     * Returns the score for the specified line
     *
     * @param lineCode LineCode of the line being checked
     * @return Optin score as an integer
     */
    private int scoreOf(LineStationData.LineCode lineCode){
        int Optin_score=0;
        // Each value is a distinct power of two except TML and MOL, which share 8; WRL adds
        // nothing under feature version "2", where its row is folded into TML. Codes not listed
        // score 0.
        switch (lineCode) {
            case ISL:
                Optin_score=2048;
                break;
            case TCL:
                Optin_score=128;
                break;
            case TML:
            case MOL:
                Optin_score=8;
                break;
            case TKL:
                Optin_score=1024;
                break;
            case ERL:
                Optin_score=4;
                break;
            case AEL:
                Optin_score=64;
                break;
            case KTL:
                Optin_score=512;
                break;
            case TWL:
                Optin_score=32;
                break;
            case DRL:
                Optin_score=256;
                break;
            case SIL:
                Optin_score=8192;
                break;
            case WRL:
                if (DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")) {
                    Optin_score = 0;
                } else {
                    Optin_score = 16;
                }
                break;
            case LR:
                Optin_score=4096;
                break;
        }
        return Optin_score;
    }

    private void loadLines(Context context) {
        String[] lines = LineStationData.lineNamesEn;
        boolean isLightRail = false;
        for (String line : lines) {
            if (line.equals(LineStationData.lightRailNameEn)) {
                keys.add(line);
                isLightRail = true;
            } else {
                keys.add(line);
            }
        }
        // Without a light-rail name in lineNamesEn, it is inserted at insertPosition, so with
        // insertPosition 5 it lands at keys position 5, the position isLineEnabled reads for LR.
        if (!isLightRail) {
            keys.add(insertPosition, LineStationData.lightRailNameEn);
        }
        // Row 0 starts from its stored value but is overwritten below by whether every line row is
        // enabled.
        lineItems.add(new LineItem("all_line_key",  0, context.getString(R.string.pro_notification_all_lines), isEnabled("all_line_key"),null));
        final LineCode[] lineCodes = LineStationData.getActiveLines();
        // The last active line code is dropped from the rows built here.
        LineCode[] lineCode = Arrays.copyOf(lineCodes,lineCodes.length -1);
        List<LineItem> sils = new ArrayList<>();
        for (LineCode line : lineCode) {
            if (DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")) {
                // Under version "2" the TML row stands for both lines: it is on if either TML or
                // WRL was stored as on, and no WRL row is added.
                if (line== LineCode.TML){
                    boolean enabled = isLineEnabled(line) || isLineEnabled(LineCode.WRL);
                    lineItems.add(new LineItem(LineStationData.getLineDisplayName(true, line), keys.indexOf(LineStationData.getLineDisplayName(true, line)), LineStationData.getLineDisplayName(AppUtils.isEnglish(), line), enabled, line));
                }else if (line != LineCode.WRL){
                    lineItems.add(new LineItem(LineStationData.getLineDisplayName(true, line), keys.indexOf(LineStationData.getLineDisplayName(true, line)), LineStationData.getLineDisplayName(AppUtils.isEnglish(), line), isLineEnabled(line), line));
                }
            }else {
                lineItems.add(new LineItem(LineStationData.getLineDisplayName(true, line), keys.indexOf(LineStationData.getLineDisplayName(true, line)), LineStationData.getLineDisplayName(AppUtils.isEnglish(), line), isLineEnabled(line), line));

            }
            switch (line) {
                case SIL:
                    sils.add(lineItems.get(lineItems.size() - 1));
                    break;
                default:
            }
        }
        for(LineItem item : sils){
            // A SIL key that was never stored gets a default: enabled only if every row built so
            // far other than itself is enabled, and that value is written at once.
            if(!store.contains(item.key)){
                saveLineState(item);
            }
        }
        if (!isLightRail) {
            // Offset by one because row 0 is the all-lines item; insertPosition 5 puts the
            // light-rail row at row 6.
            lineItems.add(insertPosition + 1, new LineItem(LineStationData.getLineDisplayName(true, LineCode.LR), keys.indexOf(LineStationData.getLineDisplayName(true, LineCode.LR)),
                    LineStationData.getLineDisplayName(AppUtils.isEnglish(), LineCode.LR), isLineEnabled(LineCode.LR), LineCode.LR));
        }

        LineItem previous = lineItems.get(0);

        boolean enabled = true;
        // Row 0 is derived: on only when every line row is on, and on when there are none; the
        // result is stored so the saved all-lines flag matches.
        for (int i = 1; i < lineItems.size(); ++i) {
            if (!lineItems.get(i).enabled) {
                enabled = false;
                break;
            }
        }

        previous.enabled = enabled;

        store.putBoolean(previous.getKey(), enabled);
        for(String key : keys){
            LogUtil2.logErrorMessage("OblaLioLinePlist", "Link Key = "+key);
        }
    }

    private void saveLineState(LineItem item) {
        // The loop starts at 0, so the all-lines row counts too, and only rows added before this
        // call are checked; the item itself is skipped by comparing label references.
        boolean enabled = true;
        for (int i = 0; i < lineItems.size(); ++i) {
            if(item.label == lineItems.get(i).label){
                continue;
            }
            if (!lineItems.get(i).isEnabled()) {
                enabled = false;
                break;
            }
        }
        item.enabled = enabled;

        // Stored under the mapped key, the same key isStored reads.
        store.putBoolean(mapLineKey(item.getKey()), enabled);
    }

    public boolean isLineEnabled(LineCode line){
        // Each code reads a fixed position in keys; TML and MOL share position 6, so both report
        // the same stored value.
        boolean lineenabled = false;
        switch (line) {
            case ISL:
                lineenabled=isStored(keys.get(3));
                break;
            case TCL:
                lineenabled=isStored(keys.get(10));
                break;
            case TML:
            case MOL:
                lineenabled=isStored(keys.get(6));
                break;
            case TKL:
                lineenabled=isStored(keys.get(8));
                break;
            case ERL:
                lineenabled=isStored(keys.get(2));
                break;
            case AEL:
                lineenabled=isStored(keys.get(0));
                break;
            case KTL:
                lineenabled=isStored(keys.get(4));
                break;
            case TWL:
                lineenabled=isStored(keys.get(9));
                break;
            case DRL:
                lineenabled=isStored(keys.get(1));
                break;
            case SIL:
                lineenabled=isStored(keys.get(7));
                break;
            case WRL:
                lineenabled=isStored(keys.get(11));
                break;
            case LR:
                lineenabled=isStored(keys.get(5));
                break;
            default:
                lineenabled=isStored("");
                break;
        }
        return lineenabled;
    }

    /**
     * Calculates the opt-in score from the selected lines and the direct market push setting.
     *
     * @return Calculated OptInScore
     */
    public int getOptinScore2() {
        // Base of 2 when any row is enabled, the all-lines row included.
        boolean loSget = false;
        int totalscore = 0;
        for (int i = 0; i < lineItems.size(); ++i) {
            if (lineItems.get(i).isEnabled()) {
                loSget = true;
                break;
            }
        }
        if (loSget) {
            totalscore = 2;
        } else {
            totalscore = 0;
        }
        // Adds each row's getScore; ISL and KTL enabled with DIRECT_MARKET_PUSH on gives 2 + 2048
        // + 512 + 1 = 2563.
        for (int i = 0; i < lineItems.size(); ++i) {
            totalscore += lineItems.get(i).getScore();
        }
        if (isEnabled("DIRECT_MARKET_PUSH")) {
            totalscore = totalscore + 1;
        }

        LogUtil2.logErrorMessage("OblaLioLinePlist","OblaLioLinePlist getOptinScore() score = "+totalscore);
        return totalscore;
    }

    /**
     * Update the status of a particular line
     *
     * @param key   Key identifying the line selection being modified
     * @param value New value the setting should hold
     */
    public void saveLine(String key, boolean value) {
        // Saving "Tuen Ma Line Phase 1" writes the Ma On Shan entry through this mapping.
        String mappedKey = mapLineKey(key);

        LogUtil2.logErrorMessage("OblaLioLinePlist","saveBool key = "+mappedKey+" value = "+value);
        store.putBoolean(mappedKey, value);
        // Under version "2" the West Rail Line key is set to the same value as the Tuen Ma key,
        // matching how loadLines folds WRL into the TML row.
        if (DataUpdateManager.getInstance().getCurrentFeatureVersion().equals("2")) {
            if (key.equals("Tuen Ma Line Phase 1") || key.equals("Tuen Ma Line")) {
                store.putBoolean("West Rail Line", value);  // the value will be linked to Tuen Ma key
            }
        }
    }
    private boolean isStored(String key) {
        return store.getBoolean(mapLineKey(key));
    }

}
