package com.rs.dhb.config;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco pipeline settings: downsampling on, so large pictures are decoded at the size shown.
 */
public class ImagePipelineConfigFactory {

    private static ImagePipelineConfig config;

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // Built on the first call only; the context passed to later calls is ignored.
        if (config == null) {
            config = ImagePipelineConfig.newBuilder(context)
                    .setDownsampleEnabled(true)
                    .build();
        }
        return config;
    }
}
