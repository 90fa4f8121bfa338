package com.garlaren.dsp.internal.downloader;

import com.garlaren.dsp.internal.listener.DownloadListener;
import com.garlaren.dsp.internal.net.RequestExecutor;
import com.garlaren.dsp.internal.retry.RetryReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain HTTP download of one file into the given dir and name, off the main thread; its listener
 * hears on the main thread.
 */
public class Downloader {
    public final String url;
    public final String dir;
    public final String name;
    public final int retryCount;
    public final int timeoutMillis;
    public final boolean passIfCompleted;
    public volatile boolean canceled;

    public Downloader(Builder builder) {
        this.url = builder.url;
        this.dir = builder.dir;
        this.name = builder.name;
        this.retryCount = builder.retryCount;
        this.timeoutMillis = builder.timeoutMillis;
        this.passIfCompleted = builder.passIfCompleted;
    }

    public static class Builder {
        public final String url;
        public final String dir;
        public final String name;
        public int retryCount;
        public int timeoutMillis = 10000;
        public boolean passIfCompleted;

        public Builder(String url, String dir, String name) {
            this.url = url;
            this.dir = dir;
            this.name = name;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        /** When the file is already there, the download completes at once. */
        public Builder setPassIfCompleted(boolean passIfCompleted) {
            this.passIfCompleted = passIfCompleted;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }
    }

    public void enqueue(final DownloadListener listener) {
        canceled = false;
        RequestExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        });
    }

    public void cancel() {
        canceled = true;
    }

    public void download(final DownloadListener listener) {
        final Downloader self = this;
        File target = new File(dir, name);
        if (passIfCompleted && target.exists()) {
            RequestExecutor.post(new Runnable() {
                @Override
                public void run() {
                    listener.completed(self);
                }
            });
            return;
        }
        RequestExecutor.post(new Runnable() {
            @Override
            public void run() {
                listener.started(self);
            }
        });
        for (int attempt = 0; ; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeoutMillis);
                connection.setReadTimeout(timeoutMillis);
                final int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new ServerError(code);
                }
                final long length = connection.getContentLengthLong();
                final long ranges = "bytes".equals(connection.getHeaderField("Accept-Ranges")) ? 1 : 0;
                RequestExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.connected(self, 1, ranges, length);
                    }
                });
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (canceled) {
                            RequestExecutor.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.canceled(self);
                                }
                            });
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        final long increased = done;
                        RequestExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.progress(self, increased, length);
                            }
                        });
                    }
                }
                RequestExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.completed(self);
                    }
                });
                return;
            } catch (final Exception e) {
                if (attempt < retryCount && !canceled) {
                    final RetryReason reason = e instanceof ServerError ? RetryReason.SERVER_ERROR : RetryReason.NETWORK_ERROR;
                    RequestExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.retry(self, reason);
                        }
                    });
                    continue;
                }
                RequestExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.error(self, e);
                    }
                });
                return;
            }
        }
    }

    public static class ServerError extends IOException {
        public ServerError(int code) {
            super("http " + code);
        }
    }
}
