/*
 * Turns qualified-name table indices into names by walking each entry's parent chain and reading
 * the short names from the string table.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.p_2
import kotlin.reflect.jvm.internal.impl.metadata.q_2
import java.util.LinkedList

class NameResolverImpl(
    private val strings: q_2,
    private val qualifiedNames: p_2
) : NameResolver {

    /**
     * Follows parentQualifiedName until it reaches -1, inserting each name at the front so the
     * outermost parts come first. A LOCAL entry counts as a class part and marks the name local.
     */
    private fun collectNameParts(index0: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        val packParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var isLocal = false
        var index = index0
        while (index != -1) {
            val qualifiedName = qualifiedNames.getQualifiedName(index)
            val name = strings.getString(qualifiedName.shortName)
            when (qualifiedName.kind!!) {
                p_2.c_2.c_3.PACKAGE -> {
                    packParts.addFirst(name)
                }
                p_2.c_2.c_3.CLASS -> {
                    classParts.addFirst(name)
                }
                p_2.c_2.c_3.LOCAL -> {
                    classParts.addFirst(name)
                    isLocal = true
                }
            }
            index = qualifiedName.parentQualifiedName
        }
        return Triple(packParts, classParts, isLocal)
    }

    override fun isLocal(index: Int) =
        collectNameParts(index).third

    /**
     * Package parts join with slashes and class parts with dots, so package parts a and b holding
     * Outer.Inner yield a/b/Outer.Inner. With no package parts, only the class path is returned.
     */
    override fun getClassName(index: Int): String {
        val (packParts, classParts, _) = collectNameParts(index)
        val className = classParts.joinToString(".")
        return if (packParts.isNotEmpty()) {
            packParts.joinToString("/") + "/" + className
        } else className
    }

    override fun getString(index: Int) = strings.getString(index)
}
