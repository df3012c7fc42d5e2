/*
 * An abstract OkHttp Interceptor with no body of its own, so subclasses must implement intercept.
 */
package com.solrino.data.util;

import okhttp3.Interceptor;

public abstract class LoggingInterceptor implements Interceptor {
}
