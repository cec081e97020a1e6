// Stand-in for the host program's base activity of the host program's screens.
package us.zoom.uicommon.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ZMActivity extends AppCompatActivity {
}
