/*
 * Plain mutable holder for a stop's name, address, description, code and enabled flag; setters
 * store values as given with no checks, and unset strings read as null.
 */
package app.homecards;

public final class StopInfo {
   private String name;
   private String address;
   private String description;
   private String code;
   /**
    * Defaults to false, so a new instance reports isEnabled false until setEnabled(true) is
    * called.
    */
   private boolean enabled;

   public final String getName() {
      return this.name;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getCode() {
      return this.code;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setAddress(String address) {
      this.address = address;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setCode(String code) {
      this.code = code;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
