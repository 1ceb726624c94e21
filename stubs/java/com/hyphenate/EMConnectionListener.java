// Stand-in for the chat SDK's EMConnectionListener (com.hyphenate): connection to the chat service.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
