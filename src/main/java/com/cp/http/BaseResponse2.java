/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.cp.http;

public abstract class BaseResponse2
{
}
