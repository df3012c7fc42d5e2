/*
 * Marks methods and is kept at runtime, so it can be read through reflection; it has no members.
 */
package com.solrino.data.util.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SkipInterceptor {
}
