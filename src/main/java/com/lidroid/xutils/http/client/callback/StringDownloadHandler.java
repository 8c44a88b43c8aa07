/*
 * Reads an HTTP entity's body as text in the given charset, joins its lines with '\n' and reports
 * progress to an optional callback that can stop the read. A false answer before reading yields
 * null, while a false answer midway yields the text read so far. An IOException is rethrown
 * unchecked by sneakyThrow.
 */
package com.lidroid.xutils.http.client.callback;

import com.lidroid.xutils.util.IOUtils;
import com.lidroid.xutils.util.OtherUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;

public class StringDownloadHandler {
    public String handleEntity(HttpEntity entity, RequestCallBackHandler callBackHandler, String charset) {
        try {
            if (entity == null) {
                return null;
            }

            long current = 0;
            // A negative content length means the length is unknown, and it is passed to the
            // callback unchanged.
            long total = entity.getContentLength();

            // can cancel
            if (callBackHandler != null && !callBackHandler.updateProgress(total, current, true)) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            InputStream inputStream = null;
            try {
                inputStream = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset));
                String line;
                // Separators are placed only between lines, so \r\n endings become \n and a
                // trailing line break is dropped; e.g. the body "a\r\nb\r\n" yields "a\nb".
                boolean firstLine = true;
                while ((line = reader.readLine()) != null) {
                    if (!firstLine) {
                        sb.append('\n');
                    }
                    firstLine = false;
                    sb.append(line);
                    // Only the line text is counted, not the terminators readLine consumed, so
                    // current can finish below total.
                    current += OtherUtils.sizeOfString(line, charset);
                    // can cancel
                    if (callBackHandler != null && !callBackHandler.updateProgress(total, current, false)) {
                        return sb.toString();
                    }
                }
                if (callBackHandler != null) {
                    callBackHandler.updateProgress(total, current, true);
                }
            } finally {
                IOUtils.closeQuietly(inputStream);
            }
            return sb.toString();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased cast: the checked exception reaches callers unchecked, through the throw
        // sneakyThrow(e) in handleEntity.
        throw (T) thrown;
    }
}
