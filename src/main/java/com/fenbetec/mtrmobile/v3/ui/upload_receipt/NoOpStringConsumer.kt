package com.fenbetec.mtrmobile.v3.ui.upload_receipt

/**
 * Ignores the given string.
 */
object NoOpStringConsumer : Function1<String, Unit> {
    /**
     * One shared instance fits any (String) -> Unit callback.
     */
    override fun invoke(msg: String) {}
}
