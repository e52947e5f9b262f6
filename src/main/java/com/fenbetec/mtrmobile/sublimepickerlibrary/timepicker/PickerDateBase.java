/*
 * Empty abstract base type with no members, state or behaviour.
 */
package com.fenbetec.mtrmobile.sublimepickerlibrary.timepicker;

public abstract class PickerDateBase {
}
