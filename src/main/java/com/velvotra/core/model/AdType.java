/*
 * Enumerates the ad formats and gives each a display name and an abbreviated code; toString
 * returns the display name, so string concatenation and logging show the same text as getName.
 */
package com.velvotra.core.model;

public enum AdType {
    /**
     * Interstitial 的广告
     */
    Interstitial,

    /**
     * Reward 的广告
     */
    Rewarded,

    Banner,

    /**
     * Native 的广告
     */
    Native,

    /**
     * AppOpen 开屏广告
     */
    AppOpen,


    /**
     * RewardedInterstitial 插屏激励广告
     */
    RewardedInterstitial;

    /**
     * Maps each constant to text identical to its constant name; the "Unknown" fallback is reached
     * only by a constant that has no branch here.
     */
    public String getName() {
        if (this == AdType.Interstitial) {
            return "Interstitial";
        } else if (this == AdType.Rewarded) {
            return "Rewarded";
        } else if (this == Banner) {
            return "Banner";
        } else if (this == AdType.Native) {
            return "Native";
        } else if (this == AdType.AppOpen) {
            return "AppOpen";
        } else if (this == AdType.RewardedInterstitial) {
            return "RewardedInterstitial";
        }

        return "Unknown";
    }

    /**
     * Codes are single letters except RewardedInterstitial's "RI"; AppOpen uses "O", so "A" is not
     * assigned to any type.
     */
    public String getShortName() {
        if (this == AdType.Interstitial) {
            return "I";
        } else if (this == AdType.Rewarded) {
            return "R";
        } else if (this == Banner) {
            return "B";
        } else if (this == AdType.Native) {
            return "N";
        } else if (this == AdType.AppOpen) {
            return "O";
        } else if (this == AdType.RewardedInterstitial) {
            return "RI";
        }

        return "UN";
    }

    @Override
    public String toString() {
        return getName();
    }
}
