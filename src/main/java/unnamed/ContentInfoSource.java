/*
 * Reads a piece of received content: its clip, flags, source and the ContentInfo itself.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClipData();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
