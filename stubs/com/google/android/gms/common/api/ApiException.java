// Stand-in for Play services' ApiException (not served): a failed Play services call with its status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * The status code is kept only in the message text, and there is no getStatusCode as the real
     * class has.
     */
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
