/*
 * Holds two fixed lists of error code strings, one named for the SDK and one for data. Three codes
 * appear in both, so such a code matches either list.
 */
package app.ccm;

public interface ErrorCodes {
    static final String[] sdkErrorCodes = {  "253020100",
                                            "253020101",
                                            "253020210",
                                            "253020403",
    };
    static final String[] dataErrorCodes = {
        "253020111",
        "253020208",
        "253020209",
        "851920013",
        "938120809",
        "253020101",
        "253020210",
        "253020403",
    };
}
