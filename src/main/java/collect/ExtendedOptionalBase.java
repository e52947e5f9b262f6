/*
 * Public abstract subclass of OptionalBase that declares no members of its own.
 */
package collect;

import com.fenbetec.mtrmobile.OptionalBase;

public abstract class ExtendedOptionalBase extends OptionalBase {
}
