package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.mediation.admobadapter.admob.DispatchTask;

/**
 * Entry point of the SDK. initialize builds the SDK's services once (SdkServices.instance) and
 * runs initialization on the SDK's pool: it fetches the configuration from the instantiation
 * service, applies host names and limits, initializes the adapters the response names, then
 * tells the listener on the main thread. A call while initializing only adds the listener; a
 * call after success answers at once.
 */
public final class UnityMediation {
    private UnityMediation() {
    }

    /**
     * synchronized, so two calls cannot both read UNINITIALIZED and both start initialization; the
     * services are built once, by the first call.
     */
    public static synchronized void initialize(Context context, InitializationConfiguration configuration) {
        if (SdkServices.instance == null) {
            SdkServices.instance = new SdkServices(context.getApplicationContext());
        }
        SdkServices services = SdkServices.instance;
        // The game id is overwritten on every call, even after initialization has completed.
        services.gameInfo.gameId = configuration.gameId;
        services.adMobInfo.appId = configuration.gameId;
        InitializationService initializer = services.initializer;
        IInitializationListener listener = configuration.initializationListener;
        // Slot 3 (UNINITIALIZED) and any slot still 0 take the default branch and start
        // initialization.
        switch (SwitchMaps.$SwitchMap$com$unity3d$mediation$InitializationState[getInitializationState().ordinal()]) {
            case 1:
                if (listener != null) {
                    services.taskRunner.post(new DispatchTask(listener, 4));
                }
                break;
            case 2:
                if (listener != null) {
                    initializer.addListener(listener);
                }
                break;
            default:
                // The state is set before the task is submitted, so a call that arrives before the
                // pool runs it only adds its listener.
                initializer.state.set(InitializationState.INITIALIZING);
                services.executorService.submit(new DispatchRunnable(5, initializer, listener));
                break;
        }
    }

    public static InitializationState getInitializationState() {
        SdkServices services = SdkServices.instance;
        // Before the first initialize there are no services, so the state reads UNINITIALIZED.
        return services == null ? InitializationState.UNINITIALIZED : (InitializationState) services.initializer.state.get();
    }
}
