// Stand-in for the chat SDK's EMMessageBody (com.hyphenate.chat): the body of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
