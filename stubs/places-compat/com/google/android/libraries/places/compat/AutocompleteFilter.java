// Stand-in for Places SDK compat (not served here): finds no place or prediction unless a test hands one in.
package com.google.android.libraries.places.compat;

public final class AutocompleteFilter {
    private final String country;

    AutocompleteFilter(String country) { this.country = country; }

    public static final class Builder {
        private String country;

        public Builder setCountry(String country) { this.country = country; return this; }
        public AutocompleteFilter build() { return new AutocompleteFilter(country); }
    }
}
