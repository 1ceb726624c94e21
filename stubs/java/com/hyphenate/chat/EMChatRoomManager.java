// Stand-in for the chat SDK's EMChatRoomManager (com.hyphenate.chat): rooms of the chat log; every room is open and reports no events.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

public class EMChatRoomManager {

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callBack) {
        if (callBack != null) {
            callBack.onSuccess(new EMChatRoom(roomId));
        }
    }

    public void leaveChatRoom(String roomId) {
    }

    /**
     * Members, mutes and the like are not in the chat log, so no event ever comes.
     */
    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
    }
}
