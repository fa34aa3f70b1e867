/*
 * Two constants naming full-screen ad kinds: interstitial and app-open.
 */
package com.velvotra.director.bench;

/**
 * The full-screen formats a bench (backup) ad provider can serve.
 */
public enum BenchAdType {
    Interstitial,
    AppOpen
}
