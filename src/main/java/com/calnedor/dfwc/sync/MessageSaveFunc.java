/*
 * The response code is checked first, then the message is parsed and several fields are
 * overwritten before it is stored in a transaction. Any exception raised while saving ends the
 * transaction without marking it successful and is rethrown through Exceptions.propagate.
 */
package com.calnedor.dfwc.sync;

import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.RequestException;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.util.JsonModelParser;

/**
 * Rx step that turns a send-message response into a ChatMessage and stores it before passing it on.
 */
class MessageSaveFunc implements rx.functions.Func1 { final ChatManager service; final ImageInfo owner; final long accountId;
    MessageSaveFunc(ChatManager service, ImageInfo owner, long accountId) { this.service = service; this.owner = owner; this.accountId = accountId; }
    @Override public Object call(Object o) { return parseMessage((JSONObject) o); }
    public ChatMessage parseMessage(JSONObject response) {
        final int code = response.getIntValue("code");
        if (code != 200) { throw new RequestException(code); }
        final JSONObject responseMessage = response.getJSONObject("message");
        final ChatMessage message = JsonModelParser.parseMessage(responseMessage);
        message.setSendType(3);
        // Replaces the account id with DFWCApplication.userNo, attaches owner as the picture's
        // localPic and sets the row id from accountId. The parsed message must carry a pic object
        // for this to work.
        message.setAccountId(DFWCApplication.userNo); message.getPic().localPic = this.owner; message.setRowId(this.accountId);
        // The lock on ChatRepository.class keeps this save from interleaving with any other block
        // that locks the same class.
        synchronized (ChatRepository.class) { final com.squareup.sqlbrite.BriteDatabase.Transaction transaction = this.service.database.newTransaction(); // storage message
            // markSuccessful must come after saveMessage. If the save throws, end runs without
            // that mark, so the transaction's writes are rolled back.
            try { this.service.repository.saveMessage(message); transaction.markSuccessful();
            } catch (Exception e) { throw rx.exceptions.Exceptions.propagate(e); } finally { transaction.end(); }
        } return message;
    }
}
