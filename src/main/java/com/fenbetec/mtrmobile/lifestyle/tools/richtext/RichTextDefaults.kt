/*
 * Declares an empty class, visible only within its module, with no members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext

internal class RichTextDefaults
