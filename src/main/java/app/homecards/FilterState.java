/*
 * Plain mutable holder for a title, a count and an untyped items list, with no validation; fields
 * start as null, 0 and null until set.
 */
package app.homecards;

import java.util.List;

public final class FilterState {
   private String title;
   private int count;
   private List items;

   public final String getTitle() {
      return this.title;
   }

   public final int getCount() {
      return this.count;
   }

   public final List getItems() {
      return this.items;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void setItems(List items) {
      this.items = items;
   }
}
