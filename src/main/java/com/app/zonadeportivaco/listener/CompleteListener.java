/*
 * Callback interface with one no-argument completion method.
 */
package com.app.zonadeportivaco.listener;

public interface CompleteListener {

    void onComplete();
}
