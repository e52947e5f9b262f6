package collect;

/**
 * Declares no members and behaves exactly as OptionalBase does.
 */
public abstract class ExtendedOptionalBase extends OptionalBase {
}
