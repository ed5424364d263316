// Stand-in for TRTC's TRTCCloud (com.tencent.trtc): the process-wide TRTC instance and its beauty manager, which
// remembers the style and levels last set.
package com.tencent.trtc;

import android.content.Context;

public class TRTCCloud {
    private static final TRTCCloud instance = new TRTCCloud();

    private final TXBeautyManager beautyManager = new TXBeautyManager();

    public static TRTCCloud sharedInstance(Context context) {
        return instance;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    /**
     * The setters here only store their values and change no video, unlike TRTC's beauty manager,
     * which applies the style and levels to the local camera image.
     */
    public static class TXBeautyManager {
        private int beautyStyle;
        private float beautyLevel;
        private float whitenessLevel;
        private float ruddyLevel;

        public void setBeautyStyle(int style) {
            beautyStyle = style;
        }

        public void setBeautyLevel(float level) {
            beautyLevel = level;
        }

        public void setWhitenessLevel(float level) {
            whitenessLevel = level;
        }

        public void setRuddyLevel(float level) {
            ruddyLevel = level;
        }

        public int getBeautyStyle() {
            return beautyStyle;
        }

        public float getBeautyLevel() {
            return beautyLevel;
        }

        public float getWhitenessLevel() {
            return whitenessLevel;
        }

        public float getRuddyLevel() {
            return ruddyLevel;
        }
    }
}
