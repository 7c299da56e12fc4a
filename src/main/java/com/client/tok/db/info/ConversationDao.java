/*
 * Contract for chat-list rows: the BaseDao writes plus a lookup of one chat by key, the joined
 * chat list, the total unread count and one message by server id, which the implementation reads
 * from friend_messages.
 */
package com.client.tok.db.info;

import com.client.tok.bean.Conversation;
import com.client.tok.bean.ConversationItem;
import com.client.tok.bean.Message;
import com.client.tok.db.BaseDao;

import java.util.List;

/**
 * The chats with their last message and unread count (friend_conversation).
 */
public interface ConversationDao extends BaseDao<Conversation> {
    Conversation getConversation(String toxKey);

    /** Newest first, with the name shown for the contact. */
    List<ConversationItem> conversationList();

    /** Unread messages of the contacts that are not muted. */
    int totalUnreadCount();

    /** The message of this chat with that server msg id. */
    Message getMsgByMsgId(String toxKey, long msgId);
}
