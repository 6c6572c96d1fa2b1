/*
 * Stand-in for the VLC engine's application class (org.videolan.vlc.VLCApplication),
 * an old API that no registry serves. The engine's set-up is not rebuilt.
 */
package org.videolan.vlc;

import android.app.Application;

public class VLCApplication extends Application {
}
