/*
 * Reports the outcome of loading the ChatMessage for one id, with a success flag, the loaded data
 * and any Throwable. The id and error are final and are set once by the constructor.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.database.ChatMessage;

public class LoadResult {
    private boolean success;
    private final long id;
    private final Throwable error;
    private ChatMessage data;

    public LoadResult(long id, Throwable error, ChatMessage data, boolean success) {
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

    public ChatMessage getData() {
        return data;
    }
}
