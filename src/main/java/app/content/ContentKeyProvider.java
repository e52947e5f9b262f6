/*
 * Declares a source of content keys, a runtime-retained annotation holding one string, and the key
 * class itself, whose equality and hash both come from its "group.name" text.
 */
package app.content;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ContentKeyProvider {
    ContentKey getContentKey();

    @Retention(RetentionPolicy.RUNTIME)
    @interface ContentKeyRef{
        String value();
    }

    class ContentKey{
        public String group;
        public String name;
        public String latestNews = "latest-news";
        public ContentKey(String group, String name) {
            this.group = group;
            this.name = name;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // Only the "group.name" strings are compared, so latestNews never affects equality. A
            // null group or name prints as "null", so two keys with null names still match on the
            // same group.
            if (obj instanceof ContentKey){
                return obj.toString().equals(toString());
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return group + "." + name;
        }
    }
}
