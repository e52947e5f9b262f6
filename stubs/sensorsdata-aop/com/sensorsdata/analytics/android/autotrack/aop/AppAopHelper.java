// Stand-in for SensorsData's AppAopHelper (not in the served SDK): records nothing on app exit.
package com.sensorsdata.analytics.android.autotrack.aop;

public class AppAopHelper {
    public static void onAppExit() {}
}
