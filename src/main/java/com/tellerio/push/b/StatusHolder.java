/*
 * Holds a Status and a separate boolean flag. getStatus creates a default Status(1000,
 * "unexception...") on first use, until setStatus replaces it with a code and a null message.
 */
package com.tellerio.push.b;

public final class StatusHolder {
  	private Status status;
    private boolean flag = false;

    public final boolean isFlagSet() {
        return flag;
    }


    public final void setFlagSet(boolean isFlagSet) {
        flag = isFlagSet;
    }


    public final Status getStatus() {
        if(status == null) {
            status = new Status(1000, "unexception...");
        }

        return status;
    }

    public final void setStatus(int code) {
        status = new Status(code, null);
    }

}
