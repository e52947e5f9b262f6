/*
 * An empty abstract class declaring no fields, methods or constructors.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object;

public abstract class PlaceholderTypeM {}
