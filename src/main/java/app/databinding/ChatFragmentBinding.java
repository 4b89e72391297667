package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.live.session.viewmodel.StubViewModel;
import co.kevin.hmnzh.R;

/** The views of chat_fragment, with the layout's chatViewModel, pinnedMessage and timeStamp variables. */
public final class ChatFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView rvChat;
    public final MessagePanel messagePanel;
    public final View ivCloseChat;
    public final TextView tvReadMore;
    public final View icClosePinnedMessage;
    public final View llLiveClassEmpty;
    public final View llLiveClassFirstEmptyCase;
    public final GotIt llGotItParent;
    public final TextView tvTimeStamp;
    public final View containerPinnedChats;
    public final View containerPrivateChatLabel;
    public final TextView tvPrivateChatLabel;
    public final BlockedPanel blockedPanel;
    public final View clChatContainer;
    public final View clHeader;
    public final View view3;
    public final View ivScrollToBottom;
    public final TextView tvUnreadCount;
    public final View containerTutorChatLabel;
    public final TextView tvPinnedMessage;
    private StubViewModel chatViewModel;
    private LifecycleOwner lifecycleOwner;

    public ChatFragmentBinding(LinearLayout root) {
        rootView = root;
        rvChat = root.findViewById(R.id.rvChat);
        messagePanel = new MessagePanel(root.findViewById(R.id.messagePanel));
        ivCloseChat = root.findViewById(R.id.ivCloseChat);
        tvReadMore = root.findViewById(R.id.tvReadMore);
        icClosePinnedMessage = root.findViewById(R.id.icClosePinnedMessage);
        llLiveClassEmpty = root.findViewById(R.id.llLiveClassEmpty);
        llLiveClassFirstEmptyCase = root.findViewById(R.id.llLiveClassFirstEmptyCase);
        llGotItParent = new GotIt(root.findViewById(R.id.llGotItParent));
        tvTimeStamp = root.findViewById(R.id.tvTimeStamp);
        containerPinnedChats = root.findViewById(R.id.containerPinnedChats);
        containerPrivateChatLabel = root.findViewById(R.id.containerPrivateChatLabel);
        tvPrivateChatLabel = root.findViewById(R.id.tvPrivateChatLabel);
        blockedPanel = new BlockedPanel(root.findViewById(R.id.blockedPanel));
        clChatContainer = root.findViewById(R.id.clChatContainer);
        clHeader = root.findViewById(R.id.clHeader);
        view3 = root.findViewById(R.id.view3);
        ivScrollToBottom = root.findViewById(R.id.ivScrollToBottom);
        tvUnreadCount = root.findViewById(R.id.tvUnreadCount);
        containerTutorChatLabel = root.findViewById(R.id.containerTutorChatLabel);
        tvPinnedMessage = root.findViewById(R.id.tvPinnedMessage);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public StubViewModel getChatViewModel() { return chatViewModel; }
    public void setChatViewModel(StubViewModel chatViewModel) { this.chatViewModel = chatViewModel; }
    public LifecycleOwner getLifecycleOwner() { return lifecycleOwner; }
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { this.lifecycleOwner = lifecycleOwner; }
    public void setPinnedMessage(String pinnedMessage) { tvPinnedMessage.setText(pinnedMessage); }
    public void setTimeStamp(String timeStamp) { tvTimeStamp.setText(timeStamp); }

    public static ChatFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.chat_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return new ChatFragmentBinding((LinearLayout) inflate);
    }

    public static final class MessagePanel {
        private final View root;
        public final EditText etEmoji;
        public final ImageButton ibEmoji;
        public final ImageView ibSend;
        public final ImageView ibHandRaise;
        public final View llMessageParent;

        MessagePanel(View root) {
            this.root = root;
            etEmoji = root.findViewById(R.id.etEmoji);
            ibEmoji = root.findViewById(R.id.ibEmoji);
            ibSend = root.findViewById(R.id.ibSend);
            ibHandRaise = root.findViewById(R.id.ibHandRaise);
            llMessageParent = root.findViewById(R.id.llMessageParent);
        }

        public View getRoot() { return root; }
    }

    public static final class GotIt {
        private final View root;
        public final TextView tvGotIt;

        GotIt(View root) {
            this.root = root;
            tvGotIt = root.findViewById(R.id.tvGotIt);
        }

        public View getRoot() { return root; }
    }

    public static final class BlockedPanel {
        private final View root;
        public final TextView tvBlockedMessage;

        BlockedPanel(View root) {
            this.root = root;
            tvBlockedMessage = root.findViewById(R.id.tvBlockedMessage);
        }

        public View getRoot() { return root; }
    }
}
