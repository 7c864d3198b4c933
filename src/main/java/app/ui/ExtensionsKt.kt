/*
 * Shared UI helpers: Toasty toasts that all set one font first, a suspend bridge over Retrofit
 * calls, RecyclerView and status-bar setup, view visibility and animation, and SharedPreferences
 * reads and writes. Every preference helper goes through getSharedPreferencesInstance, so they all
 * read and write one private store. The overloads taking mask and marker read bits of mask to pick
 * default values, then call the plain helpers. The remaining one-line functions forward to those
 * helpers unchanged.
 */
@file:JvmName("ExtensionsKt")

package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivador.aes.R

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import es.dmoral.toasty.Toasty

/**
 * Toasty's config is a singleton, so the typeface set here also holds for any later toast. The !!
 * throws if getFont returns null.
 */
fun Context.showInfoToast(message: String = "", longDuration: Boolean = false) {
    val font = ResourcesCompat.getFont(this, R.font.arial)!!
    Toasty.Config.getInstance().setToastTypeface(font).apply()
    Toasty.info(this, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        .show()
}

/**
 * Suspends until Retrofit's enqueue callback fires. A 2xx response resumes with the body. Any
 * other status resumes with a Throwable carrying the code and error body. Transport or conversion
 * failures are rethrown unchanged at the await point.
 */
suspend fun <T> Call<T>.awaitResponse(): T =
    suspendCoroutine { cont: Continuation<T> ->

        this.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                when (response.isSuccessful) {
                    // A successful response with a null body, such as a 204, makes !! throw a
                    // NullPointerException inside the callback.
                    true -> cont.resume(response.body()!!)
                    else -> cont.resumeWithException(
                        Throwable(
                            "Request error \n" +
                                    "Status code: ${response.code()} \n" +
                                    "Status body: ${response.errorBody()}"
                        )
                    )
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                cont.resumeWithException(t)
            }
        })

    }

/**
 * Uses a linear layout in the chosen direction, with reverseLayout false. The layout manager is
 * set before the adapter.
 */
fun <T> RecyclerView.setupRecyclerView(
    adapter: ItemAdapter<T>,
    vertical: Boolean = true
) {
    itemAnimator = DefaultItemAnimator()
    layoutManager = LinearLayoutManager(
        context,
        if (vertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
        false
    )
    this.adapter = adapter
}

fun Activity.applyStatusBarStyle(
    @ColorRes statusBarColor: Int = R.color.colorPrimary,
    lightStatusBar: Boolean = false
) {
    // Below API 23 the window is left as it is, because SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs that
    // level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
        // Only the light-status-bar bit changes. For example, flags of FULLSCREEN plus LIGHT with
        // lightStatusBar false become FULLSCREEN alone.
        window.decorView.systemUiVisibility = if (lightStatusBar) {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}


/**
 * Starts fully transparent at zero scale, then grows to full opacity and size over 300 ms.
 */
fun View.showWithAnimation() {
    this.visibility = View.VISIBLE
    this.alpha = 0f
    this.scaleX = 0f
    this.scaleY = 0f
    this.animate()
        .alpha(1F)
        .scaleX(1F)
        .scaleY(1F)
        .setDuration(300)
        .start()
}

/**
 * Resets alpha and scale to zero and starts the same 300 ms grow animation as showWithAnimation,
 * then sets GONE in the same call.
 */
fun View.hideWithAnimation() {
    this.alpha = 0f
    this.scaleX = 0f
    this.scaleY = 0f
    this.animate()
        .alpha(1F)
        .scaleX(1F)
        .scaleY(1F)
        .setDuration(300)
        .start()
    this.visibility = View.GONE
}

/**
 * Returns false when the key is absent.
 */
fun Context.getPreferenceBoolean(key: String): Boolean {
    return getSharedPreferencesInstance().getBoolean(key, false)
}

fun Context.getColorResource(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun TextView.getTextValue(): String {
    return text.toString()
}

/**
 * Returns "" when the key is absent. getString only returns null here if one is stored, and then
 * !! throws.
 */
fun Context.getPreferenceString(key: String): String {
    return getSharedPreferencesInstance().getString(key, "")!!
}

/**
 * The coroutine belongs to lifecycleScope and is cancelled when the owner is destroyed. The action
 * runs on Dispatchers.IO, so any view work inside it must switch back to Main.
 */
fun LifecycleOwner.launchAPIRequest(
    action: suspend () -> Unit
) {
    lifecycleScope.launch {
        withContext(Dispatchers.IO) {
            action.invoke()
        }
    }
}

fun Context.logInfo(message: String) {
    Log.i("aes", message)
}

fun View.hideView() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun Context.removePreference(
    key: String
) {
    val editor = getSharedPreferencesInstance().edit()
    editor.remove(
        key
    )
    editor.apply()
    editor.commit()
    logInfo("removingPreference | $key")
}

/**
 * The list is stored as one Gson JSON string. T is erased at runtime, so reading it back needs a
 * type token to rebuild the element type.
 */
fun <T> Context.saveListPreference(
    key: String,
    list: List<T>
) {
    val gson = Gson()
    val editor = getSharedPreferencesInstance().edit()
    editor.putString(
        key,
        gson.toJson(list)
    )
    editor.apply()
}

/**
 * Each value is stored under its own SharedPreferences type. Anything else, such as a Double 1.5,
 * is stored as the string "1.5", and reading that key with getFloat throws ClassCastException.
 */
fun Context.setPreference(
    key: String,
    value: Any
) {
    val editor = getSharedPreferencesInstance().edit()
    when (value) {
        is String -> {
            editor.putString(
                key,
                value
            )
        }
        is Int -> {
            editor.putInt(
                key,
                value
            )
        }
        is Boolean -> {
            editor.putBoolean(
                key,
                value
            )
        }
        is Float -> {
            editor.putFloat(
                key,
                value
            )
        }
        is Long -> {
            editor.putLong(
                key,
                value
            )
        }
        else -> {
            editor.putString(
                key,
                value.toString()
            )
        }
    }
    editor.apply()
    editor.commit()
    // The key only: values include the session token and the stored password.
    logInfo("setPreference | $key")
}

/**
 * Android caches SharedPreferences per name, so every call returns the same "aes" instance.
 */
fun Context.getSharedPreferencesInstance(): SharedPreferences {
    return getSharedPreferences(
        "aes",
        Context.MODE_PRIVATE
    )
}

/**
 * Same steps as showInfoToast, in Toasty's success style.
 */
fun Context.showSuccessToast(message: String = "", longDuration: Boolean = false) {
    val font = ResourcesCompat.getFont(this, R.font.arial)!!
    Toasty.Config.getInstance().setToastTypeface(font).apply()
    Toasty.success(this, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        .show()
}

/**
 * Same steps as showInfoToast, in Toasty's error style.
 */
fun Context.showErrorToast(message: String = "", longDuration: Boolean = false) {
    val font = ResourcesCompat.getFont(this, R.font.arial)!!
    Toasty.Config.getInstance().setToastTypeface(font).apply()
    Toasty.error(this, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * Same steps as showInfoToast, in Toasty's warning style.
 */
fun Context.showWarningToast(message: String = "", longDuration: Boolean = false) {
    val font = ResourcesCompat.getFont(this, R.font.arial)!!
    Toasty.Config.getInstance().setToastTypeface(font).apply()
    Toasty.warning(this, message, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        .show()
}

/**
 * The job is cancelled when the ViewModel is cleared. The action starts on Dispatchers.IO.
 */
fun ViewModel.launchApiRequest(action: suspend () -> Unit) {
    viewModelScope.launch(Dispatchers.IO) { action.invoke() }
}

/**
 * lightStatusBar takes its default of false, so this always clears the light flag.
 */
fun Activity.setStatusBarColor(@ColorRes color: Int) = applyStatusBarStyle(color)

fun Context.showToast(message: String) = showInfoToast(message)

fun Context.showMessage(message: String) = showInfoToast(message)

fun Context.showNoticeToast(message: String) = showWarningToast(message)

fun Context.showValidationToast(message: String) = showErrorToast(message)

/**
 * The reified T supplies the target class. init runs on the Intent, for example to add extras,
 * before startActivity.
 */
inline fun <reified T : Activity> Context.launchActivity(noinline init: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.init()
    startActivity(intent)
}

/**
 * Returns NO_POSITION when the RecyclerView has no layout manager or the helper finds no snap
 * view.
 */
fun androidx.recyclerview.widget.SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

// Java calls these helpers in the shapes that Kotlin's default arguments take in bytecode
// (value, flag, mask, marker), and under older names; each hands on to the helper above.

private fun Int.defaulted(bit: Int) = this and (1 shl bit) != 0

/**
 * A set bit 0 in mask means message takes its default "". A set bit 1 means longDuration takes
 * false. For example, mask 2 with "Hi" and true shows "Hi" as a short toast. A null message with
 * bit 0 clear also becomes "".
 */
fun Context.showInfoToast(message: String?, longDuration: Boolean, mask: Int, marker: Nothing?) =
    showInfoToast(if (mask.defaulted(0)) "" else message ?: "", !mask.defaulted(1) && longDuration)

/**
 * The JVM name matches the default-argument stub, so Java callers of that name land here. marker
 * is ignored.
 */
@JvmName("showInfoToast\$default")
fun Context.showInfoToastDefault(message: String?, longDuration: Boolean, mask: Int, marker: Nothing?) =
    showInfoToast(message, longDuration, mask, marker)

/**
 * Under both names, showMessage ignores marker and forwards mask to showInfoToast.
 */
@JvmName("showMessage\$default")
fun Context.showMessageDefault(message: String?, longDuration: Boolean, mask: Int, marker: Any?) =
    showInfoToast(message, longDuration, mask, null)

fun Context.showMessage(message: String?, longDuration: Boolean, mask: Int, marker: Any?) =
    showInfoToast(message, longDuration, mask, null)

fun Context.showToast(message: String?, longDuration: Boolean, mask: Int, marker: Any?) =
    showInfoToast(message, longDuration, mask, null)

@JvmName("showToast\$default")
fun Context.showToastDefault(message: String?, longDuration: Boolean, mask: Int, marker: Any?) =
    showInfoToast(message, longDuration, mask, null)

/**
 * Reads mask the same way as the showInfoToast overload, then shows an error toast.
 */
fun Context.showErrorToast(message: String?, longDuration: Boolean, mask: Int, marker: Nothing?) =
    showErrorToast(if (mask.defaulted(0)) "" else message ?: "", !mask.defaulted(1) && longDuration)

@JvmName("showErrorToast\$default")
fun Context.showErrorToastDefault(message: String?, longDuration: Boolean, mask: Int, marker: Nothing?) =
    showErrorToast(message, longDuration, mask, marker)

fun Context.showError(message: String?, longDuration: Boolean, mask: Int, marker: Any?) =
    showErrorToast(message, longDuration, mask, null)

/**
 * Bit 0 gives an empty message and bit 1 a short duration, as in the info overload.
 */
@JvmName("showSuccessToast\$default")
fun Context.showSuccessToastDefault(message: String?, longDuration: Boolean, mask: Int, marker: Nothing?) =
    showSuccessToast(if (mask.defaulted(0)) "" else message ?: "", !mask.defaulted(1) && longDuration)

/**
 * Bit 0 selects R.color.colorPrimary over the passed color. Bit 1 forces lightStatusBar to false.
 */
fun Activity.applyStatusBarStyle(@ColorRes statusBarColor: Int, lightStatusBar: Boolean, mask: Int, marker: Nothing?) =
    applyStatusBarStyle(if (mask.defaulted(0)) R.color.colorPrimary else statusBarColor, !mask.defaulted(1) && lightStatusBar)

@JvmName("applyStatusBarStyle\$default")
fun Activity.applyStatusBarStyleDefault(@ColorRes statusBarColor: Int, lightStatusBar: Boolean, mask: Int, marker: Nothing?) =
    applyStatusBarStyle(statusBarColor, lightStatusBar, mask, marker)

/**
 * Each colour alias below passes its arguments through the mask-reading applyStatusBarStyle and
 * drops marker.
 */
fun Activity.setStatusBarColor(@ColorRes color: Int, lightStatusBar: Boolean, mask: Int, marker: Any?) =
    applyStatusBarStyle(color, lightStatusBar, mask, null)

@JvmName("setStatusBarColor\$default")
fun Activity.setStatusBarColorDefault(@ColorRes color: Int, lightStatusBar: Boolean, mask: Int, marker: Any?) =
    applyStatusBarStyle(color, lightStatusBar, mask, null)

fun Activity.tintStatusBar(@ColorRes color: Int, lightStatusBar: Boolean, mask: Int, marker: Any?) =
    applyStatusBarStyle(color, lightStatusBar, mask, null)

fun Activity.applyColor(@ColorRes color: Int, lightStatusBar: Boolean, mask: Int, marker: Any?) =
    applyStatusBarStyle(color, lightStatusBar, mask, null)

/**
 * A set bit 1 makes the list vertical. For example, mask 2 with vertical false still gives
 * VERTICAL. Because of erasure, the cast checks only that the adapter is an ItemAdapter and throws
 * ClassCastException otherwise.
 */
@JvmName("setupRecyclerView\$default")
fun RecyclerView.setupRecyclerViewDefault(adapter: RecyclerView.Adapter<*>, vertical: Boolean, mask: Int, marker: Any?) {
    @Suppress("UNCHECKED_CAST")
    setupRecyclerView(adapter as ItemAdapter<Any?>, mask.defaulted(1) || vertical)
}

fun <T> RecyclerView.attachAdapter(adapter: ItemAdapter<T>, vertical: Boolean) = setupRecyclerView(adapter, vertical)

fun <T> RecyclerView.setupAdapter(adapter: ItemAdapter<T>, vertical: Boolean) = setupRecyclerView(adapter, vertical)

/**
 * The aliases from here on forward their arguments unchanged to the preference and visibility
 * helpers above.
 */
fun Context.getPreference(key: String): String = getPreferenceString(key)

fun Context.getShared(key: String): String = getPreferenceString(key)

fun Context.loadString(key: String): String = getPreferenceString(key)

fun Context.savePreference(key: String, value: Any) = setPreference(key, value)

fun Context.setShared(key: String, value: Any) = setPreference(key, value)

fun Context.saveString(key: String, value: Any) = setPreference(key, value)

fun View.show() = showView()

fun View.hide() = hideView()
