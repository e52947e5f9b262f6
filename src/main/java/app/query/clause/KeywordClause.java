/*
 * Comparison clause whose operator is a keyword supplied by the caller, written with a trailing
 * space; a keyword LIKE writes "LIKE ".
 */
package app.query.clause;

import field.FieldConfig;

import java.sql.SQLException;

public class KeywordClause extends ComparisonClause {
    private final String keyword;

    public KeywordClause(String columnName, FieldConfig fieldType, Object result, String keyword) throws SQLException {
        super(columnName, fieldType, result, true);
        this.keyword = keyword;
    }

    @Override
    public void appendOperation(StringBuilder sb){
        sb.append(keyword).append(' ');
    }
}
