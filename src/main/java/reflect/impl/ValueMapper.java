/*
 * Adapts Logger.mapValue to Mapper: each input is cast to TouchUtils and mapped with the stored
 * logger.
 */
package reflect.impl;

import elements.TouchUtils;
import functions.Mapper;

class ValueMapper implements Mapper {

    private final Logger logger;

    public ValueMapper(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Object invoke(Object obj) {
        return Logger.mapValue(this.logger, (TouchUtils) obj);
    }
}
