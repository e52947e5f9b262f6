package app.query.clause;

import com.j256.ormlite.stmt.ArgumentHolder;

import com.j256.ormlite.db.DatabaseType;

import java.sql.SQLException;
import java.util.List;

/**
 * Component of an SQL query which appends its part of the statement to a query being built.
 */
public interface SqlAppender {

	/**
	 * Appends the elements of the SQL query represented by this clause to the provided string-builder.
	 * Also appends the objects to be inserted into the query to the provided argument list.
	 * 
	 * @param context Current {@link DatabaseType}
	 * @param tableAlias Table alias passed on to the clause
	 * @param sqlStringBuilder StringBuilder to which the Sql query is being appended to
	 * @param argList List which the objects inserted into the statement are being appended to
	 * @throws SQLException Thrown if an error occurs adding the represented query elements to the string builder
	 */
	void appendTo(DatabaseType context, String tableAlias, StringBuilder sqlStringBuilder,
				  List<ArgumentHolder> argList) throws SQLException;
}
