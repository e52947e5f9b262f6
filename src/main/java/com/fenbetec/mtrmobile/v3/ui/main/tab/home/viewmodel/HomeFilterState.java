package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel;

import java.util.List;

/**
 * A plain holder. Items and label start null, and the setters store the references they are given.
 */
public final class HomeFilterState {

    private List items;
    private String label;

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
