// Stand-in for Cronet (its internals are not served): gives the file channel an upload reads from.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c_2 {
    FileChannel e() throws IOException;
}
