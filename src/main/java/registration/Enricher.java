package registration;

/**
 * Adds one stored value to an installation before it is registered.
 */
public interface Enricher {
    void enrich(InstallationInfo installation);
}
