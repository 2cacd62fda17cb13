// Part of the stand-in for the app's HTTP backend (see BackendServer): uploads. Upload.GetQiniuToken
// answers a Qiniu-style token (AK:sign:base64(policy)) and this server's upload URL; POST {BASE}upload
// (multipart: token, key, file - Qiniu's form upload) stores the file and answers its key and URL.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * Issues upload tokens in the form "stub:" plus a random value plus the Base64 policy, and records
 * each token's owner and deadline, one hour ahead, in the "uploadtokens" map. store accepts such a
 * token until its deadline or a login token, then writes the file and answers its key and hash.
 * Unlike Qiniu, the middle part is not an HMAC-SHA1 signature of the policy, and the hash is a
 * plain hex SHA-1 rather than Qiniu's etag.
 */
final class Upload {
    static Object token(Req r) {
        if (!"getqiniutoken".equals(r.method) && !"getuploadtoken".equals(r.method)) throw new ApiError(404, "Unknown service Upload." + r.method);
        JSONObject me = r.me();
        JSONObject policy = new JSONObject(true);
        policy.put("scope", "app");
        policy.put("deadline", Db.now() + 3600);
        policy.put("uploadUrl", r.base + "upload");
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        String secret = UUID.randomUUID().toString().replace("-", "");
        String token = "stub:" + secret + ":" + encoded;
        JSONObject t = new JSONObject();
        t.put("uid", me.getString("id"));
        t.put("deadline", policy.getLongValue("deadline"));
        Db.map("uploadtokens").put(token, t);
        JSONObject o = new JSONObject(true);
        o.put("token", token);
        o.put("upload_url", r.base + "upload");
        o.put("domain", r.base + "files/");
        return UserApi.one(o);
    }

    static JSONObject store(Map<String, String> p, Map<String, byte[]> files, String base) throws IOException {
        JSONObject out = new JSONObject(true);
        JSONObject t = Db.map("uploadtokens").getJSONObject(String.valueOf(p.get("token")));
        JSONObject owner = t != null && t.getLongValue("deadline") > Db.now() ? Db.user(t.getString("uid")) : Db.userByToken(p.get("token"));
        byte[] data = files.get("file");
        if (owner == null || data == null) {
            out.put("error", owner == null ? "bad token" : "no file");
            out.put("code", owner == null ? 401 : 400);
            return out;
        }
        String key = p.getOrDefault("key", p.getOrDefault("file.filename", ""));
        key = key.replaceAll("[^A-Za-z0-9._-]", "_");
        if (key.isEmpty() || key.startsWith(".")) key = UUID.randomUUID() + key;
        Files.write(BackendServer.files.resolve(key), data);
        String hash;
        try {
            hash = String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JSONObject rec = new JSONObject();
        rec.put("uid", owner.getString("id"));
        rec.put("key", key);
        rec.put("size", data.length);
        rec.put("hash", hash);
        Db.add("uploads", rec);
        out.put("code", 0);
        out.put("key", key);
        out.put("hash", hash);
        out.put("url", Db.fileUrl(base, key));
        out.put("info", new JSONArray());
        return out;
    }
}
