/*
 * Eager singleton factory for CarbonSetItem. create() returns a new item per call, and
 * createList(size) returns an ArrayList that starts empty, with size used only as its capacity.
 */
package app.factory;

import factories.ListFactory;

import model.CarbonSetItem;

import java.util.ArrayList;
import java.util.List;

public class QueueItemFactory implements ListFactory<CarbonSetItem> {

    private static final QueueItemFactory INSTANCE = new QueueItemFactory();

    private QueueItemFactory() {
    }

    public static QueueItemFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<CarbonSetItem> createList(int size) {
        return new ArrayList<>(size);
    }

    @Override
    public CarbonSetItem create() {
        return new CarbonSetItem();
    }
}
