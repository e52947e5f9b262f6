/*
 * Singleton factory that returns a new SlotList from each create() call and a new ArrayList sized
 * for them from createList. Nothing is pooled or reused.
 */
package app.pool;

import factory.Factory;
import model.SlotList;

import java.util.ArrayList;
import java.util.List;

public class SlotListPool implements Factory<SlotList> {
    private static final SlotListPool INSTANCE = new SlotListPool();

    private SlotListPool() {

    }

    public static SlotListPool getInstance() {
        return INSTANCE;
    }
    @Override
    public List<SlotList> createList(int size) {
        // size is only the initial capacity, so the returned list is empty; a negative size makes
        // ArrayList throw IllegalArgumentException.
        return new ArrayList<>(size);
    }

    @Override
    public SlotList create() {
        return new SlotList();
    }
}
