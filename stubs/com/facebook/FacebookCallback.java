// Stand-in for the Facebook SDK's FacebookCallback (not served): how a Facebook login ends.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
