/*
 * Package-private abstract subclass of AbstractListBase that declares no members of its own.
 */
package collect;

import com.fenbetec.mtrmobile.AbstractListBase;

abstract class ExtendedAbstractListBase extends AbstractListBase {
}
