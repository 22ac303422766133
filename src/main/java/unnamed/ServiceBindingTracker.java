/*
 * Binds and unbinds Android services through a lazily created singleton that records connections
 * in connectionMap. bindInternal refuses targets whose package flags have bit 2097152 set. It
 * records trackable connections before calling bindService and drops the record if binding fails
 * or throws. unbind uses the recorded connection when there is one and removes the record
 * afterwards. Connections of type zzs never enter the map.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.zzs;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

@KeepForSdk
public class ServiceBindingTracker {

    @Nullable
    public static volatile ServiceBindingTracker sInstance;
    public static final Object sLock = new Object();

    @NonNull
    @VisibleForTesting
    public final ConcurrentHashMap connectionMap = new ConcurrentHashMap();

    private ServiceBindingTracker() {
    }

    @NonNull
    @KeepForSdk
    public static ServiceBindingTracker getInstance() {
        // The unlocked read skips the lock once the instance exists; the second check under sLock
        // stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new ServiceBindingTracker();
                }
            }
        }
        ServiceBindingTracker instance = sInstance;
        k2l.k(instance);
        return instance;
    }

    /**
     * Swallows IllegalArgumentException, IllegalStateException and NoSuchElementException from
     * unbindService, so callers never see those exceptions.
     */
    public static void unbindSafely(Context context, ServiceConnection serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
        } catch (IllegalStateException illegalStateException) {
        } catch (NoSuchElementException e) {
        }
    }

    /**
     * Connections of type zzs are never recorded in connectionMap.
     */
    public static boolean isTrackable(ServiceConnection serviceConnection) {
        return !(serviceConnection instanceof zzs);
    }

    public static final boolean bindServiceCompat(
            Context context, Intent intent, ServiceConnection serviceConnection, int flags, @Nullable Executor executor) {
        if (executor == null) {
            executor = null;
        }
        // The executor overload of bindService is used only when isAtLeastQ() is true and an
        // executor was supplied; otherwise the plain three-argument form is used.
        if (!BuildVersionCheck.isAtLeastQ() || executor == null) {
            return context.bindService(intent, serviceConnection, flags);
        }
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    @KeepForSdk
    public void unbind(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
        // A tracked connection is unbound and then returns, and the finally block removes its
        // entry even if unbinding throws. Untracked or unrecorded connections fall through to a
        // direct unbind.
        if (isTrackable(serviceConnection) && this.connectionMap.containsKey(serviceConnection)) {
            try {
                unbindSafely(context, (ServiceConnection) this.connectionMap.get(serviceConnection));
                return;
            } finally {
                this.connectionMap.remove(serviceConnection);
            }
        }
        unbindSafely(context, serviceConnection);
    }

    @ResultIgnorabilityUnspecified
    public final boolean bind(@NonNull Context context, @NonNull String callerName, @NonNull Intent intent, @NonNull ServiceConnection serviceConnection, int flags, @Nullable Executor executor) {
        // Ignores the flags argument and always passes 4225, with track set to true.
        return bindInternal(context, callerName, intent, serviceConnection, 4225, true, executor);
    }

    public final boolean bindInternal(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, boolean track, @Nullable Executor executor) {
        String packageName;
        ComponentName component = intent.getComponent();
        // Without an explicit component the package is unknown, so the package-flags check below
        // is skipped.
        if (component == null) {
            packageName = null;
        } else {
            packageName = component.getPackageName();
        }
        String targetPackage = packageName;
        if (targetPackage != null) {
            "com.google.android.gms".equals(targetPackage);
            // A package that cannot be found is not treated as an error here; binding goes ahead
            // and bindService reports the outcome.
            try {
                // Refuse to bind to a package that is in the stopped state.
                if ((PackageInfoLookup.getInstance(context).getPackageInfo(targetPackage, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (isTrackable(serviceConnection)) {
            // putIfAbsent keeps any existing entry. Because keys map to themselves, existing
            // differs by identity only when a distinct but equal connection was already recorded.
            ServiceConnection existing = (ServiceConnection) this.connectionMap.putIfAbsent(serviceConnection, serviceConnection);
            if (existing != null && serviceConnection != existing) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction());
            }
            // Starting false means an exception from bindServiceCompat also reaches the finally
            // block with false, so the entry is removed. remove(key, value) deletes it only while
            // it still maps to this connection.
            boolean bindServiceCompat = false;
            try {
                bindServiceCompat = bindServiceCompat(context, intent, serviceConnection, flags, executor);
                return bindServiceCompat;
            } finally {
                if (!bindServiceCompat) {
                    this.connectionMap.remove(serviceConnection, serviceConnection);
                }
            }
        }
        // Untracked (zzs) connections are bound directly, without touching the map.
        return bindServiceCompat(context, intent, serviceConnection, flags, executor);
    }
}
