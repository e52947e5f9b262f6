package com.fenbetec.mtrmobile.v3.basic

/** An event's content together with the object that sent it, so the sender can skip its own events. */
class OwnedEvent(val owner: Any) {
    var content: Any? = null
}
