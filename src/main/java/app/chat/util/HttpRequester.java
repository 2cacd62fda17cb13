/*
 * Sends HTTP and HTTPS requests and reads the replies; the scheme branch is chosen by whether the
 * URL text starts with "https". The static httpGet opens a fresh connection, stores it in the
 * shared static fields, reads the whole body and returns it as one string. Instance use runs in
 * two steps on one object: postJson or postForm opens a connection to the bound url, stores it in
 * httpConn or httpsConn and writes the body without reading a reply. Then readResponse, or
 * postJsonAndCheck, reads the status and body from that stored connection. Every request path
 * first checks ChatHolder.currentActivity and ActivityUtils.isNetworkAvailable.
 */
package app.chat.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

import core.ChatHolder;

public class HttpRequester {
    /**
     * The target of every instance request; it is public, so it can change between a post and
     * readResponse, and readResponse picks its branch from the value it sees then.
     */
    public String                url;
    /**
     * Connection from the last https post on this instance; it outlives the post call so
     * readResponse and postJsonAndCheck can read status and body from it.
     */
    public HttpsURLConnection httpsConn;
    /**
     * Connection from the last plain-http post on this instance, kept for the same later reads; a
     * post on one scheme does not clear the field for the other.
     */
    public HttpURLConnection  httpConn;

    public HttpRequester(String url) {
        this.url = url;
    }

    /**
     * Overwritten by each httpGet call and left pointing at the last connection after it returns;
     * httpGet is static synchronized, so only one call at a time assigns these two fields.
     */
    public static HttpURLConnection sharedHttpConn;
    public static HttpsURLConnection sharedHttpsConn;

    /**
     * Returns the response body with line breaks removed, or "" when the URL is blank, the
     * activity is null or the network check fails; after an exception it returns whatever text was
     * read before the failure.
     */
    public static synchronized String httpGet(String postUrl) {
        if (!StringUtils.isBlank(postUrl)) {
            if (postUrl.startsWith("https")) {
                // If this check fails there is no else here, so control falls through to the final
                // return "".
                if (ChatHolder.currentActivity != null && ActivityUtils.isNetworkAvailable(ChatHolder.currentActivity)) {
                    StringBuilder resBuilder = new StringBuilder();
                    BufferedReader responseReader = null;
                    try {
                        sharedHttpsConn = (HttpsURLConnection) new URL(postUrl).openConnection();
                        if (sharedHttpsConn != null) {
                            if (!StringUtils.isBlank(postUrl) && postUrl.startsWith("https")) {
                                try {
                                    // Builds a TLS context from the default trust manager and
                                    // installs its socket factory; if any step throws, the trace
                                    // is printed and the connection keeps its default socket
                                    // factory.
                                    TrustManager[] xTrustManager = new TrustManager[]{createTrustManager()};
                                    SSLContext sslContext = SSLContext.getInstance("TLS");
                                    sslContext.init(null, xTrustManager, new SecureRandom());
                                    SSLSocketFactory sf = sslContext.getSocketFactory();

                                    sharedHttpsConn.setSSLSocketFactory(sf);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            }
                            sharedHttpsConn.setRequestMethod("GET");
                            sharedHttpsConn.setRequestProperty("Connection", "keep-alive");
                            sharedHttpsConn.setDoOutput(false);
                            sharedHttpsConn.setDoInput(true);
                            // Both limits are 30000 ms, that is 30 seconds to connect and 30
                            // seconds for each blocking read, not for the whole body.
                            sharedHttpsConn.setConnectTimeout(30000);
                            sharedHttpsConn.setReadTimeout(30000);
                            sharedHttpsConn.setRequestProperty("Content-Type", "application/json");
                            // The reply is read right after connecting; for HTTP error statuses
                            // getInputStream throws an IOException, which the outer catch prints,
                            // so an error reply yields "".
                            sharedHttpsConn.connect();
                            if (sharedHttpsConn != null) {
                                responseReader = new BufferedReader(new InputStreamReader(sharedHttpsConn.getInputStream(), "UTF-8"));
                                // readLine drops line terminators and nothing is put back, so a
                                // body "a\nb" comes back as "ab".
                                while (true) {
                                    String line = responseReader.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    resBuilder.append(line);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (responseReader != null) {
                            try {
                                // Closing the reader releases the response stream even when
                                // reading failed partway; a close failure is only printed.
                                responseReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return resBuilder.toString();
                }
            } else if (ChatHolder.currentActivity != null && ActivityUtils.isNetworkAvailable(ChatHolder.currentActivity)) {
                StringBuilder resBuilder = new StringBuilder();
                BufferedReader responseReader = null;
                try {
                    sharedHttpConn = (HttpURLConnection) new URL(postUrl).openConnection();
                    sharedHttpConn.setRequestMethod("GET");
                    sharedHttpConn.setDoOutput(false);
                    sharedHttpConn.setDoInput(true);
                    sharedHttpConn.setConnectTimeout(30000);
                    sharedHttpConn.setReadTimeout(30000);
                    // Sets a form content type although this GET writes no body.
                    sharedHttpConn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                    sharedHttpConn.connect();
                    System.out.println("Elva sendPostHttpRequest:" + postUrl);
                    responseReader = new BufferedReader(new InputStreamReader(sharedHttpConn.getInputStream(), "UTF-8"));
                    while (true) {
                        String line = responseReader.readLine();
                        if (line == null) {
                            break;
                        }
                        resBuilder.append(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (responseReader != null) {
                        try {
                            responseReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Same result rules as the https branch: full body, partial text after a mid-read
                // failure, or "".
                return resBuilder.toString();
            }
        }
        // Reached for a blank URL, and for either scheme when the activity or network check fails.
        return "";
    }

    /** Returns the platform's default X509 trust manager, or null if there is not exactly one. */
    public static X509TrustManager createTrustManager() {
        X509TrustManager x509tm = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform default trust material.
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Any other result, such as two managers or a non-X509 one, leaves x509tm null.
            if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
                x509tm = (X509TrustManager) trustManagers[0];
            }
            return x509tm;
        } catch (GeneralSecurityException e1) {
            e1.printStackTrace();
            // A factory failure also returns null after printing the trace.
            return x509tm;
        }
    }

    /**
     * Writes json.toString() as the request body and leaves the connection in httpsConn or
     * httpConn without reading the reply; call readResponse or postJsonAndCheck afterwards on the
     * same object to get the status and body.
     */
    public void postJson(JSONObject json) {
        // When any gate fails nothing is sent and both connection fields keep the values from
        // earlier calls.
        if (ChatHolder.currentActivity != null && ActivityUtils.isNetworkAvailable(ChatHolder.currentActivity) && !StringUtils.isBlank(this.url)) {
            OutputStream strm;
            if (this.url.startsWith("https")) {
                strm = null;
                try {
                    this.httpsConn = (HttpsURLConnection) new URL(this.url).openConnection();
                    if (this.httpsConn != null) {
                        // Repeats the test that chose this branch, so for this branch it always
                        // holds.
                        if (!StringUtils.isBlank(this.url) && this.url.startsWith("https")) {
                            try {
                                TrustManager[] xTrustManager = new TrustManager[]{createTrustManager()};
                                SSLContext sslContext = SSLContext.getInstance("TLS");
                                sslContext.init(null, xTrustManager, new SecureRandom());
                                SSLSocketFactory sf = sslContext.getSocketFactory();

                                this.httpsConn.setSSLSocketFactory(sf);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }
                        this.httpsConn.setRequestMethod("POST");
                        this.httpsConn.setReadTimeout(30000);
                        this.httpsConn.setConnectTimeout(30000);

                        StringBuilder mupString = new StringBuilder();
                        mupString.append(json.toString());
                        // getBytes uses the platform default charset, and Content-Length is taken
                        // from the same array, so the header matches the bytes sent; a 3-character
                        // ASCII string gives length 3.
                        byte[] content = mupString.toString().getBytes();
                        System.out.println("Elva sendPostHttpRequestJson req:" + mupString.toString());

                        this.httpsConn.setRequestProperty("accept", "*/*");
                        this.httpsConn.setRequestProperty("Connection", "keep-alive");
                        this.httpsConn.setRequestProperty("Content-Type", "application/json");
                        this.httpsConn.setRequestProperty("Content-Length", Integer.toString(content.length));
                        this.httpsConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");

                        this.httpsConn.setDoOutput(true);
                        this.httpsConn.setDoInput(true);
                        // Obtaining the output stream starts the request; the reply stays unread
                        // on the connection.
                        strm = this.httpsConn.getOutputStream();
                        strm.write(content);
                        strm.flush();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    // Closing the output stream ends the body but leaves the connection in the
                    // field, so its reply can still be read later.
                    if (strm != null) {
                        try {
                            strm.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else if (ChatHolder.currentActivity != null && ActivityUtils.isNetworkAvailable(ChatHolder.currentActivity)) {
                strm = null;
                try {
                    this.httpConn = (HttpURLConnection) new URL(this.url).openConnection();
                    this.httpConn.setRequestMethod("POST");
                    this.httpConn.setConnectTimeout(30000);
                    this.httpConn.setReadTimeout(30000);
                    StringBuilder postData = new StringBuilder();
                    postData.append(json.toString());
                    System.out.println("Elva sendPostHttpRequestJson req:" + postData.toString());
                    // Same default-charset encoding as the https branch, with Content-Length taken
                    // from this array.
                    byte[] content = postData.toString().getBytes();

                    this.httpConn.setRequestProperty("accept", "*/*");
                    this.httpConn.setRequestProperty("Connection", "keep-alive");
                    this.httpConn.setRequestProperty("Content-Type", "application/json");
                    this.httpConn.setRequestProperty("Content-Length", Integer.toString(content.length));
                    this.httpConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");

                    this.httpConn.setDoOutput(true);
                    this.httpConn.setDoInput(true);
                    strm = this.httpConn.getOutputStream();
                    strm.write(content);
                    strm.flush();
                    System.out.println("Elva sendPostHttpRequest:" + url + "_" + postData.toString());
                } catch (Exception e1) {
                    // Failures are only printed to stdout with a trace; the caller gets no signal
                    // other than an unusable connection field.
                    System.out.println("Elva: sendPostHttpRequestJson exception:" + e1.toString());
                    e1.printStackTrace();
                } finally {
                    if (strm != null) {
                        try {
                            strm.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the JSON and then asks each stored connection for its status code, which waits until
     * the server replies; the codes are discarded and the body is left unread.
     */
    public void postJsonAndCheck(JSONObject json) {
        try {
            this.postJson(json);
            // Both fields are tried because either may be set; one may still hold a connection
            // from an earlier call on this instance.
            if(this.httpConn != null){
                this.httpConn.getResponseCode();
            }
            if(this.httpsConn != null){
                this.httpsConn.getResponseCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as postJson, but the body is the params map as form fields; call readResponse
     * afterwards on the same object for the reply.
     */
    public void postForm(Map<String, String> params) {
        if (ChatHolder.currentActivity != null && ActivityUtils.isNetworkAvailable(ChatHolder.currentActivity) && !StringUtils.isBlank(this.url)) {
            OutputStream strm;
            if (this.url.startsWith("https")) {
                // Repeats the activity and network checks already passed on entry.
                if (ChatHolder.currentActivity != null && ActivityUtils.isNetworkAvailable(ChatHolder.currentActivity)) {
                    strm = null;
                    try {
                        this.httpsConn = (HttpsURLConnection) new URL(this.url).openConnection();
                        if (this.httpsConn != null) {
                            if (!StringUtils.isBlank(this.url) && this.url.startsWith("https")) {
                                try {
                                    TrustManager[] xTrustManager = new TrustManager[]{createTrustManager()};
                                    SSLContext sslContext = SSLContext.getInstance("TLS");
                                    sslContext.init(null, xTrustManager, new SecureRandom());
                                    SSLSocketFactory sf = sslContext.getSocketFactory();

                                    this.httpsConn.setSSLSocketFactory(sf);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            }
                            this.httpsConn.setRequestMethod("POST");
                            this.httpsConn.setReadTimeout(30000);
                            this.httpsConn.setConnectTimeout(30000);
                            StringBuilder postData = new StringBuilder();
                            if (params != null) {
                                // Only values are URL-encoded and keys are appended as given;
                                // fields follow the map's iteration order, so {a="x y", b=null}
                                // gives "a=x+y&b=" for a map that iterates a then b.
                                for (Map.Entry<String, String> param : params.entrySet()) {
                                    // An ampersand goes before every field except the first, so no
                                    // separator leads or trails the body.
                                    if (postData.length() > 0) {
                                        postData.append("&");
                                    }
                                    if (param.getValue() != null) {
                                        postData.append(param.getKey());
                                        postData.append("=");
                                        postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                                    } else {
                                        postData.append(param.getKey());
                                        postData.append("=");
                                        postData.append(URLEncoder.encode("", "UTF-8"));
                                    }
                                }
                            }
                            // A null or empty map gives an empty body and a Content-Length of "0".
                            byte[] content = postData.toString().getBytes();
                            System.out.println("Elva sendPostHttpRequest req:" + postData.toString());
                            this.httpsConn.setRequestProperty("accept", "*/*");
                            this.httpsConn.setRequestProperty("Connection", "keep-alive");
                            this.httpsConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            this.httpsConn.setRequestProperty("Content-Length", Integer.toString(content.length));
                            this.httpsConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");

                            this.httpsConn.setDoOutput(true);
                            this.httpsConn.setDoInput(true);
                            strm =  this.httpsConn.getOutputStream();
                            strm.write(content);
                            strm.flush();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    } finally {
                        if (strm != null) {
                            try {
                                strm.close();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
            } else if (ChatHolder.currentActivity != null && ActivityUtils.isNetworkAvailable(ChatHolder.currentActivity)) {
                // Plain-http form branch; it builds the same body as the https branch.
                strm = null;
                try {
                    this.httpConn = (HttpURLConnection) new URL(this.url).openConnection();
                    this.httpConn.setRequestMethod("POST");
                    this.httpConn.setConnectTimeout(30000);
                    this.httpConn.setReadTimeout(30000);
                    StringBuilder postData = new StringBuilder();
                    if (params != null) {
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            if (postData.length() > 0) {
                                postData.append("&");
                            }
                            if (param.getValue() != null) {
                                postData.append(param.getKey());
                                postData.append("=");
                                postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                            } else {
                                postData.append(param.getKey());
                                postData.append("=");
                                postData.append(URLEncoder.encode("", "UTF-8"));
                            }
                        }
                    }
                    // Logs the URL and full form body to stdout before sending.
                    System.out.println("Elva sendPostHttpRequest:" + url + "_" + postData);

                    byte[] content = postData.toString().getBytes();

                    // Unlike the other POST paths, this one sends no "accept" header.
                    this.httpConn.setRequestProperty("Connection", "keep-alive");
                    this.httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    this.httpConn.setRequestProperty("Content-Length", Integer.toString(content.length));
                    this.httpConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.3; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");

                    this.httpConn.setDoOutput(true);
                    this.httpConn.setDoInput(true);
                    // The request is sent and the reply left unread for readResponse.
                    strm = this.httpConn.getOutputStream();
                    strm.write(content);
                    strm.flush();
                } catch (Exception e1) {
                    System.out.println("Elva: sendPostHttpRequest response exception:" + e1.toString());
                    e1.printStackTrace();
                } finally {
                    if (strm != null) {
                        try {
                            strm.close();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the reply of the connection stored by the last post on this instance. Over https it
     * returns the body only for status 200 and null otherwise. Over http it returns "" on any
     * failure. A blank url gives "".
     */
    public String readResponse() {
        InputStream in = null;
        ByteArrayOutputStream baos;
        String rsp = "";
        if (!StringUtils.isBlank(this.url)) {
            if (this.url.startsWith("https")) {
                try {
                    // Only status 200 counts as success, so a 201 or 204 reply goes to the error
                    // log and yields null; with no prior post the field is null and the call ends
                    // on the failure path.
                    if (this.httpsConn == null || this.httpsConn.getResponseCode() != 200) {
                        System.out.println("Elva: http url " + this.url + " response error:" + this.httpsConn.getResponseCode());
                    } else {
                        in = this.httpsConn.getInputStream();
                        baos = new ByteArrayOutputStream();
                        // The body is copied in chunks of at most 1024 bytes until read returns
                        // -1, so a 2500-byte body takes three reads of 1024, 1024 and 452.
                        byte[] buf = new byte[1024];
                        while (true) {
                            int count = in.read(buf);
                            if (count == -1) {
                                break;
                            }
                            baos.write(buf, 0, count);
                        }
                        in.close();
                        baos.close();
                        // new String(byte[]) decodes with the platform default charset, unlike
                        // httpGet, which reads UTF-8.
                        return new String(baos.toByteArray());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Elva: get response exception:" + e.toString());
                } finally {
                    if (in != null) {
                        try {
                            // Also reached after the success return, and after the explicit close
                            // above; the in-null check covers only failures before getInputStream.
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Over https, any failure yields null instead of an empty string.
                rsp = null;
            } else {
                // Plain-http branch; rsp stays "" on a non-200 status or exception, unlike the
                // https branch, which gives null.
                try {
                    if (this.httpConn == null || this.httpConn.getResponseCode() != 200) {
                        System.out.println("Elva: http url " + this.url + " response error:" + this.httpConn.getResponseCode());
                    } else {
                        in = this.httpConn.getInputStream();
                        baos = new ByteArrayOutputStream();
                        byte[] buf2 = new byte[1024];
                        while (true) {
                            int count2 = in.read(buf2);
                            if (count2 == -1) {
                                break;
                            }
                            baos.write(buf2, 0, count2);
                        }
                        in.close();
                        baos.close();
                        // The body is stored in rsp and returned by the final return, not inside
                        // the try.
                        rsp = new String(baos.toByteArray());
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    System.out.println("Elva: get response exception:" + e2.toString());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Holds the http body, "" for a blank url or an http failure, and null after an https
        // failure.
        return rsp;
    }
}
