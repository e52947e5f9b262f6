/*
 * Forwards each random method to the java.util.Random returned by getRandom, which is fetched
 * again on every call.
 */
package app.random

import java.util.Random

abstract class RandomAdapter : ProtocolHandler() {
    /**
     * Keeps the top bitCount bits of one nextInt draw; bitCount 8 yields the high byte.
     */
    override fun nextBits(bitCount: Int): Int = getRandom().nextInt().nextBits(bitCount)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextFloat(): Float = getRandom().nextFloat()

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextBytes(array: ByteArray): ByteArray = array.apply { getRandom().nextBytes(this) }

    abstract fun getRandom(): Random
}
