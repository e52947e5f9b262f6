/*
 * Picks the random source by Android API level: when SDK_INT is at least 34, or cannot be read,
 * createRandom returns a ThreadLocalRandomWrapper, otherwise the platform default. The SDK value
 * is read once through reflection, in the static initializer of a nested holder class, the first
 * time isSdkAtLeast touches it.
 */
package compat.sdk;

import platform.PlatformSupport;
import random.ThreadLocalRandomWrapper;
import randomness.RandomSource;

public class SdkCompatHelper extends PlatformSupport {
    /**
     * An unknown SDK (null) counts as new enough, so the check passes off Android; with SDK 33 and
     * version 34 it fails.
     */
    private final boolean isSdkAtLeast(int version) {
        Integer sdkInt = SdkVersionHolder.sdkInt;
        return sdkInt == null || sdkInt >= version;
    }

    @Override
    public RandomSource createRandom() {
        return isSdkAtLeast(34) ? new ThreadLocalRandomWrapper() : super.createRandom();
    }

    private static final class SdkVersionHolder {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        // SDK_INT read reflectively; null when unavailable or not positive
        public static final Integer sdkInt;

        private SdkVersionHolder() {
        }

        static {
            Integer value = null;
            Integer versionValue = null;
            try {
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Object currentValue = buildVersionClass.getField("SDK_INT").get(null);
                if (currentValue instanceof Integer) {
                    value = (Integer) currentValue;
                }
                versionValue = value;
            } catch (Throwable t1) {
                versionValue = value;
            }
            sdkInt = versionValue != null && versionValue > 0 ? versionValue : null;
        }
    }
}
