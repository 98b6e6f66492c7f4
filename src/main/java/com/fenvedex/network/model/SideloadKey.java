/*
 * Keeps a single string key on a field at runtime, where reflection can read it.
 */
package com.fenvedex.network.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SideloadKey {
    String value();
}
