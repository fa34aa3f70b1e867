// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk), which no registry serves: it never initializes and answers every load as no fill.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    PAGConfig() {
    }

    /**
     * Each setter ignores its argument, unlike the real builder.
     */
    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig();
        }
    }
}
