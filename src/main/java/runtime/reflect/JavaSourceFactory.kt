/*
 * Wraps Java elements as ReflectSourceElement so they can act as source elements. toSourceElement
 * casts to p_2, so any other JavaElement type throws ClassCastException, and every wrapper reports
 * the same containingFile.
 */
package runtime.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.b1_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.p_2
import overrides.JavaElement
import sources.JavaSourceElement
import sources.JavaSourceElementFactory

object JavaSourceFactory : JavaSourceElementFactory {
    override fun toSourceElement(javaElement: JavaElement): JavaSourceElement = ReflectSourceElement(javaElement as p_2)

    class ReflectSourceElement(override val javaElement: p_2) : JavaSourceElement {
        override val containingFile: b1_2
            get() = b1_2.a

        override fun toString(): String {
            return ReflectSourceElement::class.java.name + ": $javaElement"
        }
    }
}
