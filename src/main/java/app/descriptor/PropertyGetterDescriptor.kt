/*
 * Builds a property getter descriptor from a getter method, an optional setter and an overridden
 * property. It hands the property's name, the getter's visibility and whether a setter exists to
 * the accessor superclass.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.u0_2
import kotlin.reflect.jvm.internal.impl.descriptors.z0_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2

class PropertyGetterDescriptorImpl(ownerDescriptor: e_2, private val getterMethod: z0_2, private val setter: z0_2?, private val overriddenProperty: u0_2): PropertyAccessorDescriptorImpl(ownerDescriptor, g_2.Z2.b(), getterMethod.p(), getterMethod.getVisibility(), setter != null, overriddenProperty.getName(), getterMethod.h(), null, b_2.a_2.DECLARATION, false, null)
