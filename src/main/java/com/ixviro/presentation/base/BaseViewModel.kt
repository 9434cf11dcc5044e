/*
 * Gives screen view models shared plumbing: coroutine work in viewModelScope on IO, Default or
 * Main, optional progress tracking, one error path, and alert and navigation events posted from
 * the main thread. Progress is reference-counted: each showProgress raises a counter, each
 * hideProgress lowers it, and showProgress only turns false when the counter reaches zero.
 * Failures pass through onError, which logs, records to Crashlytics, maps through ErrorHandler and
 * may post an alert. Rx subscriptions placed in disposeOnClear are disposed in onCleared, and
 * initialise runs only through the first init call.
 */
package com.ixviro.presentation.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixviro.R
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.result.ErrorEntity
import com.ixviro.presentation.utils.result.ErrorHandler
import com.ixviro.presentation.utils.toVmResStr

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

abstract class BaseViewModel: ViewModel(), KoinComponent {

    private var isInitialised = false
    /**
     * Changed only inside doWorkInMainThread blocks, so every increment and decrement runs on the
     * main thread.
     */
    private var progressCounter = 0
    private val TAG = this::class.java.simpleName

    protected val disposeOnClear = CompositeDisposable()

    val alert = SingleLiveEvent<AlertDvo>()
    val navigationCommand = SingleLiveEvent<NavigationCommand>()

    protected val errorHandler by inject<ErrorHandler>()
    private val sessionRepository by inject<SessionRepository>()

    val showProgress = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        disposeOnClear.dispose()
    }

    /**
     * Returns the same Disposable, so the call can be chained after subscribe.
     */
    protected fun Disposable.addToComposite() = apply { disposeOnClear.add(this) }

    @JvmName("addDisposableToComposite")
    protected fun addToComposite(disposable: Disposable) = disposable.addToComposite()

    /**
     * Shows progress when collection starts and hides it after the first item; onCompletion covers
     * a flow that ends, fails or is cancelled before emitting, so each show is matched by one
     * hide.
     */
    protected fun <T> Flow<T>.withProgress(): Flow<T> {
        // The flag is created once per withProgress call, not once per collection.
        var wasFirst = false
        return onStart { showProgress() }.onEach {
            if (!wasFirst) {
                hideProgress()
                wasFirst = true
            }
        }.onCompletion {
            if (!wasFirst) hideProgress()
        }
    }

    /**
     * Runs [initialise] the first time it is called
     */
    fun init() {
        // Later calls leave initialise unrun.
        if (!isInitialised) initialise()
        isInitialised = true
    }

    /**
     * Called once, on the first [init]
     */
    protected open fun initialise() { }

    protected fun <R> doWork(
        withProgress: Boolean = false,
        `finally`: suspend () -> Unit = {},
        onError: (Throwable) -> Unit = this::onError,
        block: suspend () -> R
    ): Job {
        return doCoroutineWork(`finally`, onError, block, viewModelScope, Dispatchers.IO, withProgress)
    }

    protected fun <R> doWorkInDefaultThread(
        withProgress: Boolean = false,
        `finally`: suspend () -> Unit = {},
        onError: (Throwable) -> Unit = this::onError,
        block: suspend () -> R
    ): Job {
        return doCoroutineWork(`finally`, onError, block, viewModelScope, Dispatchers.Default, withProgress)
    }

    protected fun <R> doWorkInMainThread(
        withProgress: Boolean = false,
        `finally`: suspend () -> Unit = {},
        onError: (Throwable) -> Unit = this::onError,
        block: suspend () -> R
    ): Job {
        return doCoroutineWork(`finally`, onError, block, viewModelScope, Dispatchers.Main, withProgress)
    }

    private fun <R> doCoroutineWork(
        onFinally: suspend () -> Unit,
        onCatch: (Throwable) -> Unit,
        block: suspend () -> R,
        coroutineScope: CoroutineScope,
        context: CoroutineContext,
        withProgress: Boolean = false
    ) = coroutineScope.launch {
        try {
            if (withProgress) showProgress()
            withContext(context) { block() }
        } catch (e: Throwable) {
            // Gets every Throwable, including cancellation; the default onError rethrows that, and
            // the finally block still runs in both cases.
            onCatch(e)
        } finally {
            // hideProgress and onFinally run after success, failure or cancellation.
            if (withProgress) hideProgress()
            onFinally()
        }
    }

    protected fun onError(throwable: Throwable) {
        // Rethrowing keeps a cancelled coroutine cancelled instead of turning it into an alert.
        if (throwable is CancellationException) throw throwable
        Timber.tag(TAG).e("onError: %s", throwable.stackTraceToString())
        FirebaseCrashlytics.getInstance().recordException(throwable)
        when (val error = errorHandler.getError(throwable)) {
            // Null and Unauthorized mappings produce no alert.
            null, ErrorEntity.Unauthorized -> {}
            else -> showAlertError(error.message)
        }
    }

    private fun showAlertError(errorMessage: String) {
        // Replacement to fix JSON error message
        if (errorMessage.contains("Expected") || errorMessage.contains("com.google.gson")) {
            // A message containing either marker gets the generic retry text plus a parse code,
            // titled with server_error; any other message is shown as it is, with no title.
            showAlert(
                VmRes.Callback { context ->
                    val res = StringBuilder()
                    res.append(context.getString(R.string.please_try_again_error)).appendLine()
                    res.append("Error code: json parse")
                    res.toString()
                }, VmRes.StrRes(R.string.server_error))
        } else {
            showAlert(errorMessage.toVmResStr())
        }
    }

    open fun showProgress() {
        doWorkInMainThread {
            progressCounter++
            showProgress.value = true
        }
    }

    open fun hideProgress() {
        doWorkInMainThread {
            progressCounter--
            when {
                // Example: show, show, hide leaves 1 and the flag true; a second hide reaches 0
                // and sets it false.
                progressCounter == 0 -> showProgress.value = false
                progressCounter < 0 -> {
                    // More hides than shows are clamped to 0 without changing the flag.
                    progressCounter = 0
                }
            }
        }
    }

    fun showAlert(message: VmRes<CharSequence>, title: VmRes<CharSequence>? = null) {
        doWorkInMainThread {
            // The title is optional and may be null.
            alert.setSafeValue(AlertDvo(title, message))
        }
    }

    fun navigateBack(global: Boolean = false) {
        // The global flag is passed into the Back command unchanged.
        navigate(NavigationCommand.Back(global))
    }

    fun navigate(command: NavigationCommand) {
        doWorkInMainThread {
            navigationCommand.setSafeValue(command)
        }
    }
}
