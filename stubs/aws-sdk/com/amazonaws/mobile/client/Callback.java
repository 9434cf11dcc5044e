// Stand-in for com.amazonaws.mobile.client.Callback (AWS Android SDK, not served by the registry).
// Java, so that callers may override onError with a nullable or a non-null parameter.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
