/*
 * Keeps only the most recently modified file from a list and deletes the others, comparing
 * File.lastModified timestamps held in DateVersion objects.
 */
package com.quaterio.diagfw.diagnosticapi.utils;

import java.io.File;
import java.util.List;

public class DateVersion implements Comparable<DateVersion> {

    long timestamp;
    File file;

    @Override
    public int compareTo(DateVersion o) {
        if (timestamp != o.timestamp) {
            return Long.compare(timestamp, o.timestamp);
        } else {
            return 0;
        }
    }

    private static DateVersion parse(File file) {
        DateVersion dateversion = new DateVersion();
        dateversion.timestamp = file.lastModified();
        dateversion.file = file;
        return dateversion;
    }

    /**
     * Walks the list while holding the newest file seen so far: an older file is deleted;
     * otherwise the held file is deleted and the new one is held. On equal timestamps the later
     * entry survives. Example: times 5, 9, 3 delete the first and third files. An empty list
     * throws IndexOutOfBoundsException.
     */
    public static void removeOldFiles(List<File> fileNameList) {
        DateVersion oldFileDateVersion = parse(fileNameList.get(0));

        for (int i = 1; i < fileNameList.size(); i++) {
            DateVersion newFileDateVersion = parse(fileNameList.get(i));
            if (newFileDateVersion.compareTo(oldFileDateVersion) < 0) {
                File file = fileNameList.get(i);
                file.delete();

            } else {
                oldFileDateVersion.file.delete();
                oldFileDateVersion = parse(fileNameList.get(i));
            }
        }

    }

}
