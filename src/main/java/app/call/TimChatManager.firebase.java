// Not compiled (build/prepare.sh skips file names with two dots). The members of app.call.TimChatManager
// that need Firebase phenotype, transport-runtime and remote-config internals which no artifact holds
// (app.faq2.h2_2/p2_2/r2_2/s2_2/t2_2/u2_2/y1_2, b4.l_2, t3.*, f9.c_2, q1.g_2, v5.l_2, w8.c_2, the
// fields of v8.c_2), moved here unchanged from TimChatManager.java, which keeps the IM role (kind 0,
// the singleton its callers use), the list role (kind 10) and the latch OnCompleteListener (kind 5).
// The class implemented b4.l_2.b_2, app.faq2.u2_2, of.d_2, i8.x0_2.b_2 and v5.h_2 through these members.
package app.call;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.faq2.h2_2;
import app.faq2.p2_2;
import app.faq2.r2_2;
import app.faq2.s2_2;
import app.faq2.t2_2;
import app.faq2.y1_2;

class TimChatManager {

    /**
     * 调试构建下读取 phenotype_hermetic/overrides.txt 中的覆盖配置
     */
    @Override
    public Object a() {
        // The target field holds the Context here, and the build checks come first so that only
        // eng or userdebug builds signed with dev-keys or test-keys ever read from disk.
        Context context = (Context) target;
        Object flagState = p2_2.f;
        String buildType = Build.TYPE;
        String buildTags = Build.TAGS;
        s2_2 result;
        // Because && binds tighter than ||, result is r2_2.c when the type is neither eng nor
        // userdebug, or when the tags contain neither dev-keys nor test-keys; for example, type
        // "user" with "test-keys" gives r2_2.c.
        if (!buildType.equals("eng") && !buildType.equals("userdebug") || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
            result = r2_2.c;
        } else {
            // When y1_2.a() holds and the context is not already device-protected, the directory
            // is looked up in device-protected storage instead.
            if (y1_2.a() && !context.isDeviceProtectedStorage()) {
                context = context.createDeviceProtectedStorageContext();
            }
            // Disk reads and writes are allowed on this thread for the directory lookup and the
            // file read; the finally block restores the saved policy even when reading throws.
            StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                StrictMode.allowThreadDiskWrites();
                File file;
                try {
                    file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                } catch (RuntimeException e) {
                    // 无法访问目录时视为没有覆盖文件
                    file = null;
                }
                s2_2 overridesFile;
                if (file != null && file.exists()) {
                    overridesFile = new t2_2<>(file);
                } else {
                    overridesFile = r2_2.c;
                }
                // Only when overridesFile.a() holds is b() read back as the File that was wrapped
                // just above.
                if (overridesFile.a()) {
                    File overrides = (File) overridesFile.b();
                    h2_2 flagOverrides;
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(overrides)))) {
                        HashMap<String, Map<String, String>> map = new HashMap<>();
                        // 缓存已解码的值
                        HashMap<String, String> decoded = new HashMap<>();
                        String line;
                        // Each line splits on its first two spaces into package, flag and value,
                        // so a value may itself contain spaces; a line with fewer parts, such as a
                        // blank line or "pkg flag", is skipped.
                        while ((line = reader.readLine()) != null) {
                            // 每行格式：包名 标志名 值
                            String[] parts = line.split(" ", 3);
                            if (parts.length != 3) {
                                if (line.length() != 0) {
                                    "Invalid: ".concat(line);
                                }
                                continue;
                            }
                            String packageName = new String(parts[0]);
                            String flagName = Uri.decode(new String(parts[1]));
                            // The decoded cache is keyed by the raw text, so a repeated value is
                            // decoded once; a decoded value of 1024 chars or more is cached only
                            // when decoding returned the same object.
                            String value = decoded.get(parts[2]);
                            if (value == null) {
                                String raw = new String(parts[2]);
                                value = Uri.decode(raw);
                                if (value.length() < 1024 || value == raw) {
                                    decoded.put(raw, value);
                                }
                            }
                            // A later line for the same package and flag overwrites the earlier
                            // one.
                            if (!map.containsKey(packageName)) {
                                map.put(packageName, new HashMap<>());
                            }
                            map.get(packageName).put(flagName, value);
                        }
                        String.valueOf(overrides);
                        flagOverrides = new h2_2(map);
                    } catch (IOException e) {
                        // A read failure is rethrown unchecked, so callers see a RuntimeException
                        // rather than an IOException.
                        throw new RuntimeException(e);
                    }
                    result = new t2_2<>(flagOverrides);
                } else {
                    result = r2_2.c;
                }
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
        return result;
    }

    @Override
    public Object apply(Object obj) {
        // kind picks the role: 3 fills the id-to-set map held in target from the cursor rows,
        // while every other kind returns target cast to f9.c_2 and ignores the Boolean argument.
        switch (kind) {
            case 3: {
                Map metadataMap = (Map) target;
                Cursor cursor = (Cursor) obj;
                t3.b_2 encoding = b4.l_2.i;
                // Column 0 is the long id; columns 1 and 2 go into a new b4.l_2.c_2 added to that
                // id's set, which is created on first sight, so rows with the same id share one
                // set.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    Set set = (Set) metadataMap.get(id);
                    if (set == null) {
                        set = new HashSet<>();
                        metadataMap.put(id, set);
                    }
                    set.add(new b4.l_2.c_2(cursor.getString(1), cursor.getString(2), null));
                }
                return null;
            }
            default: {
                f9.c_2 value = (f9.c_2) target;
                Boolean isActive = (Boolean) obj;
                return value;
            }
        }
    }

    @Override
    public v5.i_2 b(Object obj) {
        v8.c_2 remoteConfig = (v8.c_2) target;
        Void unused = (Void) obj;
        // The tasks from the target's fields d and e are combined by v5.l_2.f, and the q1.g_2
        // continuation is given remoteConfig.c and both tasks.
        v5.i_2<w8.c_2> task = remoteConfig.d.b();
        v5.i_2<w8.c_2> task2 = remoteConfig.e.b();
        return v5.l_2.f(task, task2).m(remoteConfig.c, new q1.g_2(remoteConfig, task, task2));
    }

    /**
     * Kind 8 makes target the t3.f_2 that send casts to; on an instance of another kind, send
     * fails that cast.
     */
    public TimChatManager(t3.f_2 transport) {
        this.kind = 8;
        this.target = transport;
    }

    public TimChatManager(f9.c_2 value) {
        this.kind = 7;
        this.target = value;
    }

    /**
     * The bytes are wrapped with a null first argument and t3.d_2.DEFAULT before being passed to
     * the transport's a.
     */
    public void send(byte[] data) {
        ((t3.f_2) target).a(new t3.a_2<>(null, data, t3.d_2.DEFAULT));
    }
}
