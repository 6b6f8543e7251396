/*
 * Response error whose message, plain or localized, is rebuilt on each call as the code padded to
 * four digits followed by its looked-up text.
 */
package com.calrizo.exceptions;

import java.util.Locale;

public class SessionException extends ResponseException {

    public final String formatErrorMessage(){
        // Example: code 2 gives "Error #0002 - " followed by the invalid_parameter text.
        return String.format(Locale.getDefault(), "Error #%04d - %s", this.code, ResponseException.getErrorMessage(this.code));
    }

    @Override
    public final String getLocalizedMessage(){
        return formatErrorMessage();
    }

    @Override
    public final String getMessage(){
        return formatErrorMessage();
    }

    public SessionException(int code){
        super(code);
    }
}
