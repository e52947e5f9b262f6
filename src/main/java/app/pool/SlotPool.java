/*
 * Singleton factory based on FactoryBase whose create() allocates a new Slot on every call.
 */
package app.pool;

import factory.FactoryBase;
import model.Slot;

public class SlotPool extends FactoryBase {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final SlotPool INSTANCE = new SlotPool();

    private SlotPool() {

    }

    public static SlotPool getInstance() {
        return INSTANCE;
    }

    @Override
    public Slot create() {
        return new Slot();
    }
}
