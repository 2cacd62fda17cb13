// Not compiled (build/prepare.sh skips file names with two dots). The roles of app.fetch.NetworkCache that
// run Firebase In-App Messaging trigger internals (analytics/triggers/events, an RxJava predicate), a completer
// of an unknown task library (completion.CompletableTask) and RxJava (jf.i_2), and the constructor whose unread
// second parameter's type (i.b_2) no artifact holds, moved here unchanged from NetworkCache.java.
package app.fetch;

import android.os.Bundle;

import analytics.AnalyticsEvent;

import core.ChatHolder;

import completion.CompletableTask;

import events.EventSink;

import com.facebook.bolts.CancellationTokenSource;

import i.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import provider.AppContextHolder;

import regex.PatternCache;

import search.SearchTerm;

import app.chatroom.LogBuilder;

import app.topic.RegistrationClient;

import triggers.EventTrigger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class NetworkCache implements com.google.android.gms.tasks.OnFailureListener, EventSink {

    @Override
    public boolean shouldTrigger(Object event) {
        final String eventName = (String) this.data;
        final AnalyticsEvent analyticsEvent = (AnalyticsEvent) event;

        // "ON_FOREGROUND" also matches any event flagged to trigger on foreground, before the
        // trigger list is checked.
        if (eventName.equals("ON_FOREGROUND") && analyticsEvent.triggersOnForeground()) {
            return true;
        }

        for (final EventTrigger eventTrigger : analyticsEvent.getTriggers()) {
            // The name matches either a trigger's own name or its event's name; the first match
            // ends the scan.
            if (eventTrigger.getTrigger().toString().equals(eventName) || eventTrigger.getEvent().getName().equals(eventName)) {
                ChatHolder.log(String.format("The event %s is contained in the list of triggers", eventName));
                return true;
            }
        }

        return false;
    }

    @Override
    public void onFailure(Exception exception) {
        CompletableTask.Completer completer = (CompletableTask.Completer) this.data;
        completer.setError(exception);
        completer.complete();
    }

    public NetworkCache(int type, b_2 options) {
        this.type = type;
        switch (type) {
            case 3: {
                data = new ArrayList();
            } break;
            case 11: {
                data = new PatternCache(100);
            } break;
            default:
                data = new HashMap<>();
        }
    }

    public NetworkCache(jf.i_2 task) {
        this.type = 7;
        this.data = task;
    }
}
