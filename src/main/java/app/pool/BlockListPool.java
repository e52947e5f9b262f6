/*
 * Singleton factory that returns a new BlockList from each create() call and a new ArrayList sized
 * for them from createList. Nothing is pooled or reused.
 */
package app.pool;

import factory.Factory;
import model.BlockList;

import java.util.ArrayList;
import java.util.List;

public class BlockListPool implements Factory<BlockList> {
    private static final BlockListPool INSTANCE = new BlockListPool();

    private BlockListPool() {

    }

    public static BlockListPool getInstance() {
        return INSTANCE;
    }
    @Override
    public List<BlockList> createList(int size) {
        // size is only the initial capacity, so the returned list is empty; a negative size makes
        // ArrayList throw IllegalArgumentException.
        return new ArrayList<>(size);
    }
    @Override
    public BlockList create() {
        return new BlockList();
    }
}
