/*
 * Works in the app directory /data/data/<package>: RunExecutable copies a binary from its lib
 * folder there, marks it executable and starts it through RunLocalUserCommand with Runtime.exec,
 * and findProcess scans /proc for a process by its first command-line argument. Since exec splits
 * the command on whitespace, the copied file's path becomes that argument, so findProcess with
 * that path finds the started process.
 */
package com.iss.guard;

import com.iss.vdoorservice.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 守护进程: 把应用自带的守护程序复制到应用目录下运行, 由它在 MainService 被杀后拉起 GuardService;
 * 也用来查找、结束该进程。
 */
public class ServiceGuard {
    private static final String TAG = "ServiceGuard";
    private static ServiceGuard instance;

    public static ServiceGuard getInstance() {
        if (instance == null) {
            instance = new ServiceGuard();
        }
        return instance;
    }

    /**
     * 命令行为 cmdline 的进程号, 没有时返回 -1
     */
    public int findProcess(String cmdline) {
        File[] processes = new File("/proc").listFiles();
        if (processes == null) {
            return -1;
        }
        for (File dir : processes) {
            // Only numeric /proc entries are processes.
            if (!dir.getName().matches("\\d+")) continue;
            try (InputStream in = new FileInputStream(new File(dir, "cmdline"))) {
                byte[] buf = new byte[512];
                int len = in.read(buf);
                if (len <= 0) continue;
                // cmdline separates arguments with NUL bytes, so only the first argument, within
                // the first 512 bytes, is compared; the first matching pid is returned.
                int end = 0;
                while (end < len && buf[end] != 0) end++;
                if (cmdline.equals(new String(buf, 0, end))) {
                    return Integer.parseInt(dir.getName());
                }
            } catch (Exception e) {
                // 进程已退出或不可读
            }
        }
        return -1;
    }

    /**
     * 把 /data/data/包名/lib/executable 复制为 /data/data/包名/aliasfile 并运行, 参数为包名与守护的服务名。
     * 返回 "ok" 或失败原因。
     */
    public String RunExecutable(String packageName, String executable, String aliasfile, String serviceName) {
        String dataDir = "/data/data/" + packageName;
        File source = new File(dataDir + "/lib/" + executable);
        File target = new File(dataDir + "/" + aliasfile);
        // An existing target is overwritten, and a failed copy can leave a partial file.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            Logger.error(TAG, "copy " + source + " failed: " + e.getMessage());
            // The returned reason is the exception message, which can be null.
            return e.getMessage();
        }
        target.setExecutable(true);
        return RunLocalUserCommand(packageName, target.getPath() + " " + packageName + " " + serviceName, null);
    }

    /**
     * 在应用目录下运行命令, output 不为 null 时收集命令的输出。返回 "ok" 或失败原因。
     */
    public String RunLocalUserCommand(String packageName, String command, StringBuilder output) {
        try {
            // "ok" means only that the process started; its exit code is never checked.
            Process process = Runtime.getRuntime().exec(command, null, new File("/data/data/" + packageName));
            if (output != null) {
                // Reading stdout blocks until the process closes it; stderr is not collected.
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            return "ok";
        } catch (Exception e) {
            Logger.error(TAG, "run " + command + " failed: " + e.getMessage());
            return e.getMessage();
        }
    }
}
