/*
 * Builds a fixed map from each subscriber class to the EventBus handler descriptions for that
 * class, so EventBus can find subscriber methods by table lookup when this index is supplied to
 * it. The static initializer fills the map once through putSubscriberInfo, keyed by each entry's
 * subscriber class, and getSubscriberInfo then only reads it. Every handler is a method named
 * onEvent whose single parameter type decides which posted events it receives. All handlers run on
 * the main thread except five in NotifyService, which run in the background. Classes that are not
 * listed get null back.
 */
package org.greenrobot.index;

import com.calnedor.dfwc.GuideActivity;
import com.calnedor.dfwc.MainActivity;
import com.calnedor.dfwc.PayActivity;
import com.calnedor.dfwc.RegisterOne;
import com.calnedor.dfwc.RegisterTwo;
import com.calnedor.dfwc.Service.NotifyService;
import com.calnedor.dfwc.event.TextFlag;
import com.calnedor.dfwc.event.ItemPair;
import com.calnedor.dfwc.event.CountHolder;
import com.calnedor.dfwc.event.ModelHolder;
import com.calnedor.dfwc.event.ValueHolder;
import com.calnedor.dfwc.event.MessageNotifyEvent;
import com.calnedor.dfwc.event.LabelHolder;
import com.calnedor.dfwc.event.LoadResult;
import com.calnedor.dfwc.event.IdHolder;
import com.calnedor.dfwc.event.FollowEvent;
import com.calnedor.dfwc.event.DurationHolder;
import com.calnedor.dfwc.event.NameHolder;
import com.calnedor.dfwc.event.IdSetHolder;
import com.calnedor.dfwc.event.IdFlagHolder;
import com.calnedor.dfwc.event.ItemWrapper;
import com.calnedor.dfwc.event.ScaleHolder;
import com.calnedor.dfwc.event.RowIdHolder;
import com.calnedor.dfwc.event.OffsetHolder;
import com.calnedor.dfwc.event.ChatMessageEvent;
import com.calnedor.dfwc.event.StateHolder;
import com.calnedor.dfwc.event.SizeFlagHolder;
import com.calnedor.dfwc.event.SizeHolder;
import com.calnedor.dfwc.event.InterviewEvent;
import com.calnedor.dfwc.event.TitleHolder;
import com.calnedor.dfwc.event.EntryListHolder;
import com.calnedor.dfwc.event.StateWrapper;
import com.calnedor.dfwc.event.CodeHolder;
import com.calnedor.dfwc.event.FlagsHolder;
import com.calnedor.dfwc.event.TextHolder;
import com.calnedor.dfwc.event.IntCounter;
import com.calnedor.dfwc.event.TimeHolder;
import com.calnedor.dfwc.interflow.EncounterFragment;
import com.calnedor.dfwc.interflow.InterflowContainerNew;
import com.calnedor.dfwc.interflow.InterviewNew;
import com.calnedor.dfwc.interflow.JobCategoryNew;
import com.calnedor.dfwc.interflow.RecommendFragment;
import com.calnedor.dfwc.interflow.RecommendUserDetail;
import com.calnedor.dfwc.personal.ChatActivity;
import com.calnedor.dfwc.personal.DynamicMsgActivity;
import com.calnedor.dfwc.personal.MessageDetail;
import com.calnedor.dfwc.personal.MyRedPacket;
import com.calnedor.dfwc.personal.PersonalContainer;
import com.calnedor.dfwc.personal.RelatedCommentFragment;
import com.calnedor.dfwc.personal.RelatedPraiseFragment;
import com.calnedor.dfwc.personal.SessionList;
import com.calnedor.dfwc.ui.ResetPasswordOne;
import com.calnedor.dfwc.ui.UserHomeActivity;
import com.calnedor.dfwc.ui.UserHomePageNew;
import com.calnedor.dfwc.ui.UserMatchCheckActivity;
import com.calnedor.dfwc.whitecollar.CategoryDetail;
import com.calnedor.dfwc.whitecollar.FollowGather;
import com.calnedor.dfwc.whitecollar.HotGather;
import com.calnedor.dfwc.whitecollar.HotGatherFragment;
import com.calnedor.dfwc.whitecollar.MingmingGatherFragment;
import com.calnedor.dfwc.whitecollar.NewGatherFragment;
import com.calnedor.dfwc.whitecollar.PKFragment;
import com.calnedor.dfwc.whitecollar.PianpianGatherFragment;
import com.calnedor.dfwc.whitecollar.WhiteWCContainerNew;
import com.calnedor.dfwc.whitecollar.WhiteWcFollow;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Lookup table of subscriber classes and their onEvent handler methods. */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object of each subscriber, so a subclass of a listed class finds no
     * entry of its own here. It is written only from the static initializer, which the JVM
     * finishes before any instance can call getSubscriberInfo, and it is never changed afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap;

    static {
        // Entries below are added one after another. Adding a second entry for a class already
        // present would silently replace the first, because putSubscriberInfo is a plain HashMap
        // put.
        subscriberInfoMap = new HashMap<Class<?>, SubscriberInfo>();

        // Each SubscriberMethodInfo holds a method name and its parameter type. When EventBus asks
        // SimpleSubscriberInfo for the methods, it looks each one up by that exact name and type
        // among the methods the subscriber class declares, and throws an EventBusException if none
        // matches. Renaming onEvent or changing its parameter type therefore needs the matching
        // edit here. The true argument is SimpleSubscriberInfo's shouldCheckSuperclass flag.
        // ValueHolder is also handled by RelatedPraiseFragment, so one posted ValueHolder reaches
        // both fragments when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(RelatedCommentFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ValueHolder.class, ThreadMode.MAIN),
        }));

        // The three-argument SubscriberMethodInfo form leaves priority at 0 and sticky off.
        // IntCounter is also delivered to RecommendUserDetail, so both receive the same posted
        // event object.
        putSubscriberInfo(new SimpleSubscriberInfo(PayActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", IntCounter.class, ThreadMode.MAIN),
        }));

        // HotGatherFragment, MingmingGatherFragment and PKFragment list the same five event types
        // in the same order; PianpianGatherFragment differs only in the first. Each entry is independent, so adding a
        // handler to one of these fragments means editing only that fragment's entry.
        putSubscriberInfo(new SimpleSubscriberInfo(NewGatherFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.PlaceholderP.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ItemListHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", DurationHolder.class, ThreadMode.MAIN),
        }));

        // ItemPair is shared with ChatActivity, so a single post reaches both subscribers when
        // both are registered. MessageNotifyEvent is indexed for this class alone.
        putSubscriberInfo(new SimpleSubscriberInfo(MessageDetail.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ItemPair.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", FlagsHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", MessageNotifyEvent.class, ThreadMode.MAIN),
        }));

        // ScaleHolder appears in no other entry, so MyRedPacket is its only indexed receiver.
        putSubscriberInfo(new SimpleSubscriberInfo(MyRedPacket.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ScaleHolder.class, ThreadMode.MAIN),
        }));

        // The posted event's class alone picks which of these seven onEvent overloads runs.
        // IdFlagHolder and FollowEvent also reach InterflowContainerNew, SessionList and
        // ChatActivity, and EntryListHolder also reaches UserMatchCheckActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(UserHomeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ItemWrapper.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.SingleItemHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", OffsetHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EntryListHolder.class, ThreadMode.MAIN),
        }));

        // Shares ItemWrapper, SingleItemHolder, OffsetHolder and IdHolder with UserHomeActivity,
        // and adds TimeHolder, which no other entry lists.
        putSubscriberInfo(new SimpleSubscriberInfo(UserHomePageNew.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", TimeHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ItemWrapper.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.SingleItemHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", OffsetHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdHolder.class, ThreadMode.MAIN),
        }));

        // UserInfoChangedEvent is listed only here. ItemWrapper is also delivered to
        // UserHomeActivity, UserHomePageNew and UserMatchCheckActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(PersonalContainer.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.UserInfoChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ItemWrapper.class, ThreadMode.MAIN),
        }));

        // UnreadCountChangedEvent and NameHolder go only to this class. MessageListUnreadEvent and
        // CodeHolder also reach SessionList, and CodeHolder reaches MainActivity too.
        putSubscriberInfo(new SimpleSubscriberInfo(InterflowContainerNew.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", IdSetHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.UnreadCountChangedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.MessageListUnreadEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", CodeHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", NameHolder.class, ThreadMode.MAIN),
        }));

        // Its two types are a subset of FollowGather's three, so this class does not receive
        // DurationHolder.
        putSubscriberInfo(new SimpleSubscriberInfo(HotGather.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
        }));

        // ThreadMode.BACKGROUND runs a handler on an EventBus background thread when the event was
        // posted from the main thread, and on the posting thread otherwise. These five handlers
        // therefore never run on the main thread when the post came from it. StateWrapper alone is
        // delivered on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(NotifyService.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.UserLoginEvent.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", ChatMessageEvent.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", TextHolder.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", TextFlag.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.DeviceInfoSyncEvent.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", StateWrapper.class, ThreadMode.MAIN),
        }));

        // JobCategoryRefreshEvent is indexed for this class alone.
        putSubscriberInfo(new SimpleSubscriberInfo(JobCategoryNew.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.JobCategoryRefreshEvent.class, ThreadMode.MAIN),
        }));

        // GatherRefreshEvent is listed only here, so a posted GatherRefreshEvent reaches none of
        // the other gather fragments through this index.
        putSubscriberInfo(new SimpleSubscriberInfo(PianpianGatherFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.GatherRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ItemListHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", DurationHolder.class, ThreadMode.MAIN),
        }));

        // RegisterFinishEvent is also handled by RegisterOne, so one post reaches both classes
        // when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(RegisterTwo.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.RegisterFinishEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(HotGatherFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.PlaceholderP.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ItemListHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", DurationHolder.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true. On registration, EventBus
        // immediately delivers the most recent SizeHolder sent with postSticky, if one is held, as
        // well as any later posts. The same sticky SizeHolder handler appears in
        // WhiteWCContainerNew and MainActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(DynamicMsgActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", SizeHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // ShowMainTabEvent is shared with MainActivity. The sticky SizeHolder handler behaves as
        // in DynamicMsgActivity's entry.
        putSubscriberInfo(new SimpleSubscriberInfo(WhiteWCContainerNew.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ShowMainTabEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeHolder.class, ThreadMode.MAIN, 0, true),
        }));

        // LabelHolder reaches only this class among the indexed subscribers.
        putSubscriberInfo(new SimpleSubscriberInfo(RecommendFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LabelHolder.class, ThreadMode.MAIN),
        }));

        // Has the same single non-sticky main-thread IntCounter handler as PayActivity's entry.
        // The two arrays are separate, so editing one leaves the other unchanged.
        putSubscriberInfo(new SimpleSubscriberInfo(RecommendUserDetail.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", IntCounter.class, ThreadMode.MAIN),
        }));

        // ResetPasswordFinishEvent is indexed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(ResetPasswordOne.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ResetPasswordFinishEvent.class, ThreadMode.MAIN),
        }));

        // Adds DurationHolder to HotGather's two types. All three of these types are also listed
        // for WhiteWcFollow and for each of the gather fragments.
        putSubscriberInfo(new SimpleSubscriberInfo(FollowGather.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", DurationHolder.class, ThreadMode.MAIN),
        }));

        // FinishEvent is indexed for GuideActivity only. FinishMainEvent is a different class and
        // goes to MainActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(GuideActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.FinishEvent.class, ThreadMode.MAIN),
        }));

        // TitleHolder and RegisterResetEvent go only to this class. RegisterFinishEvent is shared
        // with RegisterTwo.
        putSubscriberInfo(new SimpleSubscriberInfo(RegisterOne.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", TitleHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.RegisterResetEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.RegisterFinishEvent.class, ThreadMode.MAIN),
        }));

        // Matches RelatedCommentFragment's entry exactly: one main-thread ValueHolder handler.
        putSubscriberInfo(new SimpleSubscriberInfo(RelatedPraiseFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ValueHolder.class, ThreadMode.MAIN),
        }));

        // Both of its types are also handled by UserHomeActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(UserMatchCheckActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ItemWrapper.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EntryListHolder.class, ThreadMode.MAIN),
        }));

        // LoginEvent is a different class from the UserLoginEvent that NotifyService handles, and
        // it is shared with WhiteWcFollow. InterviewEvent is indexed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(InterviewNew.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", InterviewEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.LoginEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MingmingGatherFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.PlaceholderP.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ItemListHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", DurationHolder.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(PKFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.PlaceholderP.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ItemListHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", DurationHolder.class, ThreadMode.MAIN),
        }));

        // These nine handlers span several groups. ModelHolder, SizeFlagHolder and DurationHolder
        // are the gather types. TimedItem, SingleItemHolder, OffsetHolder and IdHolder are shared
        // with CategoryDetail. LoginEvent and ItemListHolder complete the list.
        putSubscriberInfo(new SimpleSubscriberInfo(WhiteWcFollow.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ItemListHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.TimedItem.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", OffsetHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ModelHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", DurationHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.SingleItemHolder.class, ThreadMode.MAIN),
        }));

        // Both event types are indexed only for this fragment.
        putSubscriberInfo(new SimpleSubscriberInfo(EncounterFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.RefreshEncounterEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.NetworkChangedEvent.class, ThreadMode.MAIN),
        }));

        // MessageListRefreshEvent, MessageListReloadEvent, RowIdHolder and StateHolder reach only
        // this class. StateHolder is not StateWrapper, which NotifyService handles.
        putSubscriberInfo(new SimpleSubscriberInfo(SessionList.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", IdSetHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.MessageListRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.MessageListUnreadEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", FollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.MessageListReloadEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RowIdHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", CodeHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", StateHolder.class, ThreadMode.MAIN),
        }));

        // CountHolder is shared with MainActivity, and DismissTipEvent is listed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(CategoryDetail.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", CountHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.TimedItem.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.SingleItemHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", OffsetHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.DismissTipEvent.class, ThreadMode.MAIN),
        }));

        // Of MainActivity's seven handlers, only the SizeHolder one is sticky. A SizeHolder posted
        // with postSticky before this activity registers is still delivered to it at registration.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", CountHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ShowInterflowTabEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.ShowMainTabEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.FinishMainEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SizeHolder.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", CodeHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.calnedor.dfwc.event.HideGuideEvent.class, ThreadMode.MAIN),
        }));

        // Like InterflowContainerNew and SessionList, this class receives IdSetHolder,
        // IdFlagHolder and FollowEvent. LoadResult is indexed only here.
        putSubscriberInfo(new SimpleSubscriberInfo(ChatActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ItemPair.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", LoadResult.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdSetHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", IdFlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", FollowEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class it describes, so the key always matches what getSubscriberInfo
     * is asked for. A repeated class overwrites the earlier entry without any error.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this with a subscriber class when it looks up handler methods through an
     * added index, and the lookup is a single hash-map read. For example, PayActivity.class yields
     * the entry with one main-thread IntCounter handler. A class with no entry, such as a subclass
     * of PayActivity, yields null.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        // This branch gives the same result as returning the map value directly: the entry, or
        // null for any class not listed above.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
