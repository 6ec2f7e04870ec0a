/*
 * Builds a main-thread dispatcher once, when the object is initialized, from an asynchronous
 * Handler on the main Looper; createHandler chooses how to build that Handler by platform level.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    const val DEFAULT_FLAG = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Any throwable during construction is turned into a failure result, and a failure maps to
        // null instead of escaping the initializer.
        val result: Any = try {
            MainHandlerDispatcher(createHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            ResultSupport.createFailure(e)
        }
        val mainDispatcher = (if (result is FailureResult) null else result) as MainHandlerDispatcher?
    }

    // Creates an asynchronous handler, falling back to a plain one where the hidden constructor is missing.
    fun createHandler(looper: Looper): Handler {
        // Handler.createAsync is public from API 28 and is found by reflection; below that level,
        // the constructor's third argument, true, requests asynchronous messages.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        } else try {
            return Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
