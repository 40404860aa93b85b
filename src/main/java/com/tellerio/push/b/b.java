package com.tellerio.push.b;

/**
 * Push status: a code and its message.
 */
public final class b {
    public final int code;
    public final String message;

    public b(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
