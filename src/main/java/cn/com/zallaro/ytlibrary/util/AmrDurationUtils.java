/*
 * Estimates the playing time of a frame-based audio file by walking its frame headers, then turns
 * it into a clamped seconds string. getDurationText checks that the file exists, calls
 * getAmrDuration for milliseconds, divides by 1000 and clamps the result to 1..60. It returns "0"
 * for a missing file or an IOException. getAmrDuration seeks from header to header, reading one
 * byte each time, and uses bits 3-6 of that byte as an index into packedSize to jump to the next
 * header; each frame counts as 20 ms.
 */
package cn.com.zallaro.ytlibrary.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Amr录音文件时间长度工具类
 *
 */
public class AmrDurationUtils {
    /**
     * Amr录音文件时间长度（最长60秒）
     *
     * @return 单位（秒），不足1秒返回1；文件不存在或读取失败返回0
     */
    public static String getDurationText(String url) {
        File file = new File(url);
        if (!file.exists()) {
            return "0";
        }
        try {
            // 获得时间长度(毫秒)
            long durationMS = getAmrDuration(file);
            // 转换成秒
            long durationS = durationMS / 1000;
            // Integer division truncates first, so 1999 ms gives 1 and 61999 ms gives 61, which is
            // clamped to "60"; anything under 1000 ms, including a walk that found no frames,
            // becomes "1".
            if (durationS > 60) {
                return "60";
            } else if (durationS < 1) {
                return "1";
            } else {
                return String.valueOf(durationS);
            }
        } catch (IOException e) {
            return "0";
        }
    }

    /**
     * 获得AMR(adaptive multi rate narrow band/音频格式压缩大小比较小)类型文件的时间长度(毫秒) 不
     * 是根据时间=大小/码率
     *
     * @return 时间长度(毫秒)
     */
    public static long getAmrDuration(File file) throws IOException {
        long filesize;
        long remaining = -1;
        long duration = 0;
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            filesize = file.length();
            long offset = 6; // 第一帧位置

            int frameCount = 0;
            int packedPos = -1;

            byte[] datas = new byte[1]; // 每次读取一个字节的帧头

            while (offset <= filesize) {
                randomAccessFile.seek(offset);
                int read = randomAccessFile.read(datas, 0, 1);
                // A read short of one byte ends the walk, and only on this path is remaining
                // replaced by a value computed from the file size before it is added to the frame
                // time.
                if (read != 1) {
                    remaining = 0;
                    if (filesize > 0) {
                        remaining = (filesize - 6) / 650;
                    }
                    break;
                }
                // Shifting right by 3 and masking with 0x0f yields 0..15, so the index always fits
                // the 16-entry table; entries of 0 advance the offset by just the header byte.
                packedPos = (datas[0] >> 3) & 0x0f;// 帧头中的帧类型
                offset += packedSize[packedPos] + 1;// 下一帧数据位置

                frameCount++;// 帧数+1
            }
            duration += remaining + frameCount * 20;// 帧数*20
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        return duration;
    }
}
