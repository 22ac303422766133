package com.core

import android.content.Context
import kotlin.jvm.internal.MutablePropertyReference0Impl
import unnamed.dzo

/**
 * Bound reference to the receiver's application property; get and set both go through that
 * receiver.
 */
internal class ApplicationProperty(owner: dzo) : MutablePropertyReference0Impl(owner, dzo::class.java, "application", "getApplication()Landroid/content/Context;", 0) {
    public override fun get(): Any? {
        return (receiver as dzo).application
    }

    /**
     * Non-Context values throw ClassCastException.
     */
    public override fun set(obj: Any?) {
        (receiver as dzo).application = obj as Context?
    }
}
