package overrides

/**
 * Exactly one parameter is required; it matches when its type is a class whose qualified name is
 * java.lang.Object, and no parameter or more than one gives false.
 */
private fun isEqualsWithObjectParam(function: MethodMember): Boolean {
    return ((function.valueParameters().singleOrNull()?.type as? ClassifierTypeElement)?.classifier() as? ClassElement)
            ?.qualifiedName()?.asText() == "java.lang.Object"
}

private fun isObjectMethod(function: MethodMember): Boolean =
    when (function.name.asText()) {
        "hashCode", "toString" -> function.valueParameters().isEmpty()
        "equals" -> isEqualsWithObjectParam(function)
        else -> false
    }

fun MemberElement.isObjectMethodInInterface(): Boolean =
    containingClass().isInterface() && this is MethodMember && isObjectMethod(this)
