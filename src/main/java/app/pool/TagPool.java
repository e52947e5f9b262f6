/*
 * Singleton factory based on FactoryBase whose create() allocates a new Tag on every call.
 */
package app.pool;

import factory.FactoryBase;
import model.Tag;

public class TagPool extends FactoryBase {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final TagPool INSTANCE = new TagPool();

    private TagPool() {

    }

    public static TagPool getInstance() {
        return INSTANCE;
    }

    @Override
    public Tag create() {
        return new Tag();
    }
}
