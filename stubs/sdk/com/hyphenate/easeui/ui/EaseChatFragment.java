// Stand-in for Hyphenate's EaseUI chat page, which no registry serves: only what the app calls.
// A plain chat page over the IM stand-in: the messages of the conversation with the account named
// by the "userId" argument, and a box that sends a text message to it. It sends no pictures or
// voice, so it never asks for the permissions of OnTitleClickListener.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

public class EaseChatFragment extends Fragment {
    private boolean titleBarHidden;
    private OnTitleClickListener onTitleClickListener;
    private ArrayAdapter<String> messages;
    private String toChatUsername;

    /** The host's part: a tap on the title, and the permissions that sending media needs. */
    public interface OnTitleClickListener {
        void click();

        void cameraPermissions();

        void picPermissions();

        void voicePermission();
    }

    public void hideTitleBar() {
        titleBarHidden = true;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        onTitleClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments().getString("userId");
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(getActivity());
        title.setText(toChatUsername);
        title.setVisibility(titleBarHidden ? View.GONE : View.VISIBLE);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleClickListener != null) {
                    onTitleClickListener.click();
                }
            }
        });
        page.addView(title);

        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        messages = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(messages);
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        input.setId(android.R.id.edit);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                    input.setText("");
                    showMessages();
                }
            }
        });
        inputRow.addView(send);
        page.addView(inputRow);
        showMessages();
        return page;
    }

    private void showMessages() {
        messages.clear();
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages()) {
            messages.add(message.getText());
        }
    }

    /** Back leaves the chat. */
    public void onBackPressed() {
        getActivity().finish();
    }
}
