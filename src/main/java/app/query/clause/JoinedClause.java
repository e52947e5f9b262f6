/*
 * Writes a parenthesised group: the first clause, then a separator, a space and the second clause
 * when it is set, then a closing parenthesis and a space. Each operand appends its own SQL and
 * arguments in turn.
 */
package app.query.clause;

import com.j256.ormlite.stmt.ArgumentHolder;

import com.j256.ormlite.db.DatabaseType;

import java.sql.SQLException;
import java.util.List;

public class JoinedClause implements SqlAppender, ChainableClause{
	private final SqlAppender first;
	private SqlAppender second;
	private final SqlAppender[] rest;
	private final int restStart;
	private final String separator;

	public JoinedClause(SqlAppender first, String separator) {
		this.first = first;
		this.second = null;
		this.rest = null;
		this.restStart = 0;
		this.separator = separator;
	}

	@Override
	public void appendTo(DatabaseType context, String tableAlias, StringBuilder sqlStringBuilder, List<ArgumentHolder> argList) throws SQLException {
		sqlStringBuilder.append('(');
		first.appendTo(context, tableAlias, sqlStringBuilder, argList);
		if(second != null){
			// The separator follows the first operand's output directly, so any space before it
			// must come from that output.
			sqlStringBuilder.append(separator).append(' ');
			second.appendTo(context, tableAlias, sqlStringBuilder, argList);
		}
		if(rest != null){
			for (int i = restStart; i < rest.length; ++i) {
				sqlStringBuilder.append(separator).append(' ');
				rest[i].appendTo(context, tableAlias, sqlStringBuilder, argList);
			}
		}
		sqlStringBuilder.append(") ");
	}

	@Override
	public void setSecond(SqlAppender clause) {
		second = clause;
	}
}
