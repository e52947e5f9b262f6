/*
 * Declares a source that names its content by a ContentKey, plus a KeyName annotation that carries
 * one string and is kept at runtime.
 */
package app.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ContentSource {
    ContentKey getContentKey();

    @Retention(RetentionPolicy.RUNTIME)
    public @interface KeyName {
        String value();
    }

    class ContentKey {
        public String defaultSection = "latest-news";
        public String section;
        public String key;

        public ContentKey(String section, String key) {
            this.section = section;
            this.key = key;
        }

        /**
         * Two keys are equal when their section.key strings match, so two keys built from "news"
         * and "a" are equal. Any object that is not a ContentKey falls back to identity
         * comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof ContentKey) {
                return obj.toString().equals(toString());
            } else {
                return super.equals(obj);
            }
        }

        /**
         * Hashes the same section.key string that equals compares, which keeps the two consistent.
         * A null section or key appears as the text "null".
         */
        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return section + "." + key;
        }
    }
}
