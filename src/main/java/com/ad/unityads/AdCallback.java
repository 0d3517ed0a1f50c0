/*
 * Contract through which the ad helpers report a reward, a successful show or a failure.
 */
package com.ad.unityads;

public interface AdCallback {
    void reward();

    void showSuccess();

    void showFailed(String err);
}
