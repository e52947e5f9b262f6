/*
 * Creates RecordEntry objects and converts a bookmark entry into a list of CommonSchemaEvent
 * objects, one per key of the entry. Each event gets the record's schema, fields filled by
 * EventUtil for that key, the record's tag set attached by TagUtil, and the entry's tag.
 */
package app.sync;

import app.entry.RecordEntry;
import app.factory.BaseFactory;
import app.model.BookmarkEntry;
import app.util.EventUtil;
import app.util.TagUtil;
import event.CommonSchemaEvent;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

public class RecordListFactory extends BaseFactory  {

    @Override
    public RecordEntry create() {
        return new RecordEntry();
    }

    @Override
    public Collection build(BookmarkEntry entry) {

        Collection collection = new LinkedList();

        for (String id : (Set<String>) entry.getKeys()) {

            CommonSchemaEvent event = new CommonSchemaEvent();

            RecordEntry record = (RecordEntry) entry;
            EventUtil.setSchema(event, record.getSchema());
            EventUtil .fill(entry, event, id);
            TagUtil.attach(record.getTagSet(), event);

            collection.add(event);
            event.setTag(entry.getTag());
        }

        return collection;
    }
}
