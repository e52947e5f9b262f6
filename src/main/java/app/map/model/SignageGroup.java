/*
 * Collects Signage records into one group whose first element stands in for the group's names,
 * position and sort keys. Callers add signages, may reorder them with sortByExit, and read exit
 * keywords merged from every member. sortByExit changes which signage getFirst returns, so names
 * and sort keys read afterwards come from the lowest exit.
 */
package app.map.model;

import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SignageGroup {

    private String firstId;
    private List signages;

    public SignageGroup(Signage signage) {
        super();
        this.signages = new ArrayList(2);
        signages.add(signage);
    }

    private static int compareStrings(String o1, String o2) {
        return o1.compareTo(o2);
    }

    private static int compareExits(Signage o1, Signage o2) {
        return o1.getStationExit().compareToIgnoreCase(o2.getStationExit());
    }

    public void addSignage(Signage signage) {
        this.signages.add(signage);
    }

    public boolean containsSignage(Signage mtrPointSignage) {
        return signages.contains(mtrPointSignage);
    }

    public List getExitKeywords() {
        HashMap set = new HashMap(signages.size());
        for (Signage signage : (List<Signage>) signages) {
            // Keeps only uppercase letters, digits, commas and spaces, so "Exit A1, B2" becomes "E
            // A1, B2" and yields "E", "A1" and "B2". The map keys drop duplicates across signages.
            String entranceNumber = signage.getStationExit().replaceAll("[^A-Z0-9, ]","").trim();
            for (String token : entranceNumber.split("[,\\s]+")) {
                if (token.trim().length() > 0) {
                    set.put(token.trim(), token.trim());
                }
            }
        }
        ArrayList list = new ArrayList(set.size());
        list.addAll(set.keySet());
        // Plain string order, so "A10" sorts before "A2".
        Collections.sort(list, (o1, o2) -> {
            return compareStrings((String) o1, (String) o2);
        });
        return list;
    }

    public String getSortNameEN() {
        return getFirst().getGroupSortByNameEN();
    }

    public int getSortNameTC() {
        return getFirst().getGroupSortByNameTC();
    }

    public String getFirstId() {
        // The smallest ID by string order is found once and kept, so signages added afterwards
        // don't change it.
        if (firstId == null) {
            for (Signage signage : (List<Signage>) signages) {
                if (firstId == null || signage.getID().compareTo(firstId) < 0) {
                    firstId = signage.getID();
                }
            }
        }
        return firstId;
    }

    public LatLng getLatLng2() {
        return getFirst().getLatLng();
    }

    /**
     * Returns the live list, so changes made by the caller affect the group.
     */
    public List getSignages() {
        return signages;
    }

    public String getName2() {
        return getFirst().getName();
    }

    public String getNameEN2() {
        return getFirst().getNameEN();
    }

    public String getNameTC2() {
        return getFirst().getNameTC();
    }

    public Signage getFirst() {
        return (Signage) signages.get(0);
    }

    public Signage get(int index) {
        return (Signage) signages.get(index);
    }

    public int size() {
        return signages.size();
    }

    public void sortByExit() {
        if (signages.size() > 1) {
            Collections.sort(signages, (o1, o2) -> {
                return compareExits((Signage) o1, (Signage) o2);
            });
        }
    }

}
