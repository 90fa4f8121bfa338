/*
 * Immutable SDK settings (application id, user id, debug flag) copied from a Builder whose
 * application id is fixed when it is made and whose other values are set by chained calls;
 * Api.init reads appId from it.
 */
package com.zj.zjsdk;

public class ZJConfig {
    public final String appId;
    public final String userId;
    public final boolean debug;

    public ZJConfig(Builder builder) {
        this.appId = builder.appId;
        this.userId = builder.userId;
        this.debug = builder.debug;
    }

    public static class Builder {
        public final String appId;
        public String userId;
        public boolean debug;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Each call makes a new ZJConfig, so changing the builder afterwards leaves configs
         * already built as they were.
         */
        public ZJConfig build() {
            return new ZJConfig(this);
        }
    }
}
