// Stand-in for the chat SDK's EMChatRoomManager (com.hyphenate.chat): the signed-in user joins and leaves rooms of the chat log, whose messages reach the room's members only; no room events.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.net.URI;

public class EMChatRoomManager {

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callBack) {
        member(roomId, true, callBack);
    }

    public void leaveChatRoom(String roomId) {
        member(roomId, false, null);
    }

    /**
     * Members, mutes and the like are not in the chat log, so no event ever comes.
     */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
    }

    /**
     * Tells the chat log in the background that the signed-in user joins or leaves the room.
     */
    private void member(final String roomId, final boolean join, final EMValueCallBack<EMChatRoom> callBack) {
        final URI log = EMChatManager.chatLog();
        new Thread(() -> {
            try {
                if (log == null) {
                    throw new IllegalStateException("no chat log");
                }
                EMChatManager.post(log.resolve("rooms"), "room=" + EMChatManager.encode(roomId)
                        + "&user=" + EMChatManager.encode(EMClient.getInstance().getCurrentUser())
                        + "&join=" + (join ? 1 : 0));
                if (callBack != null) {
                    callBack.onSuccess(new EMChatRoom(roomId));
                }
            } catch (Exception e) {
                Log.w("EMChatRoomManager", (join ? "join" : "leave") + " failed: " + e);
                if (callBack != null) {
                    callBack.onError(1, e.toString());
                }
            }
        }, "chat-room-member").start();
    }
}
