/*
 * Response types that unwrap a parsed body down to the model a request returns implement this
 * single method.
 */
package com.fenvedex.network.response;

public interface Wrapper<T> {
    public T getRootModel();
}
