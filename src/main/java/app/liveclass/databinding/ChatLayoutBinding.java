package app.liveclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.kevin.hmnzh.R;

/** The views of rv_chat_layout: a received message, a sent message and an event row, one shown per item. */
public final class ChatLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Received layoutMessageReceived;
    public final Sent layoutMessageSent;
    public final Event layoutEvent;

    public ChatLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutMessageReceived = new Received(rootView.findViewById(R.id.layoutMessageReceived));
        this.layoutMessageSent = new Sent(rootView.findViewById(R.id.layoutMessageSent));
        this.layoutEvent = new Event(rootView.findViewById(R.id.layoutEvent));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChatLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.rv_chat_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return new ChatLayoutBinding((LinearLayout) inflate);
    }

    private static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static final class Received {
        private final View root;
        public final ImageView image;
        public final TextView tvParticipantInitials;
        public final View tvAdminLabel;
        public final CardView cardBubble;
        public final View messageBubble;

        Received(View root) {
            this.root = root;
            image = root.findViewById(R.id.image);
            tvParticipantInitials = root.findViewById(R.id.tvParticipantInitials);
            tvAdminLabel = root.findViewById(R.id.tvAdminLabel);
            cardBubble = root.findViewById(R.id.cardBubble);
            messageBubble = root.findViewById(R.id.messageBubble);
        }

        public View getRoot() { return root; }
        public void bindName(String name) { setText(root, R.id.tvName, name); }
        public void bindMessage(String message) { setText(root, R.id.tvMessage, message); }
        public void bindTime(String time) { setText(root, R.id.tvTime, time); }
    }

    public static final class Sent {
        private final View root;
        public final View messageBubble;

        Sent(View root) {
            this.root = root;
            messageBubble = root.findViewById(R.id.messageBubble);
        }

        public View getRoot() { return root; }
        public void bindMessage(String message) { setText(root, R.id.tvMessage, message); }
        public void bindTime(String time) { setText(root, R.id.tvTime, time); }
    }

    public static final class Event {
        private final View root;
        public final View eventBackground;
        public final View infoIcon;
        public final TextView tvEventName;
        public final TextView tvEventMessage;

        Event(View root) {
            this.root = root;
            eventBackground = root.findViewById(R.id.eventBackground);
            infoIcon = root.findViewById(R.id.infoIcon);
            tvEventName = root.findViewById(R.id.tvEventName);
            tvEventMessage = root.findViewById(R.id.tvEventMessage);
        }

        public View getRoot() { return root; }
        public void bindName(String name) { tvEventName.setText(name); }
        public void bindMessage(String message) { tvEventMessage.setText(message); }
    }
}
