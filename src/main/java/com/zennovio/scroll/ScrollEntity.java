package com.zennovio.scroll;

/** One step of a scroll sequence: the position to reach and how long the way there takes (ms). */
public class ScrollEntity {

    static final int DEFAULT_DURATION = 250;

    final int x;
    final int y;
    final int duration;

    private ScrollEntity(int x, int y, int duration) {
        this.x = x;
        this.y = y;
        this.duration = duration;
    }

    public static ScrollEntity of(int x, int y) {
        return new ScrollEntity(x, y, DEFAULT_DURATION);
    }

    public static ScrollEntity withDuration(int x, int y, int duration) {
        return new ScrollEntity(x, y, duration);
    }
}
