// Stand-in for the mp3recorder library's recorder (a device: there is no microphone here). It
// creates the clip's file between start() and stop(); the file holds no sound.
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File file;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    public void stop() {
    }
}
