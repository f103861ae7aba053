/*
 * Orders files by last-modified time and deletes every file in a list except the newest.
 */
package com.quaterio.diagfw.application.util;

import java.io.File;
import java.util.List;

public class DateVersion implements Comparable<DateVersion>{
	
	long timestamp;
	File file;
	
	@Override
	public int compareTo(DateVersion o) {
		if (timestamp != o.timestamp){
			return Long.compare(timestamp, o.timestamp);
		}
		
		return 0;
	}
	
	private static DateVersion parse(File file) {
		DateVersion version = new DateVersion();
		version.timestamp = file.lastModified();
		version.file = file;
		
		return version;
	}
	
	public static void removeOldFiles(List<File> fileNameList){
		
		// Example with times 5, 9, 3: 9 is not older, so file 5 is deleted and 9 becomes base; 3
		// is older and is deleted, leaving 9. On equal times the later file wins.
		if(!fileNameList.isEmpty()){
			DateVersion baseVersion = parse(fileNameList.get(0));
			for (int i = 1; i < fileNameList.size(); i++) {
				if (parse(fileNameList.get(i)).compareTo(baseVersion) < 0) {
					File file = fileNameList.get(i);
					file.delete();
				} else {
					
					baseVersion.file.delete();
					baseVersion = parse(fileNameList.get(i));
					
				}
			}
		}
		
	}

}
