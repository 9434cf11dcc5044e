package com.ixviro.presentation.utils.extensions

import android.os.Looper

import androidx.lifecycle.MutableLiveData

/**
 * Extension property to safely set a value on a MutableLiveData.
 *
 * This property ensures that the value is set on the main thread if the current thread is the main thread,
 * otherwise it posts the value to be set on the main thread.
 *
 * Use this property when you want to set a new value on LiveData without worrying about the current thread.
 */
inline var <T> MutableLiveData<T>.safeValue: T?
    get() = value
    set(newValue) {
        // On the main thread the value is set at once and the getter sees it. From other threads
        // postValue defers it, so a read right after can return the old value, and several posts
        // before dispatch keep only the last.
        if (Looper.getMainLooper().isCurrentThread) value = newValue
        else postValue(newValue)
    }

/**
 * Extension property to set a value on a MutableLiveData using [postValue].
 *
 * This property posts the new value to be set on the main thread, ensuring
 * that the value is set at the appropriate time.
 *
 * Use this property when you have background work that needs to update LiveData.
 */
inline var <T : Any?> MutableLiveData<T>.post: T?
    get() = value
    set(value) {
        // Posts even on the main thread, so reading post right after assigning it still returns
        // the previous value.
        postValue(value)
    }

/**
 * Sets the value through [safeValue]: at once on the main thread, posted from any other.
 */
@JvmName("setSafeValueOf")
fun <T> MutableLiveData<T>.setSafeValue(newValue: T?) {
    safeValue = newValue
}

/**
 * Posts the value through [post], whatever the current thread.
 */
@JvmName("setPostOf")
fun <T> MutableLiveData<T>.setPost(newValue: T?) {
    post = newValue
}
