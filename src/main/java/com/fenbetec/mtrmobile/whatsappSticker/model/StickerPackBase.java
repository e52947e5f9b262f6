/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.fenbetec.mtrmobile.whatsappSticker.model;

public abstract class StickerPackBase {
}
