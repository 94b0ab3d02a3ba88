/*
 * Reads a bundled asset as text through HttpUtils.readText, so assets and server replies share one
 * UTF-8 decoder. A missing or unreadable asset becomes an unchecked IllegalStateException.
 */
package com.welrovan.phone.screen.beautiful.theme.free;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * The text of a file in assets/, read as UTF-8.
     */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return HttpUtils.readText(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + name, e);
        }
    }
}
