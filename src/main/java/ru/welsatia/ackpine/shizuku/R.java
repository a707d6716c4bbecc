package ru.welsatia.ackpine.shizuku;

public final class R {
    private R() {
    }
}
