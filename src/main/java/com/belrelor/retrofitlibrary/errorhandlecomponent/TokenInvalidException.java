/*
 * Unchecked exception with a fixed message, which RetrofitException.tokenError wraps under kind
 * TOKEN.
 */
package com.belrelor.retrofitlibrary.errorhandlecomponent;

public class TokenInvalidException extends RuntimeException {
    public TokenInvalidException() {
        super("token is invalid.");
    }
}
