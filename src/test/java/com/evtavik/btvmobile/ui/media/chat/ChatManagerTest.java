/*
 * Checks the chat manager singleton with no room joined, and its static message cache. sendMessage
 * returns an error code without a room, and the cache only stores messages while its use is
 * switched on. tearDown destroys the instance and switches the cache off, because both are static
 * and would otherwise carry into later tests.
 */
package com.evtavik.btvmobile.ui.media.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.evtavik.btvmobile.zeta.media.chat.data.message.ChattingMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Without a joined room nothing is sent; the message cache only keeps messages while the player screen uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatManagerTest {

    @After
    public void tearDown() {
        ChatManager.destroy();
        ChatManager.useMessageCache(false);
    }

    @Test
    public void sendNeedsRoomAndCacheFollowsUse() {
        ChatManager manager = ChatManager.getInstance();
        assertFalse(manager.isAuthenticated());
        // A null message gives -2 even without a room, so the null check comes before the room
        // check; text without a room gives -1.
        assertEquals(-2, manager.sendMessage(null, true));
        assertEquals(-1, manager.sendMessage("hello", true));

        ChattingMessage message = new ChattingMessage();
        // The cache is off at this point, so the message is dropped.
        ChatManager.addCachedMessage(message);
        assertEquals(0, manager.getCachedMessages().size());

        ChatManager.useMessageCache(true);
        ChatManager.addCachedMessage(message);
        assertEquals(1, manager.getCachedMessages().size());
        // Removal is by the same instance that was added.
        ChatManager.removeCachedMessage(message);
        assertEquals(0, manager.getCachedMessages().size());
    }
}
