/*
 * Key wrapping a KClass; equality and hash follow the class, and toString gives its JVM class
 * name.
 */
package app.meta

import kotlin.reflect.KClass

internal class ClassKey(private val klass: KClass<*>) {
    override fun equals(other: Any?): Boolean {
        return other is ClassKey && klass == other.klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return klass.java.name
    }
}
