// Stand-in for Google User Messaging Platform (user-messaging-platform is not served by Maven Central): a consent error; the stand-in never fails, so none is ever made.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
