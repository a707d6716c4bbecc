package ru.welsatia.ackpine.privileged.ktx;

public final class R {
    private R() {
    }
}
