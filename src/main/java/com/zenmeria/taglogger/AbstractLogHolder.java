/*
 * Abstract class declaring no members, so subclasses inherit nothing from it.
 */
package com.zenmeria.taglogger;

public abstract class AbstractLogHolder {
}
