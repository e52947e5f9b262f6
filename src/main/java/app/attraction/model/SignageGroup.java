/*
 * Groups Signage objects and is seeded by the constructor, so it is never empty. Names, sort keys
 * and position all come from the first member, so sortSignages changes which member supplies them.
 * exitNames merges the exit codes of every member, and getMinId caches the smallest ID.
 */
package app.attraction.model;

import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SignageGroup {

    /**
     * firstSignage reads index 0, so the group relies on the constructor's signage being present;
     * members are only ever added.
     */
    private List<Signage> signages = new ArrayList<>(2);
    private String minId;

    public SignageGroup(Signage signage){
        signages.add(signage);
    }

    public void addSignage(Signage signage){
        signages.add(signage);
    }

    public boolean containsSignage(Signage signage){
        return signages.contains(signage);
    }

    public String groupSortNameEn(){
        return firstSignage().getGroupSortByNameEN();
    }

    public int groupSortNameTc(){
        return firstSignage().getGroupSortByNameTC();
    }

    public LatLng groupLatLng(){
        return firstSignage().getLatLng();
    }

    public List<String> exitNames(){
        HashMap<String,String> distinct = new HashMap<>(signages.size());
        for(Signage signage: signages){
            String stationExit = signage.getStationExit();
            // Keeps only uppercase letters, digits, commas and spaces, then splits on runs of
            // commas or whitespace, so "A1, B2" gives ["A1", "B2"]. The map keys remove repeats
            // across all members.
            String[] exit = stationExit.replaceAll("[^A-Z0-9, ]", "").trim().split("[,\\s]+");
            for(String s : exit){
                if(s.trim().length() > 0) {
                    distinct.put(s.trim(),s.trim());
                }
            }
        }
        List<String> ret = new ArrayList<>(distinct.size());
        ret.addAll(distinct.keySet());
        // Plain String ordering, so "A10" sorts before "A2".
        Collections.sort(ret, (e1, e2) -> compareStrings(e1, e2));
        return ret;
    }

    public List<Signage> getSignages(){
        return signages;
    }

    public String groupName(){
        return firstSignage().getName();
    }

    public String groupNameEn(){
        return firstSignage().getNameEN();
    }

    public String groupNameTc(){
        return firstSignage().getNameTC();
    }

    public Signage firstSignage(){
        return signages.get(0);
    }

    public Signage signageAt(int position){
        return signages.get(position);
    }

    public int signageCount(){
        return signages.size();
    }

    private static int compareStrings(String exit1, String exit2) {
        return exit1.compareTo(exit2);
    }

    /**
     * Computed by string comparison of IDs on the first call, then cached. Signages added later do
     * not reset the cache, so the value reflects the members present at that first call.
     */
    public String getMinId(){
        if(minId == null) {
            for (Signage signage : signages) {
                if(minId == null || signage.getID().compareTo(minId) < 0) {
                    minId = signage.getID();
                }
            }
        }
        return minId;
    }

    private static int compareStationExits(Signage signage, Signage signage1) {
        return signage.getStationExit().compareToIgnoreCase(signage1.getStationExit());
    }

    /**
     * Reorders members by exit text ignoring case; this also changes which member firstSignage and
     * the group getters use.
     */
    public void sortSignages(){
        if(signages.size() > 1) {
            Collections.sort(signages, (signage, signage1) -> compareStationExits(signage, signage1));
        }
    }
}
