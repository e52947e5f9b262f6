/*
 * Singleton factory that returns a new TagList from each create() call and a new ArrayList sized
 * for them from createList. Nothing is pooled or reused.
 */
package app.pool;

import factory.Factory;
import model.TagList;

import java.util.ArrayList;
import java.util.List;

public class TagListPool implements Factory<TagList> {

    private static final TagListPool INSTANCE = new TagListPool();

    private TagListPool() {

    }

    public static TagListPool getInstance() {
        return INSTANCE;
    }
    @Override
    public List<TagList> createList(int size) {
        // size is only the initial capacity, so the returned list is empty; a negative size makes
        // ArrayList throw IllegalArgumentException.
        return new ArrayList<>(size);
    }

    @Override
    public TagList create() {
        return new TagList();
    }
}
