/*
 * Collects the settings for an InitializationConfiguration in a staged builder. setGameId is the
 * first stage and returns the Build stage. The listener and options are set on that stage, and
 * then build passes this builder to the configuration constructor.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * A helper class to properly initialize {@link InitializationConfiguration}
 */
public final class InitializationConfigurationBuilder implements InitializationConfiguration.InitializationConfigurationGameId, InitializationConfiguration.Build {
    public String gameId;
    public final HashMap<String, String> hashMap;
    public IInitializationListener initializationListener;

    public InitializationConfigurationBuilder() {
        this.hashMap = new HashMap<>();
    }

    @NonNull
    @Override
    public InitializationConfiguration.Build setGameId(@Nullable String gameId) {
        // A null game id is stored as an empty string.
        this.gameId = gameId == null ? "" : gameId;
        return this;
    }

    @NonNull
    @Override
    public InitializationConfiguration.Build setInitializationListener(@NonNull IInitializationListener initializationListener) {
        this.initializationListener = initializationListener;
        return this;
    }

    @NonNull
    @Override
    public InitializationConfiguration.Build setOption(@NonNull String key, @Nullable String value) {
        // A repeated key replaces the earlier value, and a null value is stored as given.
        hashMap.put(key, value);
        return this;
    }

    @NonNull
    @Override
    public InitializationConfiguration build() {
        return new InitializationConfiguration(this);
    }
}
