// Stand-in for the chat SDK's EMOptions (com.hyphenate.chat): client options; invitations and attachments never occur in the text-only chat log, so nothing is kept.
package com.hyphenate.chat;

public class EMOptions {

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }
}
