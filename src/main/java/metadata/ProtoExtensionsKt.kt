/*
 * Protobuf extension getters that return null instead of a default when an extension is absent or
 * an index is past its end.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.protobuf.i_2

fun <M : i_2.d_2<M>, T : Any> M.getExtensionOrNull(extension: i_2.f_2<M, T>): T? {
    return if (hasExtension(extension)) {
        getExtension(extension)
    } else {
        null
    }
}

fun <M : i_2.d_2<M>, T : Any> M.getExtensionOrNullAt(extension: i_2.f_2<M, List<T>>, index: Int): T? {
    return if (index < getExtensionCount(extension)) {
        getExtension(extension, index)
    } else {
        null
    }
}
