package ru.welsatia.ackpine.splits;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
