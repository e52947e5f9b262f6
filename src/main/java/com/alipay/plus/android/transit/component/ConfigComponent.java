package com.alipay.plus.android.transit.component;

/**
 * This interface defines a Component used to provide features
 */
public interface ConfigComponent extends IBelvoRiaBaseComponent {

    /**
     * @return The value of silent authorize config switch, 1 means all network
     * 2 means allow silent authorize only on wifi, and 0 means forbid silent authorize
     */
    String getSilentRetrieveSwitch();

    /**
     *
     * @return The interval of silent authorize. For example, if you want to
     * trigger a silent authorize every 50 times, you might return 50 here
     * which is stored in Storage previous
     */
    String getSilentRetrieveIndex();

    /**
     * @return The on & off switch config for triggering OfflineCode funciton
     */
    String getFunctionSwitch();

    /**
     * Get section config
     * @return The whole config in string format
     */
    String getSectionConfig();

    /**
     * Set section config
     * @param config The whole config in string format
     */
    void setSectionConfig(String config);
}
