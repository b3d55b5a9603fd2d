/*
 * Stand-in for Fresco's native JPEG transcoder (com.facebook.fresco:nativeimagetranscoder, left out of
 * the pom: its native library does not load on a desktop JVM). Fresco's pipeline finds this factory by
 * name (NativeImageTranscoderFactory) for the resize step every JPEG passes; here it hands each one on
 * to Fresco's own Java transcoder (SimpleImageTranscoderFactory).
 */
package com.facebook.imagepipeline.nativecode;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;
import com.facebook.imagepipeline.transcoder.SimpleImageTranscoderFactory;

public class NativeJpegTranscoderFactory implements ImageTranscoderFactory {

    private final int maxBitmapSize;

    public NativeJpegTranscoderFactory(int maxBitmapSize, boolean useDownSamplingRatio, boolean ensureTranscoderLibraryLoaded) {
        this.maxBitmapSize = maxBitmapSize;
    }

    @Override
    public ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        return new SimpleImageTranscoderFactory(maxBitmapSize).createImageTranscoder(imageFormat, isResizingEnabled);
    }
}
