package com.zero.tools;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU facts from cpu0's cpufreq files (kHz) and /proc/cpuinfo; "unknown" where they can't be read.
 */
public class CpuManager {
    private static final String CPU0 = "/sys/devices/system/cpu/cpu0/cpufreq/";
    private static final String UNKNOWN = "unknown";

    public static String GetMaxCpuFreq() {
        return readLine(CPU0 + "cpuinfo_max_freq", null);
    }

    public static String GetMinCpuFreq() {
        return readLine(CPU0 + "cpuinfo_min_freq", null);
    }

    public static String GetCurCpuFreq() {
        return readLine(CPU0 + "scaling_cur_freq", null);
    }

    /** The "Hardware" line on ARM, else the "model name" line. */
    public static String GetCpuName() {
        String name = readLine("/proc/cpuinfo", "Hardware");
        return UNKNOWN.equals(name) ? readLine("/proc/cpuinfo", "model name") : name;
    }

    /**
     * The first line of the file, or with a key the value of the first "key : value" line.
     */
    private static String readLine(String path, String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (key == null) {
                    return line.trim();
                }
                if (line.startsWith(key) && line.contains(":")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
        }
        return UNKNOWN;
    }
}
