package com.sollevik.gsdxbyy;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.gsdxbyy.activity.HomeActivity;
import com.sollevik.gsdxbyy.bean.Categorya;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends ServerTest {

    @Test
    public void firstStartShowsPrivacyDialogAndFillsList() throws Exception {
        serve("{\"categorya\":[{\"id\":7,\"title\":\"饭后散步\",\"column\":\"健康圈\"},{\"id\":8,\"title\":\"讲座\",\"column\":\"健康讲堂\"}]}");
        RuntimeEnvironment.getApplication().getSharedPreferences("first", 0).edit().clear().commit();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.homedynamic_listview);
        waitFor(() -> list.getCount() > 0);
        assertEquals(1, list.getCount());
        assertEquals("饭后散步", ((Categorya) list.getItemAtPosition(0)).getTitle());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.privacypolicy_btn) != null);
    }
}
