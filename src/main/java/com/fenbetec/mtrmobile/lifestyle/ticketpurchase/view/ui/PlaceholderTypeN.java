/*
 * An empty abstract class declaring no fields, methods or constructors.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

public abstract class PlaceholderTypeN {}
