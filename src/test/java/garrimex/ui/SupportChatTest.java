package garrimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static testing.AppTestSupport.backend;
import static testing.AppTestSupport.host;
import static testing.AppTestSupport.idleUntil;
import static testing.AppTestSupport.login;
import static testing.AppTestSupport.nextStartedActivity;
import static testing.AppTestSupport.saveScreen;

import android.content.Intent;

import com.ljoy.chatbot.ChatMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.chatbot.AliceBotManager;
import app.source.SourceSelector;
import app.util2.RouteNavigator;
import core.ChatHolder;

/** The support chat: opened from the app, its init against the support backend, the FAQ list and the AIML bot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportChatTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        backend();
        // before any test: the chat keeps the AIML files it fetched for the whole JVM
        addBotAnswer("I FORGOT MY PASSWORD", "{\"msg\":\"Pick one.\",\"alicekm\":{\"type\":\"story\",\"id\":\"0\"},"
                + "\"actions\":{\"action\":[{\"action\":{\"name\":\"Reset password\",\"reply\":\"reset\"}},"
                + "{\"action\":{\"name\":\"Contact us\",\"reply\":\"agent\"}}]}}");
    }

    @Before
    public void setUp() {
        host();
    }

    /** The app's chat fragment, which the support screen shows after the init. */
    private static ChatFragment openSupport() throws Exception {
        AliceBotManager.bot = null; // a bot of an earlier test in this JVM
        RouteNavigator.openGarriMex(false);
        Intent intent = nextStartedActivity(5000);
        assertEquals(ChatMainActivity.class.getName(), intent.getComponent().getClassName());
        ChatMainActivity screen = Robolectric.buildActivity(ChatMainActivity.class, intent).setup().get();
        // The init answer brings the FAQ list into the local FAQ store and the AIML files that the bot loads.
        idleUntil(() -> AliceBotManager.bot != null && AliceBotManager.isBusy
                && ChatHolder.chatFragment != null && ChatHolder.chatFragment.getActivity() == screen, 15000);
        return ChatHolder.chatFragment;
    }

    /** Job: open customer service; the init fills the FAQ store with the backend's sections and questions. */
    @Test
    public void supportOpensWithFaqList() throws Exception {
        login("15550140001");
        openSupport();
        idleUntil(() -> names(new SourceSelector(1).listAll()).contains("Coins and VIP"), 10000);
        assertEquals("[Account, Coins and VIP]", names(new SourceSelector(1).listAll()).toString());
    }

    /** The names (or titles) of the FAQ store's entries, as the FAQ screens list them. */
    private static List<String> names(List items) {
        List<String> out = new java.util.ArrayList<>();
        if (items == null) return out;
        for (Object item : items) {
            for (String field : new String[]{"name", "title"}) {
                try {
                    Object v = item.getClass().getField(field).get(item);
                    if (v != null) {
                        out.add(v.toString());
                        break;
                    }
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return out;
    }

    /** Job: type a question and tap send; the question and the AIML answer from the support files appear in the
     *  chat. A blank question leaves the send button off and asks nothing. */
    @Test
    public void botAnswersTypedQuestion() throws Exception {
        login("15550140002");
        ChatFragment chat = openSupport();
        int before = chat.sessionMessages.size();
        chat.inputEdit.setText("   ");
        assertFalse(chat.sendButton.isEnabled());
        chat.sendButton.performClick();
        assertEquals(before, chat.sessionMessages.size());
        chat.inputEdit.setText("how do I delete my account");
        chat.sendButton.performClick();
        idleUntil(() -> chat.sessionMessages.size() > before + 1, 5000);
        assertEquals("how do I delete my account", chat.sessionMessages.get(before).msg);
        assertEquals("Open Settings, then Account, then Delete account.", chat.sessionMessages.get(before + 1).msg);
        saveScreen(chat.getActivity(), "support_bot_answer");
    }

    /** A wildcard match is no answer: the bot adds nothing, and the chat keeps only the user's question. */
    @Test
    public void wildcardMatchGivesNoBotAnswer() throws Exception {
        login("15550140003");
        ChatFragment chat = openSupport();
        int before = chat.sessionMessages.size();
        chat.inputEdit.setText("purple elephants");
        chat.sendButton.performClick();
        assertEquals(before + 1, chat.sessionMessages.size());
        assertEquals("purple elephants", chat.sessionMessages.get(before).msg);
    }

    /** Adds an answer to the support backend's AIML files, as its console does (once per backend). */
    private static void addBotAnswer(String pattern, String answer) throws Exception {
        String base = System.getProperty("app.base_url");
        for (String name : new String[]{"faq_galnovo_support.aiml", "story_galnovo_support.aiml"}) {
            String aiml;
            try (java.io.InputStream in = new java.net.URL(base + "elva/cdn/" + name).openStream()) {
                aiml = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
            if (aiml.contains("<pattern>" + pattern + "</pattern>")) continue;
            aiml = aiml.replace("</aiml>", "<category><pattern>" + pattern + "</pattern><template>" + answer
                    + "</template></category>\n</aiml>");
            java.net.HttpURLConnection put = (java.net.HttpURLConnection)
                    new java.net.URL(base + "elva/admin/file").openConnection();
            put.setDoOutput(true);
            put.getOutputStream().write(("name=" + name + "&content=" + java.net.URLEncoder.encode(aiml, "UTF-8"))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            put.getInputStream().close();
        }
    }

    /** Job: a bot answer that offers several actions (added in startBackend); its actions and their replies are
     *  kept as lists with "|" between each two. */
    @Test
    public void botAnswerKeepsItsActions() throws Exception {
        login("15550140007");
        ChatFragment chat = openSupport();
        int before = chat.sessionMessages.size();
        chat.inputEdit.setText("I forgot my password");
        chat.sendButton.performClick();
        idleUntil(() -> chat.sessionMessages.size() > before + 1, 5000);
        assertEquals("Pick one.", chat.sessionMessages.get(before + 1).msg);
        // the answer as the bot's reply handler parsed it
        assertEquals("Reset password|Contact us", app.chatbot.ChatResponseHandler.instance.actionStr);
        assertEquals("reset|agent", app.chatbot.ChatResponseHandler.instance.replyStr);
    }

    /** A bot reply of two answers: each answer reaches the chat with its own tags, none of the answer before it. */
    @Test
    public void eachAnswerOfAReplyKeepsOnlyItsTags() throws Exception {
        login("15550140008");
        ChatFragment chat = openSupport();
        int before = chat.botReplies.size();
        app.chatbot.ChatResponseHandler.getInstance().parseResponse("{\"\":[{\"msg\":\"Sign in again.\",\"tags\":[{\"name\":\"Login\"}]},"
                + "{\"msg\":\"Coins come soon.\",\"tags\":[{\"name\":\"Coins\"}]}]}", "help");
        List<String> tags = new java.util.ArrayList<>();
        for (app.model2.ChatMessage m : chat.botReplies.subList(before, chat.botReplies.size())) tags.add(m.tagName);
        assertEquals("[Login, Coins]", tags.toString());
    }

    /** Job: FAQ suggestions while typing (the chat looks its input up as a section id); a text set into the input
     *  is looked up as it now reads. */
    @Test
    public void typedTextSuggestsFaqs() throws Exception {
        login("15550140006");
        ChatFragment chat = openSupport();
        idleUntil(() -> { List<?> l = chat.faqModel.searchList("2"); return l != null && !l.isEmpty(); }, 10000);
        chat.inputEdit.setText("2");
        idleUntil(() -> chat.faqAlertList.getVisibility() == android.view.View.VISIBLE, 5000);
    }

    /** The FAQ screen, opened with the support chat's FAQ button. */
    private static com.ljoy.chatbot.FAQActivity openFaq(ChatFragment chat) {
        chat.faqListButton.performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(chat.getActivity()).getNextStartedActivity();
        assertEquals(com.ljoy.chatbot.FAQActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(com.ljoy.chatbot.FAQActivity.class, intent).setup().get();
    }

    /** The rows the FAQ screen lists, as text. */
    private static List<String> rows(com.ljoy.chatbot.FAQActivity faq) {
        List<String> out = new java.util.ArrayList<>();
        android.widget.ListAdapter adapter = faq.faqList.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, faq.faqList);
            out.add(((android.widget.TextView) row.findViewById(id(faq, "garrimex_faq_list_tv"))).getText().toString());
        }
        return out;
    }

    static int id(android.app.Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** Job: browse the FAQ: the chat's FAQ button opens the FAQ screen with the sections of the local FAQ store. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void faqButtonListsSections() throws Exception {
        login("15550140004");
        com.ljoy.chatbot.FAQActivity faq = openFaq(openSupport());
        idleUntil(() -> rows(faq).contains("Coins and VIP"), 10000);
        assertEquals("[Account, Coins and VIP]", rows(faq).toString());
        testing.AppTestSupport.saveScreen(faq, "support_faq");
    }

    /** Job: search the FAQ as one types; tapping a hit opens its answer on the web FAQ. */
    @Test
    public void faqSearchAsOneTypesOpensWebAnswer() throws Exception {
        login("15550140005");
        com.ljoy.chatbot.FAQActivity faq = openFaq(openSupport());
        idleUntil(() -> rows(faq).contains("Account"), 10000);
        faq.searchInput.setText("coins");
        idleUntil(() -> rows(faq).equals(java.util.Arrays.asList("I paid but got no coins")), 5000);
        faq.faqList.getAdapter().getView(0, null, faq.faqList).findViewById(id(faq, "garrimex_faq_list_rl")).performClick();
        Intent page = org.robolectric.Shadows.shadowOf(faq).getNextStartedActivity();
        assertEquals(com.ljoy.chatbot.WebViewActivity.class.getName(), page.getComponent().getClassName());
        try (java.io.InputStream in = new java.net.URL(page.getStringExtra("url")).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertEquals(true, html.contains("Coins arrive once Google Play confirms the payment."));
            assertEquals(false, html.contains("What does VIP give me?"));
        }
    }
}
