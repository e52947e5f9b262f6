/*
 * Holds a menu entry's code, label and click listener behind getters. Two items are equal when
 * both code and label match, and the listener plays no part in equals or hashCode.
 */
package ui.click;

import android.view.View;

public class MenuItem {

    private int code;
    private String label;
    private View.OnClickListener clickListener;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MenuItem item = (MenuItem)o;
        return code == item.code && label.equals(item.label);
    }

    @Override
    public int hashCode(){
        return label.hashCode() * 31 + code;
    }

    public int getCode() {
        return code;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getLabel() {
        return label;
    }
}
