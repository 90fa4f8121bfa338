package com.bytedance.tools.ui;

import android.app.Activity;

/**
 * Stand-in for the CSJ SDK's test tools screen: an empty screen.
 */
public class ToolsActivity extends Activity {
}
