// Stand-in for the image picker library's MIME types (com.zjrb.bingo, shrunk name kept): b() = the image types.
package com.zjrb.bingo.support;

import java.util.Collections;
import java.util.Set;

public class b_2 {
    public static Set<String> b() {
        return Collections.singleton("image/*");
    }
}
