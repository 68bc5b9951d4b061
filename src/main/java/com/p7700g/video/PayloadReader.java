package com.p7700g.video;

/**
 * Reads a stream's payloads.
 */
public interface PayloadReader {

    /** Hands out track ids: the base, then the base plus each step. */
    final class TrackIdGenerator {
        public final int step;
        public int nextId;
        public int trackId = -1;

        public TrackIdGenerator(int firstId, int step) {
            this.nextId = firstId;
            this.step = step;
        }

        public void generateNewId() {
            trackId = nextId;
            nextId += step;
        }

        public void checkInitialized() {
            if (trackId == -1) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
    }
}
