/*
 * Process-wide chat coordinator that ties the local chat database, the HTTP chat API and RxJava
 * pipelines together. Most public methods build a chain out of small helper classes that receive
 * this instance and use its package-private database, repository and executor. Many chains are
 * published and autoConnected after a fixed subscriber count, and one of those subscribers is an
 * internal subscriber attached here. With a count of two, the caller's own subscription is what
 * starts the work. Several writes take the ChatRepository class lock, which ClearHistoryFunc also
 * takes, so those writes never overlap. Static counters drive numbered notifications per category.
 */
package com.calnedor.dfwc.sync;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.DbException;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.database.Account;
import com.calnedor.dfwc.database.ChatRepository;
import com.calnedor.dfwc.database.ConversationRow;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.Session;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.model.ImageInfo;
import com.calnedor.dfwc.model.PicData;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class ChatManager {

    /**
     * Shared with the helper classes, which open transactions on it. The constructor initializes
     * the repository against this same instance.
     */
    com.squareup.sqlbrite.BriteDatabase database;

    /**
     * Has a single thread, so tasks from saveThreadAsync and chains scheduled through
     * Schedulers.from(executor) run one at a time, in the order they were submitted.
     */
    Executor executor = Executors.newSingleThreadExecutor(new ChatThreadFactory());

    /**
     * Package-private so helper classes can use them. reset returns them to false and 0.
     */
    boolean loading = false;
    int offset = 0;
    /**
     * Holds the last answer of hasAccountRow and is overwritten on every call.
     */
    private boolean accountExists;
    ChatRepository repository;

    /**
     * The order matters: the repository must be bound to the database before initSchema clears
     * messages through it. Runs only once, through SingletonHolder.
     */
    private ChatManager() {
        DFWCApplication.getInstance().getAppComponent().addListener(this);
        repository = ChatRepository.getInstance();
        repository.init(database);
        initSchema();
    }

    /**
     * Static counters, one per notification kind. incrementAndGet hands each concurrent caller a
     * distinct number without a lock.
     */
    private final static AtomicInteger shareCounter = new AtomicInteger(
            0);
    private final static AtomicInteger praiseCounter = new AtomicInteger(
            0);
    private final static AtomicInteger postCounter = new AtomicInteger(
            0);

    /**
     * Each track method bumps its counter and shows a notification carrying the new total. After
     * three calls the notification shows 3, and after the matching reset the next call starts
     * again at 1.
     */
    public void trackPostView(String desc) {
        int number = shareCounter.incrementAndGet();
        NotificationHelper.showMatchNotification(desc, number);
    }

    public void trackTopicView(String desc) {
        int number = praiseCounter.incrementAndGet();
        NotificationHelper.showPrivateMessageNotification(desc, number);
    }

    public void resetPostView() {
        shareCounter.getAndSet(0);
        NotificationHelper.cancelMatchNotification();
    }

    public void resetTopicView() {
        praiseCounter.getAndSet(0);
        NotificationHelper.cancelPrivateMessageNotification();
    }

    public void trackShare(String desc) {
        int number = postCounter.incrementAndGet();
        NotificationHelper.showConfessionNotification(desc, number);
    }

    public void resetShare() {
        postCounter.getAndSet(0);
        NotificationHelper.cancelConfessionNotification();
    }

    private final static AtomicInteger exposureCounter = new AtomicInteger(
            0);

    public void trackExposure(String desc) {
        int number = exposureCounter.incrementAndGet();
        NotificationHelper.showRedPacketNotification(desc, number);
    }

    public void resetExposure() {
        exposureCounter.getAndSet(0);
        NotificationHelper.cancelRedPacketNotification();
    }

    /**
     * Synchronized on this instance. loadInitial is synchronized on the same monitor, which this
     * thread already holds, so the nested entry does not block.
     */
    public synchronized void refresh() {
        loadInitial();
    }

    /**
     * Clears all four counters and cancels their notifications before resetting the paging state.
     */
    public synchronized void reset() {
        resetShare();
        resetTopicView();
        resetPostView();
        resetExposure();
        loading = false;
        offset = 0;
    }

    /**
     * Runs once, from the constructor, and marks messages left sending as failed inside a
     * transaction. It holds
     * the ChatRepository class lock that the other writes here also take. The transaction is ended
     * in finally even when clearMessages throws. An exception here escapes the constructor and
     * fails SingletonHolder's initialization. getInstance then throws ExceptionInInitializerError,
     * and later calls throw NoClassDefFoundError.
     */
    private void initSchema() {
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction transaction = database.newTransaction();
            try {
                repository.clearMessages();
                transaction.markSuccessful();
            } catch (Exception e) {
                throw rx.exceptions.Exceptions.propagate(e);
            } finally {
                transaction.end();
            }
        }
    }

    /**
     * Starts two flows. fetchMessages(false) connects at once because the internal subscriber is
     * the only one it needs, and its rows come back as an empty list. fetchHistoryPage needs a
     * second subscriber, supplied here by MessageListSubscriber, and is called with otherId 1,
     * threadId 0 and page size 10.
     */
    private synchronized void loadInitial() {
        fetchMessages(false);
        ChatManager.getInstance().fetchHistoryPage(1, 0l, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageListSubscriber(this));
    }

    /**
     * ChatManager is built only when getInstance first touches this holder. JVM class
     * initialization makes that construction happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final ChatManager INSTANCE = new ChatManager();
    }

    public static ChatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<List<ConversationRow>> loadMessages() {
        return fetchMessages(true);
    }

    /**
     * refresh decides two things. It tells LoadMessagesFunc whether to read rows from the database
     * or emit an empty list. It also sets the autoConnect count. With true, EmptyListSubscriber is
     * one of two subscribers, so nothing runs until the caller subscribes. With false, the flow
     * starts immediately, and a caller who subscribes later receives only items emitted after that
     * point.
     */
    public Observable<List<ConversationRow>> fetchMessages(boolean refresh) {
        ConnectableObservable<List<ConversationRow>> rawData = buildMessageFlow(refresh).publish();
        Observable<List<ConversationRow>> rx = rawData.autoConnect(refresh ? 2 : 1);
        rx.subscribe(new EmptyListSubscriber(this));
        return rx;
    }

    /**
     * defer runs HasLocalDataSupplier at subscription time on an io thread. LoadMessagesFunc then
     * picks a database read or a server check based on its Boolean.
     */
    private Observable<List<ConversationRow>> buildMessageFlow(final boolean refresh) {
        return Observable.defer(new HasLocalDataSupplier(this))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new LoadMessagesFunc(this, refresh));
    }

    final Account getUserStats() {
        return repository.getAccount(DFWCApplication.userNo);
    }

    /**
     * Uses the same autoConnect count rule as fetchMessages. ThreadListSubscriber receives results
     * on an io thread, and pageSize goes to LoadThreadUsersFunc.
     */
    public Observable<List<ConversationRow>> fetchMessagesPage(
            final boolean refresh, final int pageSize) {
        ConnectableObservable<List<ConversationRow>> rawData = Observable
                .defer(new CreateSyncStateSupplier(this)).subscribeOn(Schedulers.io())
                .flatMap(new LoadThreadUsersFunc(this, pageSize)).publish();
        Observable<List<ConversationRow>> rx = rawData.autoConnect(refresh ? 2 : 1);
        rx.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ThreadListSubscriber(this, refresh));
        return rx;
    }

    /**
     * Fifty rows with refresh on, so the caller must subscribe to start the flow.
     */
    public Observable<List<ConversationRow>> fetchLatestMessages() {
        return fetchMessagesPage(true, 50);
    }


    /**
     * Requests the session list with otherId 0 and limit 50, retries as RetryWhenFunc allows, then
     * maps the reply through ParseThreadListFunc.
     */
    final Observable<Boolean> checkHasNew() {
        return fetchUnreadSummary().map(new ParseThreadListFunc(this));
    }

    Observable<Boolean> isThreadRead(long uid, int limit) {
        return requestThreadList(uid, limit).map(
                new ParseThreadSyncFunc(this));
    }

    Observable<Boolean> isThreadReadRemote(long uid, int limit) {
        return requestThreadRead(uid, limit).map(
                new ThreadMessageSaver(this));
    }

    private Observable<JSONObject> fetchUnreadSummary() {
        return fetchAccountInfo(0L);
    }

    private Observable<JSONObject> fetchAccountInfo(long uid) {
        return fetchThreadList(uid).retryWhen(new RetryWhenFunc(this));
    }

    private Observable<JSONObject> requestThreadRead(long otherId,
                                                     int messageId) {
        return HttpMethods.getInstance().queryMessageEx(
                DFWCApplication.userNo, otherId, messageId);
    }

    private Observable<JSONObject> fetchThreadList(long otherId) {
        return requestThreadList(otherId, 50);
    }

    private Observable<JSONObject> requestThreadList(long otherId,
                                                     int max) {
        return HttpMethods.getInstance().queryMessageSession(
                DFWCApplication.userNo, otherId, max);
    }

    /**
     * Defers ThreadListLoader so the rows are read when the observable is subscribed, not when
     * this method is called.
     */
    Observable<List<ConversationRow>> loadMessageRows(final com.squareup.sqlbrite.BriteDatabase database) {
        return Observable.defer(new ThreadListLoader(this));
    }

    /**
     * Synchronized so concurrent calls don't interleave their writes to accountExists. The id is
     * bound as its decimal string for the placeholder. The cursor is closed in finally, even if
     * getCount throws.
     */
    synchronized boolean hasAccountRow(long userId) {
        String sql = "SELECT *\n"
                + "  FROM account\n"
                + "   where account_id = ?";
        android.database.Cursor cursor = database.query(sql, new String[]{userId + ""});
        try {
            accountExists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        return accountExists;
    }

    /**
     * Returns at once. SaveMessageTask runs later on the chat thread, after any task queued before
     * it.
     */
    public void saveThreadAsync(final JSONObject jData) {
        executor.execute(new SaveMessageTask(this, jData));
    }

    /**
     * Reads only the first element of messagethread, so the payload must contain at least one.
     * fastjson's getLongValue and getIntValue return 0 for absent keys. The session's unread count
     * is added to the account total: an account holding 4 with a session holding 3 is saved as 7.
     */
    Session parseThread(JSONObject jData) {
        JSONArray array = jData.getJSONArray("messagethread");

        JSONObject jThread = array.getJSONObject(0);
        User user = User.fromUserData(JsonModelParser
                .parseUserSummary(jThread.getJSONObject("user")));
        long ts = jThread.getLongValue("threadId");
        long updateTime = jThread.getLongValue("updateTime");
        int unread = jThread.getIntValue("unRead");
        int isMatch = jThread.getIntValue("matchType");
        Session session = new Session(DFWCApplication.userNo, ts,
                user.getUserId(), unread, updateTime, isMatch, true,
                null);
        repository.saveSessionAndUser(session, user);
        Account account = getUserStats();
        account.setUnreadMsgCount(account.getUnreadMsgCount()
                + session.getUnreadMsgCount());
        repository.saveAccount(account);

        return session;
    }

    /**
     * Runs on the chat executor. Items that NonNullFilter rejects never reach FetchMessageFunc.
     * The second observeOn moves the network reply back onto the chat thread before CodeCheckFunc
     * and SyncResponseHandler run. The refresh count rule is the same as in fetchMessages.
     */
    public Observable<JSONObject> fetchRecentThreads(boolean refresh) {
        ConnectableObservable<JSONObject> raw = Observable
                .defer(new LatestInfoLoader(this))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Schedulers.from(executor))
                .filter(new NonNullFilter(this))
                .flatMap(new FetchMessageFunc(this))
                .observeOn(Schedulers.from(executor))
                .map(new CodeCheckFunc(this))
                .map(new SyncResponseHandler(this))
                .publish();
        Observable<JSONObject> reply = raw.autoConnect(refresh ? 2 : 1);
        reply.subscribeOn(Schedulers.from(executor)).observeOn(Schedulers.from(executor))
                .subscribe(new RecentThreadsSubscriber(this));
        return reply;
    }

    public Observable<List<ChatMessage>> fetchHistory(long otherId, Long threadId) {
        return Observable.defer(new MessageListLoader(this, otherId, threadId));
    }

    /**
     * threadId is unboxed, so a null throws NullPointerException before any request goes out.
     * doOnNext saves each parsed list through MessageListSaver before downstream subscribers
     * receive it.
     */
    public Observable<List<ChatMessage>> requestHistory(long startId, Long threadId, int pageSize) {
        Observable<JSONObject> observable = HttpMethods.getInstance().queryMessage(DFWCApplication.userNo, startId,
                threadId.longValue(), pageSize);
        return observable.map(new MessageListParser(this))
                .doOnNext(new MessageListSaver(this));
    }

    /**
     * Always uses autoConnect(2), with NoopListSubscriber as the first subscriber, so the caller's
     * subscription starts the flow. The conversation flow runs with refresh false and yields an
     * empty list. It serves to run the local or server check before ThreadLoader and
     * MessagePageLoader work from otherId, threadId and pageSize.
     */
    public Observable<List<ChatMessage>> fetchHistoryPage(
            final long otherId, final Long threadId, final int pageSize) {
        ConnectableObservable<List<ChatMessage>> raw = buildMessageFlow(false).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new ThreadLoader(this, otherId))
                .observeOn(Schedulers.io())
                .flatMap(new MessagePageLoader(this, otherId, pageSize, threadId)).publish();
        Observable<List<ChatMessage>> reply = raw.autoConnect(2);
        reply.subscribe(new NoopListSubscriber(this));
        return reply;
    }

    /**
     * Non-empty text is sent with an empty picture path. Otherwise, including when text is null,
     * an empty text is sent with picPath. retry(3) resubscribes up to three times after an error,
     * so up to four requests can go out.
     */
    public Observable<JSONObject> requestSendMessage(long senderId, String text, String picPath) {
        if (!TextUtils.isEmpty(text)) {
            return HttpMethods.getInstance().leaveMessage(
                    DFWCApplication.userNo, senderId, text, "").retry(3L);
        } else {
            return HttpMethods.getInstance().leaveMessage(
                    DFWCApplication.userNo, senderId, "", picPath).retry(3L);
        }
    }

    /**
     * userId goes to SendMessageResultFunc, MessageSaveFunc and the subscriber; SendMessageAction
     * passes the message's row id here. In the text branch the listener runs on the main thread.
     * In the picture branch there is no main-thread hop, so the listener runs on an io thread.
     */
    public void sendMessage(final long userId, final User target,
                            final String raw, final ImageInfo pic) {
        SendMessageSubscriber listener = new SendMessageSubscriber(this, userId);
        if (pic == null) {

            HttpMethods.getInstance().leaveMessage(DFWCApplication.userNo, target.getUserId(),
                    raw, "")
                    .observeOn(Schedulers.io()).map(new SendMessageResultFunc(this, userId))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
        } else {
            // The single local picture path is wrapped in a one-element list for queryByIdsPage,
            // and FileNamesFunc then receives the reply together with target.
            List<String> paths = new ArrayList<>();
            paths.add(pic.path);
            HttpMethods.getInstance().queryByIdsPage(4, paths).observeOn(
                    Schedulers.io())
                    .flatMap(new FileNamesFunc(this, target))
                    .observeOn(Schedulers.io())
                    .map(new MessageSaveFunc(this, pic, userId)).subscribe(listener);
        }
    }

    /**
     * The chain is subscribed here, before the subject is returned. PublishSubject keeps no
     * history, so items emitted before the caller subscribes are lost. For each item,
     * createMessage inserts the row first, SendMessageAction then starts the network send, and
     * MessageSubscriber finally posts MessageCreatedEvent and forwards the message.
     */
    public Observable<ChatMessage> createMessageAsync(final User target,
                                                   final String raw, final String picPath) {
        final rx.subjects.PublishSubject<ChatMessage> subject = rx.subjects.PublishSubject.create();
        Observable.defer(new CreateMessageCallable(this, target, raw, picPath))
                .doOnNext(new SendMessageAction(this, target, raw))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new MessageSubscriber(this, subject));
        return subject;
    }

    /**
     * Takes the same class lock as createMessage so an update never overlaps an insert there. No
     * transaction is opened.
     */
    public void saveMessage(final ChatMessage message) {
        synchronized (ChatRepository.class) {
            repository.updateMessage(message);
        }
    }

    public ChatMessage createMessage(final User target,
                                  final String raw, final String picPath) {
        Account account = getUserStats();
        long time = System.currentTimeMillis();
        // Keeps new timestamps after the last sync. With a clock reading of 5000 ms and a sync
        // timestamp of 9000 ms, the message is stamped 10000.
        if (time < account.getMsgSyncTimeStamp()) {
            time = account.getMsgSyncTimeStamp() + 1000l;
        }
        final ChatMessage message = new ChatMessage();
        message.setAccountId((long) DFWCApplication.userNo);
        message.setSendType(1);
        message.setFromUserId(DFWCApplication.userNo);
        message.setToUserId(target.getUserId());
        message.setFriendUserId(target.getUserId());
        // Text wins when both text and a picture are given. Null or empty text selects the picture
        // path.
        if (!TextUtils.isEmpty(raw)) {
            message.setContent(raw);
            message.setPic(null);
        } else {

            // inJustDecodeBounds reads only the image size, so no pixel memory is allocated. If
            // the file can't be decoded, the width and height come out as -1.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picPath, opt);
            PicData pic = new PicData();
            ImageInfo info = new ImageInfo();
            info.width = opt.outWidth;
            info.height = opt.outHeight;
            info.path = picPath;
            pic.localPic = info;

            message.setPic(pic);
            message.setContent(null);
        }
        message.setCreateTimestamp(time);
        message.setUpdateTimestamp(time);
        message.setSendTimestamp(time);
        message.setDelMark(false);
        // New outgoing messages start as read with sendType 1. resendMessage branches on sendType
        // 2.
        message.setRead(true);
        message.setType(0);
        message.setLast(false);
        // A false result from addMessage becomes a DbException. Exceptions.propagate rethrows it
        // unchecked, and because markSuccessful was skipped, end() rolls the insert back.
        synchronized (ChatRepository.class) {
            com.squareup.sqlbrite.BriteDatabase.Transaction transaction = database.newTransaction();
            try {
                boolean flag = repository.addMessage(message, target);
                if (!flag) {
                    throw new DbException();
                }
                transaction.markSuccessful();
            } catch (Exception e) {
                throw rx.exceptions.Exceptions.propagate(e);
            } finally {
                transaction.end();
            }
        }
        return message;
    }

    /**
     * LoadThreadOnSubscribe supplies the Session. userId and otherId go to ClearHistoryFunc as its
     * threadId and otherId. With autoConnect(2) and JsonResultSubscriber already subscribed, the
     * caller's subscription starts the work.
     */
    public Observable<JSONObject> fetchThread(final long userId, final long otherId) {
        ConnectableObservable<JSONObject> raw = Observable
                .create(new LoadThreadOnSubscribe(this, userId))
                .flatMap(new ClearHistoryFunc(this, userId, otherId)).publish();
        Observable<JSONObject> reply = raw.autoConnect(2);
        reply.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultSubscriber(this));
        return reply;
    }

    public Observable<Integer> getUnreadCount() {
        return Observable.defer(new UnreadCountSupplier(this));
    }

    /**
     * DeleteThreadAction runs only after CodeCheckFunc returns normally. If CodeCheckFunc throws,
     * the error bypasses the action.
     */
    public Observable<JSONObject> deleteThread(long userId, final long threadId) {
        ConnectableObservable<JSONObject> raw = HttpMethods.getInstance().clearSession(
                DFWCApplication.userNo, userId, threadId)
                .map(new CodeCheckFunc(this))
                .doOnNext(new DeleteThreadAction(this, userId, threadId)).publish();
        Observable<JSONObject> reply = raw.autoConnect(2);
        reply.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSyncSubscriber(this));
        return reply;
    }


    /**
     * sendType 2 skips the deleteMessage request and defers to DeleteMessageCall. Any other type
     * calls the server first and unboxes messageId and uiSource, so a null in either throws
     * NullPointerException.
     */
    public Observable<ChatMessage> resendMessage(final long threadId, final ChatMessage message,
                                              final Long uiSource) {
        ConnectableObservable<ChatMessage> raw;
        if (message.getSendType() != 2) {
            raw = HttpMethods.getInstance().deleteMessage(threadId, message.getFriendUserId(),
                    message.getMessageId().longValue(), uiSource.longValue())
                    .map(new SaveMessageFunc(this, message, threadId)).publish();
        } else {
            raw = Observable.defer(new DeleteMessageCall(this, message,
                    threadId)).publish();
        }
        Observable<ChatMessage> reply = raw.autoConnect(2);
        reply.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageItemSubscriber(this));
        return reply;
    }

    /**
     * DeleteThreadEventAction runs only on a reply that CodeCheckFunc lets through. The caller's
     * subscription starts the flow.
     */
    public Observable<JSONObject> markThreadRead(long userId, final long mtId) {
        ConnectableObservable<JSONObject> raw = HttpMethods.getInstance().relieveMatch(userId, mtId)
                .map(new CodeCheckFunc(this))
                .doOnNext(new DeleteThreadEventAction(this, mtId)).publish();
        Observable<JSONObject> reply = raw.autoConnect(2);
        reply.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonUpdateSubscriber(this));
        return reply;
    }

    /**
     * ExtractResponseCode reduces the reply to an Integer. NotifyUnreadAction sees that code
     * together with flag, userId and threadId before ResponseCodeSubscriber and the caller receive
     * it.
     */
    public Observable<Integer> setThreadMuted(long userId,
                                              final long threadId, final boolean flag) {
        ConnectableObservable<Integer> raw = HttpMethods.getInstance()
                .setFlag(userId, threadId, flag)
                .map(new ExtractResponseCode(this))
                .doOnNext(new NotifyUnreadAction(this, flag, userId, threadId)).publish();
        Observable<Integer> reply = raw.autoConnect(2);
        reply.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCodeSubscriber(this));
        return reply;
    }

    public Observable<Boolean> checkPermission(final User target) {
        return Observable
                .defer(new RemoveThreadSupplier(this, target));
    }


    public Observable<User> getCurrentUser() {
        return Observable.defer(new LoadUserSupplier(this));
    }

    /**
     * Names threads chatpool-N-thread-M, such as chatpool-1-thread-1. N counts factories across
     * the process, and M counts threads within this factory.
     */
    static class ChatThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(
                1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(
                1);
        private final String namePrefix;

        ChatThreadFactory() {
            // Uses the security manager's thread group when one is installed; otherwise uses the
            // creating thread's group.
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread
                    .currentThread().getThreadGroup();
            namePrefix = "chatpool-" + poolNumber.getAndIncrement()
                    + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 requests the platform default. Daemon status and priority are
            // reset because a new thread inherits both from the thread that creates it.
            Thread t = new Thread(group, r, namePrefix
                    + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

}
