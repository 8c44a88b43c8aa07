/*
 * Streams an HTTP entity's body into a file at the target path, either appending to what is
 * already there or overwriting it, and may then rename the result to a server-supplied name in the
 * same folder. handleEntity does all of this. It reports progress through the callback before,
 * during and after the copy, and stops early whenever the callback returns false. An IOException
 * is turned into an unchecked throw by sneakyThrow, and isInsideFolder guards the rename step.
 */
package com.lidroid.xutils.http.client.callback;

import android.text.TextUtils;

import com.lidroid.xutils.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class FileDownloadHandler {

    public File handleEntity(HttpEntity entity, RequestCallBackHandler callBackHandler, String target, boolean isResume, String responseFileName) {
        try {
            if (entity == null || TextUtils.isEmpty(target)) {
                return null;
            }

            File targetFile = new File(target);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            long current = 0;
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            try {
                // On resume, the existing file length becomes the starting progress and new bytes
                // are appended. For example, 300 bytes on disk and an entity reporting 700 give a
                // total of 1000 and a first report of 300/1000. Otherwise the file is truncated
                // and counting starts at 0.
                if (isResume) {
                    current = targetFile.length();
                    fileOutputStream = new FileOutputStream(target, true);
                } else {
                    fileOutputStream = new FileOutputStream(target);
                }

                // getContentLength is negative when the length is unknown, so total can then be
                // smaller than current.
                long total = entity.getContentLength() + current;

                // can cancel.
                if (callBackHandler != null && !callBackHandler.updateProgress(total, current, true)) {
                    // A false answer here or in the loop returns whatever has been written so far.
                    // It also skips the rename step, because that step sits after this try block.
                    return targetFile;
                }

                inputStream = entity.getContent();
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                int len;
                byte[] tmp = new byte[4096];
                // can cancel.
                while ((len = bis.read(tmp)) != -1) {
                    fileOutputStream.write(tmp, 0, len);
                    current += len;
                    if (callBackHandler != null && !callBackHandler.updateProgress(total, current, false)) {
                        return targetFile;
                    }
                }
                fileOutputStream.flush();
                if (callBackHandler != null) {
                    callBackHandler.updateProgress(total, current, true);
                }
            } finally {
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(fileOutputStream);
            }

            // new file name exist & downloaded success.
            if (targetFile.exists() && !TextUtils.isEmpty(responseFileName)) {
                // Reached only after the copy has completed. If the name is already taken, the
                // current time in milliseconds is prefixed and the check is repeated until the
                // name is free, e.g. report.pdf becomes <millis>report.pdf.
                File parentDir = targetFile.getAbsoluteFile().getParentFile();
                File newFile = new File(targetFile.getParent(), responseFileName);
                while (newFile.exists()) {
                    newFile = new File(targetFile.getParent(), System.currentTimeMillis() + responseFileName);
                }
                // If the new name would resolve outside the target's folder (for example ../x), or
                // the folder can't be resolved, the download keeps its original name. A failed
                // rename also returns the original file.
                if (parentDir == null || !isInsideFolder(parentDir, newFile)) {
                    return targetFile;
                }
                return targetFile.renameTo(newFile) ? newFile : targetFile;
            } else {
                return targetFile;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Compares canonical paths, so .. segments are resolved before the prefix test. The trailing
     * separator keeps /data/dl from matching a sibling such as /data/dl2/x.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception passes
        // through without a throws clause, and the erased cast does nothing at run time. Callers
        // write throw sneakyThrow(e) so the compiler sees that path end.
        throw (T) thrown;
    }
}
