package ru.welsatia.ackpine.privileged;

public final class R {
    private R() {
    }
}
