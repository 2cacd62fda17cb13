// Stand-in for OkGo's com.lzy.okgo.model.Progress (OkGo 3.x, not served by any registry). The app only
// receives it in uploadProgress/downloadProgress and reads nothing from it; this stand-in never reports
// progress.
package com.lzy.okgo.model;

public class Progress {
}
