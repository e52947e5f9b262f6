package device.compat

import app.random.ProtocolHandler
import compat.SuppressedExceptionHandler
import modern.ModernProtocolHandler

open class ApiLevelStrategy : SuppressedExceptionHandler() {

    override fun createProtocolHandler(): ProtocolHandler {
        // Level 34 and above, or an unknown level, uses ModernProtocolHandler.
        if (isSdkAtLeast(34)) {
            return ModernProtocolHandler()
        }
        return super.createProtocolHandler()
    }

    // An unknown SDK level counts as new enough.
    private fun isSdkAtLeast(sdk: Int): Boolean {
        val sdkInt = DeviceRuntime.sdkInt
        return sdkInt == null || sdkInt >= sdk
    }
}

// SDK level read by reflection; null when unavailable or not positive.
private object DeviceRuntime {
    /**
     * Read once, when DeviceRuntime is first used. Any failure to load the class or field gives
     * null.
     */
    val sdkInt: Int? = try {
        val versionClass = Class.forName("android.os.Build\$VERSION")
        val value = versionClass.getField("SDK_INT").get(null)
        if (value is Int && value > 0) value else null
    } catch (_: Throwable) {
        null
    }
}
