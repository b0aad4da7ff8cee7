/*
 * Serializable record of one video's path, used by PlayVideoClickListener.
 */
package app.ui.effects;

import java.io.Serializable;

public class VideoItem implements Serializable {
    public String path;
}
