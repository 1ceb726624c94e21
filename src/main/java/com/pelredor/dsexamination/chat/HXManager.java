/*
 * Wraps the Hyphenate EMClient chat SDK behind one shared instance used for chat-room messaging.
 * init must run first so EMClient has the application context and options; login then signs in
 * and, on success, loads groups and conversations. Outgoing text goes to a room through
 * sendMessage, and incoming text reaches the rest of the app as broadcasts built in
 * addMessageEventListener. The only instance state is msgListener, which links
 * addMessageEventListener to removeMessageEventListener; connection and room listeners are
 * registered without being kept.
 */
package com.pelredor.dsexamination.chat;

import android.content.Intent;
import android.util.Log;

import com.pelredor.dsexamination.base.BaseApplication;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EMLog;

import java.util.List;

public class HXManager {
    private HXManager(){}
    public static HXManager getInstance(){
        return Holder.INTANCE;
    }


    /**
     * The JVM initializes this nested class only on the first getInstance call, which creates the
     * single instance once without explicit locking.
     */
    private static class Holder{
        private static final HXManager INTANCE = new HXManager();
    }

    public void init(){
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        // Has to run before any other method here, because each of them goes through
        // EMClient.getInstance() and its managers.
        EMClient.getInstance().init(BaseApplication.getApplication(),options);
    }

    public void login(String username, String pwd){
        EMClient.getInstance().login(username, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Runs only when login succeeds, so a failed login leaves groups and conversations
                // unloaded for later chat calls.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("hx login onSuccess","登录聊天服务器成功！");
            }

            @Override
            public void onError(int i, String s) {
                // Failure only logs the message and drops the code i; login itself returns
                // nothing, so callers cannot tell whether it worked.
                Log.d("hx login error","登录聊天服务器失败！"+s);
            }

            @Override
            public void onProgress(int i, String s) {
                Log.d("hx onProgress","登录聊天服务器成功！");
            }
        });
    }

    /**
     * logout
     */
    public void logout() {
        // Runs on the calling thread; logoutAsync below does the same through a callback whose
        // handlers are all empty.
        EMClient.getInstance().logout(true);
    }

    public void logoutAsync(){
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * register connection listener
     */
    public void registerListener(){
        // Each call adds a new MyConnectionListener without keeping it, so calling twice handles
        // every disconnect twice, and none of them can be removed from this class.
        EMClient.getInstance().addConnectionListener(new MyConnectionListener());
    }

    /**
     * 加入直播间
     * @param roomId
     */
    public void joinRoom(String roomId){
        // Joining is asynchronous and the outcome is only logged, so a sendMessage issued right
        // after joinRoom may run before the join finishes.
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                Log.d("HXManager",": success,"+emChatRoom);
            }

            @Override
            public void onError(int i, String s) {
                Log.d("HXManager",": "+s);
            }
        });
    }

    /**
     * 离开直播间
     * @param roomId
     */
    public void leaveRoom(String roomId){
        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
    }

    /**
     *
     * @param content
     * @param roomId
     */
    public void sendMessage(String content,String  roomId){
        EMMessage message = EMMessage.createTxtSendMessage(content,roomId);
        // Without this the message keeps the default one-to-one chat type, and roomId would be
        // treated as a user name.
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Receivers must register for this action to get incoming text; the field is not final, so
     * reassigning it changes the action only of broadcasts sent afterwards.
     */
    public static String HX_MESSAGE_RECEIVER = "hx_sdk_receiver_message";
    /**
     * 获取信息
     */
    private EMMessageListener msgListener;
    public void addMessageEventListener(){
         // Replaces msgListener without unregistering the previous one, so call
         // removeMessageEventListener before adding again, or the old listener keeps broadcasting
         // and can no longer be removed.
         msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                Log.d("onMessageReceived",": "+list.toString());
                for(EMMessage message : list){
                    // One broadcast per text message: a list of three text messages yields three
                    // intents, each carrying one body under the customMessage extra.
                    Intent intent = new Intent() ;
                    // Messages of any other type, such as images or voice, get no broadcast; only
                    // the log line above records them.
                    if(message.getType() == EMMessage.Type.TXT){
                        intent.putExtra("customMessage",((EMTextMessageBody)message.getBody()).getMessage());
                        intent.setAction(HX_MESSAGE_RECEIVER);
                        BaseApplication.getApplication().sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
                Log.d("onCmdMessageReceived",": "+list.toString());
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
                Log.d("onMessageRead",": "+list.toString());
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
                Log.d("onMessageDelivered",": "+list.toString());
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
                Log.d("onMessageRecalled",": "+list.toString());
            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {
                Log.d("onMessageChanged",": "+emMessage.toString());
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    public void removeMessageEventListener(){
        if(msgListener!=null) {
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
            // Clearing the field turns a second call into a no-op and lets addMessageEventListener
            // register afresh.
            msgListener = null ;
        }
    }


    public void roomEventListener(){
        // The anonymous listener is not stored, so it cannot be removed, and each call adds
        // another with the same empty handlers.
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(new EMChatRoomChangeListener() {
            @Override
            public void onChatRoomDestroyed(String roomId, String roomName) {

            }

            @Override
            public void onMemberJoined(String roomId, String participant) {

            }

            @Override
            public void onMemberExited(String roomId, String roomName, String participant) {

            }

            @Override
            public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {

            }

            @Override
            public void onMuteListAdded(String chatRoomId, List<String> mutes, long expireTime) {

            }

            @Override
            public void onMuteListRemoved(String chatRoomId, List<String> mutes) {

            }

            @Override
            public void onWhiteListAdded(String chatRoomId, List<String> whitelist) {

            }

            @Override
            public void onWhiteListRemoved(String chatRoomId, List<String> whitelist) {

            }

            @Override
            public void onAllMemberMuteStateChanged(String chatRoomId, boolean isAllMuted) {

            }

            @Override
            public void onAdminAdded(String chatRoomId, String admin) {

            }

            @Override
            public void onAdminRemoved(String chatRoomId, String admin) {

            }

            @Override
            public void onOwnerChanged(String chatRoomId, String newOwner, String oldOwner) {

            }

            @Override
            public void onAnnouncementChanged(String chatRoomId, String announcement) {

            }
        });
    }


    /**
     * listener for connection event
     *
     */
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
        }

        // maps SDK disconnect error codes to account exception reasons
        @Override
        public void onDisconnected(final int error) {
            EMLog.d("global listener", "onDisconnect" + error);
            // Codes not listed here produce no onUserException call; the disconnect is only
            // logged.
            if (error == 207) {
                onUserException("account_removed");
            } else if (error == 206) {
                onUserException("conflict");
            } else if (error == 216) {
                onUserException("kicked_by_change_password");
            }else if (error == 217) {
                onUserException("kicked_by_another_device");
            } else if(error == 305){
                onUserException("user_forbidden");
            }
        }
    }

    /**
     * Receives one of the five reason strings chosen in onDisconnected; as written it takes no
     * action.
     */
    protected void onUserException(String exception){

    }

}
