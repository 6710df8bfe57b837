// Stand-in for com.google.code.microlog4android.appender.FileAppender (microlog4android, not served by any registry).
package com.google.code.microlog4android.appender;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends each line to the file fileName in the folder filePath.
 */
public class FileAppender {
    private String fileName = "microlog.txt";
    private String filePath;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public synchronized void append(String line) {
        Writer writer = null;
        try {
            writer = new FileWriter(new File(filePath, fileName), true);
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            Log.e("FileAppender", "Failed to write log: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
