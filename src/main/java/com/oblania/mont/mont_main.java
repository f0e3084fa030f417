package com.oblania.mont;

import android.app.Activity;

public class mont_main extends Activity {
}
