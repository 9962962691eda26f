/*
 * Exposes a custom permission's name as a string constant, grouped under a nested permission
 * class.
 */
package com.quavoto.joy.cjdyx.baidu;

public final class Manifest {
    public static final class permission {
        public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.tomato.joy.cjdyx.baidu";

        public permission() {
        }
    }
}
