// Stand-in for the Tencent TXCCM app SDK (not served here): no channel user, local placeholder URLs.
package com.tencent.txccm.appsdk.business.main.event

/** Posted when the user has an unpaid fare; [extra] carries the jump info. */
class DebtEvent(val extra: Any? = null)
