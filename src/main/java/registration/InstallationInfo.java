package registration;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the fields used to register one installation. Platform starts as "fcmv1" until an enricher
 * overrides it.
 */
public class InstallationInfo {

    private String hubName;
    private String installationId;
    private String pushChannel;
    private String platform = "fcmv1";
    private Set<String> tags = new HashSet<>();
    private Date expiration;
    private Map templates = new HashMap<>();

    /**
     * Adds tags to the installation
     * @param tags the tags to add
     * @return true if the tags are added, false otherwise
     * <p>
     * Notes:
     * if any tag exists, the operations for that tag are ignored.
     */
    public boolean addTags(Collection<String> tags) {
        // Tags are kept in a set, so a duplicate tag is dropped. Returns true only when at least
        // one tag was new.
        return this.tags.addAll(tags);
    }

    /**
     * @return The installationId, or null if the installation has not been initialized.
     */
    public String getInstallationId() {
        return installationId;
    }

    /**
     * @param installationId Sets the InstallationId.
     */
    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    /**
     * @param platform Sets the Platform.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * @param pushChannel Sets the pushChannel.
     */
    public void setPushChannel(String pushChannel) {
        this.pushChannel = pushChannel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InstallationInfo that = (InstallationInfo) o;
        // Compares every field except platform. hashCode uses the same six fields, so the two stay
        // consistent.
        return Objects.equals(pushChannel, that.pushChannel)
                && tags.equals(that.tags)
                && templates.equals(that.templates)
                && Objects.equals(installationId, that.installationId)
                && Objects.equals(hubName, that.hubName)
                && Objects.equals(expiration, that.expiration);
    }

    public void addTemplates(Map templates) {
        this.templates.putAll(templates);
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    @Override
    public int hashCode() {
        // Keep this field list in step with equals.
        return Objects.hash(pushChannel, tags, templates, installationId, hubName, expiration);
    }
}
