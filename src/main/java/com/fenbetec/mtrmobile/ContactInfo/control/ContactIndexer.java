/*
 * Groups station contact records into labelled sections for a contact list and caches them in
 * static fields. buildIndex initializes ContactLines, reads its station matrix in both
 * orientations and fills four caches: per-line sections for each orientation, sections keyed by
 * the first English letter, and sections keyed by the stroke label of the first Traditional
 * Chinese character. getNameSections and getLineSections build the index on first use and choose a
 * cache based on isSortByChinese(). They add light rail contacts only to copied lists, never to
 * the cached lists. getSortMethods stores the ordered sort method names in SharedPreferences, and
 * ContactComparator orders contacts by English name or by stroke counts.
 */
package com.fenbetec.mtrmobile.ContactInfo.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import utilV2.LogUtil2;

public class ContactIndexer {

    /**
     * Stroke sections keyed by " " plus a getStrokeLabel result, e.g. " 8 " followed by the
     * Label_Stroke text; filled by buildIndex.
     */
    private static List<Pair<String, List<ContactDAO>>> nameSections;
    /**
     * Sections keyed by the first English character of station names, in
     * AppUtils.StringSortComparator order, each list sorted by English name with duplicate names
     * dropped.
     */
    private static List<Pair<String, List<ContactDAO>>> lineSections;
    /**
     * Per-line sections built from getStationMatrix(false); getLineSections inserts light rail at
     * position 8 of a copy.
     */
    private static List<Pair<String, List<ContactDAO>>> stationSections;
    /**
     * Per-line sections built from getStationMatrix(true); getLineSections inserts light rail at
     * position 5 of a copy.
     */
    private static List<Pair<String, List<ContactDAO>>> categorySections;

    /**
     * Returns the first-letter sections when isSortByChinese() is true, otherwise the stroke
     * sections, with ContactLines light rail contacts merged into the matching section.
     */
    public static List<Pair<String, List<ContactDAO>>> getNameSections(Context context) {
        // Only two caches are checked, but buildIndex always assigns all four together, so either
        // being null means no index has been built yet.
        if (nameSections == null || lineSections == null) {
            buildIndex(context);
        }

        if (ContactIndexer.isSortByChinese()) {
            // Shallow copy of the cache: the matching pair is replaced rather than changed, so
            // repeated calls never pile light rail contacts into the cached lists.
            List<Pair<String, List<ContactDAO>>> sortedNameSections = new ArrayList<Pair<String, List<ContactDAO>>>(lineSections);
            for (int i = 0; i < sortedNameSections.size(); i++) {
                String label = sortedNameSections.get(i).first;
                // Keys are single characters taken as-is from English names, so this matches an
                // "L" or "l" section; if neither exists, no light rail contacts are added in this
                // branch.
                if (label.toLowerCase().equals("l")) {
                    List<ContactDAO> contactDaos = new ArrayList<ContactDAO>(sortedNameSections.get(i).second);
                    // Light rail contacts are appended to the stations already in the section
                    // without any duplicate check.
                    contactDaos.addAll(Arrays.asList(ContactLines.getLightRailContacts()));
                    // Re-sorting interleaves the merged light rail entries with the line stations
                    // by English name instead of leaving them at the end.
                    Collections.sort(contactDaos, new ContactComparator(true));
                    sortedNameSections.set(i, new Pair<String, List<ContactDAO>>(label, contactDaos));
                }
            }
            return sortedNameSections;
        } else {
            List<Pair<String, List<ContactDAO>>> sortedNameSections = new ArrayList<Pair<String, List<ContactDAO>>>(nameSections);
            String zoneNameTile = null;
            try {
                // light rail stations are listed under the stroke section of this character
                zoneNameTile = " " + getStrokeLabel(getStrokeCount("轕"), context);
            } catch (UnsupportedEncodingException e) {
                LogUtil2.logException("ContactTools", "ContactTools", e);
            }
            // zoneNameTile is null only when the stroke lookup threw, because a successful label
            // always starts with a space; the cache itself is then returned without light rail
            // contacts.
            if (TextUtils.isEmpty(zoneNameTile)) {
                return nameSections;
            }
            for (int i = 0; i < sortedNameSections.size(); i++) {
                // The match depends on the same " " plus label format that buildIndex uses for its
                // stroke keys.
                if (sortedNameSections.get(i).first.equals(zoneNameTile)) {
                    List<ContactDAO> contactDaos = new ArrayList<ContactDAO>(sortedNameSections.get(i).second);
                    // Unlike the English branch, the merged list is not re-sorted, so light rail
                    // contacts come after the section's own stations.
                    contactDaos.addAll(Arrays.asList(ContactLines.getLightRailContacts()));
                    sortedNameSections.set(i, new Pair<String, List<ContactDAO>>(sortedNameSections.get(i).first, contactDaos));
                }
            }

            return sortedNameSections;
        }
    }

    /**
     * Returns the per-line sections with an extra "LR" section of light rail contacts inserted
     * into a copy, leaving the cached lists unchanged.
     */
    public static List<Pair<String, List<ContactDAO>>> getLineSections(Context context) {
        if (stationSections == null || categorySections == null) {
            buildIndex(context);
        }

        if (ContactIndexer.isSortByChinese()) {
            List<Pair<String, List<ContactDAO>>> pairList = new ArrayList<Pair<String, List<ContactDAO>>>(categorySections);
            List<ContactDAO> contactDAOList = new ArrayList<>();
            contactDAOList.addAll(Arrays.asList(ContactLines.getLightRailContacts()));
            // List.add(index, ...) needs at least 5 existing sections or it throws
            // IndexOutOfBoundsException; the slot follows the row order of getStationMatrix(true).
            pairList.add(5, new Pair("LR", contactDAOList));
            return pairList;
        } else {
            List<Pair<String, List<ContactDAO>>> pairList = new ArrayList<Pair<String, List<ContactDAO>>>(stationSections);
            List<ContactDAO> contactDAOList = new ArrayList<>();
            contactDAOList.addAll(Arrays.asList(ContactLines.getLightRailContacts()));

            // Same insertion at position 8, which needs at least 8 sections built from
            // getStationMatrix(false).
            pairList.add(8, new Pair("LR", contactDAOList));
            return pairList;
        }
    }

    /**
     * Filled on the first getSortMethods call; later calls return this same list object.
     */
    static List<String> sortMethods;

    /**
     * Reads the ordered sort method names from the "SortMethod" preferences file, writing a
     * default order the first time none is stored.
     */
    public static List<String> getSortMethods(Context context) {
        if (sortMethods == null) {
            SharedPreferences pref = context.getSharedPreferences("SortMethod", Context.MODE_PRIVATE);
            String sortListStr = pref.getString("sortMethod", null);
            Gson gson = new GsonBuilder().create();
            // With no stored value, the default is every SortMethod name in declaration order, so
            // the stored JSON is an array of seven strings.
            if (sortListStr == null) {
                sortMethods = new ArrayList<>();
                sortMethods.add(SortMethod.kAlphabetic.name());
                sortMethods.add(SortMethod.kLine.name());
                sortMethods.add(SortMethod.kStation.name());
                sortMethods.add(SortMethod.kExit.name());
                sortMethods.add(SortMethod.kCategory.name());
                sortMethods.add(SortMethod.kLrZone.name());
                sortMethods.add(SortMethod.kNearBy.name());
                sortListStr = gson.toJson(sortMethods);
                SharedPreferences.Editor edit = pref.edit();
                edit.putString("sortMethod", sortListStr);
                // commit() writes synchronously, so the default is persisted before the method
                // returns.
                edit.commit();
            } else {
                // Parsing into the raw List class keeps Gson's default element types; a JSON array
                // of strings yields String elements, which are not checked against SortMethod.
                sortMethods = gson.fromJson(sortListStr, List.class);
            }
        }

        return sortMethods;
    }

    /**
     * getSortMethods persists these constant names, so a stored list refers to constants by their
     * names.
     */
    public enum SortMethod {
        kAlphabetic,
        kLine,
        kStation,
        kExit,
        kCategory,
        kLrZone,
        kNearBy
    }

    /**
     * Maps a stroke count to a heading: 1 to 24 give e.g. "8 " plus Label_Stroke, exactly 25 gives
     * "25 " plus Label_StrokeOrMore, and 0, negative or above-25 counts all give "#".
     */
    public static String getStrokeLabel(int strokeCount, Context context) {
        String label = "#";
        if (strokeCount == 0) {
            label = "#";
        } else if (strokeCount > 0 && strokeCount < 25) {
            label = String.format("%d %s", strokeCount, context.getString(R.string.Label_Stroke));
        } else if (strokeCount == 25) {
            label = String
                    .format("25 %s", context.getString(R.string.Label_StrokeOrMore));
        }

        return label;
    }

    /**
     * Returns AppUtils.isEnglish() directly; callers treat true as the choice of English-letter
     * and getStationMatrix(true) sections.
     */
    public static boolean isSortByChinese() {

        return AppUtils.isEnglish();

    }

    /**
     * Delegates to AppUtils.getFirstCharCategory and passes on its UnsupportedEncodingException;
     * the value feeds getStrokeLabel and the stroke comparison.
     */
    public static int getStrokeCount(String character) throws UnsupportedEncodingException {
        return AppUtils.getFirstCharCategory(character);
    }

    /**
     * Turns each row of the station matrix into one section labelled with its line code, keeping
     * row order so the fixed insert positions in getLineSections line up.
     */
    private static List<Pair<String, List<ContactDAO>>> buildSections(boolean sortByEnglish) {
        ContactDAO[][] contactDAOs = ContactLines.getStationMatrix(sortByEnglish);

        List<Pair<String, List<ContactDAO>>> sections;

        List<ContactDAO> renalis = new ArrayList<ContactDAO>();

        sections = new ArrayList<Pair<String, List<ContactDAO>>>();

        for (int i = 0; i < contactDAOs.length; i++) {
            List<ContactDAO> contactList = new ArrayList<ContactDAO>();
            for (int j = 0; j < contactDAOs[i].length; j++) {
                // Cells are copied unfiltered, so a null cell becomes a null element of the
                // section.
                contactList.add(contactDAOs[i][j]);
            }

            // Rows with no cells are skipped entirely and produce no section.
            if (contactList.size() < 1) {
                continue;
            }

            // The line type comes from the whole row; a code without a case below falls to the
            // "Unknow" label.
            LineContactLists.LineCode companion = ContactLines.getLineType(contactDAOs[i]);
            switch (companion) {
                case DRL:
                    sections.add(new Pair<String, List<ContactDAO>>("DRL", contactList));
                    break;
                case HSR:
                    sections.add(new Pair<String, List<ContactDAO>>("HSR", contactList));
                    break;
                case TML:
                    sections.add(new Pair<String, List<ContactDAO>>("TML", contactList));
                    break;
                case TWL:
                    sections.add(new Pair<String, List<ContactDAO>>("TWL", contactList));
                    break;
                case LR:
                    sections.add(new Pair<String, List<ContactDAO>>("LR", contactList));
                    break;
                case KTL:
                    sections.add(new Pair<String, List<ContactDAO>>("KTL", contactList));
                    break;
                case AEL:
                    sections.add(new Pair<String, List<ContactDAO>>("AEL", contactList));
                    break;
                case TCL:
                    sections.add(new Pair<String, List<ContactDAO>>("TCL", contactList));
                    break;
                case ERL:
                    sections.add(new Pair<String, List<ContactDAO>>("ERL", contactList));
                    break;
                case TKL:
                    sections.add(new Pair<String, List<ContactDAO>>("TKL", contactList));
                    break;
                case SIL:
                    sections.add(new Pair<String, List<ContactDAO>>("SIL", contactList));
                    break;
                case WRL:
                    sections.add(new Pair<String, List<ContactDAO>>("WRL", contactList));
                    break;
                case MOL:
                    sections.add(new Pair<String, List<ContactDAO>>("MOL", contactList));
                    break;
                case ISL:
                    sections.add(new Pair<String, List<ContactDAO>>("ISL", contactList));
                    break;
                default:
                    sections.add(new Pair<String, List<ContactDAO>>("Unknow", contactList));
                    break;
            }
        }

        return sections;
    }

    /**
     * Rebuilds all four caches; the Chinese grouping must finish before the stroke pass because
     * stroke sections are derived from zhContactList.
     */
    public static void buildIndex(Context context) {
        // Runs on every rebuild, ahead of buildSections and every getStationMatrix read below.
        ContactLines.initialize(context);

        nameSections = new ArrayList<Pair<String, List<ContactDAO>>>();
        lineSections = new ArrayList<Pair<String, List<ContactDAO>>>();

        List<String> engChar = new ArrayList<String>();
        List<String> chiChar = new ArrayList<String>();

        categorySections = buildSections(true);
        stationSections = buildSections(false);

        ContactDAO[][] contactDAOs = ContactLines.getStationMatrix(true);

        List<ContactDAO> renalis = new ArrayList<ContactDAO>();
        renalis.add(new ContactDAO());
        // Collects each distinct first English character once, skipping null cells; names must be
        // non-empty or substring(0, 1) throws, and matching is case-sensitive.
        for (int i = 0; i < contactDAOs.length; i++) {
            for (int j = 0; j < contactDAOs[i].length; j++) {
                if (contactDAOs[i][j] != null) {
                    boolean addChar = true;
                    for (int k = 0; k < engChar.size(); k++) {
                        if (contactDAOs[i][j].getStationNameEn().substring(0, 1).equals(engChar.get(k))) {
                            addChar = false;
                            break;
                        }
                    }

                    if (addChar) {
                        engChar.add(contactDAOs[i][j].getStationNameEn().substring(0, 1));
                    }
                }
            }
        }

        Collections.sort(engChar, new AppUtils.StringSortComparator());

        // For each letter the whole matrix is scanned again; a station listed on several lines is
        // kept once because duplicates are found by exact English name.
        for (int i = 0; i < engChar.size(); i++) {
            List<ContactDAO> contactDAOList = new ArrayList<ContactDAO>();

            for (int j = 0; j < contactDAOs.length; j++) {
                for (int k = 0; k < contactDAOs[j].length; k++) {
                    if (contactDAOs[j][k] == null)
                        continue;
                    if (contactDAOs[j][k].getStationNameEn().substring(0, 1).equals(engChar.get(i))) {
                        boolean addChar = true;
                        for (int l = 0; l < contactDAOList.size(); l++) {
                            if (contactDAOList.get(l).getStationNameEn().equals(contactDAOs[j][k].getStationNameEn())) {
                                addChar = false;
                                break;
                            }
                        }

                        if (addChar)
                            contactDAOList.add(contactDAOs[j][k]);
                    }
                }
            }

            // Sorted with the default-locale Collator on English names.
            Collections.sort(contactDAOList, new ContactComparator(true));
            lineSections.add(new Pair<String, List<ContactDAO>>(engChar.get(i), contactDAOList));
        }

        List<List<ContactDAO>> zhContactList = new ArrayList<List<ContactDAO>>();

        // The Chinese pass reads the other matrix orientation, reusing the contactDAOs variable.
        contactDAOs = ContactLines.getStationMatrix(false);

        for (int i = 0; i < contactDAOs.length; i++) {
            for (int j = 0; j < contactDAOs[i].length; j++) {
                if (contactDAOs[i][j] != null) {
                    boolean addChar = true;
                    for (int k = 0; k < chiChar.size(); k++) {
                        if (contactDAOs[i][j].getStationNameTc().substring(0, 1).equals(chiChar.get(k))) {
                            addChar = false;
                            break;
                        }
                    }

                    if (addChar) {
                        chiChar.add(contactDAOs[i][j].getStationNameTc().substring(0, 1));
                    }
                }
            }
        }

        // The order of chiChar fixes the order of zhContactList and therefore the order in which
        // stroke labels are first met.
        Collections.sort(chiChar, new AppUtils.StringSortComparator());

        for (int i = 0; i < chiChar.size(); i++) {
            List<ContactDAO> contactDAOList = new ArrayList<ContactDAO>();

            for (int j = 0; j < contactDAOs.length; j++) {
                for (int k = 0; k < contactDAOs[j].length; k++) {
                    if (contactDAOs[j][k] == null)
                        continue;
                    if (contactDAOs[j][k].getStationNameTc().substring(0, 1).equals(chiChar.get(i))) {
                        boolean addChar = true;
                        // a name contained in an existing one counts as a duplicate for these station id pairs or the same id
                        for (int l = 0; l < contactDAOList.size(); l++) {
                            // The check is one-way: an incoming name is dropped only when it is
                            // contained in a name already kept and the ids match as below; a
                            // longer name arriving after a shorter one it contains is still added.
                            if (contactDAOList.get(l).getStationNameTc().indexOf(contactDAOs[j][k].getStationNameTc()) != -1) {
                                if (((contactDAOs[j][k].getStationNumber() == 44) && (contactDAOList.get(l).getStationNumber() == 39))
                                        || ((contactDAOs[j][k].getStationNumber() == 39) && (contactDAOList.get(l).getStationNumber() == 44))) {
                                    addChar = false;
                                    break;
                                } else if (((contactDAOs[j][k].getStationNumber() == 45) && (contactDAOList.get(l).getStationNumber() == 40))
                                        || ((contactDAOs[j][k].getStationNumber() == 40) && (contactDAOList.get(l).getStationNumber() == 45))) {
                                    addChar = false;
                                    break;
                                } else if (((contactDAOs[j][k].getStationNumber() == 46) && (contactDAOList.get(l).getStationNumber() == 42))
                                        || ((contactDAOs[j][k].getStationNumber() == 42) && (contactDAOList.get(l).getStationNumber() == 46))) {
                                    addChar = false;
                                    break;
                                } else if (contactDAOs[j][k].getStationNumber() == contactDAOList.get(l).getStationNumber()) {
                                    addChar = false;
                                    break;
                                }
                            }
                        }

                        if (addChar)
                            contactDAOList.add(contactDAOs[j][k]);
                    }
                }
            }

            // ContactComparator(false) orders each group by stroke counts of up to the first three
            // characters.
            Collections.sort(contactDAOList, new ContactComparator(false));
            zhContactList.add(contactDAOList);
        }

        // Collects each distinct stroke label, with its leading space, in the order first met
        // across the sorted groups; e.g. two first characters with equal stroke counts give one
        // label.
        List<String> strokeChar = new ArrayList<String>();

        for (int i = 0; i < zhContactList.size(); i++) {
            for (int j = 0; j < zhContactList.get(i).size(); j++) {
                boolean addChar = true;
                for (int k = 0; k < strokeChar.size(); k++) {
                    try {
                        // A failed lookup is logged and counted as no match, so the add step below
                        // tries the lookup again.
                        if ((" " + getStrokeLabel(getStrokeCount(zhContactList.get(i).get(j).getStationNameTc().substring(0, 1)), context)).equals(strokeChar.get(k))) {
                            addChar = false;
                            break;
                        }
                    } catch (UnsupportedEncodingException e) {
                        LogUtil2.logException("ContactTools", "ContactTools", e);
                    }
                }

                if (addChar) {
                    try {
                        // If the lookup throws here, no label is added for this contact, and it
                        // lands in no section because its lookup fails again in the grouping loop.
                        strokeChar.add(" " + getStrokeLabel(getStrokeCount(zhContactList.get(i).get(j).getStationNameTc().substring(0, 1)), context));
                    } catch (UnsupportedEncodingException e) {
                        LogUtil2.logException("ContactTools", "ContactTools", e);
                    }
                }
            }
        }

        // Each label gathers matching contacts in group order without re-sorting, so if groups A
        // and B share a stroke count, A's stations come first; counts of 0 and above 25 share one
        // " #" section.
        for (int i = 0; i < strokeChar.size(); i++) {
            List<ContactDAO> strokeList = new ArrayList<ContactDAO>();

            for (int j = 0; j < zhContactList.size(); j++) {
                for (int k = 0; k < zhContactList.get(j).size(); k++) {
                    try {
                        if ((" " + getStrokeLabel(getStrokeCount(zhContactList.get(j).get(k).getStationNameTc().substring(0, 1)), context)).equals(strokeChar.get(i))) {
                            strokeList.add(zhContactList.get(j).get(k));
                        }
                    } catch (UnsupportedEncodingException e) {
                        LogUtil2.logException("ContactTools", "ContactTools", e);
                    }
                }
            }

            nameSections.add(new Pair<String, List<ContactDAO>>(strokeChar.get(i), strokeList));
        }


    }

    /**
     * Compares contacts either by English name with a Collator or by stroke counts of the
     * Traditional Chinese name.
     */
    public static class ContactComparator implements Comparator<ContactDAO> {
        /**
         * Default-locale Collator created with the comparator; it also serves as the fallback for
         * Chinese names.
         */
        private final Collator collator = Collator.getInstance();

        /**
         * true compares getStationNameEn(); false compares stroke counts of getStationNameTc().
         */
        private boolean byEnglishName;

        public ContactComparator(boolean sort) {
            super();
            byEnglishName = sort;
        }

        @Override
        public int compare(ContactDAO a1, ContactDAO a2) {

            if (byEnglishName) {
                return collator.compare(a1.getStationNameEn(), a2.getStationNameEn());
            } else {


                try {

                    int i = 0;
                    Integer num1 = 0;
                    Integer num2 = 0;

                    // Positions past a name's end count as 0 strokes, so with counts [3,5] against
                    // [3,5,2] the loop stops at i=2 with 0 < 2 and the shorter name sorts first.
                    // Equal counts over three positions return 0, and the stable Collections.sort
                    // keeps such ties in input order.
                    do {
                        num1 = i < a1
                                .getStationNameTc().length() ? getStrokeCount("" + a1.getStationNameTc().charAt(i)) : 0;

                        num2 = i < a2
                                .getStationNameTc().length() ? getStrokeCount("" + a2.getStationNameTc().charAt(i)) : 0;

                        i++;

                    }
                    // compare the stroke counts of the first 3 characters only
                    while (i < 3 && num1.equals(num2));

                    return num1.compareTo(num2);

                } catch (UnsupportedEncodingException e) {
                    LogUtil2.logException("ContactTools", "ContactTools", e);
                    return collator.compare(a1.getStationNameTc(), a2.getStationNameTc());
                }


            }
        }
    }
}
