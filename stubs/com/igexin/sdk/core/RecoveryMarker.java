// Stand-in for the Getui push SDK class recording a run-state recovery (named RecoveryMarker in
// this tree); the real SDK is not served on Maven Central.
package com.igexin.sdk.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Marks the recovery with a file beside run.pid, like InitMarkerFile does for init.pid.
 */
public final class RecoveryMarker {
    private String filePath;

    public RecoveryMarker(Context context) {
        // With a null context the path stays null and mark() does nothing.
        if (context != null) {
            this.filePath = context.getFilesDir().getPath() + "/" + "recovery.pid";
        }
    }

    /**
     * Creates the marker file if it is not there yet; creation errors are ignored.
     */
    public final void mark() {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
    }
}
