package x1.Studio.Ali;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import x.ylt.cam.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsLoginForm() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(start.findViewById(R.id.login_edit_account));
        assertEquals("", ((EditText) start.findViewById(R.id.login_edit_pwd)).getText().toString());
    }
}
