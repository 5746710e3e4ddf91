// Stand-in for the image picker library's pick Result (com.zjrb.bingo, shrunk name kept): a() is its Uri.
package com.zjrb.bingo.d;

import android.net.Uri;

public class b_2 {
    private final Uri uri;

    public b_2(Uri uri) {
        this.uri = uri;
    }

    public Uri a() {
        return uri;
    }
}
