package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * What UnityMediation.initialize starts with: the game id, an optional listener and options.
 * Built with builder().setGameId(id).setInitializationListener(l).build().
 */
public final class InitializationConfiguration {
    public final String gameId;
    public final IInitializationListener initializationListener;
    public final HashMap<String, String> options;

    public InitializationConfiguration(InitializationConfigurationBuilder builder) {
        this.gameId = builder.gameId;
        this.initializationListener = builder.initializationListener;
        // The builder's map is stored without a copy, so this field and the builder share one map.
        this.options = builder.hashMap;
    }

    /**
     * Returns the game id step, so the listener and options can only be set after setGameId.
     */
    public static InitializationConfigurationGameId builder() {
        return new InitializationConfigurationBuilder();
    }

    /** First step of the builder: the game id is required. */
    public interface InitializationConfigurationGameId {
        /**
         * Null is accepted here; nothing shown rejects a missing game id.
         */
        @NonNull
        Build setGameId(@Nullable String gameId);
    }

    /** Remaining optional steps of the builder. */
    public interface Build {
        @NonNull
        Build setInitializationListener(@NonNull IInitializationListener initializationListener);

        @NonNull
        Build setOption(@NonNull String key, @Nullable String value);

        @NonNull
        InitializationConfiguration build();
    }
}
