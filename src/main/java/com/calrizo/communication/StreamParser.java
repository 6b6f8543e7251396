/*
 * Turns a response body stream into a value; executeStream closes the stream once parse returns.
 */
package com.calrizo.communication;

import java.io.InputStream;

public interface StreamParser<ResultType> {
    ResultType parse(InputStream inputStream);
}
