// Stand-in for the image picker library's gallery screen (com.zjrb.bingo): only named as the custom gallery.
package com.zjrb.bingo.support.xsb.ui;

import android.app.Activity;

public class XsbImagePickerActivity extends Activity {
}
