/*
 * Holds a column name and distinct flag; the only constructor leaves alias and args null, so their
 * getters return null.
 */
package app.query.clause;

import com.j256.ormlite.stmt.ArgumentHolder;

public class ColumnSpec {
	private final String name;
	private final boolean distinct;
	private final String alias;
	private final ArgumentHolder[] args;

	public ColumnSpec(String columnName, boolean distinct){
		name = columnName;
		this.distinct = distinct;
		alias = null;
		args = null;
	}

	public String getName() {
		return name;
	}

	public ArgumentHolder[] getArgs() {
		return args;
	}

	public String getAlias() {
		return alias;
	}

	public boolean isDistinct() {
		return distinct;
	}
}
