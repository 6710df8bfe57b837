/*
 * Checked exception that carries an error code string, with -1000 as the default when no code is
 * given.
 */
package com.ralmenix.smartcommunity.util;

public class ErrorCodeException extends Exception {
    public String errorCode="-1000";
    public String getErrorCode(){
        // The default -1000 and null both come back as an empty string, so callers can append the
        // code without checking it.
        if(("-1000").equals(errorCode) || errorCode==null){
            return "";
        }
        return errorCode;
    }

    public ErrorCodeException(String errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeException() {

    }
}
