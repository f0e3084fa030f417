package com.oblania.schat;

import android.app.Activity;

public class ChatMain extends Activity {
}
