/*
 * Eager singleton factory for CarbonQueryItem. create() returns a new item per call, and
 * createList(size) returns an empty ArrayList whose initial capacity is size, so a negative size
 * throws.
 */
package app.factory;

import factories.ListFactory;

import model.CarbonQueryItem;

import java.util.ArrayList;
import java.util.List;

public class ListItemFactory implements ListFactory<CarbonQueryItem> {

    private static final ListItemFactory INSTANCE = new ListItemFactory();

    private ListItemFactory() {
    }

    public static ListItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<CarbonQueryItem> createList(int size) {
        return new ArrayList<>(size);
    }

    @Override
    public CarbonQueryItem create() {
        return new CarbonQueryItem();
    }
}
