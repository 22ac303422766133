/*
 * Exposes the holder's application context as a bound, writable property reference, so get and set
 * read and write the receiver's application field.
 */
package com.core

import android.content.Context
import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.ApplicationContextHolder

internal class ApplicationProperty(owner: ApplicationContextHolder) : MutablePropertyReference0Impl(owner, ApplicationContextHolder::class.java, "application", "getApplication()Landroid/content/Context;", 0) {
    public override fun get(): Any? {
        return (receiver as ApplicationContextHolder).application
    }

    /**
     * Casting to a nullable Context lets null clear the field, while any non-Context value throws
     * ClassCastException.
     */
    public override fun set(value: Any?) {
        (receiver as ApplicationContextHolder).application = value as Context?
    }
}
