// Stand-in for Places SDK compat (not served here): finds no place or prediction unless a test hands one in.
package com.google.android.libraries.places.compat;

import java.util.List;

public class PlaceBufferResponse extends ListBuffer<Place> {
    PlaceBufferResponse(List<Place> places) { super(places); }
}
