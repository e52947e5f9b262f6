/*
 * Finds classes and package data for a runtime module through one class loader. Lookups by
 * ClassDescriptor name and by ClassId both go through findClass, which returns null when the
 * loader has no such class. Package data is null unless the package name starts with k_2.t.
 * Otherwise, the name is mapped and read through builtinsLoader.
 */
package runtime.reflect

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.builtins.k_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.a_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.d_2
import names.ClassId
import names.FqName
import overrides.ClassDescriptor

/**
 * Implementation of [p_2] that looks for a class
 * in the given [classLoader].
 */
internal class ClassLoaderFinder(
    private val classLoader: ClassLoader,
) : p_2 {
    /**
     * Loads serialized built-ins data as an [InputStream].
     */
    private val builtinsLoader = d_2()
    override fun a(packageFqName: FqName): InputStream? = when {
        !packageFqName.startsWith(k_2.t) -> null
        else -> builtinsLoader.a(a_2.n.n(packageFqName))
    }

    /**
     * A descriptor without an fqName gives null.
     */
    override fun b(javaClass: ClassDescriptor): p_2.a_2? = javaClass.fqName?.asString()?.let(::findClass)

    /**
     * The ClassId becomes a binary name, so nested A.B in package p becomes p.A$B.
     */
    override fun c(classId: ClassId) = findClass(ClassIdNames.classIdToName(classId))

    private fun findClass(name: String): p_2.a_2? = ClassLookup.findClassOrNull(classLoader, name)?.let { KotlinClassReader.create(it) }?.let { p_2.a_2.b_2(it) }
}
