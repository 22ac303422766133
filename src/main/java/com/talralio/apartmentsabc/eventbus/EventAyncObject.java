package com.talralio.apartmentsabc.eventbus;

import android.os.Bundle;

/** An event named by {@code what}, carrying a Bundle. */
public class EventAyncObject {
    public String what;
    private Bundle mBundle;

    public EventAyncObject(String what, Bundle bundle) {
        this.what = what;
        this.mBundle = bundle;
    }

    public Bundle getmBundle() {
        return mBundle;
    }
}
