/*
 * Builds a runtime module for one class loader and exposes its components and resolver. create
 * makes one finder on the given loader and one on the loader that loaded Unit. It passes both
 * finders, with module data and default settings, to f_2.a_2.a. It then pulls the components and
 * resolver from the result.
 */
package runtime.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.k_2

class RuntimeModule private constructor(
  val components: k_2,
  val resolver: ModuleResolver,
) {
    companion object {
        fun create(classLoader: ClassLoader): RuntimeModule {
            val kotlinFinder = ClassLoaderFinder(classLoader)
            val systemFinder = ClassLoaderFinder(Unit::class.java.classLoader)
            val result = f_2.a_2.a(
                kotlinFinder,
                systemFinder,
                ClassLoaderModuleData(classLoader),
                "runtime module for $classLoader",
                RuntimeSettings.DEFAULT,
                JavaSourceFactory
            )

            val components = result.a().a()
            val kotlinResolver = result.b()
            // Pairs the resolver with the given-loader finder, not the Unit-loader one.
            val resolver = ModuleResolver(kotlinResolver, kotlinFinder)

            return RuntimeModule(components, resolver)
        }
    }

    val module: h0_2
        get() = components.p()
}
