/*
 * Declares callbacks that deliver either a sign-in ID token string or an error message.
 */
package jp.valrotra.auth.google;

public interface IUnityGoogleSignInIdTokenCallback {
    void onSuccess(String idToken);
    void onError(String errorMessage);
}
