/*
 * Runs one of two actions picked by mode. Mode 0 returns the component name of the first launcher
 * activity of the com.android.vending package for a user handle built in place. Any other mode
 * sets the music stream to 30% of its maximum and returns whether that call threw.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Parcel
import android.os.UserHandle

class AudioVolumeTask(private val mode: Int, private val context: Context) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            LauncherAppsProvider.getLauncherApps(context).getActivityList("com.android.vending", run {
                val parcel = Parcel.obtain()
                parcel.writeInt(0)
                parcel.setDataPosition(0)
                // The parcel holds only the int 0, so the handle is read back from that single
                // value, and the parcel is recycled after the read.
                UserHandle.readFromParcel(parcel).also { parcel.recycle() }!!
            }).firstOrNull { it.componentName != null }?.componentName
        }
        else -> {
            val audioManager = (context.getSystemService("audio") as AudioManager)
            // The product is truncated toward zero, so a maximum of 15 steps gives 15 * 0.3 = 4.5,
            // which becomes 4.
            val percentageInSteps = (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat() * 0.3f).toInt()
            val logger = Logger2.tree
            logger.tag("~!")
            logger.debug("percentageInSteps: $percentageInSteps")
            try {
                (context.getSystemService("audio") as AudioManager).setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    percentageInSteps,
                    0
                )
                true
            } catch (exception: Exception) {
                Logger2.tree.error(exception, StringUtils.concat(percentageInSteps, "Error setting volume to "))
                false
            }
        }
    }
}
