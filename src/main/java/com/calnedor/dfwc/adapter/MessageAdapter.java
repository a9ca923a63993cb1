/*
 * Feeds a chat conversation to a RecyclerView from a list of ChatMessage, with an optional header
 * slot at position 0. getItemViewType maps each position to 0 for the header, 2 for a message of
 * type 10 and 1 for anything else. onCreateViewHolder inflates one layout per type, and
 * onBindViewHolder hands the message, the adapter's user, the Glide manager and the listeners to
 * MessageViewHolder or RedPacketViewHolder. Small listener classes in the same package keep a
 * reference to a holder and read its message, context and user fields when they fire, so they act
 * on whatever the last bind stored.
 */
package com.calnedor.dfwc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.User;
import com.calnedor.dfwc.emotion.ProfileClickListener;
import com.calnedor.dfwc.util.DateUtil;
import com.calnedor.dfwc.util.DensityUtil;
import com.calnedor.dfwc.util.ExpressionUtil;
import com.calnedor.dfwc.util.ImageCacheUtil;
import com.calnedor.dfwc.util.UserSessionManager;
import com.calnedor.dfwc.views.MaskLinearLayout;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.lang.reflect.Field;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View.OnClickListener clickListener;
    private OnMessageClickListener messageClickListener;
    private List<ChatMessage> messages;
    /**
     * When true, adapter position 0 is the header and position p maps to messages index p-1.
     * getItemCount, getItemId, getItemViewType and onBindViewHolder all apply this same shift.
     */
    private boolean showHeader;
    private LayoutInflater inflater;
    private RequestManager glide;
    /**
     * Passed to every bind. Its id decides which side a message is drawn on, and its profile fills
     * card rows and the red-packet avatar.
     */
    private User user;
    /**
     * Set after construction through setOnDeleteListener and may stay null. Holders copy it during
     * bind, so a row only picks up a new value on its next bind.
     */
    private MessageAdapter.OnDeleteListener deleteListener;

    public MessageAdapter(final Context context, final RequestManager glide, final List<ChatMessage> messages, User user, final View.OnClickListener listener, final MessageAdapter.OnMessageClickListener imageClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.messages = messages;
        this.glide = glide;
        this.clickListener = listener;
        this.messageClickListener = imageClickListener;
        this.user = user;
        // With stable ids on, getItemId is the row identity: the message row id, or -1 for the
        // header.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 1 is a normal message row, 0 the header slot, and any other value (2) a red-packet
        // row. The header also gets a MessageViewHolder, but that constructor looks up no views
        // for type 0.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.bb, parent, false);
            holder = new MessageViewHolder(view, viewType);
        }else if(viewType==0){

            View view = inflater.inflate(R.layout.bc, parent, false);
            holder = new MessageViewHolder(view, viewType);
        }
        else {

            View view = inflater.inflate(R.layout.f2, parent, false);

            holder = new RedPacketViewHolder(view, viewType);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header row (type 0) has no message and is left exactly as inflated.
        if(holder.getItemViewType()!=0){
            // Example: with a header, adapter position 3 reads messages[2]; without one, it reads
            // messages[3].
            int idx = position - (showHeader ? 1 : 0);

            final ChatMessage message = messages.get(idx);


            // check is show time
            boolean showTime;

            // A time label is shown for the first message, and after any gap of more than 60000 ms
            // in send timestamps. Example: sends at 10000 and 75000 differ by 65000, so the later
            // row shows its time. The label itself shows the create timestamp.
            if (idx == 0) {
                showTime = true;
            } else {
                ChatMessage preMessage = messages.get(idx - 1);
                showTime = message.getSendTimestamp() - preMessage.getSendTimestamp() > 60 * 1000;
            }

            if(holder.getItemViewType()==1)
                ((MessageViewHolder)holder).bind(message, context, user, glide, messageClickListener, showTime, deleteListener, clickListener);
            else
                ((RedPacketViewHolder)holder).bind(message, context, user,glide, messageClickListener, showTime, deleteListener, clickListener);

        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // The header adds one slot on top of the messages.
        return showHeader ? messages.size() + 1 : messages.size();
    }

    @Override
    public long getItemId(int position) {
        if (showHeader) {
            // The header gets id -1; message rows use their database row id.
            return position == 0 ? -1 : getMessage(position - 1).getRowId();
        } else {
            return getMessage(position).getRowId();
        }
    }

    private ChatMessage getMessage(int position) {
        return messages.get(position);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 keeps type 0 only when a header is shown.
        int itemType = 0;

        if (showHeader && position == 0) {

        } else {

            // itemType doubles as the header offset here: 1 with a header, 0 without. Example:
            // with a header, position 4 reads messages[3].
            if (showHeader) {
                itemType = 1;
            }

                int idx = position - itemType;

                // Message type 10 gets the red-packet layout. Every other type, including cards,
                // pictures and text, gets the normal one.
                if(messages.get(idx).getType()== 10)
                {
                    itemType = 2;
                }
                else {
                    itemType=1;
                }

        }



        return itemType;
    }



    /**
     * Row for ordinary messages. bind first hides every optional view, then shows only what the
     * message needs: a card (type 1), a picture (empty content) or text. The overlay and icons are
     * then set by updateStatusIcons, which runs during bind and again from Glide callbacks when a
     * load finishes.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener{
        /**
         * The message from the last bind. ImageLoadListener, the menu and the click listeners read
         * it when they fire.
         */
        public ChatMessage message;
        private RequestManager glide;
        public ImageView contentImage;
        public EmojiconTextView contentText;
        public EmojiconTextView titleText;
        public ImageView pictureView;
        public View cardView;
        public TextView timeView;
        User user;

        public MaskLinearLayout bubble;
        public View overlay;
        public ImageView failIcon;
        public ImageView actionIcon;
        /**
         * Solid colour shown in pictureView while Glide loads.
         */
        private Drawable placeholder = new ColorDrawable(0xFFF1EDEC);
        OnDeleteListener deleteListener;
        OnMessageClickListener messageClickListener;
        Context context;
        /**
         * Built once per holder with the holder itself rather than a message, and reused across
         * binds.
         */
        private final MenuItem.OnMenuItemClickListener menuItemListener=new MenuClickListener(this);





        /**
         * Views are looked up only for type 1. For the header type every view field stays null,
         * and onBindViewHolder never binds type 0 rows.
         */
        MessageViewHolder(View view, int type) {
            super(view);

            if (type == 1) {
                contentImage = (ImageView) view.findViewById(R.id.nw);
                bubble = (MaskLinearLayout) view.findViewById(R.id.nx);


                pictureView = (ImageView) view.findViewById(R.id.nz);
                cardView = view.findViewById(R.id.ny);
                titleText = (EmojiconTextView) view.findViewById(R.id.o2);
                contentText = (EmojiconTextView) view.findViewById(R.id.o3);
                failIcon = (ImageView) view.findViewById(R.id.o4);
                actionIcon = (ImageView) view.findViewById(R.id.o1);
                overlay = view.findViewById(R.id.o0);
                timeView = (TextView) view.findViewById(R.id.nv);

                // Long-pressing the bubble opens the menu built in onCreateContextMenu.
                bubble.setOnCreateContextMenuListener(this);

                // A long press on the picture is passed on to the bubble, so pictures open the
                // same menu.
                pictureView.setOnLongClickListener(new MessageLongClickListener(this));

            }


        }

        /**
         * Fields are stored first because the listeners created below and the helper methods read
         * them from the holder.
         */
        public void bind(ChatMessage message, Context context, User user, RequestManager glide, OnMessageClickListener imageClickListener, boolean showTime, OnDeleteListener deleteListener, View.OnClickListener clickListener) {
            this.message = message;
            this.deleteListener = deleteListener;
            this.messageClickListener = imageClickListener;
            this.context = context;
            this.glide = glide;

            this.user = user;

            itemView.setOnClickListener(clickListener);
            // hide
            cardView.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
            actionIcon.setVisibility(View.GONE);
            failIcon.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);


            // Both branches set visibility explicitly, because a recycled row may have shown a
            // time label before.
            if (showTime) {

                timeView.setText(DateUtil.formatDateTime(message.getCreateTimestamp()));
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.GONE);
            }

            // Compares the sender id with the adapter user's id. The result decides which avatar
            // is loaded, the bubble side, and which profile a tap on the avatar opens.
            boolean me = message.getFromUserId() == user.getUserId();




            // The avatar comes from the adapter user when me is true and from the session's user
            // info otherwise. Either way the full picture is cached on disk as source.
            if (me) {

                glide.load(this.user.getAvatar().originPic)

                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(contentImage);
            } else {

                glide.load(UserSessionManager.getUserInfo(this.context).avatar.originPic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(contentImage);
            }

            // Type 1 is a card: a masked bubble showing the user's picture, which opens their home
            // page on click. Other messages are pictures when the content is empty and text
            // otherwise.
            if (message.getType() == 1) {

                bubble.setMaskEnabled(true);


                showCardMessage(message);


                pictureView.setOnClickListener(new UserHomeClickListener(this, message));
            } else {
                // text or picture

                if (TextUtils.isEmpty(message.getContent())) {
                    bubble.setMaskEnabled(true);
                    showImageMessage(message);
                    pictureView.setOnClickListener(new MessageClickListener(this, message, messageClickListener));
                } else {
                    bubble.setMaskEnabled(false);
                    showTextMessage(message);
                    pictureView.setClickable(false);
                }
            }

            // Send type 2 marks a failed send, and only then does the fail icon open the resend
            // dialog. Clearing the listener otherwise stops a recycled row from keeping an earlier
            // message's resend action.
            if (message.getSendType() == 2) {
                // failed
                failIcon.setOnClickListener(new ResendClickListener(this, message));
            } else {
                failIcon.setOnClickListener(null);
            }



            // Runs after the content is set up so the side, margins and background match the
            // sender.
            updateBubbleLayout(me);

            if (me) {
                // Each branch opens the profile of the same user whose avatar was loaded above.
                contentImage.setOnClickListener(new ProfileClickListener(this.context, User.toUserData(user)));
            } else {
                contentImage.setOnClickListener(new ProfileClickListener(this.context, UserSessionManager.getUserInfo(this.context)));
            }
        }

        /**
         * Flips the row between two mirrored layouts. Each rule set for one side is cleared (set
         * to 0) for the other, because recycled holders keep their old LayoutParams. Without the
         * clearing, a row could hold both ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT. When me is
         * true, the bubble and avatar sit on the left and the fail icon to the right of the
         * bubble.
         */
        private void updateBubbleLayout(boolean me) {
            RelativeLayout.LayoutParams bubblePara = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
            RelativeLayout.LayoutParams contentImagePara = (RelativeLayout.LayoutParams) contentImage.getLayoutParams();
            RelativeLayout.LayoutParams failIconPara = (RelativeLayout.LayoutParams) failIcon.getLayoutParams();

            LinearLayout.LayoutParams titlePar = (LinearLayout.LayoutParams) titleText.getLayoutParams();

            LinearLayout.LayoutParams contentPar = (LinearLayout.LayoutParams) contentText.getLayoutParams();

            if (me) {

                bubblePara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                bubblePara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                contentImagePara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                contentImagePara.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                failIconPara.addRule(RelativeLayout.RIGHT_OF, R.id.nx);
                failIconPara.addRule(RelativeLayout.LEFT_OF, 0);

                titlePar.leftMargin = DensityUtil.dpToPx(context, 6);
                titlePar.rightMargin = 0;

                contentPar.leftMargin = DensityUtil.dpToPx(context, 6);
                contentPar.rightMargin = 0;

                bubble.setBackgroundResource(R.drawable.asu);
                bubble.setPadding(0, 0, 0, 0); // no padding

                titleText.setTextColor(Color.parseColor("#616161"));



            } else {

                bubblePara.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                bubblePara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                contentImagePara.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                contentImagePara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                failIconPara.addRule(RelativeLayout.RIGHT_OF, 0);
                failIconPara.addRule(RelativeLayout.LEFT_OF, R.id.nx);

                titlePar.leftMargin = 0;
                titlePar.rightMargin = DensityUtil.dpToPx(context, 6);

                contentPar.leftMargin = 0;
                contentPar.rightMargin = DensityUtil.dpToPx(context, 6);


                bubble.setBackgroundResource(R.drawable.ass);
                bubble.setPadding(0, 0, 0, 0); // no padding

                titleText.setTextColor(Color.parseColor("#f5f5f5"));



            }
        }

        /**
         * Shows a picture at a fixed height of 120 dp, with the width scaled to keep the aspect
         * ratio. A picture with height 0 gets a square box.
         */
        private void showImageMessage(ChatMessage message) {
            cardView.setVisibility(View.VISIBLE);
            // Example: with maxSize 240 px, a 400×300 picture gets width (int)(240*400/300) = 320
            // and a 300×400 one gets 180. The float multiply keeps the fraction until the final
            // cast.
            int maxSize = DensityUtil.dpToPx(context, 120);
            RelativeLayout.LayoutParams paraPicture = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();

            // Send types 1, 2 and 3 load the local image and are marked loaded at once. Any other
            // send type loads the original and tracks loading through ImageLoadListener.
            if (message.getSendType() == 1) {

                int imgHeight = message.getPic().localPic.height;
                int imgWidth = imgHeight > 0 ? (int) (maxSize * 1.0f * (message.getPic().localPic.width) / imgHeight) : maxSize;
                paraPicture.width = imgWidth;
                paraPicture.height = maxSize;
                pictureView.setLayoutParams(paraPicture);


                glide.load(message.getPic().localPic.url)
                        .thumbnail(0.2f)
                        .override(imgWidth, maxSize)
                        .placeholder(placeholder)
                        .centerCrop()
                        .into(pictureView);

                // Local pictures are marked loaded as soon as the request starts, not when Glide
                // finishes, so no listener is attached.
                markLoaded(message);


            } else if (message.getSendType() == 2) {
                // sending failed

                int imgHeight = message.getPic().localPic.height;
                int imgWidth = imgHeight > 0 ? (int) (maxSize * 1.0f * (message.getPic().localPic.width) / imgHeight) : maxSize;
                paraPicture.width = imgWidth;
                paraPicture.height = maxSize;

                pictureView.setLayoutParams(paraPicture);


                glide.load(message.getPic().localPic.url)
                        .thumbnail(0.2f)
                        .override(imgWidth, maxSize)
                        .placeholder(placeholder)
                        .centerCrop()
                        .into(pictureView);

                markLoaded(message);


            } else if (message.getSendType() == 3) {

                int imgHeight = message.getPic().localPic.height;
                int imgWidth = imgHeight > 0 ? (int) (maxSize * 1.0f * (message.getPic().localPic.width) / imgHeight) : maxSize;
                paraPicture.width = imgWidth;
                paraPicture.height = maxSize;
                pictureView.setLayoutParams(paraPicture);


                glide.load(message.getPic().localPic.url)
                        .thumbnail(0.2f)
                        .override(imgWidth, maxSize)
                        .placeholder(placeholder)
                        .centerCrop()
                        .into(pictureView);

                markLoaded(message);


            } else {
                // Remote pictures size their box from the origin picture's dimensions rather than
                // the local one.
                int imgHeight = message.getPic().originPic.height;
                int imgWidth = imgHeight > 0 ? (int) (maxSize * 1.0f * (message.getPic().originPic.width) / imgHeight) : maxSize;
                paraPicture.width = imgWidth;
                paraPicture.height = maxSize;
                pictureView.setLayoutParams(paraPicture);

                // mark loading
                if (ImageCacheUtil.isImageCached(message.getPic().originPic.url)) {
                    markLoaded(message);
                } else {
                    updateStatus(message, false);
                }

                // Loads the ImageInfo object itself rather than its url, so the Glide model type
                // matches ImageLoadListener's RequestListener<ImageInfo, GlideDrawable>.
                glide.load(message.getPic().originPic)

                        .override(imgWidth, maxSize)

                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholder)
                        .centerCrop()

                        .listener(new ImageLoadListener(this))
                        .into(pictureView);
            }
        }

        /**
         * Puts the content, built by ExpressionUtil, into titleText. It then calls markLoaded so
         * the send-state icons are set for text rows too.
         */
        private void showTextMessage(ChatMessage message) {
            titleText.setText(ExpressionUtil.buildExpression(context, message.getContent()));
            titleText.setVisibility(View.VISIBLE);
            markLoaded(message);
        }

        /**
         * Fills the card from the adapter user, not from the message. Account type 1 shows
         * nickname and signature. Other accounts get a comma-joined line of nickname, age, city
         * and job, plus either the signature or, when a tag is set, a fixed sentence with the tag
         * spliced in.
         */
        private void showCardMessage(ChatMessage message) {
            cardView.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);

            if (user.getAccountType() == 1) {

                titleText.setText(user.getNickName());
                contentText.setText(user.getSignature());
            } else {

                titleText.setText(user.getNickName() + " , " + user.getAge() + " , " + user.getCity() + " , " + user.getJobDesc());

                if (TextUtils.isEmpty(user.getTag())) {
                    contentText.setText(user.getSignature());
                } else {
                    String sex;
                    if (user.getSex() == 0) {
                        sex = "女生";
                    } else {
                        sex = "男生";
                    }

                    SpannableStringBuilder ssb ;

                    ssb = new SpannableStringBuilder();
                    ssb.append("谢谢你喜欢了我！我是一个");
                    // start and end bracket only the tag, so only the tag gets the 0xffff7878
                    // colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended after it
                    // uncoloured. Example: the prefix is 12 chars, so a 3-char tag spans 12 to 15.
                    int start = ssb.length();
                    ssb.append(user.getTag());
                    int end = ssb.length();
                    ssb.setSpan(new ForegroundColorSpan(0xffff7878), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    ssb.append("的" + sex);

                    contentText.setText(ssb);


                }


            }


            // The card picture is a fixed 200 by 200 dp box. This overrides any size a previous
            // picture bind left in the shared LayoutParams.
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
            para.width = DensityUtil.dpToPx(context, 200);
            para.height = DensityUtil.dpToPx(context, 200);
            pictureView.setLayoutParams(para);



            // The status is set before loading starts. MessageImageLoadListener receives the load
            // result.
            if (ImageCacheUtil.isImageCached(user.getAvatar().originPic.url)) {
                markLoaded(message);
            } else {
                updateStatus(message, false);
            }



            // Unlike the other loads, this one goes through Glide.with(context) rather than the
            // adapter's RequestManager.
            Glide.with(context)
                    .load(user.getAvatar().originPic)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new MessageImageLoadListener(this))
                    .into(pictureView);
        }



        /**
         * Maps load and send state onto the overlay, action icon and fail icon. Cards (type 1)
         * only reflect loading: failed shows the at9 icon on a grey overlay, not yet loaded shows
         * ako, and loaded hides both. Other messages are driven by send type, and isLoaded and
         * isFailed matter only for send type 0 with a picture.
         */
        void updateStatusIcons(ChatMessage message, boolean isLoaded, boolean isFailed) {

            if (message.getType() == 1) {

                if (isFailed) {
                    overlay.setBackgroundColor(0xFFB0AEAE);

                    overlay.setVisibility(View.VISIBLE);
                    actionIcon.setVisibility(View.VISIBLE);

                    actionIcon.setImageResource(R.drawable.at9);
                } else if (!isLoaded) {
                    overlay.setBackgroundColor(0xFFB0AEAE);

                    overlay.setVisibility(View.VISIBLE);
                    actionIcon.setVisibility(View.VISIBLE);

                    actionIcon.setImageResource(R.drawable.ako);
                } else {
                    overlay.setVisibility(View.GONE);
                    actionIcon.setVisibility(View.GONE);
                }


            } else {
                // Send type 0 repeats the card logic for pictures and always hides the fail icon.
                // Send type 1 dims pictures or shows ako on the fail icon for text. Send type 2
                // shows at9 on the fail icon, and send type 3 hides it.
                if (message.getSendType() == 0) {

                    if (message.getPic() != null) {

                        if (isFailed) {
                            overlay.setBackgroundColor(0xFFB0AEAE);

                            overlay.setVisibility(View.VISIBLE);
                            actionIcon.setVisibility(View.VISIBLE);

                            actionIcon.setImageResource(R.drawable.at9);
                        } else if (!isLoaded) {
                            overlay.setBackgroundColor(0xFFB0AEAE);

                            overlay.setVisibility(View.VISIBLE);
                            actionIcon.setVisibility(View.VISIBLE);

                            actionIcon.setImageResource(R.drawable.ako);
                        } else {
                            overlay.setVisibility(View.GONE);
                            actionIcon.setVisibility(View.GONE);
                        }
                    }

                    failIcon.setVisibility(View.GONE);

                } else if (message.getSendType() == 1) {
                    // sending

                    if (message.getPic() != null) {
                        // 0x55 alpha makes this a translucent black, unlike the opaque grey used
                        // while a picture is loading.
                        overlay.setBackgroundColor(0x55000000);

                        overlay.setVisibility(View.VISIBLE);
                        actionIcon.setVisibility(View.VISIBLE);
                    } else {
                        failIcon.setVisibility(View.VISIBLE);
                        failIcon.setImageResource(R.drawable.ako);
                    }


                } else if (message.getSendType() == 2) {
                    // failed

                    failIcon.setVisibility(View.VISIBLE);
                    failIcon.setImageResource(R.drawable.at9);

                } else if (message.getSendType() == 3) {

                    failIcon.setVisibility(View.GONE);
                }
            }
        }

        private void updateStatus(ChatMessage message, boolean isLoaded) {
            updateStatusIcons(message, isLoaded, false);
        }

        /**
         * Entry point for bind helpers and ImageLoadListener. Failures skip it and call
         * updateStatusIcons with isFailed true.
         */
        final void markLoaded(ChatMessage message) {
            updateStatus(message, true);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Guards a long press that comes before the first bind. Copy (id 2) is offered for
            // non-empty content or cards, and delete (id 3) for every send type except 1.
            if(message!=null)
            {

                if(!TextUtils.isEmpty(message.getContent())||message.getType()==1) {
                    menu.add(R.id.f, 2, 0, "复制").setOnMenuItemClickListener(menuItemListener);

                }
                if(message.getSendType()!=1) {

                    menu.add(R.id.f, 3, 0, "删除").setOnMenuItemClickListener(menuItemListener);
                }
            }

        }

    }

    /**
     * Row for type 10 messages, whose content is JSON carrying a redpacket count and a
     * redpacketdesc text.
     */
    public static class RedPacketViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener{
        public ChatMessage message;
        private RequestManager glide;
        public ImageView avatarView;

        public TextView timeView;
        public TextView descView;
        Context context;

        public MaskLinearLayout container;
        public ImageView redPacketIcon;


        private Drawable placeholder = new ColorDrawable(0xFFF1EDEC);
        OnDeleteListener deleteListener;
        OnMessageClickListener messageClickListener;

        /**
         * MessageMenuListener copies or deletes the bound message for menu ids 2 and 3.
         */
        private final MenuItem.OnMenuItemClickListener menuItemListener=new MessageMenuListener(this);
        public Button openButton;
        private User user;

        /**
         * Unlike MessageViewHolder, every lookup runs whatever the type, since only type 2 rows
         * use this class.
         */
        RedPacketViewHolder(View view, int type) {
            super(view);

                avatarView = (ImageView) view.findViewById(R.id.nw);
                container = (MaskLinearLayout) view.findViewById(R.id.nx);

                descView = (TextView) view.findViewById(R.id.a1p);
                timeView = (TextView) view.findViewById(R.id.nv);

                redPacketIcon= (ImageView) view.findViewById(R.id.a1o);

                container.setOnCreateContextMenuListener(this);

                openButton = (Button)view.findViewById(R.id.a1q);
        }

        public void bind(ChatMessage message, Context context, User user,RequestManager glide, OnMessageClickListener imageClickListener, boolean showTime, OnDeleteListener deleteListener, View.OnClickListener clickListener) {


            this.message = message;
            this.deleteListener = deleteListener;
            this.messageClickListener = imageClickListener;
            this.context = context;
            this.glide = glide;

            this.user = user;

            itemView.setOnClickListener(clickListener);
            // hide
            timeView.setVisibility(View.GONE);




            if (showTime) {

                timeView.setText(DateUtil.formatDateTime(message.getCreateTimestamp()));
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.GONE);
            }

            JSONObject object  = JSON.parseObject(message.getContent());

            // The count is read as a string so it can be spliced into a drawable field name below.
            String count = object.getString("redpacket");
            String desc  = object.getString("redpacketdesc");

            descView.setText(desc);

            // The avatar here always comes from the adapter user, without the sender check
            // MessageViewHolder makes.
            glide.load(this.user.getAvatar().originPic)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(avatarView);
            avatarView.setOnClickListener(new ProfileClickListener(this.context, User.toUserData(user)));


            // Example: a count of "5" looks up the drawable chat_money_5.
            String drawableName = "chat_money_"+count;


            // the drawable id is looked up by field name
            try {

                // Reflection on the R.drawable class turns the name into a resource id. getInt's
                // argument is ignored because the fields are static.
                Field redBagField = R.drawable.class.getDeclaredField(drawableName);


                int redPacketDrawableId = redBagField.getInt(R.drawable.class);

                redPacketIcon.setImageResource(redPacketDrawableId);

            } catch (NoSuchFieldException e) {
                // If no field matches the count, the exception is printed and the icon is cleared.
                redPacketIcon.setImageDrawable(null);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                // On IllegalAccessException, the icon keeps whatever image an earlier bind set.
                e.printStackTrace();
            }


            // A new listener per bind starts the MyRedPacket activity.
            openButton.setOnClickListener(new OpenRedPacketListener(this,context));

        }



        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Same menu rules as MessageViewHolder: copy (2) for non-empty content or cards,
            // delete (3) unless the send type is 1.
            if(message!=null)
            {

                if(!TextUtils.isEmpty(message.getContent())||message.getType()==1) {
                    menu.add(R.id.f, 2, 0, "复制").setOnMenuItemClickListener(menuItemListener);

                }
                if(message.getSendType()!=1) {

                    menu.add(R.id.f, 3, 0, "删除").setOnMenuItemClickListener(menuItemListener);
                }
            }

        }
    }




    public interface OnDeleteListener {
        void onDelete(ChatMessage message);
    }

    public interface OnMessageClickListener {
        void onMessageClick(ChatMessage message);
    }

    /**
     * notifyDataSetChanged rebinds every row, since the user affects the sides, avatars and card
     * text of all of them.
     */
    public void setUser(User user) {
        this.user = user;
        notifyDataSetChanged();
    }

    /**
     * Only holders bound after this call get the new listener, because bind copies it into each
     * holder.
     */
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
