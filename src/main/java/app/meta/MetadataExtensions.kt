/*
 * Declares hooks, found through ServiceLoader, that create extension objects for constructors,
 * functions, properties, type parameters, packages, classes, type aliases, enum entries and
 * version requirements, and that read entries into them. Each read method takes a km-side object,
 * a metadata-side object and an extension type. Providers are loaded once, lazily, on the first
 * call to getInstances, and the same list is returned on each later call; an empty result fails
 * instead of being cached.
 */
package app.meta

import java.util.ServiceLoader
import kotlin.reflect.jvm.internal.impl.km.a0_2
import kotlin.reflect.jvm.internal.impl.km.r_2
import kotlin.reflect.jvm.internal.impl.km.u_2
import kotlin.reflect.jvm.internal.impl.km.w_2
import kotlin.reflect.jvm.internal.impl.km.x_2
import kotlin.reflect.jvm.internal.impl.km.y_2
import kotlin.reflect.jvm.internal.impl.metadata.o_2
import kotlin.reflect.jvm.internal.impl.metadata.s_2
import kotlin.reflect.jvm.internal.impl.metadata.t_2
import kotlin.reflect.jvm.internal.impl.metadata.v_2

/**
 * Use [ServiceLoader] with this interface to obtain the instances of this interface.
 *
 * Note that the implementation of this interface should have a no-args constructor for the loading to work properly.
 */
interface MetadataExtensions {

    fun createConstructorExtension(): ConstructorExtension

    fun readConstructor(
        km: r_2,
        metadata: kotlin.reflect.jvm.internal.impl.metadata.h_2,
        extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2
    )

    fun createFunctionExtension(): FunctionExtension

    fun readFunction(km: y_2, metadata: t_2, extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2)

    fun createPropertyExtension(): PropertyExtension

    fun readProperty(
        km: kotlin.reflect.jvm.internal.impl.km.k_2,
        metadata: kotlin.reflect.jvm.internal.impl.metadata.e_2,
        extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2
    )

    fun createTypeParameterExtension(): TypeParameterExtension

    fun readTypeParameter(km: u_2, metadata: o_2, extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2)

    fun createPackageExtension(): PackageExtension

    fun readPackage(
        km: w_2,
        metadata: kotlin.reflect.jvm.internal.impl.metadata.r_2,
        extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2
    )

    fun createClassExtension(): ClassExtension

    fun readClass(
        km: kotlin.reflect.jvm.internal.impl.km.h_2,
        metadata: kotlin.reflect.jvm.internal.impl.metadata.c_2,
        extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2
    )

    fun readTypeAlias(km: a0_2, metadata: v_2, extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2)

    fun createTypeAliasExtension(): TypeAliasExtension

    fun createEnumEntryExtension(): EnumEntryExtension

    fun createVersionRequirementExtension(): VersionRequirementExtension

    fun readEnumEntry(km: x_2, metadata: s_2, extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2)

    fun readVersionRequirement(
        km: kotlin.reflect.jvm.internal.impl.km.t_2,
        metadata: kotlin.reflect.jvm.internal.impl.metadata.j_2,
        extensionType: kotlin.reflect.jvm.internal.impl.km.internal.e_2
    )

    companion object {
        // The default synchronized lazy mode means concurrent first callers share one load; if
        // loading throws, the value stays unset and the next access tries again.
        private val extensions: List<MetadataExtensions> by lazy { loadExtensions() }

        fun getInstances(): List<MetadataExtensions> {
            return extensions
        }

        private fun loadExtensions(): List<MetadataExtensions> {
            // Uses the interface's own class loader rather than the thread's context loader, so
            // providers must be visible to it; toList iterates the loader, which instantiates
            // every provider through its no-args constructor.
            val instances: List<MetadataExtensions> = ServiceLoader.load(MetadataExtensions::class.java, MetadataExtensions::class.java.classLoader).toList()
            // check throws IllegalStateException with this message when no provider is registered,
            // which also keeps the lazy value uncached.
            check(instances.isNotEmpty()) {
                "No MetadataExtensions instances found in the classpath. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager"
            }
            return instances
        }
    }
}
