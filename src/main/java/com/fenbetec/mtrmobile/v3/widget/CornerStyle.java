/*
 * Lists corner-style options, each with a fixed integer code read through getValue, with Normal at
 * -1; getEntries returns the Kotlin EnumEntries list built once from values().
 */
package com.fenbetec.mtrmobile.v3.widget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CornerStyle {
   Normal(-1),
   All(0),
   Top(1),
   Bottom(2),
   Left(3),
   Right(4),
   TopLeft(6),
   BottomLeft(5);

   private static final EnumEntries<CornerStyle> $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final int value;

   private CornerStyle(int value) {
      this.value = value;
   }

   public static EnumEntries<CornerStyle> getEntries() {
      return $ENTRIES;
   }

   public final int getValue() {
      return this.value;
   }
}
