package com.lanvelor.fnsdk.core.update.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game SDK's asset loader (the SDK is not served). */
public class AssetsLoader {

    /** The asset decoded as a Bitmap, or null when it is missing. */
    public static Bitmap loadBitmap(Context ctx, String path) {
        try (InputStream in = ctx.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
