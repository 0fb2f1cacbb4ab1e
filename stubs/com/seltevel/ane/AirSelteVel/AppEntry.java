// Stand-in for the AIR app's launcher activity, which AIR generates in the app's package.
package com.seltevel.ane.AirSelteVel;

import android.app.Activity;

public class AppEntry extends Activity {
}
