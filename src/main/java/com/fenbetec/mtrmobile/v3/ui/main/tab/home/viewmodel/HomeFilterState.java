package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel;

import java.util.List;

import app.homecards.FilterState;

/**
 * A plain holder: the nearby station's label and one FilterState per line. Items and label start null, and the setters store the references they are given.
 */
public final class HomeFilterState {

    private List<FilterState> items;
    private String label;

    public List<FilterState> getItems() {
        return items;
    }

    public void setItems(List<FilterState> items) {
        this.items = items;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
