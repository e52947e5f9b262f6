/*
 * Decides whether a named property is set to true. It looks first in the security properties, then
 * in a per-thread map, then in the system properties. Each lookup outside the thread map runs as a
 * privileged action, and a denied access yields false.
 */
package util;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.Map;

public final class SecurityPropertyChecker {
    private static final ThreadLocal threadLocalProps = new ThreadLocal();

    public SecurityPropertyChecker() {
    }

    public static boolean isPropertyTrue(String propertyName) {
        try {
            String value = (String) AccessController.doPrivileged(new SecurityPropertyChecker.SecurityPropertyAction(propertyName));
            if (value == null) {
                Map props = (Map) threadLocalProps.get();
                // The thread-local map is consulted only when no security property exists, and the
                // system property is read only when both are missing.
                if (props == null || (value = (String) props.get(propertyName)) == null) {
                    value = (String) AccessController.doPrivileged(new SecurityPropertyChecker.SystemPropertyAction(propertyName));
                }
            }

            // Matches 'true' in any letter case by checking each of the four chars; any other
            // length, such as 'yes' or 'true ', gives false.
            if (value != null && value.length() == 4) {
                if ((value.charAt(0) == 't' || value.charAt(0) == 'T') && (value.charAt(1) == 'r' || value.charAt(1) == 'R') && (value.charAt(2) == 'u' || value.charAt(2) == 'U')) {
                    return value.charAt(3) == 'e' || value.charAt(3) == 'E';
                }

                return false;
            }
        } catch (AccessControlException e) {
            ;
        }

        return false;
    }

    static final class SecurityPropertyAction implements PrivilegedAction {
        final String propertyName;

        SecurityPropertyAction(String propertyName) {
            this.propertyName = propertyName;
        }

        public final Object run() {
            return Security.getProperty(this.propertyName);
        }
    }

    static final class SystemPropertyAction implements PrivilegedAction {
        final String propertyName;

        SystemPropertyAction(String propertyName) {
            this.propertyName = propertyName;
        }

        public final Object run() {
            return System.getProperty(this.propertyName);
        }
    }
}
