/*
 * Singleton factory based on FactoryBase whose create() allocates a new Block on every call.
 */
package app.pool;

import factory.FactoryBase;
import model.Block;

public class BlockPool extends FactoryBase {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final BlockPool INSTANCE = new BlockPool();

    private BlockPool() {

    }

    public static BlockPool getInstance() {
        return INSTANCE;
    }

    @Override
    public Block create() {
        return new Block();
    }

}
