/*
 * Marker sub-interface of ApiRequest that adds no members of its own.
 */
package net.rentarex;

public interface PlainRequest extends ApiRequest {
}
