// Stand-in for the image picker library's gallery configuration builder (com.zjrb.bingo, shrunk names kept);
// the stand-in has no picker screen, so the settings are accepted and not used.
package com.zjrb.bingo.support.xsb;

import java.util.Set;

public class b_2 {
    public b_2(Set<String> mimeTypes, boolean exclusive) {
    }

    public b_2 a(boolean capture) {
        return this;
    }

    public b_2 b(int maxSelectable) {
        return this;
    }

    public b_2 b(boolean countable) {
        return this;
    }

    public b_2 d(int spanCount) {
        return this;
    }

    public b_2 a(int theme) {
        return this;
    }

    public b_2 a() {
        return this;
    }
}
