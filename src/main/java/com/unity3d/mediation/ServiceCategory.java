/*
 * Names four service categories and attaches no fields or behavior.
 */
package com.unity3d.mediation;

public enum ServiceCategory {
    INSTANTIATION,
    TRACKING,
    DIAGNOSTICS,
    S2S,
}
