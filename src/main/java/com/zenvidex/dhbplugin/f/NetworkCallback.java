/*
 * Reports a request's outcome to a success method or a failure method, each taking an integer
 * request code and an untyped payload.
 */
package com.zenvidex.dhbplugin.f;

public interface NetworkCallback {
    void networkSuccess(int requestCode,Object object);
    void networkFailure(int requestCode,Object object);
}
