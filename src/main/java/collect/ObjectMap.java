/*
 * Raw Map carrying the Kotlin mapped-collection marker, plus a getValue accessor taking an Object
 * key.
 */
package collect;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

interface ObjectMap extends Map, KMappedMarker {
    Object getValue(Object key);
}
