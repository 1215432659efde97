package com.teamdev.jxbrowser.js;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the embedded browser's mark of a Java method that the page may call.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsAccessible
{
}
