/*
 * Crash screen whose view binding is inflated lazily and set as content in onCreate. It then wires
 * the restart and close taps and a long press on the show-crash button.
 */
package ai.transcription.recorder.voice.summarize.crash

import android.os.Bundle
import androidx.activity.ComponentActivity
import unnamed.ActivityCrashBinding
import unnamed.CrashClickListener
import unnamed.LongClickHandler

class CrashActivity : ComponentActivity() {

    @JvmField
    val bindingLazy: Lazy<ActivityCrashBinding> = lazy {
        ActivityCrashBinding.inflate(layoutInflater)
    }

    companion object {
      const val NO_ERROR_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.value.root)

        // Reads the same lazy as setContentView above, so these listeners go on the views already
        // on screen.
        with(bindingLazy.value) {
            btnRestart.setOnClickListener(CrashClickListener(this@CrashActivity, 0))
            btnClose.setOnClickListener(CrashClickListener(this@CrashActivity, 1))
            btnShowCrash.setOnLongClickListener(LongClickHandler(this@CrashActivity, 1))
        }
    }
}
