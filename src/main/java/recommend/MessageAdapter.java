/*
 * Renders a chat conversation in a RecyclerView, using one item layout that holds a user bubble, a
 * robot bubble, a parsing animation, an upgrade panel and a sample card. onBindViewHolder picks
 * the message type, shows only the matching section through setOnlyVisibleLayout, and fills it.
 * Robot replies are played once through a typing animation, then shown as full text on later
 * binds. Each bind attaches a TypingAttachListener to the robot text view and stores it as the
 * view's tag, so the previous one can be removed on rebind. currentMessage is shared with that
 * listener, and taps are forwarded to listener by adapter position.
 */
package recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.concurrent.ThLogger;

import chat.MessageClickHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.chatai.model.Message;
import com.welvelix.chatai.model.MessageType;
import com.welvelix.chatai.view.DynamicShowTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.fenvaria.messenger.R;

public final class MessageAdapter extends RecyclerView.Adapter {

    public static final ThLogger log = new ThLogger("MsgAdapter");
    /**
     * When true, SAMPLE rows end up with every section hidden.
     */
    public final boolean hideSampleCard;
    /**
     * Holds the message bound most recently to any row, not the one shown by a particular holder;
     * TypingAttachListener reads it when a view detaches.
     */
    public Message currentMessage;
    public final Context context;
    /**
     * Keeps the caller's list reference, so items added by the caller show up after the caller
     * notifies the adapter.
     */
    public final List<Message> messages;
    public MessageClickListener listener;

    public MessageAdapter(Context context, ArrayList<Message> messages, boolean hideSampleCard) {
        this.context = context;

        this.messages = messages;
        this.hideSampleCard = hideSampleCard;
    }

    /**
     * Hides all five sections, then shows the one at index: 0 user, 1 robot, 2 parsing, 3 upgrade,
     * 4 sample card; an index outside 0 to 4 leaves everything hidden.
     */
    public static void setOnlyVisibleLayout(MessageViewHolder holder, int index) {
        RelativeLayout[] layouts = {holder.userLayout, holder.robotLayout, holder.parsingLayout, holder.upgradeLayout, holder.sampleCard};
        holder.userLayout.setVisibility(View.GONE);
        holder.robotLayout.setVisibility(View.GONE);
        holder.parsingLayout.setVisibility(View.GONE);
        holder.upgradeLayout.setVisibility(View.GONE);
        holder.sampleCard.setVisibility(View.GONE);
        List<RelativeLayout> layoutList = Arrays.asList(layouts);
        for (int i = 0; i < layoutList.size(); i++) {
            if (i == index) {
                layoutList.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Declares no methods; when a click fires, onClick casts listener to MessageClickHandler, so
     * the object assigned must also be of that type.
     */
    public interface MessageClickListener {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_msg, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        final Message message = this.messages.get(position);

        // Shared with every TypingAttachListener, which only checks it for null before ending a
        // typing animation.
        this.currentMessage = message;

        switch (message.getMessageType()) {
            case ROBOT: {
                // A recycled holder may still be playing the parsing animation from a PARSING row,
                // so it is stopped before the robot text is shown.
                messageViewHolder.parsingAnimation.pauseAnimation();
                messageViewHolder.parsingAnimation.cancelAnimation();

                setOnlyVisibleLayout(messageViewHolder, 1);

                // Resets the colour each time, because an ERROR row may have left this recycled
                // view red.
                int color = context.getResources().getColor(R.color.msg_robot);
                messageViewHolder.robotMessageView.setTextColor(color);

                // isRecord marks a reply whose typing animation has already been started, so
                // scrolling back to it shows the full text immediately instead of replaying it.
                if (!message.isRecord()) {
                    log.logDebug("Message text startSample animate");
                    String txt = message.getMsg();
                    int length = message.getMsg().length();
                    int ms = DynamicShowTextView.DEFAULT_INDEX;
                    // The value passed to showText depends on the reply's length; for example, 150
                    // characters gives 50, 350 gives 30, and 600 falls to the else branch and
                    // gives 20.
                    if (length < 200) {
                        ms = 50;
                    } else if (length < 400) {
                        ms = 30;
                    } else ms = 20;
                    messageViewHolder.robotMessageView.showText(ms, txt);

                    // Skipped when no animator exists; otherwise mCurrentText is emptied and
                    // position set to -1 before the animator starts.
                    if (messageViewHolder.robotMessageView.mAnimator != null) {
                        messageViewHolder.robotMessageView.mCurrentText.setLength(0);
                        messageViewHolder.robotMessageView.position = -1;
                        messageViewHolder.robotMessageView.mAnimator.start();
                    }
                    // Set right after starting, so any later bind of this message takes the plain
                    // setText branch.
                    message.setRecord(true);
                } else {
                    messageViewHolder.robotMessageView.setText(message.getMsg());
                }
                break;
            }

            case USER_NOT_NET: {
                setOnlyVisibleLayout(messageViewHolder, 0);

                // USER_NOT_NET and SELF share the user bubble and differ only in this icon, which
                // each case sets explicitly because holders are reused.
                messageViewHolder.attentionIcon.setVisibility(View.VISIBLE);

                final String msg = message.getMsg();
                messageViewHolder.userMessageView.setText(msg);
                break;
            }

            case SELF: {
                setOnlyVisibleLayout(messageViewHolder, 0);

                messageViewHolder.attentionIcon.setVisibility(View.GONE);

                final String msg = message.getMsg();
                messageViewHolder.userMessageView.setText(msg);
                break;
            }

            case ERROR: {
                messageViewHolder.parsingAnimation.pauseAnimation();
                messageViewHolder.parsingAnimation.cancelAnimation();
                setOnlyVisibleLayout(messageViewHolder, 1);

                // Error text reuses the robot bubble in red; ROBOT binds restore the normal
                // colour.
                messageViewHolder.robotMessageView.setTextColor(Color.RED);
                messageViewHolder.robotMessageView.setText(message.getMsg());
                break;
            }

            case PARSING: {
                messageViewHolder.parsingAnimation.playAnimation();
                setOnlyVisibleLayout(messageViewHolder, 2);
                break;
            }

            case SAMPLE: {
                setOnlyVisibleLayout(messageViewHolder, 4);

                // The card is made visible and then hidden again, leaving the row with no visible
                // section.
                if (this.hideSampleCard) {
                    messageViewHolder.sampleCard.setVisibility(View.GONE);
                }
                break;
            }
            case UPGRADE_PRO: {
                setOnlyVisibleLayout(messageViewHolder, 3);
                break;
            }

            // Any other type leaves the sections as the previous binding of this holder set them.
            default: {

            }
        }
        // Without removing the previous listener, every rebind would add another one to the same
        // view.
        if (messageViewHolder.robotMessageView.getTag() != null && messageViewHolder.robotMessageView.getTag() instanceof View.OnAttachStateChangeListener) {
            log.logDebug("mRobotMsgTextView tag");
            messageViewHolder.robotMessageView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) messageViewHolder.robotMessageView.getTag());
        }
        View.OnAttachStateChangeListener listener = new TypingAttachListener(this, messageViewHolder);
        messageViewHolder.robotMessageView.addOnAttachStateChangeListener(listener);
        messageViewHolder.robotMessageView.setTag(listener);
        // Only the last message in the list requests focus.
        if (position == messages.size() - 1) {
            messageViewHolder.robotMessageView.requestFocus();
        }
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    /**
     * Finds every section and button once, and routes all the clickable ones to a single onClick.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView attentionIcon;
        public final RelativeLayout parsingLayout;
        public final RelativeLayout robotLayout;
        public final RelativeLayout sampleCard;
        public final RelativeLayout upgradeLayout;
        public final TextView userMessageView;
        public final DynamicShowTextView robotMessageView;
        public final View rewardButton;
        public final RelativeLayout userLayout;
        public final LottieAnimationView parsingAnimation;

        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.attentionIcon = itemView.findViewById(R.id.iv_attention);

            this.userLayout = itemView.findViewById(R.id.rl_user);
            this.robotLayout = itemView.findViewById(R.id.rl_robot);
            this.parsingLayout = itemView.findViewById(R.id.rl_parsing);

            TextView suggestTitle = itemView.findViewById(R.id.tv_suggest_title);
            ConstraintLayout sugestContainer = itemView.findViewById(R.id.cl_suggest_container);

            this.parsingAnimation = itemView.findViewById(R.id.pb_msg_parsing);

            this.userMessageView = itemView.findViewById(R.id.tv_user_msg);
            this.robotMessageView = itemView.findViewById(R.id.tv_robot_msg);

            this.sampleCard = itemView.findViewById(R.id.rl_sample_card);
            TextView btnSample = itemView.findViewById(R.id.rv_tv_btn_sample);

            this.rewardButton = itemView.findViewById(R.id.btn_reward);
            TextView limitTipView = itemView.findViewById(R.id.tv_limit_upgrade_tip);

            this.upgradeLayout = itemView.findViewById(R.id.rl_upgrade_pro);
            TextView upgradeProBtn = itemView.findViewById(R.id.rv_tv_btn_upgrade);
            TextView upgradeRewardBtn = itemView.findViewById(R.id.rv_tv_btn_reward);
            this.userMessageView.setOnClickListener(this);
            this.robotMessageView.setOnClickListener(this);
            this.attentionIcon.setOnClickListener(this);
            upgradeProBtn.setOnClickListener(this);
            upgradeRewardBtn.setOnClickListener(this);
            btnSample.setOnClickListener(this);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // A tap on the robot bubble sends the robot text. Every other registered view,
            // including the upgrade, reward and sample buttons and the attention icon, sends the
            // user bubble's text instead.
            if (v.getId() == R.id.tv_robot_msg) {
                if (listener != null) {
                    // Taps that arrive while the row has no adapter position are dropped.
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ((MessageClickHandler) listener).onMessageClick(v, robotMessageView.getText().toString(), position);
                    }
                }
            } else if (v.getId() == R.id.tv_user_msg) {
                if (listener != null) {
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ((MessageClickHandler) listener).onMessageClick(v, userMessageView.getText().toString(), position);
                    }
                }
            } else if (listener != null) {
                // Shared branch for the attention icon and the three buttons, all sent through the
                // same onMessageClick call.
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ((MessageClickHandler) listener).onMessageClick(v, userMessageView.getText().toString(), position);
                }
            }
        }
    }
}
