package app.customerinfo;

/**
 * The customer-info loader under the names the QR ticket screens call it by.
 */
public class CustomerInfoFetcher extends CustomerInfoLoader {

    public boolean requestCustomerInfo(boolean showLoading) {
        return fetchCustomerInfo(showLoading);
    }

    public boolean loadCustomerInfo(boolean showLoading, boolean useCache) {
        return fetchCustomerInfoOrCache(showLoading, useCache);
    }
}
