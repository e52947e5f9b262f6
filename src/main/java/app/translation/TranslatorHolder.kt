/*
 * Wraps a list of translators of any element type.
 */
package app.translation

class TranslatorHolder(val translators: List<*>)
