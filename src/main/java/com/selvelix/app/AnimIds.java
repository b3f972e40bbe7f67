package com.selvelix.app;

/**
 * View animation ids of the app (res/anim).
 */
public final class AnimIds {

        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
}
