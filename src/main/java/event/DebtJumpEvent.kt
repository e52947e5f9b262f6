package event

import com.tencent.rentemex.appsdk.data.model.DebtJumpMiniInfo

/**
 * Posted when the offline check finds a debt: the mini program page that settles it.
 */
class DebtJumpEvent(val info: DebtJumpMiniInfo)
