/* Stand-in for Pangle (Bytedance) SDK internals (not served): called members only, empty bodies. */
package com.bykv.vk.openvk.px.px.gfp.px.px;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * A file download of the SDK: h is whether the response succeeded, e the offset writing starts
 * at, a_4 the expected file end, i the file written, c_3 the same file for its length, b the lock
 * around seek and write, j the download's state.
 */
public class a {
    public boolean h;
    public long a_4;
    public long e;
    public RandomAccessFile i;
    public File c_3;
    public final Object b = new Object();
    public State j;

    /** Reports that the download completed. */
    public static void a(a downloader) {
    }

    /** Reports that the download failed with a code and a message. */
    public static void c(a downloader, int code, String message) {
    }

    /** Type of field j; the tree does not name it. */
    public static class State {
        public void fie() {
        }

        public void rwa() {
        }
    }
}
