/*
 * Extension helpers that test whether a lazily delegated property has been initialized, and that
 * run a block only on non-blank strings.
 */
package com.brabevel.yesdk.utils

import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

//递延实例否有变量是否被初始化
fun <T> KProperty0<out T>.isInitialized(): Boolean {
    isAccessible = true
    // A property without a Lazy delegate counts as initialized.
    return (getDelegate() as? Lazy<*>)?.isInitialized() ?: true
}

//同上，属性写法
@get:JvmName("isInitializedProperty")
val <T> KProperty0<out T>.isInitialized: Boolean
    get() = isInitialized()

fun <R> String.notBlank(block: (String) -> R): R? {
    return if (!isBlank()) {
        block(this)
    } else {
        null
    }
}
