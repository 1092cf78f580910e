/*
 * Stores string values as files in a directory, one file per key, and bounds the directory by file
 * count and total bytes with least-recently-used eviction. getInstance hands out one DiskCache per
 * directory and process, and each DiskCache owns a DiskLruStore holding running size and count
 * counters plus a last-use time per file. put writes the file and then calls admit, which evicts
 * the least recently used files until the new one fits. get touches the file, reads it, and
 * deletes it if its optional expiry header has passed. CacheExpiry builds and parses that header:
 * a 13-digit creation time in milliseconds, a dash, the lifetime in seconds, and a space.
 */
package com.selnovik.xuetang.util;

import android.content.Context;
import android.os.Process;

import com.selnovik.xuetang.dataStore.StoragePaths;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    private DiskLruStore store;
    /**
     * Example: value "abc" stored for 60 seconds at time T becomes T zero-padded to 13 digits
     * followed by "-60 abc", and counts as expired once the clock passes T + 60000 ms.
     */
    private static class CacheExpiry {
        private static boolean isExpired(String line){
            return isExpired(line.getBytes());
        }

        /**
         * 判断数据是否过期，若没有设置过期时间，或设置了但是时间还没过，则返回false，否则一律返回true
         */
        private static boolean isExpired(byte[] bytes){
            boolean expired = false;

            // split returns null for text without a valid header, so plain values never expire.
            String[] array = split(bytes);//用" "(空格)进行分割成两部分
            if(array != null && array.length == 2){
                String createTimeText = array[0];
                // Strips the leading zeros that buildHeader added as padding before the number is
                // parsed.
                while(createTimeText.startsWith("0")){
                    createTimeText = createTimeText.substring(1, createTimeText.length());//dropCharAt
                }
                long createTime = Long.valueOf(createTimeText);//创建该文件的时间

                long expiryTime = Long.valueOf(array[1]);//该文件的过期时间

                // expiryTime is in seconds, so it is scaled to milliseconds before being added to
                // the creation time.
                if(System.currentTimeMillis() > createTime + expiryTime * 1000){//如果当前时间已经超过了文件的过期时间，则返回已经过期了
                    expired = true;
                }
            }
            return expired;
        }

        private static String wrap(int expiryInSeconds, String line){
            return buildHeader(expiryInSeconds) + line;
        }

        private static String unwrap(String line){
            // Only text with a valid header is cut; everything up to and including the first space
            // is removed, so the stored value itself may contain spaces.
            if(line != null && isValid(line.getBytes())){
                line = line.substring(line.indexOf(' ')+1, line.length());
            }
            return line;
        }


        /**
         * A header needs at least 16 bytes, a dash at index 13 right after the 13 time digits, and
         * a first space after index 14, which means at least one expiry digit.
         */
        private static boolean isValid(byte[] array){
            boolean ret = false;
            if(array != null && array.length > 15){
                if((char)array[13] == '-'){
                    if(indexOf(array, ' ') > 14){
                        ret = true;
                    }
                }
            }
            return ret;
        }


        private static String[] split(byte[] bytes){
            String[] array = null;
            if(isValid(bytes)){
                // The first part is bytes [0,13), the creation time; the second runs from index 14
                // up to the first space, the expiry in seconds.
                array = new String[]{
                        new String(copyRange(bytes, 0, 13)),//获取第一部分，即创建时间
                        new String(copyRange(bytes, 14, indexOf(bytes, ' ')))//获取第二部分，即过期的时间
                };
            }
            return array;
        }

        private static int indexOf(byte[] array, char marker){
            for(int i=0; i<array.length; i++){
                if((char)array[i] == marker){//返回marker在array中第一次出现的位置
                    return i;
                }
            }
            return -1;
        }

        /**
         * If the range runs past the end of the array, only the available bytes are copied and the
         * rest of the copy stays zero.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {//截取original数组中的位置[from,to)
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }

        private static String buildHeader(int expiryInSeconds){
            String createTimeText = System.currentTimeMillis()+""; //创建该文件的时间
            // Padding to 13 digits keeps the dash at index 13, which isValid and split rely on.
            while(createTimeText.length()<13){
                createTimeText = "0"+createTimeText;
            }

            String line = createTimeText+"-"+expiryInSeconds+" ";//"1489581255497-86400 "

            return line;

        }
    }

    /**
     * Keys are the directory's absolute path plus "_" and the process id, so each process gets its
     * own instance per directory; the map is a plain HashMap shared by all callers.
     */
    private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();

    private static String processSuffix(){
        return "_"+ Process.myPid();
    }

    public static DiskCache getInstance(Context context){
        return getInstance(context, "cache");
    }

    public static DiskCache getInstance(Context context, String directory){
        File file = new File(StoragePaths.rootDir, directory);
        // Caches created this way live under StoragePaths.rootDir with a 50,000,000-byte limit and
        // Integer.MAX_VALUE as the count limit.
        return getInstance(file, 50*1000*1000, Integer.MAX_VALUE);
    }


    public  static DiskCache getInstance(File directory, long maxSize, int maxCount){
        DiskCache diskCache = instances.get(directory.getAbsoluteFile()+processSuffix());//每个进程的每个目录对应一个实例
        if(diskCache == null){
            diskCache = new DiskCache(directory, maxSize, maxCount);
            instances.put(directory.getAbsolutePath() + processSuffix(), diskCache);
        }
        return diskCache;
    }

    private DiskCache(File dir, long sizeLimit, int countLimit){
        // The directory is created on first use; if that fails, getInstance throws a
        // RuntimeException.
        if(!dir.exists()){
            boolean result = dir.mkdirs();
            if(!result){
                throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
            }
        }
        store = new DiskLruStore(dir, sizeLimit, countLimit);
    }

    public void put(String key, String value){
        File file = store.fileFor(key);
        // The old file is subtracted from the counters because admit below adds the rewritten file
        // back in full.
        if(file.exists()){//覆盖已缓存的文件时，先扣除旧文件的大小和数量
            store.cacheSize.addAndGet(-file.length());
            store.cacheCount.addAndGet(-1);
        }
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e){
            e.printStackTrace();
        } finally {
            try {
                if(out != null){
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // admit runs in finally, so the file is counted and may cause eviction even when the
            // write failed.
            store.admit(file);
        }
    }

    public void put(String key, String value, int expiry){
        // Prefixes the value with the expiry header; expiry is in seconds.
        put(key, CacheExpiry.wrap(expiry, value));
    }

    public String get(String key){
        // touch records the key as just used even when no file exists for it.
        File file = store.touch(key);
        if(!file.exists()){
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            StringBuilder sb = new StringBuilder("");
            String line = null;
            // readLine drops line breaks and the lines are joined with no separator, so a value
            // written with newlines comes back without them.
            while((line = reader.readLine()) != null){
                sb.append(line);
            }

            String jsonData = sb.toString();
            // Only an expired value falls through to remove below; a read error returns null from
            // the catch block and leaves the file in place.
            if(!CacheExpiry.isExpired(jsonData)){//若没有设置过期时间，或设置了但是时间还没过，则返回false，否则一律返回true
                return CacheExpiry.unwrap(jsonData);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally{
            try {
                if(reader != null){
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //数据已过期，删除缓存文件
        remove(key);
        return null;
    }

    public File getFile(String key) {
        // Returns the backing file only if it exists; unlike get, this neither records use nor
        // checks expiry.
        File f = store.fileFor(key);
        if(f.exists()) {
            return f;
        }
        return null;
    }

    public boolean remove(String key){
        // delete2 records the key as used before deleting its file.
        return store.delete2(key);
    }

    /**
     * Bookkeeping for one directory: cacheSize and cacheCount are running totals adjusted by put,
     * admit and evictOldest, and lastUsageDates maps each known file to its last-use time in
     * milliseconds, which eviction compares.
     */
    public class DiskLruStore {
        protected File directory;
        private final long sizeLimit;
        private final int countLimit;
        private final AtomicLong cacheSize;
        private final AtomicInteger cacheCount;
        /**
         * A synchronized map lets the scan thread and callers update it; iterating it must hold
         * its lock, as evictOldest does.
         */
        private final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());

        private DiskLruStore(File dir, long sizeLimit, int countLimit){
            this.directory = dir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            cacheSize = new AtomicLong();
            cacheCount = new AtomicInteger();

            // The scan runs on a background thread, so the counters start at zero and are replaced
            // by the scanned totals when it finishes.
            scanExisting();
        }

        private void scanExisting(){
            new Thread(new Runnable() {

                @Override
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] cachedFiles = directory.listFiles();
                    if(cachedFiles != null){
                        for(File cachedFile : cachedFiles){
                            size += sizeOf(cachedFile);
                            count += 1;
                            // Existing files start with their modification time as last use; touch
                            // and admit later set both together.
                            lastUsageDates.put(cachedFile, cachedFile.lastModified());
                        }

                        cacheSize.set(size);
                        cacheCount.set(count);
                    }
                }
            }).start();
        }


        /**
         * 当即将保存这个文件时，需要做的操作
         * 1.文件数量满了的话，先清掉一些数据文件，直到能加这个文件到磁盘，
         * 2.空间不够的话，也先清掉一些数据文件，直到能装下这个文件到磁盘
         */
        private void admit(File newFile){
            // Evicts least recently used files until one more fits under countLimit: with
            // countLimit 3 and 3 files counted, one file is evicted.
            while(cacheCount.get() + 1 > countLimit){
                long removedFileSize = evictOldest();
                cacheSize.addAndGet(-removedFileSize);
                cacheCount.addAndGet(-1);
            }
            cacheCount.addAndGet(1);//如果有足够的空间放下，则文件数量+1

            long newFileSize = sizeOf(newFile);
            // Then evicts until the new file's bytes fit: with sizeLimit 100, 90 bytes counted and
            // a 20-byte file, eviction continues until at most 80 bytes remain.
            while(cacheSize.get() + newFileSize > sizeLimit){
                long freedSize = evictOldest();
                cacheSize.addAndGet(-freedSize);
            }

            cacheSize.addAndGet(newFileSize);//如果有足够的空间放下，则要加上这个文件的大小
            Long now = System.currentTimeMillis();
            // The modification time and the map entry get the same value, so a later scan restores
            // the same ordering.
            newFile.setLastModified(now);
            lastUsageDates.put(newFile, now);
        }


        private File touch(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            lastUsageDates.put(file, now);
            return file;
        }

        private File fileFor(String key) {
            // The file name is the key's decimal hashCode, so keys with equal hash codes share one
            // file.
            return new File(directory, key.hashCode() + "");
        }


        private boolean delete2(String key){
            // The usage record stays in the map after deletion; evictOldest drops it once it finds
            // the file gone.
            File file = touch(key);
            return file.delete();
        }

        /**
         * 删除没使用太久的文件
         */
        private long evictOldest(){
            // Returns 0 when nothing is tracked, so callers subtract nothing.
            if(lastUsageDates.isEmpty()){
                return 0;
            }
            Long oldestUsage = null;
            File mostLongUsedFile = null;
            Set<Map.Entry<File, Long>> entries = lastUsageDates.entrySet();
            // Iterating a synchronizedMap's entry set requires holding the map's own lock.
            synchronized (lastUsageDates) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (mostLongUsedFile == null) {
                        mostLongUsedFile = entry.getKey();
                        oldestUsage = entry.getValue();
                    } else {
                        Long lastValueUsage = entry.getValue();
                        if (lastValueUsage < oldestUsage) {//遍历所有文件，找到最久没使用过的文件
                            oldestUsage = lastValueUsage;
                            mostLongUsedFile = entry.getKey();
                        }
                    }
                }
            }
            // The size is read before deleting, since length() of a missing file is 0.
            long fileSize = sizeOf(mostLongUsedFile);//获取文件占据的空间大小
            // The record is kept only when a failed delete leaves the file still present.
            if(mostLongUsedFile.delete() || !mostLongUsedFile.exists()){//把该文件删除，文件已不存在时也移除记录
                lastUsageDates.remove(mostLongUsedFile);
            }
            return fileSize;
        }


        private long sizeOf(File file){
            return file.length();
        }
    }
}
