/*
 * Supplies a new ConfigEntry on each call to create.
 */
package app.sync;

import app.entry.ConfigEntry;
import app.factory.BaseFactory;

public class ConfigFactory extends BaseFactory {

    @Override
    public ConfigEntry create() {
        return new ConfigEntry();
    }
}
