package com.fenbetec.mtrmobile.v3.ui.main

import android.os.Bundle
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse

// Events the home screen (MenuActivity) receives and posts on the event bus.

/** Asks the home screen to reload the member header. */
class MemberHeaderRefreshEvent

/** Posted to reset the home screen; MenuActivity treats it as fatal. */
class MenuResetEvent

/** Asks the home screen to open a lifestyle page; target is what LifestyleNavigator.navigate takes. */
class LifestyleNavigateEvent(val target: String?)

/** The number of unread inbox items of the member (0 when logged out). */
class InboxUnreadEvent(val count: Int)

/** The member's total point balance as shown, null when logged out or not loaded. */
class PointBalanceEvent(val pointBalance: String?)

/** The loaded member header, null when logged out or not loaded. */
class MemberHeaderEvent(val response: LSCRMMemberHeaderResponse?)

/** A tab switch was asked for through the intent; extras are the intent's extras. */
class SwitchTabEvent(val extras: Bundle?)

/** Posted when a network becomes available while the home tab waits for one. */
class NetworkAvailableEvent
