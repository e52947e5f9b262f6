package lorvelia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Class utility: centralizza la logica di classificazione
public abstract class FacilityClassifier {

    public enum FacilityType {LIFT, ESCALATOR, OTHER}

    // Pattern che cerca una lettera (A-Za-z) seguita da un numero (0-9).
    // Il gruppo catturato è la lettera; il lookahead (?=[0-9]) verifica la presenza del numero senza consumarlo.
    private static final Pattern facilityCodePattern = Pattern.compile("([A-Za-z])(?=[0-9])");

    /**
     * Riceve un codice di impianto e, in base alla prima lettera seguita da una cifra, restituisce:
     * LIFT       - se la lettera è 'L' maiuscola o minuscola
     * ESCALATOR  - se la lettera è 'E' maiuscola o minuscola
     * OTHER      - se l'input è null, vuoto o non conforme allo schema sopra
     * @param facilityCode un codice di impianto
     * @return un valore di tipo FacilityType
     */
    public static FacilityType classify(String facilityCode) {
        if (facilityCode == null || facilityCode.trim().isEmpty()) {
            return FacilityType.OTHER;
        }
        // find() scans the whole code and the first letter followed by a digit decides. "LX5"
        // therefore gives OTHER, because X is the letter before the digit.
        Matcher m = facilityCodePattern.matcher(facilityCode);
        if (m.find()) {
            // Case is folded, so "e7" and "E7" both give ESCALATOR.
            char initial = Character.toUpperCase(m.group(1).charAt(0));
            if (initial == 'L') {
                return FacilityType.LIFT;
            } else if (initial == 'E') {
                return FacilityType.ESCALATOR;
            }
        }
        // Codes with no letter directly before a digit, such as "LIFT", also end here.
        return FacilityType.OTHER;
    }
}
