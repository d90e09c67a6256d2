/*
 * Declares an empty interface with no members.
 */
package com.unity3d.mediation;

public interface b1 {}
