package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Async handlers are requested only on Jelly Bean and later; every other case falls
        // through to a plain handler below.
        if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 28+ offers a public factory for asynchronous handlers.
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so it is invoked with a null receiver.
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }
            // Older versions expose the async flag only through a hidden constructor.
            return try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(
                    looper,
                    null,
                    true
                )
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
        return Handler(looper)
    }


    init {
        // Builds a dispatcher on the main looper up front; any failure is ignored.
        runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }
}
