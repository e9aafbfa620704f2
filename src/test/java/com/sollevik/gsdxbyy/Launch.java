/*
 * Clears the "first" preferences, brings up HomeActivity against a StubServer holding the
 * unchanged data file, and polls until the home list has rows. It prints the toolbar title, each
 * row's title and the text of any showing dialog, then paints the activity window and that dialog
 * into one PNG. NATIVE graphics mode makes View.draw produce real pixels here.
 */
package com.sollevik.gsdxbyy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.gsdxbyy.activity.HomeActivity;
import com.sollevik.gsdxbyy.bean.Categorya;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Starts the app as the host does, against the server stand-in (-Ddata=FILE), prints the screen, saves target/home.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ServerTest {

    @Test
    public void launch() throws Exception {
        serve("{}");
        // Clearing the whole file also drops the homeys=false that ServerTest's @Before just
        // wrote.
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE).edit().clear().commit();
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.homedynamic_listview);
        // On timeout waitFor returns quietly, and an empty list then just prints no rows.
        waitFor(() -> list.getCount() > 0);
        System.out.println("标题: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("行 " + i + ": " + ((Categorya) list.getItemAtPosition(i)).getTitle());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View content = dialog.getWindow().getDecorView();
            System.out.println("对话框: " + ((TextView) content.findViewById(R.id.privacypolicy_tv)).getText());
        }
        View root = activity.getWindow().getDecorView();
        // The qualifiers give 360x640 dp at 2 px per dp, so the bitmap is about 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View content = dialog.getWindow().getDecorView();
            // The dialog has its own window, so it is drawn over the page and centred: a dialog
            // 600 px wide on a 720 px page is shifted right by 60 px.
            canvas.translate((root.getWidth() - content.getWidth()) / 2f, (root.getHeight() - content.getHeight()) / 2f);
            content.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("画面: target/home.png");
    }
}
