/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a native-module method JS may call. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
    boolean isBlockingSynchronousMethod() default false;
}
