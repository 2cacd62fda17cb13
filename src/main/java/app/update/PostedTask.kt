package app.update

import android.os.Handler
import android.os.Looper

class PostedTask(private val task: Runnable, private val mode: Int) : Runnable {

    companion object {
        private const val POST_DELAY_MILLIS: Long = 100 // milliseconds
    }

    override fun run() {
        when (mode) {
            // Mode 0 reposts itself as mode 1, so the task runs once, on the main thread, 100 ms
            // later.
            0 -> {
                // post the task to the main thread after a short delay
                Handler(Looper.getMainLooper()).postDelayed(PostedTask(task, 1), POST_DELAY_MILLIS)
            }

            else -> {
                // run the wrapped task
                task.run()
            }
        }
    }
}
