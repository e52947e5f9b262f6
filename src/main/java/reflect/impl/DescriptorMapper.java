/*
 * Adapts DescriptorFactory.createDescriptor to Mapper: each input is cast to Element and passed
 * with the stored factory.
 */
package reflect.impl;

import elements.Element;
import functions.Mapper;

class DescriptorMapper implements Mapper {

    private final DescriptorFactory factory;

    public DescriptorMapper(DescriptorFactory factory) {
        this.factory = factory;
    }

    @Override
    public Object invoke(Object obj) {
        return DescriptorFactory.createDescriptor(this.factory, (Element) obj);
    }
}
