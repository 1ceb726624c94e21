// Stand-in for the chat SDK's EMChatRoom (com.hyphenate.chat): a chat room, known by its id.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "EMChatRoom{id=" + id + "}";
    }
}
