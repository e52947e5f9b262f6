/*
 * Builds an Android Bundle from key/value pairs, choosing the typed put method by each value's
 * runtime class. The checks run top to bottom and the first match wins, so a value fitting several
 * branches takes the earliest one. Arrays of objects are routed by their declared component type.
 * Any type that matches no branch throws IllegalArgumentException naming the class and the key.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun pairsToBundle(vararg pairs: Pair<String, Any?>): Bundle {
  // The bundle's initial capacity is the number of pairs.
  val bundle: Bundle = Bundle(pairs.size)
  for ((s: String, o: Any?) in pairs) {
    var s0: String? = null
    // A null value is stored with putString, so the key stays in the bundle and maps to null.
    if (o == null) {
      bundle.putString(s, s0)
    } else if (o is Boolean) {
      bundle.putBoolean(s, o)
    } else if (o is Byte) {
      bundle.putByte(s, o)
    } else if (o is Char) {
      bundle.putChar(s, o)
    } else if (o is Double) {
      bundle.putDouble(s, o)
    } else if (o is Float) {
      bundle.putFloat(s, o)
    } else if (o is Int) {
      bundle.putInt(s, o)
    } else if (o is Long) {
      bundle.putLong(s, o)
    } else if (o is Short) {
      bundle.putShort(s, o)
    } else if (o is Bundle) {
      bundle.putBundle(s, o)
    } else if (o is CharSequence) {
      // Strings land here because String is a CharSequence, so they never reach the Serializable
      // branch.
      bundle.putCharSequence(s, o)
    } else if (o is Parcelable) {
      // Checked before Serializable, so a class that implements both is stored as a Parcelable.
      bundle.putParcelable(s, o)
    } else if (o is BooleanArray) {
      bundle.putBooleanArray(s, o)
    } else if (o is ByteArray) {
      bundle.putByteArray(s, o)
    } else if (o is CharArray) {
      bundle.putCharArray(s, o)
    } else if (o is DoubleArray) {
      bundle.putDoubleArray(s, o)
    } else if (o is FloatArray) {
      bundle.putFloatArray(s, o)
    } else if (o is IntArray) {
      bundle.putIntArray(s, o)
    } else if (o is LongArray) {
      bundle.putLongArray(s, o)
    } else if (o is ShortArray) {
      bundle.putShortArray(s, o)
    } else if (o is Array<*>) {
      // The choice depends on the array's declared component type, not on its elements, so an
      // Array<String> goes to putStringArray.
      val componentType: Class<*> = o.javaClass.componentType!!
      if (Parcelable::class.java.isAssignableFrom(componentType)) {
        bundle.putParcelableArray(s, (o as Array<Parcelable>))
      } else if (String::class.java.isAssignableFrom(componentType)) {
        bundle.putStringArray(s, (o as Array<String>))
      } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
        bundle.putCharSequenceArray(s, (o as Array<CharSequence>))
      } else {
        // For example, arrayOf<Any>(1) has component type Object, which is not Serializable, so it
        // throws even though 1 is.
        if (!Serializable::class.java.isAssignableFrom(componentType)) {
          s0 = componentType.getCanonicalName()
          throw IllegalArgumentException(
            "Illegal value array type " + s0 + " for key \"" + s + '\"',
          )
        }
        bundle.putSerializable(s, o as Serializable)
      }
    } else if (o is Serializable) {
      bundle.putSerializable(s, o)
    } else if (o is IBinder) {
      bundle.putBinder(s, o)
    } else if (o is Size) {
      bundle.putSize(s, o)
    } else {
      // SizeF is the last accepted type; anything else throws.
      if (o !is SizeF) {
        s0 = o.javaClass.getCanonicalName()
        throw IllegalArgumentException("Illegal value type " + s0 + " for key \"" + s + '\"')
      }
      bundle.putSizeF(s, o)
    }
  }
  return bundle
}
