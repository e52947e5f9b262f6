package app.base;

import elriren.ElrirenResponse;

/**
 * Adds no members: the result class ElrirenApi parses the elriren (waiting time) answer into, with
 * the entries of ElrirenResponse.
 */
public abstract class ListItemBase extends ElrirenResponse {
}
