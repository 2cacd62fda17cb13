package garrimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.AppTestSupport.backend;
import static testing.AppTestSupport.host;
import static testing.AppTestSupport.idleUntil;
import static testing.AppTestSupport.login;
import static testing.AppTestSupport.nextStartedActivity;

import android.content.Intent;

import com.ljoy.chatbot.ChatMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.chatbot.AliceBotManager;
import app.source.SourceSelector;
import app.util2.RouteNavigator;

/** The support chat: opened from the app, its init against the support backend, the FAQ list and the AIML bot. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        backend();
    }

    @Before
    public void setUp() {
        host();
    }

    private static ChatMainActivity openSupport() throws Exception {
        RouteNavigator.openGarriMex(false);
        Intent intent = nextStartedActivity(5000);
        assertEquals(ChatMainActivity.class.getName(), intent.getComponent().getClassName());
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, intent).setup().get();
        // The init answer brings the FAQ list into the local FAQ store and the AIML files that the bot loads.
        idleUntil(() -> AliceBotManager.bot != null && AliceBotManager.isBusy, 15000);
        return chat;
    }

    /** Job: open customer service; the init fills the FAQ store with the backend's sections and questions. */
    @Test
    public void supportOpensWithFaqList() throws Exception {
        login("15550140001");
        openSupport();
        idleUntil(() -> String.valueOf(new SourceSelector(1).listAll()).contains("How do I change my avatar?"), 10000);
        List all = new SourceSelector(1).listAll();
        System.out.println("FAQ " + all);
    }

    /** Job: ask the bot; the AIML answer from the support files appears in the chat. */
    @Test
    public void botAnswersTypedQuestion() throws Exception {
        login("15550140002");
        ChatMainActivity chat = openSupport();
        int before = chat.c.size();
        AliceBotManager.respond("how do I delete my account");
        idleUntil(() -> chat.c.size() > before, 5000);
        assertEquals("Open Settings, then Account, then Delete account.", chat.c.get(chat.c.size() - 1).msg);
    }
}
