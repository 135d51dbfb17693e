/*
 * Runs the app to be looked at rather than checked. It starts BackendServer, points RetrofitHelper
 * at it, runs the instance-id service and opens the activity the package manager lists as
 * launcher. When -Duser is set, it also submits the sign-in form and opens whatever screen that
 * starts. show() builds each activity, lets settle() wait for its requests, renders the window to
 * a PNG and prints its visible texts, and the server is stopped in finally even when a step
 * throws.
 */
package com.talvimex.bazaar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.talvimex.bazaar.notifications.MyFirebaseInstanceIDService;
import com.talvimex.bazaar.retrofit.RetrofitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the backend stand-in and runs the app in Robolectric, its host, pointed at it (see the
 * README): the launcher activity, then, given -Duser= and -Dpassword=, the screen after sign-in.
 * Each screen's visible texts are printed and a picture saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("bazaar.backend.url", server.url());
        try {
            // Robolectric has created the application before the stand-in's address was known:
            // RetrofitHelper reads it again. Then Firebase's part: it hands the app its token.
            RetrofitHelper.getInstance().init();
            Robolectric.buildService(MyFirebaseInstanceIDService.class,
                    new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1);
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Takes the first activity matching MAIN and LAUNCHER in the app's own package. get(0)
            // throws if the manifest declares none.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            // Setting the class name explicitly lets show() load the activity from the intent's
            // component.
            main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Activity activity = show(main, server);
            String user = System.getProperty("user");
            // Without -Duser, only the launcher screen is shown. A missing -Dpassword types an
            // empty password.
            if (user != null) {
                ((EditText) activity.findViewById(R.id.edtUserName)).setText(user);
                ((EditText) activity.findViewById(R.id.edtPassword)).setText(System.getProperty("password", ""));
                activity.findViewById(R.id.btnLogin).performClick();
                settle(server);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // No started activity means sign-in did not go through, so the latest toast, such
                // as the server's message, is printed instead.
                if (next == null) {
                    System.out.println("still on the sign-in screen: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                } else {
                    show(next, server);
                }
            }
        } finally {
            server.stop();
        }
    }

    private static Activity show(Intent intent, BackendServer server) throws Exception {
        // The intent is passed as the start intent, so extras from sign-in reach the screen.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Waiting first lets replies fill the views before they are drawn.
        settle(server);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 480 by 800, so it fills the bitmap it
        // is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity's simple class name, so a second screen of the same
        // class overwrites the first picture.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")" + texts);
        return activity;
    }

    /** Runs the main looper until the app has no request left open. */
    private static void settle(BackendServer server) throws InterruptedException {
        // seen starts at -1, so the first pass never returns. It returns once two passes 100 ms
        // apart see the same request count and no progress dialog showing; counts of 0, 1, 1
        // return on the third pass. After 10 seconds it gives up without failing.
        int seen = -1;
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean waiting = ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
            if (!waiting && seen == server.requests.size()) return;
            seen = server.requests.size();
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Every TextView, buttons and edit fields included, adds one line, and an empty one
            // prints its hint in brackets.
            out.append("\n  ").append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
