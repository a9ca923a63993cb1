package com.calnedor.dfwc.event;

import com.calnedor.dfwc.database.Message2;

/**
 * Every field is set once in the constructor. The success flag is passed in separately rather than
 * derived from error or data.
 */
public class LoadResult {
    private boolean success;
    private final long id;
    private final Throwable error;
    private Message2 data;

    public LoadResult(long id, Throwable error, Message2 data, boolean success) {
        this.id = id;
        this.error = error;
        this.data = data;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getId() {
        return id;
    }

    public Message2 getData() {
        return data;
    }
}
