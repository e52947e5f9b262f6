/*
 * Serves random values from whatever ImplStorage returns, cast to java.util.Random.
 */
package app.random

import java.util.Random

class DefaultRandom : RandomAdapter() {

    private val implStorage = ImplStorage()

    override fun getRandom(): Random = implStorage.get() as Random
}
