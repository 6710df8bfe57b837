// Stand-in for the Dydroid ad SDK: a load or show error.
package com.dydroid.ads.c;

public class ADError {
    private final int errorCode;
    private final String errorMessage;

    public ADError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ADError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
