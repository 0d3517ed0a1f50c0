/*
 * Reports the outcome of showing an ad: reward, failure or success.
 */
package com.ad.admob;

public interface AdCallback {

    void reward();

    void showFailed(String error);

    void showSuccess();

}
