/*
 * Holds no code; RichTextUtil declares no members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.richtext

class RichTextUtil
