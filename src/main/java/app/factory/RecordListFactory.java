/*
 * Factory that creates RecordItems and expands a query into one RecordModel per id, registering
 * each model in RecordStore.
 */
package app.factory;

import app.base.FactoryBase;
import app.item.RecordItem;
import app.model.RecordModel;
import app.query.RecordQuery;
import app.record.RecordBinder;
import app.record.RecordEntry;
import app.record.RecordStore;

import java.util.Collection;
import java.util.LinkedList;

public class RecordListFactory extends FactoryBase {

    @Override
    public RecordItem create() {
        return new RecordItem();
    }

    @Override
    public Collection<RecordEntry> toEntries(RecordQuery recordQuery) {
        Collection<RecordEntry> out = new LinkedList<>();
        // The loop keeps the order of the ids. The query must be a RecordItem or the cast throws
        // ClassCastException. Each model gets the item's properties, is bound to its id and stored
        // under the item's store key before it is tagged. An empty id list gives an empty
        // collection.
        for(String id:recordQuery.getIds()) {
            RecordModel r = new RecordModel();
            RecordItem i = (RecordItem) recordQuery;
            RecordBinder.applyProperties(r, i.getProperties());
            RecordBinder.bind(recordQuery, r, id);
            RecordStore.add(i.getStoreKey(), r);
            out.add(r);
            r.setTag(recordQuery.getTag());
        }
        return out;
    }
}
