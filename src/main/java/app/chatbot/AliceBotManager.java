/*
 * Wraps one static chatterbean AliceBot. init builds it through AliceBotMother, using a method
 * name from the SDK request cache. respond, sendWelcome and sendWelcomeAsync then pass text to the
 * bot, convert its XML reply to JSON with XML.toJSONObject and reshape it with one of the build
 * methods. Each build method parses the reply's "content" string as JSON, resets the shared static
 * jobj, fills it through the put and check helpers, and sets hasMessage, which callers read right
 * after. Results go to ChatResponseHandler, to the chat activity and fragment held in ChatHolder,
 * or into ChatConnectionHelper.cachedMessageJson. All state is static, so each build call
 * overwrites jobj and hasMessage from the one before.
 */
package app.chatbot;

import app.chatroom.LogBuilder;

import core.ChatHolder;

import garrimex.ui.ChatFragment;

import app.chat.util.ChatConnectionHelper;
import app.chat.util.LogRecorder;
import app.chat.util.MessageUtils;

import app.chat6.SdkConfig;

import app.support2.ActivityToggleTask;

import bitoflife.chatterbean.AliceBot;
import bitoflife.chatterbean.AliceBotMother;
import bitoflife.chatterbean.json.JSONException;
import bitoflife.chatterbean.json.JSONObject;
import bitoflife.chatterbean.json.XML;

import com.ljoy.chatbot.ChatMainActivity;

import org.json.JSONArray;

public class AliceBotManager {
    /**
     * The single bot instance. It stays null until init builds one and becomes null again when the
     * factory returns null; in that case the respond and welcome methods only clear isBusy.
     */
    public static AliceBot bot;
    /**
     * Set true only in init after a bot is built; the error and empty-result paths throughout this
     * class set it back to false.
     */
    public static boolean isBusy;
    /**
     * Factory for the bot; init calls setUp on it each time, before newInstance.
     */
    public static AliceBotMother motherFactory = new AliceBotMother();
    /**
     * The answer object under construction. Each build method replaces it with a fresh object and
     * the put and check helpers write into it, so those helpers must run only after a build method
     * has reset it.
     */
    public static JSONObject jobj;
    public static boolean isRunning;
    /**
     * True once a build method found a non-empty "msg" in the reply content, false otherwise; the
     * welcome methods branch on it immediately after building.
     */
    public static boolean hasMessage;

    /**
     * If the SDK request cache holds a non-blank init method name, asks the factory for a bot
     * built with that name and the two arguments. A blank name, a null bot or any exception leaves
     * isBusy false. Success sets isBusy and runs sendWelcome at once, so the welcome reply is
     * produced inside init. Exceptions are printed, never rethrown.
     */
    public static void init(String primaryArgument, String secondaryArgument) {
        // setUp runs on every call, even when the method name then turns out to be blank.
        motherFactory.setUp();
        try {
            String initMethodName = SdkConfig.SingletonHolder.INSTANCE.requestCache.initMethodName;
            if (!MessageUtils.isBlank(initMethodName)) {
                AliceBot aliceBot = motherFactory.newInstance(initMethodName, primaryArgument, secondaryArgument);
                // The field is assigned before the null check, so a failed build replaces any
                // earlier bot with null.
                bot = aliceBot;
                if (aliceBot == null) {
                    LogRecorder.logError("Elva", "");
                    isBusy = false;
                    return;
                }
                LogRecorder.logError("Elva", "");
                isBusy = true;
                sendWelcome();
                return;
            }
            LogRecorder.logError("Elva", "");
            isBusy = false;
        } catch (Exception e) {
            LogRecorder.logError("Elva", "");
            isBusy = false;
            e.printStackTrace();
        }
    }

    /**
     * Sends the question to the bot and builds the answer with buildQuestionResponse. A built
     * answer goes to ChatResponseHandler.parseResponse as JSON text, together with the question. A
     * null result goes another way: empty content, an empty msg or a wildcard alicekm type makes
     * the question go to sendTextMessage instead. Example: content
     * {"msg":"Hi","alicekm":{"type":"wildcard"}} makes checkAlicekm return null, so the question
     * is sent as a plain text message.
     */
    public static void respond(String question) {
        try {
            AliceBot aliceBot = bot;
            if (aliceBot != null) {
                String respondXml = aliceBot.respondXml(question);
                try {
                    JSONObject buildQuestionResponse = buildQuestionResponse(XML.toJSONObject(respondXml), question);
                    if (buildQuestionResponse != null) {
                        LogRecorder.logError("elvaLog", "" + buildQuestionResponse.toString());
                        ChatResponseHandler.getInstance().parseResponse(buildQuestionResponse.toString(), question);
                    } else {
                        ChatMainActivity chatActivity = ChatHolder.chatActivity;
                        ChatFragment chatFragment = ChatHolder.chatFragment;
                        // The two UI holders are checked independently, so when both are set each
                        // receives the question.
                        if (chatActivity != null) {
                            chatActivity.sendTextMessage(question);
                        }
                        if (chatFragment != null) {
                            chatFragment.sendTextMessage(question);
                        }
                    }
                } catch (Exception e) {
                    // A failure in XML conversion, building or dispatch only clears isBusy; the
                    // question is not forwarded then.
                    isBusy = false;
                    e.printStackTrace();
                }
            } else {
                isBusy = false;
            }
        } catch (Exception e2) {
            isBusy = false;
            e2.printStackTrace();
        }
    }

    /**
     * Asks the bot for its reply to the fixed input "DEFAULTWELCOMETEXT" and builds it with
     * buildWelcomeResponse, which adds no timestamp or tags. When a message was found, the answer
     * array is read back and, if non-empty, stored in ChatConnectionHelper.cachedMessageJson; when
     * none was found, isBusy is cleared.
     */
    public static void sendWelcome() {
        try {
            AliceBot aliceBot = bot;
            if (aliceBot != null) {
                String respondXml = aliceBot.respondXml("DEFAULTWELCOMETEXT");
                try {
                    // buildWelcomeResponse never returns null, so toString below is always safe to
                    // call on its result.
                    JSONObject buildWelcomeResponse = buildWelcomeResponse(XML.toJSONObject(respondXml));
                    LogRecorder.logError("Elva", "" + buildWelcomeResponse.toString());
                    if (hasMessage) {
                        // resets the shared handler state
                        ChatResponseHandler.getInstance();
                        try {
                            // The chatterbean JSON is re-parsed as org.json so optJSONArray can
                            // read the array; a failure here is only printed and leaves isBusy as
                            // it was.
                            org.json.JSONObject fallbackJson = new org.json.JSONObject(buildWelcomeResponse.toString());
                            if (fallbackJson.has("")) {
                                JSONArray jsonArray = fallbackJson.optJSONArray("");
                                if (jsonArray.length() > 0) {
                                    ChatConnectionHelper.cachedMessageJson = jsonArray.toString();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        isBusy = false;
                    }
                } catch (Exception e) {
                    isBusy = false;
                    e.printStackTrace();
                }
            } else {
                isBusy = false;
            }
        } catch (Exception e) {
            isBusy = false;
            e.printStackTrace();
        }
    }

    /**
     * Reads the "content" field of the XML-derived object and parses it as JSON. If it holds a
     * non-empty "msg", a fresh jobj gets msg, alicekm, url, url2 and actions and is wrapped in a
     * one-element array in the result. Missing content or an empty msg yields an empty result
     * object with hasMessage false, and a parse error also clears isBusy. The returned object is
     * created first and is never null.
     */
    public static JSONObject buildWelcomeResponse(JSONObject jSONFallbk) {
        JSONObject jOResult = new JSONObject();
        bitoflife.chatterbean.json.JSONArray jAResponse = new bitoflife.chatterbean.json.JSONArray();
        String respondStr = jSONFallbk.optString("content");
        try {
            if (respondStr != null) {
                if (!respondStr.equals("")) {
                    jobj = new JSONObject();
                    JSONObject jOResponse = new JSONObject(respondStr);
                    String msg = jOResponse.optString("msg");
                    if (msg == null || msg.equals("")) {
                        hasMessage = false;
                        return jOResult;
                    }
                    hasMessage = true;
                    jobj.put("msg", msg);
                    // putAlicekm copies alicekm whatever its type, so a wildcard match is kept
                    // here, unlike in the other two builders.
                    putAlicekm(jOResponse);
                    putUrl(jOResponse);
                    putUrl2(jOResponse);
                    putActions(jOResponse);
                    jAResponse.put(jobj);
                    jOResult.put("", jAResponse);
                    return jOResult;
                }
            }
            hasMessage = false;
        } catch (Exception e) {
            LogRecorder.logError("elvaLog", "");
            hasMessage = false;
            isBusy = false;
            e.printStackTrace();
        }
        return jOResult;
    }

    /**
     * Parses the same way as buildWelcomeResponse, but it adds a millisecond timestamp and tags,
     * and the result object is created only after a non-empty msg is found. So empty content or an
     * empty msg returns null, and so does a wildcard match reported by checkAlicekm. On an
     * exception it returns whatever jOResult holds then: null before the msg check, or an object
     * with no array after it. Example: content {"msg":"Hello"} gives a result whose array holds
     * one object with msg and timeMillis.
     */
    public static JSONObject buildResponse(JSONObject jSONFallbk) {
        LogRecorder.logError("elvaLog", LogBuilder.of("").append(jSONFallbk.toString()).toString());
        JSONObject jOResult = null;
        bitoflife.chatterbean.json.JSONArray jAResponse = new bitoflife.chatterbean.json.JSONArray();
        String respondStr = jSONFallbk.optString("content");
        try {
            if (respondStr != null) {
                if (!respondStr.equals("")) {
                    jobj = new JSONObject();
                    JSONObject jOResponse = new JSONObject(respondStr);
                    String msg = jOResponse.optString("msg");
                    if (msg == null || msg.equals("")) {
                        hasMessage = false;
                        return jOResult;
                    }
                    jOResult = new JSONObject();
                    hasMessage = true;
                    jobj.put("msg", msg);
                    jobj.put("timeMillis", System.currentTimeMillis());
                    // checkAlicekm also writes alicekm into jobj. When it returns null, the msg
                    // and time already put in jobj are dropped along with the result, while
                    // hasMessage stays true.
                    if (checkAlicekm(jOResponse) == null) {
                        return null;
                    }
                    putUrl(jOResponse);
                    putUrl2(jOResponse);
                    putActions(jOResponse);
                    putTags(jOResponse);
                    jAResponse.put(jobj);
                    jOResult.put("", jAResponse);
                    return jOResult;
                }
            }
            hasMessage = false;
        } catch (Exception e) {
            LogRecorder.logError("elvaLog", "");
            hasMessage = false;
            isBusy = false;
            e.printStackTrace();
        }
        return jOResult;
    }

    /**
     * Same steps as buildResponse, except that the question is also stored in jobj under
     * "question" so it travels with the answer to ChatResponseHandler.
     */
    public static JSONObject buildQuestionResponse(JSONObject jSONFallbk, String question) {
        LogRecorder.logError("elvaLog", LogBuilder.of("").append(jSONFallbk.toString()).toString());
        JSONObject jOResult = null;
        bitoflife.chatterbean.json.JSONArray jAResponse = new bitoflife.chatterbean.json.JSONArray();
        String respondStr = jSONFallbk.optString("content");
        try {
            if (respondStr != null) {
                if (!respondStr.equals("")) {
                    jobj = new JSONObject();
                    JSONObject jOResponse = new JSONObject(respondStr);
                    String msg = jOResponse.optString("msg");
                    if (msg == null || msg.equals("")) {
                        hasMessage = false;
                        return jOResult;
                    }
                    jOResult = new JSONObject();
                    hasMessage = true;
                    jobj.put("msg", msg);
                    jobj.put("timeMillis", System.currentTimeMillis());
                    // The question is written before the wildcard check, so jobj carries it even
                    // when null is returned.
                    jobj.put("question", question);
                    if (checkAlicekm(jOResponse) == null) {
                        return null;
                    }
                    putUrl(jOResponse);
                    putUrl2(jOResponse);
                    putActions(jOResponse);
                    putTags(jOResponse);
                    jAResponse.put(jobj);
                    jOResult.put("", jAResponse);
                    return jOResult;
                }
            }
            hasMessage = false;
        } catch (Exception e) {
            LogRecorder.logError("elvaLog", "");
            hasMessage = false;
            isBusy = false;
            e.printStackTrace();
        }
        return jOResult;
    }

    /**
     * Expects "actions" to be JSON text whose "action" field is a JSON array. Each element's own
     * "action" field is parsed again and holds name and reply. Each element becomes {"action":
     * name, "reply": reply} at the same index in the array stored under jobj's "actions"; elements
     * with an empty inner action are skipped. Malformed text throws JSONException, which the
     * calling build method catches.
     */
    public static void putActions(JSONObject respond) throws JSONException {
        String actionsStr = respond.optString("actions");
        if (actionsStr != null) {
            if (!actionsStr.equals("")) {
                String actionStr = new JSONObject(actionsStr).optString("action");
                if (actionStr != null) {
                    if (!actionStr.equals("")) {
                        bitoflife.chatterbean.json.JSONArray actionJArray = new bitoflife.chatterbean.json.JSONArray(actionStr);
                        bitoflife.chatterbean.json.JSONArray objArray = new bitoflife.chatterbean.json.JSONArray();

                        for (int i = 0; i < actionJArray.length(); ++i) {
                            JSONObject actJobj = new JSONObject();
                            String actObj = actionJArray.getJSONObject(i).optString("action");
                            if (actObj != null) {
                                if (!actObj.equals("")) {
                                    JSONObject actObjItem = new JSONObject(actObj);
                                    actJobj.put("action", actObjItem.optString("name"));
                                    actJobj.put("reply", actObjItem.optString("reply"));
                                    // Output indices follow input indices, so a skipped element
                                    // leaves its slot unfilled rather than shifting later entries
                                    // down.
                                    objArray.put(i, actJobj);
                                }
                            }
                        }

                        jobj.put("actions", objArray);
                    }
                }
            }
        }
    }

    /**
     * Copies the alicekm type and one other field into jobj without any wildcard check; only
     * buildWelcomeResponse uses it.
     */
    public static void putAlicekm(JSONObject respond) throws JSONException {
        String alicekmStr = respond.optString("alicekm");
        if (alicekmStr != null) {
            if (!alicekmStr.equals("")) {
                JSONObject actObj = new JSONObject(alicekmStr);
                JSONObject alicekmObj = new JSONObject();
                alicekmObj.put("type", actObj.optString("type"));
                alicekmObj.put("", actObj.optString(""));
                jobj.put("alicekm", alicekmObj);
            }
        }
    }

    /**
     * Mirrors putActions with the keys "tags" and "tag". Each entry keeps its name and one other
     * field under jobj's "tags", at its input index. Only buildResponse and buildQuestionResponse
     * call it.
     */
    public static void putTags(JSONObject respond) throws JSONException {
        String tagsStr = respond.optString("tags");
        if (tagsStr != null) {
            if (!tagsStr.equals("")) {
                String tagStr = new JSONObject(tagsStr).optString("tag");
                if (tagStr != null) {
                    if (!tagStr.equals("")) {
                        bitoflife.chatterbean.json.JSONArray tagJArray = new bitoflife.chatterbean.json.JSONArray(tagStr);
                        bitoflife.chatterbean.json.JSONArray objArray = new bitoflife.chatterbean.json.JSONArray();

                        for (int i = 0; i < tagJArray.length(); ++i) {
                            JSONObject tagJobj = new JSONObject();
                            String tagObj = tagJArray.getJSONObject(i).optString("tag");
                            if (tagObj != null) {
                                if (!tagObj.equals("")) {
                                    JSONObject tagObjItem = new JSONObject(tagObj);
                                    tagJobj.put("name", tagObjItem.optString("name"));
                                    tagJobj.put("", tagObjItem.optString(""));
                                    objArray.put(i, tagJobj);
                                }
                            }
                        }

                        jobj.put("tags", objArray);
                    }
                }
            }
        }
    }

    /**
     * Copies the title and content of the reply's "url" object into jobj; with no url, jobj gets
     * no "url" key.
     */
    public static void putUrl(JSONObject respond) throws JSONException {
        String urlStr = respond.optString("url");
        if (urlStr != null) {
            if (!urlStr.equals("")) {
                JSONObject urlObj = new JSONObject(urlStr);
                JSONObject urlJObj = new JSONObject();
                urlJObj.put("title", urlObj.optString("title"));
                urlJObj.put("content", urlObj.optString("content"));
                jobj.put("url", urlJObj);
            }
        }
    }

    /**
     * Works like putUrl for "url2", also copying type and one other field.
     */
    public static void putUrl2(JSONObject respond) throws JSONException {
        String url2Str = respond.optString("url2");
        if (url2Str != null) {
            if (!url2Str.equals("")) {
                JSONObject url2Obj = new JSONObject(url2Str);
                JSONObject url2JObj = new JSONObject();
                url2JObj.put("title", url2Obj.optString("title"));
                url2JObj.put("content", url2Obj.optString("content"));
                url2JObj.put("type", url2Obj.optString("type"));
                url2JObj.put("", url2Obj.optString(""));
                jobj.put("url2", url2JObj);
            }
        }
    }

    /**
     * Copies the alicekm type and one other field into jobj and returns jobj, or returns jobj
     * unchanged when alicekm is absent. Since a build method has just set jobj to a new object, a
     * null return can only mean the wildcard case, in which nothing is written.
     */
    public static JSONObject checkAlicekm(JSONObject respond) throws JSONException {
        String alicekmStr = respond.optString("alicekm");
        if (alicekmStr != null) {
            if (!alicekmStr.equals("")) {
                JSONObject actObj = new JSONObject(alicekmStr);
                JSONObject alicekmObj = new JSONObject();
                // wildcard matches are not treated as answers
                if (actObj.optString("type").equals("wildcard")) {
                    return null;
                }

                alicekmObj.put("type", actObj.optString("type"));
                alicekmObj.put("", actObj.optString(""));
                jobj.put("alicekm", alicekmObj);
            }
        }

        return jobj;
    }

    /**
     * Builds the welcome reply with buildResponse, so it carries a timestamp and tags and is
     * dropped for a wildcard match. A found message goes to ChatResponseHandler.dispatchResult
     * with isSecondType false. A null result or no message clears isBusy and starts a new thread
     * running ActivityToggleTask(0).
     */
    public static void sendWelcomeAsync() {
        try {
            AliceBot aliceBot = bot;
            if (aliceBot == null) {
                isBusy = false;
            } else {
                String respondXml = aliceBot.respondXml("DEFAULTWELCOMETEXT");
                try {
                    JSONObject buildResponse = buildResponse(XML.toJSONObject(respondXml));
                    try {
                        if (buildResponse != null) {
                            LogRecorder.logError("elvaLog", "" + buildResponse.toString());
                            if (hasMessage) {
                                // getInstance clears the handler's fields before dispatchResult
                                // runs.
                                ChatResponseHandler.getInstance().dispatchResult(false, buildResponse.toString());
                            } else {
                                isBusy = false;
                                Thread thread = new Thread(new ActivityToggleTask(0), "");
                                thread.start();
                            }
                        } else {
                            isBusy = false;
                            Thread thread = new Thread(new ActivityToggleTask(0), "");
                            thread.start();
                        }
                    } catch (Exception e1) {
                        isBusy = false;
                        e1.printStackTrace();
                    }
                } catch (Exception e1) {
                    isBusy = false;
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            isBusy = false;
            e.printStackTrace();
        }

    }
}
