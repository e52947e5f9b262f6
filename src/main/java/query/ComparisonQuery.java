/*
 * Base type for the single-field comparison queries; adds nothing to Query.
 */
package query;

public abstract class ComparisonQuery extends Query {}
