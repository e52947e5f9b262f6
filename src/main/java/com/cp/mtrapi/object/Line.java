/*
 * Line metadata record whose alias, or its ID when alias is null, keys three switch tables that
 * map a line code to a color resource, a point drawable and a route-search drawable; each table
 * returns 0 for codes it does not list. Display names switch between the English and Traditional
 * Chinese fields through a language check, and cloneObject copies the fields into a new instance.
 */
package com.cp.mtrapi.object;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.MtrUtils;

public class Line {

    private static final String TAG = "MTRAPI.Object."+Line.class.getSimpleName();

    public String alias= null;
    public String color_2 = null;
    public String nameEN = null;
    public String nameTC = null;
    public String ID= null;
    public String[] stationIDs;

    /**
     * Copies field by field; stationIDs is assigned by reference, so the copy and the original
     * share one array.
     */
    public static Line cloneObject(Line other) {
        Line copy = new Line();
        copy.ID = other.ID;
        copy.alias = other.alias;
        copy.color_2 = other.color_2;
        copy.nameEN = other.nameEN;
        copy.nameTC = other.nameTC;
        copy.stationIDs = other.stationIDs;
        return copy;
    }

    public String getAlias() {
        // Falling back to ID lets the switch tables work for lines loaded without an alias; if
        // both alias and ID are null, switching on the result throws NullPointerException.
        return alias ==null?ID:alias;
    }
    public String getColor() {
        return color_2;
    }

    public int getHRLineColor() {
        // Several codes share one color: WRL, TML and MOL all give the TML color, EAL and ERL the
        // EAL color, and AEL and AIR the AEL color.
        switch (getAlias()) {
            case "TCL":
                return R.color.line_tcl;
            case "TKL":
                return R.color.line_tkl;
            case "WRL":
            case "TML":
            case "MOL":
                return R.color.line_tml;
            case "EAL":
            case "ERL":
                return R.color.line_eal;
            case "SIL":
                return R.color.line_sil;
            case "TWL":
                return R.color.line_twl;
            case "ISL":
                return R.color.line_isl;
            case "KTL":
                return R.color.line_ktl;
            case "DRL":
                return R.color.line_drl;
            case "LR":
                return R.color.line_lr;
            case "AEL":
            case "AIR":
                return R.color.line_ael;
            case "HSR":
                return R.color.line_hsr;
            default:
                return 0;
        }
    }

    public int getHRLineDrawable_Point() {
        // Unlike getHRLineColor, the LR and HSR codes here return the KTL point drawable rather
        // than one of their own.
        switch (getAlias()) {
            case "TCL":
                return R.drawable.v3_line_tcl_point;
            case "TKL":
                return R.drawable.v3_line_tkl_point;
            case "WRL":
            case "TML":
            case "MOL":
                return R.drawable.v3_line_tml_point;
            case "EAL":
            case "ERL":
                return R.drawable.v3_line_eal_point;
            case "SIL":
                return R.drawable.v3_line_sil_point;
            case "TWL":
                return R.drawable.v3_line_twl_point;
            case "ISL":
                return R.drawable.v3_line_isl_point;
            case "KTL":
                return R.drawable.v3_line_ktl_point;
            case "DRL":
                return R.drawable.v3_line_drl_point;
            case "LR":
                return R.drawable.v3_line_ktl_point;
            case "AEL":
            case "AIR":
                return R.drawable.v3_line_ael_point;
            case "HSR":
                return R.drawable.v3_line_ktl_point;
            default:
                return 0;
        }
    }

    public String getID() {
         return ID;
    }

    public String getName() {
        return MtrUtils.isEnglish() ? getNameEN() : getNameTC();
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameForPill() {
        // TML gets a fixed Chinese label in non-English mode instead of nameTC; other lines use
        // nameTC there, and in English every line shows its alias.
        if (getAlias().equals("TML")) {
            return MtrUtils.isEnglish()? getAlias(): "屯馬綫";
        } else {
            return MtrUtils.isEnglish() ? getAlias() : getNameTC();
        }

    }

    public String getNameTC() {
        return nameTC;
    }

    public int getRouteImg_Point() {
        // This table has no LR or AIR case, so those return 0, while WRL and MOL get drawables of
        // their own instead of sharing the TML one.
        switch (getAlias()) {
            case "TCL":
                return R.drawable.txtsearch_line_marked_tcl_point;
            case "TKL":
                return R.drawable.txtsearch_line_marked_tkl_point;
            case "TML":
                return R.drawable.txtsearch_line_marked_tml_point;
            case "TWL":
                return R.drawable.txtsearch_line_marked_twl_point;
            case "ISL":
                return R.drawable.txtsearch_line_marked_isl_point;
            case "KTL":
                return R.drawable.txtsearch_line_marked_ktl_point;
            case "DRL":
                return R.drawable.txtsearch_line_marked_drl_point;
            case "AEL":
                return R.drawable.txtsearch_line_marked_ael_point;
            case "SIL":
                return R.drawable.txtsearch_line_marked_sil_point;
            case "WRL":
                return R.drawable.txtsearch_line_marked_wrl_point;
            case "EAL":
            case "ERL":
                return R.drawable.txtsearch_line_marked_erl_point;
            case "MOL":
                return R.drawable.txtsearch_line_marked_mol_point;
            case "HSR":
                return R.drawable.txtsearch_line_marked_hsr_point;
            default:
                return 0;
        }
    }

    public String[] getStationIDs() {
        return stationIDs;
    }
}
