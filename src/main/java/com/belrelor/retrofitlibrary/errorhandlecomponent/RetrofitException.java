package com.belrelor.retrofitlibrary.errorhandlecomponent;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;

public class RetrofitException extends RuntimeException {
    /**
     * Kind of Retrofit Exception.
     */
    public enum Kind {
        /**
         * An {@link java.io.IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * An HTTP error response was received from the server.
         */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED,
        /**
         * Occurred without connectivity.
         */
        NOCONNECTIVITY,
        /**
         * Token is invalid.
         */
        TOKEN,
        /**
         * Platform error.
         */
        PLATFORM,
    }

    /**
     * Only this factory sets url, response and retrofit. The message is two values read from
     * response, joined by one space.
     */
    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    /**
     * These factories leave url, response and retrofit null and read getMessage from a non-null
     * argument.
     */
    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException noConnectivityError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NOCONNECTIVITY, exception, null);
    }

    public static RetrofitException platformError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.PLATFORM, exception, null);
    }

    public static RetrofitException tokenError(TokenInvalidException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.TOKEN, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Throwable exception;
    private final Retrofit retrofit;

    /**
     * The cause goes to super and is also kept in its own field, which getException returns.
     */
    public RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.exception = exception;
        this.retrofit = retrofit;
    }

    /**
     * The request URL which produced the error.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Response object of the failed request.
     */
    public Response getResponse() {
        return response;
    }

    /**
     * The event kind which triggered this error.
     */
    public Kind getKind() {
        return kind;
    }

    /**
     * The Retrofit this request was executed on
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Error body of the HTTP response converted to specified {@code type}. {@code null} if there
     * is no response or no error body.
     *
     * @throws IOException if unable to convert the body to the specified {@code type}.
     */
    public <T> T getErrorBodyAs(Class<T> clazz) throws IOException {
        // Every non-HTTP kind has a null response, so it returns null here before retrofit is
        // used.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        // Requires retrofit to be set whenever response is set. httpError always passes both.
        return retrofit.<T>responseBodyConverter(clazz, new Annotation[0]).convert(response.errorBody());
    }

    public Throwable getException() {
        return exception;
    }
}
