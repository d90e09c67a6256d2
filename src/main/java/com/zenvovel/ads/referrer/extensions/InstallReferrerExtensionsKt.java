package com.zenvovel.ads.referrer.extensions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.b;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.k;
import kotlinx.coroutines.m;

import okhttp3.internal.platform.android.g;

public final class InstallReferrerExtensionsKt {
    /**
     * Suspends until the listener fires. The result is block applied to client for response code
     * 0, otherwise null. The client is closed afterwards, so it cannot be reused.
     */
    public static final <T> Object fetchInstallReferrer(com.android.installreferrer.api.a client, Function1 block, Continuation<? super T> continuation) {
        m cancellable = new m(1, _COROUTINE.a.L(continuation));
        k resumable = cancellable;
        cancellable.r();
        InstallReferrerStateListener listener = new InstallReferrerStateListener() {
            @Override
            public final void onInstallReferrerServiceDisconnected() {
                resumable.resumeWith(null);
            }

            @Override
            public final void onInstallReferrerSetupFinished(int responseCode) {
                // Only code 0 runs block. Every other code resumes with null.
                Object result = responseCode == 0 ? block.invoke(client) : null;
                resumable.resumeWith(result);
                // Closes the client once the result has been delivered
                com.android.installreferrer.api.c impl = (com.android.installreferrer.api.c) client;
                // State 3 sends any later call on this client to the state-3 branch below, which
                // finishes with code 3.
                impl.a = 3;
                if (impl.d != null) {
                    g.m0("Unbinding from service.");
                    impl.b.unbindService(impl.d);
                    impl.d = null;
                }
                impl.c = null;
            }
        };
        com.android.installreferrer.api.c clientImpl = (com.android.installreferrer.api.c) client;
        Context context = clientImpl.b;
        int state = clientImpl.a;
        done: {
            // State 2 with both c and d set reuses the existing connection and reports 0 without
            // binding again.
            if (state == 2 && clientImpl.c != null && clientImpl.d != null) {
                g.m0("Service connection is valid. No need to re-initialize.");
                listener.onInstallReferrerSetupFinished(0);
            } else if (state == 1) {
                g.n0("Client is already in the process of connecting to the service.");
                listener.onInstallReferrerSetupFinished(3);
            } else if (state == 3) {
                g.n0("Client was already closed and can't be reused. Please create another instance.");
                listener.onInstallReferrerSetupFinished(3);
            } else {
                // Any other state attempts a fresh bind against the fixed component.
                g.m0("Starting install referrer service setup.");
                Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
                ServiceInfo serviceInfo;
                // Only the first resolved service is checked. It must come from
                // com.android.vending and carry a name.
                if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    incompatible: {
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            PackageManager packageManager = context.getPackageManager();
                            try {
                                // An installed version below this threshold, or a missing package,
                                // counts as incompatible and reports code 2.
                                if (packageManager.getPackageInfo("com.android.vending", 128).versionCode < 80837300) {
                                    break incompatible;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                break incompatible;
                            }
                            Intent bindIntent = new Intent(intent);
                            b connection = new b(clientImpl, listener);
                            // The connection is stored in d before binding, so the close path can
                            // unbind it later.
                            clientImpl.d = connection;
                            boolean bound;
                            try {
                                bound = context.bindService(bindIntent, connection, 1);
                            } catch (SecurityException e) {
                                g.n0("No permission to connect to service.");
                                // State is reset to 0 before reporting. The listener then closes
                                // the client, leaving state 3.
                                clientImpl.a = 0;
                                listener.onInstallReferrerSetupFinished(4);
                                break done;
                            }
                            // On success nothing is reported here. Resumption depends on the
                            // listener handed to the connection object.
                            if (bound) {
                                g.m0("Service was bonded successfully.");
                                break done;
                            }
                            g.n0("Connection to service is blocked.");
                            clientImpl.a = 0;
                            listener.onInstallReferrerSetupFinished(1);
                            break done;
                        }
                    }
                    g.n0("Play Store missing or incompatible. Version 8.3.73 or later required.");
                    clientImpl.a = 0;
                    listener.onInstallReferrerSetupFinished(2);
                } else {
                    clientImpl.a = 0;
                    g.m0("Install Referrer service unavailable on device.");
                    listener.onInstallReferrerSetupFinished(2);
                }
            }
        }
        // Closes the client the same way the listener does: state 3, unbind only when a connection
        // is held, then clear c.
        cancellable.t(new Function1() {
            public final void invoke(Throwable th) {
                com.android.installreferrer.api.c impl = (com.android.installreferrer.api.c) client;
                impl.a = 3;
                if (impl.d != null) {
                    g.m0("Unbinding from service.");
                    impl.b.unbindService(impl.d);
                    impl.d = null;
                }
                impl.c = null;
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }
        });
        Object result = cancellable.q();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
