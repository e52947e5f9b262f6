package com.alipay.plus.android.transit.component;

/**
 * String key-value store holding section config, cert data and the generate count.
 */
public interface StorageComponent extends IBelvoRiaBaseComponent {

    /**
     * store data to key
     * @param key the key to access resource, @param data the data to be stored
     * @return success or not
     */
    boolean store(String key, String data);

    /**
     * load data from key
     * @param key the key to access resource
     */
    String load(String key);

    /**
     * remove the the data of tihs key
     * @param key the key to access resource
     */
    void remove(String key);

    /**
     * clear all data
     */
    void clear();
}
