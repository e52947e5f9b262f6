/*
 * SQL clause whose second operand can be set after it is built.
 */
package app.query.clause;

public interface ChainableClause extends SqlAppender{
	void setSecond(SqlAppender clause);
}
