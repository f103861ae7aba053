/*
 * Finds files whose names contain .buds2 in the Java temp directory, or in its numbered sibling
 * folders and their parent, and deletes them in parallel behind a cancelable progress dialog. One
 * shared instance keeps the collected paths, and the static filesFound flag records whether any
 * were found. For that reason checkIfFilesPresentInTemp has to run before cleanupBuds2Files for
 * any deletion to happen. Cleanup splits the path list into one chunk per processor and submits
 * each non-empty chunk as a task to a pool sized to the processor count. It then waits until the
 * pool reports termination.
 */
package com.quaterio.diagfw.application.view.utils;

import com.quaterio.diagfw.application.messages.Messages;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class Buds2FileChecker
{
    
    final static Logger LOGGER = Logger.getLogger(Buds2FileChecker.class.getName());
    
    /**
     * The only instance, since the constructor is private; its path list grows with each call to
     * checkIfFilesPresentInTemp and is not cleared here.
     */
    public static Buds2FileChecker eInstance = new Buds2FileChecker();
    
    /**
     * Set to true only by the scan and never reset in this class; cleanupBuds2Files does nothing
     * while it is false.
     */
    public static boolean filesFound = false;
    
    File userTempDir;
    ArrayList<String> buds2files = new ArrayList<>();
    /**
     * A new pool is assigned on each cleanup run.
     */
    FileCleanupExecuter pool = null;;
    
    private Buds2FileChecker()
    {}
    
    /**
     * Collects the *.buds2 files found in the temp directory (and its numbered sibling folders).
     */
    public void checkIfFilesPresentInTemp()
    {
        long startFileCheck = System.currentTimeMillis();
        userTempDir = new File(System.getProperty("java.io.tmpdir"));
        String folderName = userTempDir.getName();
        
        // Only the folder names 1 to 10 count as numbered, so a temp folder named 11 is scanned
        // alone.
        String[] numbers = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
        
        // temp dir is a numbered subfolder: scan the numbered siblings and the parent
        if(Arrays.asList(numbers).contains(folderName))
        {
            // For a temp dir ending in Temp/3, each existing folder Temp/1 through Temp/10 is
            // scanned, then Temp itself, so files directly in the parent are also collected.
            File parentDir = new File(userTempDir.getParent());
            for(String number : numbers)
            {
                File tempDir = new File(parentDir.getAbsolutePath() + File.separator + number);
                if(tempDir.exists() && tempDir.isDirectory())
                {
                    fetchBuds2FilesFromDir(tempDir);
                }
            }
            fetchBuds2FilesFromDir(parentDir);
        }
        else
        {
            fetchBuds2FilesFromDir(userTempDir);
        }
        // filesFound becomes true when the list holds at least one path, counting paths kept from
        // earlier scans.
        if(buds2files != null && buds2files.size() != 0)
        {
            filesFound = true;
            LOGGER.log(Level.FINE, "*****  Performance ***** - Total BUDS2 Files found : " + buds2files.size());
        }
        long endFileCheck = System.currentTimeMillis();
        LOGGER.log(Level.FINE, "*****  Performance ***** - Finding BUDS2 files - Total Time consumed: " + (endFileCheck - startFileCheck) + "ms");
    }
    
    /**
     * Adds the paths of the files in the given directory whose names contain ".buds2".
     */
    private void fetchBuds2FilesFromDir(File dir)
    {
        FilenameFilter filter = new FilenameFilter()
        {
            @Override
            public boolean accept(File dir, String name)
            {
                // contains matches the text anywhere in the name, so a name such as a.buds2.bak is
                // also collected.
                return name.contains(".buds2");
            }
        };
        // File.list returns null when dir is not a directory or cannot be read, and the check
        // below treats that like an empty folder.
        String[] tempFiles = dir.list(filter);
        
        if(tempFiles != null && tempFiles.length > 0)
        {
            for(String fileName : tempFiles)
            {
                // Paths are stored as absolute strings, so each entry stands on its own without
                // its directory.
                buds2files.add(dir.getAbsolutePath() + File.separator + fileName);
            }
            LOGGER.log(Level.FINE, "*****  Performance ***** - Number of BUDS2 files in " + dir.getAbsolutePath() + " folder = " + tempFiles.length);
        }
    }
    
    /**
     * Deletes the collected buds2 files in parallel. <br>
     * Calls {@link #newFileCleanupExecuter(int)}
     */
    public void cleanupBuds2Files()
    {
        
        boolean buds2FilesArrayInfo = (buds2files != null) ? true : false;
        LOGGER.log(Level.FINE,
                "*****  Performance ***** - Flag check 1. FilesFound = " + filesFound +
                        " 3. FileArray = " + buds2FilesArrayInfo);
        // Deletion needs both the flag from a prior scan and a non-empty list.
        if(filesFound && buds2files != null && buds2files.size() != 0)
        {
            
            ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(null);
            try
            {
                // With fork true the work runs outside the UI thread, and cancelable true offers a
                // cancel button. Any exception from run, including a cancel raised through
                // checkIfCancel, ends in the catch below and is only logged.
                progressMonitorDialog.run(true, true, new IRunnableWithProgress() {
                    
                    @Override
                    public void run(IProgressMonitor monitor) throws InvocationTargetException,
                    InterruptedException
                    {
                        long startFileDelete = System.currentTimeMillis();
                        int cores = Runtime.getRuntime().availableProcessors();
                        
                        pool = Buds2FileChecker.newFileCleanupExecuter(cores);
                        // Progress has one unit per core and advances by one per submitted chunk.
                        // With 3 files on 8 cores only one chunk exists, so the bar reaches 1 of 8
                        // before done.
                        monitor.beginTask(Messages.get().cleaningUpResources, cores);
                        String[][] chunkList = distributeFilesPerCore(buds2files, cores);
                        
                        for(int i = 0; i < chunkList.length; i++)
                        {
                            // distributeFilesPerCore leaves rows null when there are fewer files
                            // than cores, so those rows are skipped.
                            if(chunkList[i] != null && chunkList[i].length > 0)
                            {
                                pool.submit(new FileCleanupTask(chunkList[i], monitor));
                                //-----------------Monitor Progress------------------------//
                                checkIfCancel(monitor);
                                monitor.worked(1);
                            }
                        }
                        pool.shutdown();
                        //-----------------Monitor Progress------------------------//
                        checkIfCancel(monitor);
                        // monitor.done runs before the deletions have finished; the loop below is
                        // what blocks until the pool reports termination.
                        if(monitor != null)
                            monitor.done();
                        // Waits in 2 second steps; an interrupt is logged and the wait goes on
                        // rather than ending early.
                        while(!pool.isTerminated())
                        {
                            try
                            {
                                pool.awaitTermination(2, TimeUnit.SECONDS);
                            } catch(InterruptedException e)
                            {
                                LOGGER.log(Level.FINE, e.getLocalizedMessage());
                            }
                        }
                        // Logging Performance and Results
                        long endFileDelete = System.currentTimeMillis();
                        long totalTime = endFileDelete - startFileDelete;
                        LOGGER.log(Level.FINE, "*****  Performance ***** - Remove .buds2 files : Time taken to delete files = " + totalTime + "ms");
                    }
                });
            } catch(Exception e)
            {
                LOGGER.log(Level.FINEST, "Error while deleting temp files of BUDS2 ");
            }
        }
    }
    
    /**
     * Turns a cancel request into OperationCanceledException, which stops the submit loop partway
     * through.
     */
    void checkIfCancel(IProgressMonitor monitor)
    {
        if(monitor.isCanceled())
        {
            throw new OperationCanceledException();
        }
        
    }
    
    /**
     * Assigns buds2Files array to separate 2D arrays so each Thread gets a list of String Files to
     * clean up. This method will use the number provided as 'parts' to divide the array into correct
     * size.
     *
     */
    public String[][] distributeFilesPerCore(ArrayList<String> fileList, int parts)
    {
        String[][] res = null;
        
        int totalElements = fileList.size();
        int sizeOfEach = 0;
        int extraParts = 0;
        
        // With 10 files and 4 parts, sizeOfEach is 2 and extraParts is 2, so the last row takes 2
        // + 2 = 4 files.
        if(totalElements > parts)
        {
            extraParts = totalElements
                    % parts;
            sizeOfEach = totalElements / parts;
        }
        else
        {
            // With no more files than parts, row 0 holds every file and any other rows stay null.
            // For example, 3 files and 8 parts give 3 rows: row 0 with all three files, and rows 1
            // and 2 null.
            res = new String[totalElements][];
            res[0] = fileList.toArray(new String[0]);
            return res;
        }
        
        int fillInEach = sizeOfEach;
        int counter = 0;
        res = new String[parts][];
        for(int i = 0; i < parts; i++)
        {
            if(i == (parts - 1))
            {
                fillInEach = sizeOfEach + extraParts;
                res[i] = new String[fillInEach];
            }
            else
                res[i] = new String[fillInEach];
            
            for(int j = 0; j < fillInEach; j++)
            {
                // Reads index i + counter. After each row, counter is stepped back once because i
                // rises by one. In the 10-file example the rows therefore take indexes 0-1, 2-3,
                // 4-5 and 6-9.
                if((i + counter) < fileList.size())
                {
                    res[i][j] = fileList.get(i + counter);
                    counter++;
                }
            }
            counter--;
        }
        return res;
        
    }
    
    /**
     * This method will create a new thread pool
     */
    static FileCleanupExecuter newFileCleanupExecuter(int numOfThreads)
    {
        // Passes the thread count for both size arguments, along with a zero millisecond time, an
        // unbounded LinkedBlockingQueue and the thread factory below.
        return new FileCleanupExecuter(numOfThreads,
                numOfThreads,
                0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r)
            {
                Thread t = new Thread(r);
                // An exception escaping a task on this thread is only logged at FINE, and nothing
                // about it reaches the progress dialog.
                t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e)
                    {
                        LOGGER.log(Level.FINE, "Thread terminated due to exception - " + e.getLocalizedMessage());
                    }
                });
                return t;
            }
        });
                
    }
    
}
