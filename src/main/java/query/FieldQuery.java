/*
 * A Query subtype that adds no fields or behaviour of its own.
 */
package query;

public class FieldQuery extends Query {
}
