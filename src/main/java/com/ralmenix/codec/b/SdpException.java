/*
 * Checked exception thrown by the SDP parser when a line cannot be read.
 */
package com.ralmenix.codec.b;

public class SdpException extends Exception{

    public SdpException(){
        super();
    }

    public SdpException(String message){
        super(message);
    }

    public SdpException(String message, Throwable cause) {
        super(cause.getMessage()+";"+message);
    }

    public SdpException(Throwable source) {
        super(source.getLocalizedMessage());
    }

    public Throwable asThrowable() {
        // fillInStackTrace resets the trace to the current call point and returns this same
        // exception.
        return super.fillInStackTrace();
    }

}
