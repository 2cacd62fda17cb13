/*
 * Performs the SDK init handshake. run() resets two busy flags, may schedule SendDauStatTask, and
 * then calls requestInit(). requestInit() posts identity and device data to elva/api/init, parses
 * the JSON reply into this task's fields, and passes those fields to applyConfig(). applyConfig()
 * copies them into static client settings and starts FAQ and resource loading. The fields are the
 * hand-off between parsing and applying, so parseInitResponse must run first. If both posts return
 * nothing, a proxy request thread is started and no config is applied. Any exception is printed
 * and skips the remaining steps.
 */
package app.support2;

import android.content.Context;
import android.text.TextUtils;

import app.request.ApiRequest;

import app.chat.util.CrmPushUploader;
import app.chat.util.ChatConnectionHelper;
import app.chat.util.DeviceInfo;
import app.chat.util.DownloadUtil;
import app.chat.util.FaqResourceLoader;
import app.chat.util.GameInfoCache;
import app.chat.util.HttpRequester;
import app.chat.util.MediaUploader;
import app.chat.util.NetworkProbe;
import app.chat.util.StringUtils;

import app.chat6.SdkConfig;

import app.chat7.ChatClient;
import app.chat7.MqttPushClient;
import app.chat7.MqttTopic;

import app.chatbot.AliceBotManager;
import app.chatbot.FaqTask;

import app.faq2.FaqStore;

import app.identity.Identity;

import com.ljoy.chatbot.core.http.SendDauStatTask;
import com.ljoy.chatbot.core.sfsapi.SendRequestProxyTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 请求 init 接口，解析返回结果并应用到 SDK 配置
 * */
public class ElvaInitTask implements Runnable {
    public Timer timer;
    public Context context;
    /**
     * The period is in seconds. run() reads it before requestInit() overwrites it with the reply's
     * initPeriod, so the response value never affects the schedule made in that same run.
     */
    public long initPeriod;
    public String serverIp,serverPort,faqData,faqYyData,faqDataForm,uploadUrl,showUrl,point,cdnUrl;
    public String topic,apiDomain,vipChatDomain;
    public String faqFileName,operFileName,storyAimlFileName,faqAimlFileName;
    public String storyAimlPath,faqAimlPath,gameInfo,pushServer;
    public boolean setCrmToken,openPushServer;
    /**
     * Form fields for the init POST. buildInitRequest creates the map if it is null, and the retry
     * in requestInit reuses the same map.
     */
    public Map<String,String> initParams;


    @Override
    public void run() {
        try {
            ChatConnectionHelper.reconnecting = false;
            AliceBotManager.isBusy = false;
            // Scheduling needs both a nonzero period and a timer. For example, 300 s gives a first
            // run after 300,000 ms and a repeat every 300,000 ms.
            if (initPeriod != 0 && timer != null) {
                //initPeriod单位为秒，需要转换成毫秒
                timer.schedule(new SendDauStatTask(context),
                        initPeriod * 1000,
                        initPeriod * 1000);
            }
            requestInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestInit() {
        try {
            String body = buildInitRequest();
            // An empty reply leads to one more POST with the same initParams to the same URL.
            if (TextUtils.isEmpty(body)) {
                //http请求
                HttpRequester requester = new HttpRequester(ChatClient.supportUrl + "elva/api/init");
                System.out.println("Elva sendHttpRequest SDK_INIT_URL_FALLBACK is:" + ChatClient.supportUrl + "elva/api/init");
                requester.postForm(initParams);
                body = requester.readResponse();
                if (TextUtils.isEmpty(body)) {
                    // If the second reply is also empty, SendRequestProxyTask runs on its own
                    // thread and this method returns without parsing or applying any config.
                    SendRequestProxyTask proxyTask = new SendRequestProxyTask(context);
                    Thread proxyThread = new Thread(proxyTask, "窗口一");
                    proxyThread.start();
                    return;
                }
            }
            JSONObject response = new JSONObject(body);
            System.out.println("Elva sendHttpRequest result:" + body);
            // gameInfo was set by buildInitRequest, so it is saved only once a reply has been
            // received.
            GameInfoCache.save(gameInfo);
            //解析response
            parseInitResponse(response);
            //配置application参数
            applyConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills initParams with identity, device id, SDK version, device JSON and language. It also
     * keeps the device JSON in gameInfo, posts the form, and returns the raw reply body.
     */
    public final String buildInitRequest() {
        if (initParams == null) {
            initParams = new HashMap<>();
        }
        SdkConfig config = SdkConfig.Holder.INSTANCE;
        Identity identifier = config.requestCache;
        gameInfo = DeviceInfo.buildDeviceInfoJson(context);
        initParams.put("appId", identifier.getAppId());
        initParams.put("appKey", identifier.appKey);
        initParams.put("domain", identifier.domain);
        initParams.put("deviceid", config.valueMap.deviceId);
        initParams.put("sdkVersion", "1.7.4");
        initParams.put("sdkVersionDetail", "1.7.4.5");
        initParams.put("gameInfo", gameInfo);
        initParams.put("lan", FaqStore.getDefaultInstance().getLanguage());
        HttpRequester requester = new HttpRequester(ChatClient.supportUrl + "elva/api/init");
        requester.postForm(initParams);
        return requester.readResponse();
    }

    /**
     * optString gives "" for missing keys, so absent string fields become empty rather than null.
     * The four file names also have every double quote stripped.
     */
    public final void parseInitResponse(JSONObject response) {
        serverIp = response.optString("svrip");
        faqData = response.optString("faqdata");
        faqYyData = response.optString("faqYYdata");
        faqDataForm = response.optString("faqdataForm");
        serverPort = response.optString("svrport");
        uploadUrl = response.optString("upload");
        showUrl = response.optString("show_url");
        point = response.optString("point");
        apiDomain = response.optString("apiDomain");
        vipChatDomain = response.optString("vipChatDomain");

        String nFaqFileName = response.optString("faqFileName");
        faqFileName = nFaqFileName.replace("\"", "");

        String nOperFileName = response.optString("OperFileName");
        operFileName = nOperFileName.replace("\"", "");

        String sName = response.optString("storyAimlFileName");
        storyAimlFileName = sName.replace("\"", "");

        String faqName = response.optString("faqAimlFileName");
        faqAimlFileName = faqName.replace("\"", "");
        topic = response.optString("topic");
        setCrmToken = response.optBoolean("isSetCrmToken");
        // Paths are built from the file names after the quotes have been stripped.
        storyAimlPath = DownloadUtil.buildAimlFileName(storyAimlFileName,true);
        faqAimlPath = DownloadUtil.buildAimlFileName(faqAimlFileName,false);
        cdnUrl = response.optString("cdnUrl");
        initPeriod = response.optLong("initPeriod");
        //网络自动检测
        NetworkProbe.applyConfig(response.optString("networkCheckSetting"));
        response.optBoolean("isUnreadMessage");
        response.optLong("unreadMessageTime");
        SdkConfig.sdkInitialized = response.optBoolean("isOpenUploadLogFile");
        pushServer = response.optString("pushServer");
        openPushServer = response.optBoolean("isOpenPushServer");
        // When the reply omits them, video upload defaults to off with a size limit of 0.
        boolean isOpenVideoUpload = response.optBoolean("isOpenVideoUpload",false);
        int videoUploadSizeLimit = response.optInt("videoUploadSizeLimit",0);
        //兼容首字母大写的字段名
        if(videoUploadSizeLimit == 0){
            videoUploadSizeLimit = response.optInt("VideoUploadSizeLimit", 0);
        }
        MediaUploader.mediaEnabled = isOpenVideoUpload;
        MediaUploader.maxSize = videoUploadSizeLimit;
    }

    /**
     * Replaces a blank cdnUrl or apiDomain with a default and keeps the existing appId when
     * vipChatDomain is blank. It then publishes the parsed fields to static state and starts
     * background loading.
     */
    public final void applyConfig() {
        if (StringUtils.isBlank(cdnUrl)) {
            cdnUrl = ChatClient.supportUrl + "elva/cdn";
        }
        ChatClient.sessionId  = StringUtils.isBlank(apiDomain) ? ChatClient.supportHost : apiDomain;
        // the host the chat's network check (ping / route probe) reaches
        SdkConfig.Holder.INSTANCE.appId = StringUtils.isBlank(vipChatDomain) ? SdkConfig.Holder.INSTANCE.appId : vipChatDomain;
        Map<String, ApiRequest> requests = ChatClient.callbacksByCmd;
        MqttTopic.rootTopic = topic;
        ChatClient.faqUrl = showUrl;
        ChatClient.brokerHost = serverIp;
        // parseInt throws on an empty or non-numeric svrport. requestInit's catch then prints the
        // error, and every later statement here is skipped.
        ChatClient.brokerPort = Integer.parseInt(serverPort);
        ChatClient.dispatching = setCrmToken;
        ChatClient.userId = uploadUrl;
        ChatClient.appKey = faqData;
        ChatClient.serverTag = faqYyData;
        ChatClient.region = faqDataForm;
        ChatClient.language = point;
        MqttPushClient.connecting = openPushServer;
        if (!StringUtils.isBlank(pushServer)) {
            // The value is split on ':', so "a:8883" sets sessionId to "a" and errorCode to 8883.
            // With fewer than two parts both stay unchanged, and a non-numeric port throws as
            // above.
            String[] serverParts = pushServer.split("\\:");
            if (serverParts.length >= 2) {
                MqttPushClient.sessionId = serverParts[0];
                MqttPushClient.errorCode = Integer.parseInt(serverParts[1] );
            }
        }
        // FaqTask(2) runs on a new thread, so it can overlap with the resource loads below.
        new Thread(new FaqTask(2)).start();
        SdkConfig.Holder.INSTANCE.markInitialized();
        CrmPushUploader.uploadCrmPushInfo();
        //faq资源文件下载
        FaqResourceLoader.loadFaqAiml(cdnUrl,faqAimlFileName, storyAimlPath,faqAimlPath);
        // Every loader receives the resolved cdnUrl, which is never blank by this point because of
        // the fallback above.
        FaqResourceLoader.loadFaqFile(cdnUrl,faqFileName);
        FaqResourceLoader.loadOperFile(cdnUrl,operFileName);
        FaqResourceLoader.loadStoryAiml(cdnUrl,storyAimlFileName, storyAimlPath,faqAimlPath);
    }

    /**
     * All other fields start empty until a reply fills them. initPeriod starts at 0, so run()
     * schedules nothing unless the field is set before it runs.
     */
    public ElvaInitTask(Context context, Timer timer) {
        this.context = context;
        this.timer = timer;
    }
}
