// Stand-in name for kotlinx-coroutines-android's dispatcher on a Handler: hands on to Handler.asCoroutineDispatcher().
package app.threading

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

fun HandlerBackedDispatcher(handler: Handler): HandlerDispatcher = handler.asCoroutineDispatcher()
