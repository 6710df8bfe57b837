// Stand-in for WebRTC's Android API (org.webrtc, 2017-18): a video file as the video source; the file
// must exist and be readable, but its frames are not read (no media here).
package org.webrtc;

import java.io.FileInputStream;
import java.io.IOException;

public class FileVideoCapturer extends BaseCapturer {
    public FileVideoCapturer(String inputFile) throws IOException {
        new FileInputStream(inputFile).close();
    }
}
