// Stand-in for Places SDK compat (not served here): finds no place or prediction unless a test hands one in.
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;
import com.google.android.gms.common.data.Freezable;

public interface AutocompletePrediction extends Freezable<AutocompletePrediction> {
    String getPlaceId();
    CharSequence getPrimaryText(CharacterStyle matchStyle);
    CharSequence getSecondaryText(CharacterStyle matchStyle);
}
