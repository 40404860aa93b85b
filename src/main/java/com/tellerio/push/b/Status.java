package com.tellerio.push.b;

/**
 * Push status: a code and its message.
 */
public final class Status {
    /**
     * Both fields are final and set once by the constructor.
     */
    public final int code;
    public final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
