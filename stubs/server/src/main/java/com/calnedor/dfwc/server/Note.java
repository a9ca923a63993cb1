// Stands in for the app's backend: one small record (comment, praise, photo, report, feedback, red packet, withdrawal).
package com.calnedor.dfwc.server;

final class Note {
    final long id;
    final long userId;
    final long time = System.currentTimeMillis();
    long targetId;
    long otherId;
    String content;
    String name;
    double amount;
    double fee;

    Note(long id, long userId) {
        this.id = id;
        this.userId = userId;
    }
}
