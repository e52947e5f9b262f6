/*
 * Declares an empty public class with no members or behaviour.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext

class RichTextNoOp
