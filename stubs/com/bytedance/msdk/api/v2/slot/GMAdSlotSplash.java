package com.bytedance.msdk.api.v2.slot;

/**
 * Part of the GroMore stand-in: how a splash is asked for. The stand-in fills at once, whatever
 * the size, timeout, button or download type.
 */
public class GMAdSlotSplash {

    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
