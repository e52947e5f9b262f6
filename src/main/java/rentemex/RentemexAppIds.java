package rentemex;

/**
 * Constant id strings; three of the four appIds also appear in CERT_INVALID_RET_CODES.
 */
public interface RentemexAppIds {
    String[] appIds = {"253020100", "253020101", "253020210", "253020403"};
    String[] CERT_INVALID_RET_CODES = {"253020111", "253020208", "253020209", "851920013", "938120809", "253020101", "253020210", "253020403"};
}
