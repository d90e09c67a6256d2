/*
 * Holds two tables that turn an enum constant's position into a case number from 1 upward, so a
 * switch over InitializationState or AdNetwork can branch on plain ints. Both arrays are filled
 * once in the static initializer, and any slot never assigned stays 0.
 */
package com.unity3d.mediation;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$unity3d$mediation$InitializationState;
    public static final int[] $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork;

    static {
        // Calling values() makes InitializationState load before its ordinals are read.
        InitializationState.values();
        $SwitchMap$com$unity3d$mediation$InitializationState = new int[3];
        try {
            // Each write has its own try, so a constant missing at run time throws
            // NoSuchFieldError and leaves only its slot at 0 while the others still fill.
            $SwitchMap$com$unity3d$mediation$InitializationState[InitializationState.INITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$InitializationState[InitializationState.INITIALIZING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$InitializationState[InitializationState.UNINITIALIZED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // These slots are set by fixed index, not by looking up each constant's ordinal.
        $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork = new int[com.unity3d.mediation.mediationadapter.AdNetwork.values().length];
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[4] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[5] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Indexes 8 and 9 get 7 and 8, and indexes 6 and 7 below get 9 and 10, so case numbers
            // stop following index order after 5.
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[8] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[9] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[6] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$unity3d$mediation$mediationadapter$AdNetwork[7] = 10;
        } catch (NoSuchFieldError unused) {
        }
    }
}
