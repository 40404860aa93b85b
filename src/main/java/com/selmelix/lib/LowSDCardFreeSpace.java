/*
 * Checked exception that only carries a message for a low-storage condition.
 */
package com.selmelix.lib;

/**
 * 存储不足 异常
 */
public class LowSDCardFreeSpace extends Exception {
    private static final long serialVersionUID = 8136744458017179380L;

    public LowSDCardFreeSpace(String msg) {
        super(msg);
    }
}
