package jp.valrotra.auth.google;

public final class R {
    private R() {
    }
}
