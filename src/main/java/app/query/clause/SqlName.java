package app.query.clause;

/**
 * Represents a name in a SQL query, it will either have a name directly provide or all wrapped up in an alias
 * depending on the provider
 */
public class SqlName {

	private final String alias;
	private final String text;

	private SqlName(String alias, String text) {
		this.alias = alias;
		this.text = text;
	}

	@Override
	public String toString() {
		// Returns the raw text if set, otherwise the alias; with neither set the result is null.
		return text == null ? alias : text;
	}

	/**
	 * Create a SqlName with the provided text
	 *
	 * @param text Text that represents the name in an SQL clause.
	 * @return Representation of the Sql name provided
	 */
	public static SqlName ofRaw(String text) {
		// Raw names carry no alias, so getAlias returns null for them.
		return new SqlName(null, text);
	}

	/**
	 * If present the alias that represents the name in a sql clause
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * If present the name in a sql clause
	 */
	public String getText() {
		return text;
	}
}
