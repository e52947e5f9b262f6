package runtime.reflect

import names.ClassId

internal object ClassIdNames {
    fun classIdToName(classId: ClassId) = buildClassName(classId)

    private fun buildClassName(classId: ClassId): String {
        // translate nested class `A.B` to `A$B`
        // prepend package name if it isn't the root package
        val className = classId.relativeClassName.asString().replace('.', '$')
        // Example: package a.b with relative name A.B gives "a.b.A$B"; in the root package it is
        // just "A$B".
        return when {
            classId.packageFqName.isRoot -> className
            else -> "${classId.packageFqName}.$className"
        }
    }
}
