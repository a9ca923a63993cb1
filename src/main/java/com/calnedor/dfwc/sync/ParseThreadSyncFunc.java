package com.calnedor.dfwc.sync;

/**
 * Same work as ParseThreadListFunc, for a thread list asked with a limit.
 */
class ParseThreadSyncFunc extends ParseThreadListFunc {

    ParseThreadSyncFunc(ChatManager chatManager) {
        super(chatManager);
    }
}
