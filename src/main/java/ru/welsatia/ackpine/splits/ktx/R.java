package ru.welsatia.ackpine.splits.ktx;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
