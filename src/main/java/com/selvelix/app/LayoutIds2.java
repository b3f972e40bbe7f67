package com.selvelix.app;

/**
 * Three menu resource ids from 2131558400 to 2131558402, one apart in name order.
 */
public final class LayoutIds2 {

        public static final int login = 2131558400;
        public static final int main = 2131558401;
        public static final int setup_ble = 2131558402;
}
