package com.unity3d.mediation.mediationadapter;

/** This interface class represents additional ad server extras that might be used by
 * {@link MediationAdapter2} implementations.
 * */
public interface AdapterTag { }
