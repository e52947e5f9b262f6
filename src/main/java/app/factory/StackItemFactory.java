/*
 * Eager singleton factory for CarbonQueueItem. create() returns a new item per call, and
 * createList(size) returns an empty ArrayList with initial capacity size, so a negative size
 * throws.
 */
package app.factory;

import factories.ListFactory;

import model.CarbonQueueItem;

import java.util.ArrayList;
import java.util.List;

public class StackItemFactory implements ListFactory<CarbonQueueItem> {

    private static final StackItemFactory INSTANCE = new StackItemFactory();

    private StackItemFactory() {
    }

    public static StackItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<CarbonQueueItem> createList(int size) {
        return new ArrayList<>(size);
    }

    @Override
    public CarbonQueueItem create() {
        return new CarbonQueueItem();
    }
}
