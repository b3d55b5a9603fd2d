/*
 * Stand-in for Fresco's native memory pool (com.facebook.fresco:memory-type-native, left out of the
 * pom: its chunks live in a native library that does not load on a desktop JVM). Fresco's pipeline
 * finds this pool by name (PoolFactory) and keeps each downloaded image's bytes in its chunks; here
 * they are the Java chunks of the served memory-type-java (BufferMemoryChunk).
 */
package com.facebook.imagepipeline.memory;

import com.facebook.common.memory.MemoryTrimmableRegistry;

public class NativeMemoryChunkPool extends MemoryChunkPool {

    public NativeMemoryChunkPool(MemoryTrimmableRegistry registry, PoolParams params, PoolStatsTracker tracker) {
        super(registry, params, tracker);
    }

    @Override
    protected MemoryChunk alloc(int size) {
        return new BufferMemoryChunk(size);
    }
}
