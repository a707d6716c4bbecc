package ru.welsatia.ackpine.shizuku.ktx;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
