package com.unity3d.mediation;

/**
 * Source of ad unit configurations; ConfigurationFetcher is the implementation ad units use.
 */
public interface ConfigurationSource {
}
