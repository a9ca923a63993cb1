/*
 * Keeps the signed-in user's unread praise and comment counts and the latest server timestamps,
 * and builds RxJava pipelines that query, parse and cache praise and comment lists. Network
 * requests are subscribed and mapped on one single-thread executor; list results are delivered on
 * the Android main thread, and count changes go out as sticky SizeHolder events. The list getters
 * emit the cached file contents first, then the network result; only a successful fetch with
 * timestamp 0 records the timestamp and rewrites the cache, and the mark-read methods later send
 * that timestamp to the server. The package's mapper and action classes hold the singleton and
 * write its package-private fields.
 */
package com.calnedor.dfwc.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.event.SizeHolder;
import com.calnedor.dfwc.model.DynamicInfo;
import com.calnedor.dfwc.model.MatchDynamicPair;
import com.calnedor.dfwc.model.MatchInfo;
import com.calnedor.dfwc.model.PraiseMessage;
import com.calnedor.dfwc.model.MessagePair;
import com.calnedor.dfwc.util.DateFormats;
import com.calnedor.dfwc.util.JsonModelParser;
import com.calnedor.dfwc.util.NotificationHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageManager {
    /**
     * Static counter passed to each dynamic notification; logEvent increments it and reset sets it
     * back to 0.
     */
    private static final AtomicInteger requestSeq = new AtomicInteger(0);
    /**
     * Shared stateless parsers; non-200 responses make them throw RequestException.
     */
    private static final Func1<JSONObject, List<MatchDynamicPair>> commentParser =
            new CommentResponseParser();
    private static final Func1<JSONObject, List<MessagePair>> praiseParser =
            new PraiseResponseParser();
    /**
     * One worker thread, so subscriptions, response mapping and cache-file reads for every
     * pipeline here run one at a time in submission order.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    int praiseUnRead = 0;
    int commentUnRead = 0;
    /**
     * Both timestamps stay 0 until a successful fetch with timestamp 0 stores the server's value
     * through the timestamp actions.
     */
    long praiseTimestamp;
    long commentTimestamp;

    private MessageManager() {
    }

    public static MessageManager getInstance() {
        return SingletonHolder.instance;
    }

    public int getCommentUnRead() {
        return commentUnRead;
    }

    /**
     * Each call gets the next sequence number, starting from 1 after a reset: the first call after
     * reset passes 1, the second passes 2.
     */
    public void logEvent(Integer code, String message) {
        int seq = requestSeq.incrementAndGet();
        NotificationHelper.showDynamicNotification(code, message, seq);
    }

    public void reset() {
        requestSeq.getAndSet(0);
        NotificationHelper.cancelDynamicNotification();
    }

    /**
     * Resets the notification state, zeroes both counts and deletes both cache files. No
     * SizeHolder event is posted here, so sticky subscribers still hold the last published counts.
     */
    public void clearAll() {
        reset();
        this.praiseUnRead = 0;
        this.commentUnRead = 0;
        clearCache();
    }

    /**
     * Subscribes at once; DynamicCountMapper updates the counts and posts the event on the
     * executor thread, and the subscriber only logs.
     */
    public void fetchDynamicCount() {
        DynamicCountSubscriber subscriber = new DynamicCountSubscriber(this);
        HttpMethods.getInstance()
                .queryDynamicCount(DFWCApplication.userNo)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Schedulers.from(executor))
                .map(new DynamicCountMapper(this))
                .subscribe(subscriber);
    }

    public void markPraisesRead() {
        // The local count is zeroed and published first, so the UI updates before the server
        // answers; PraiseFetchMapper then overwrites both counts from the server response.
        praiseUnRead = 0;
        EventBus.getDefault().postSticky(new SizeHolder(commentUnRead, praiseUnRead));
        // Sends the timestamp from the last full praise fetch, or 0 if none has succeeded yet.
        loadPraises(praiseTimestamp);
    }

    /**
     * Calls clearPraise with the given timestamp and, through PraiseFetchMapper, takes both unread
     * counts from a 200 response.
     */
    public void loadPraises(long timestamp) {
        PraiseFetchSubscriber subscriber = new PraiseFetchSubscriber(this);
        HttpMethods.getInstance()
                .clearPraise(DFWCApplication.userNo, timestamp)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Schedulers.from(executor))
                .map(new PraiseFetchMapper(this))
                .subscribe(subscriber);
    }

    public void markCommentsRead() {
        // Same order as markPraisesRead: publish the zeroed comment count at once, then let the
        // server response set the final counts.
        commentUnRead = 0;
        EventBus.getDefault().postSticky(new SizeHolder(commentUnRead, praiseUnRead));
        loadComments(commentTimestamp);
    }

    /**
     * Calls clearComment with the given timestamp; a 200 response resets both unread counts
     * through CommentFetchMapper.
     */
    public void loadComments(long timestamp) {
        CommentFetchSubscriber subscriber = new CommentFetchSubscriber(this);
        HttpMethods.getInstance()
                .clearComment(DFWCApplication.userNo, timestamp)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Schedulers.from(executor))
                .map(new CommentFetchMapper(this))
                .subscribe(subscriber);
    }

    /**
     * With useCache, concat emits the cached list first (if any) and subscribes to the network
     * only after the cache source completes, so subscribers get up to two lists. Without it, only
     * the network list comes, with no null filter.
     */
    public Observable<List<MatchDynamicPair>> getComments(boolean useCache) {
        return useCache ?
                Observable.concat(loadCachedComments(), fetchComments(0L))
                        .filter(new CommentNullFilter(this)) :
                fetchComments(0);
    }

    public Observable<List<MatchDynamicPair>> loadCachedComments() {
        return Observable.defer(new CachedCommentsSupplier(this))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches with the arguments 1, 10, 0 and the given timestamp. The timestamp action sees the
     * raw response before parsing; parsing runs on the executor and the list arrives on the main
     * thread.
     */
    public Observable<List<MatchDynamicPair>> fetchComments(long timestamp) {
        return HttpMethods.getInstance()
                .queryRelatedComment(DFWCApplication.userNo, 1, 10, 0, timestamp)
                .subscribeOn(Schedulers.from(executor))
                .doOnNext(new CommentTimestampAction(this, timestamp))
                .observeOn(Schedulers.from(executor))
                .map(commentParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike getComments, the cache is always used: up to two emissions, the cached list and then
     * the fresh one, with nulls filtered out.
     */
    public Observable<List<MessagePair>> getPraises() {
        return Observable.concat(loadCachedPraises(), fetchPraises(0))
                .filter(new PraiseNullFilter(this));
    }

    public Observable<List<MessagePair>> loadCachedPraises() {
        return Observable.defer(new CachedPraisesSupplier(this))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as fetchComments for praises: the raw response goes to PraiseTimestampAction,
     * is parsed on the executor and delivered on the main thread.
     */
    public Observable<List<MessagePair>> fetchPraises(long timestamp) {
        return HttpMethods.getInstance()
                .queryRelatedPraise(DFWCApplication.userNo, 1, 10, 0, timestamp)
                .subscribeOn(Schedulers.from(executor))
                .doOnNext(new PraiseTimestampAction(this, timestamp))
                .observeOn(Schedulers.from(executor))
                .map(praiseParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the whole raw response, not the parsed list, so loading re-parses it with
     * parseComments.
     */
    void cacheComments(JSONObject response) {
        saveCommentCache(response.toJSONString());
    }

    void cachePraises(JSONObject response) {
        savePraiseCache(response.toJSONString());
    }

    /**
     * Overwrites commentcache.bin in private app storage. Write errors are printed and dropped,
     * leaving callers unaware that caching failed.
     */
    public static void saveCommentCache(String response) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                    DFWCApplication.getInstance().openFileOutput("commentcache.bin", Context.MODE_PRIVATE));
            try {
                outputStreamWriter.write(response);
            } finally {
                outputStreamWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing or empty file so the null filters can skip it; otherwise the
     * cached JSON is parsed the same way as a network response.
     */
    static List<MatchDynamicPair> loadCommentCache(Context context) {
        String ret = readCacheFile(context, "commentcache.bin");
        return TextUtils.isEmpty(ret) ? null : parseComments(JSON.parseObject(ret));
    }

    /**
     * Same as saveCommentCache, for praisecache.bin; failures are only printed.
     */
    public static void savePraiseCache(String response) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                    DFWCApplication.getInstance().openFileOutput("praisecache.bin", Context.MODE_PRIVATE));
            try {
                outputStreamWriter.write(response);
            } finally {
                outputStreamWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null return (no cached praises) is removed by PraiseNullFilter before reaching
     * subscribers.
     */
    static List<MessagePair> loadPraiseCache(Context context) {
        String ret = readCacheFile(context, "praisecache.bin");
        return TextUtils.isEmpty(ret) ? null : parsePraises(JSON.parseObject(ret));
    }

    /**
     * Reads the whole file line by line and joins the lines with no separator; on a missing or
     * unreadable file it logs and returns "", which the callers treat as no cache.
     */
    private static String readCacheFile(Context context, String cacheFileName) {
        String ret = "";
        try {
            InputStream inputStream = context.openFileInput(cacheFileName);
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    while ((receiveString = bufferedReader.readLine()) != null) {
                        stringBuilder.append(receiveString);
                    }
                } finally {
                    inputStream.close();
                }
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return ret;
    }

    /**
     * Builds one MatchDynamicPair per entry of "rows", in order, from each row's "comment" and
     * "dynamic" objects; three rows give a three-element list. A null response gives null.
     */
    static List<MatchDynamicPair> parseComments(JSONObject response) {
        List<MatchDynamicPair> ret;
        if (response == null) {
            ret = null;
        } else {
            JSONArray rows = response.getJSONArray("rows");
            int size = rows.size();
            ret = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JSONObject currentRow = rows.getJSONObject(i);
                JSONObject commentJson = currentRow.getJSONObject("comment");
                JSONObject dynamicJson = currentRow.getJSONObject("dynamic");
                MatchInfo matchInfo = JsonModelParser.parseComment(commentJson);
                DynamicInfo dynamicInfo = JsonModelParser.parseDynamicSummary(dynamicJson);
                ret.add(new MatchDynamicPair(matchInfo, dynamicInfo));
            }
        }
        return ret;
    }

    /**
     * Builds one MessagePair per entry of "rows", combining a PraiseMessage read from the row's
     * "praise" object with the row's "dynamic" summary.
     */
    static List<MessagePair> parsePraises(JSONObject response) {
        List<MessagePair> ret;
        if (response == null) {
            ret = null;
        } else {
            JSONArray rows = response.getJSONArray("rows");
            ret = new ArrayList<>();
            int rowSize = rows.size();
            for (int i = 0; i < rowSize; i++) {
                JSONObject currentRow = rows.getJSONObject(i);
                PraiseMessage praise = new PraiseMessage();
                JSONObject messageJson = currentRow.getJSONObject("praise");
                JSONObject dynamicJson = currentRow.getJSONObject("dynamic");
                praise.user =
                        JsonModelParser.parseUserSummary(
                                messageJson.getJSONObject("user_info"));
                praise.id = messageJson.getIntValue("id");
                long praiseTime;
                try {
                    // createTime is parsed with the shared DateFormats.dateFormat into epoch
                    // milliseconds; a ParseException stores 0 instead of failing the whole list.
                    praiseTime = DateFormats.dateFormat.parse(messageJson.getString("createTime")).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                    praiseTime = 0;
                }
                praise.createTime = praiseTime;
                DynamicInfo dynamicInfo =
                        JsonModelParser.parseDynamicSummary(dynamicJson);
                ret.add(new MessagePair(praise, dynamicInfo));
            }
        }
        return ret;
    }

    /**
     * Deletes both cache files, ignoring files that do not exist; any exception is printed and
     * swallowed.
     */
    public static void clearCache() {
        try {
            DFWCApplication.getInstance().deleteFile("praisecache.bin");
            DFWCApplication.getInstance().deleteFile("commentcache.bin");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holder class: the singleton is created on the first getInstance call, and the JVM's class
     * initialization guarantees that happens once.
     */
    private static class SingletonHolder {
        private static final MessageManager instance = new MessageManager();
    }
}
