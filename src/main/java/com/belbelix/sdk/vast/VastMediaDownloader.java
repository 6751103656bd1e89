/*
 * Each call starts a new thread that streams the URL into a file under the cache directory's
 * "vast-media" folder, named by the hex hash of the URL. When the copy finishes, a loaded event
 * carries the file path. On an IOException, an error event carries the message instead.
 */
package com.belbelix.sdk.vast;

import android.content.Context;

import com.belbelix.sdk.vast.util.StreamUtils;
import com.belbelix.sdk.vast.util.VASTLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches progressive (non-streaming) media into the app's cache on its own thread, and announces
 * the cached file, or the failure, through the media load events of VastMediaLoadingEventSubscriber.
 */
public final class VastMediaDownloader {

    private VastMediaDownloader() {
    }

    public static void download(final Context context, final String mediaUrl) {
        // The thread keeps the application context, not the caller's context, which may be an
        // activity.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File directory = new File(appContext.getCacheDir(), "vast-media");
                // The same URL always maps to the same name, so downloading it again overwrites
                // the earlier file.
                final File file = new File(directory, Integer.toHexString(mediaUrl.hashCode()));
                try {
                    // mkdirs runs only when the folder is missing, and a false result becomes an
                    // IOException handled below.
                    if (!directory.isDirectory() && !directory.mkdirs()) {
                        throw new IOException("Cannot create " + directory);
                    }
                    // Both streams are closed before the loaded event is sent, so the file is
                    // complete when it is announced.
                    try (InputStream in = StreamUtils.openStream(mediaUrl);
                         OutputStream out = new FileOutputStream(file)) {
                        final byte[] buffer = new byte[16 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    VastMediaLoadingEventSubscriber.sendLoaded(appContext, mediaUrl, file.getPath());
                } catch (IOException e) {
                    VASTLog.e("Failed to cache VAST media <" + mediaUrl + ">", e);
                    // The partly written file is removed, so a failure does not leave a truncated
                    // copy behind.
                    file.delete();
                    // String.valueOf turns a null exception message into the text "null".
                    VastMediaLoadingEventSubscriber.sendError(appContext, mediaUrl, String.valueOf(e.getMessage()));
                }
            }
        }, "VastMediaDownloader").start();
    }
}
