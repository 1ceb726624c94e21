// Stand-in for the chat SDK's EMGroupManager (com.hyphenate.chat): groups are not part of the chat log, so there are none to load.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
