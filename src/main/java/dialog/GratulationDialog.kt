package dialog

import android.app.Dialog
import android.content.Context

/**
 * The carbon footprint's level-up dialog; the screen sets its layout and buttons.
 */
class GratulationDialog(context: Context) : Dialog(context)
