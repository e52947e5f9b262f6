package collect;

import java.util.Map;

import markers.CollectionMarker;

/**
 * Package-private, with getValue added beside the inherited Map.get lookup.
 */
interface ObjectMap extends Map, CollectionMarker {
    Object getValue(Object key);
}
