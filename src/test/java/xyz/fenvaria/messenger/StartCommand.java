/*
 * Plays the app's start as a chain of activities. start seeds SMS threads and a contact into the
 * TelephonyStandInProvider, resolves the launch intent, and builds each activity it leads to on a
 * task stack. After each screen, next waits for the activity that screen starts, accepting
 * default-SMS requests itself and returning any other intent. When a screen starts nothing,
 * userActs performs the tap a first run asks for, finished screens are popped and the uncovered
 * one is restarted. The walk ends when no screen starts anything and the user has nothing left to
 * do, or after twelve starts, and then the last screen is drawn to a PNG.
 */
package xyz.fenvaria.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;
import com.welvelix.ui.activity.ProPromotionActivity;
import host.TelephonyStandInProvider;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import static org.robolectric.util.reflector.Reflector.reflector;
import xyz.fenvaria.messenger.activity.GetStartActivity;

/**
 * The start command (README): runs the app as the host would. Robolectric creates the Application,
 * the launcher intent starts its activity, and each activity that the app starts in turn is followed;
 * the chain and the texts on screen are printed, and the last screen is saved to target/start-screen.png.
 * The device holds a few SMS threads (in the Telephony stand-in), and the user goes the way a first run asks:
 * taps "set as default" on the start page, closes the Pro page, accepts the default-SMS prompt; the system then
 * makes the app the default SMS app and answers the request with RESULT_OK.
 * Not part of `mvn test` (its name doesn't end in Test): run it with -Dtest=StartCommand.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.google.firebase", "androidx.work"},
    shadows = {StartCommand.FirebaseInitStep.class, StartCommand.WorkManagerInitStep.class})
public class StartCommand {

    /**
     * The device's step before the Application's onCreate that Robolectric skips: Firebase's init provider creates
     * the default FirebaseApp from the app's Firebase options. No Firebase project is at hand, so the options name none.
     */
    @Implements(FirebaseApp.class)
    public static class FirebaseInitStep {
        /**
         * Shadowing the static getInstance makes every caller in the app pass through here first.
         * Initialization runs only while no FirebaseApp exists, and later calls go straight to the
         * real method.
         */
        @Implementation
        protected static FirebaseApp getInstance() {
            Application app = RuntimeEnvironment.getApplication();
            // Android's runtime always has a default uncaught-exception handler, the JVM none: Crashlytics would exit
            // the JVM when Firebase Sessions' client, whose bound service Robolectric gives no binder, throws.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((thread, e) -> System.err.println("Uncaught in " + thread.getName() + ": " + e));
            }
            // initializeApp rejects a second default app, so it runs only when the application has
            // none.
            if (FirebaseApp.getApps(app).isEmpty()) {
                FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setProjectId("messenger-local").setApiKey("local").build());
            }
            // The @Direct reflector calls FirebaseApp's own getInstance rather than this shadow,
            // which would otherwise call itself.
            return reflector(FirebaseAppReflector.class).getInstance();
        }
    }

    // @Static together with @Direct routes the call to the unshadowed static method.
    @ForType(FirebaseApp.class)
    interface FirebaseAppReflector {
        @Static
        @Direct
        FirebaseApp getInstance();
    }

    /**
     * The device's other step before the Application's onCreate: androidx.startup's InitializationProvider, from the
     * manifest, runs the initializers named there, WorkManager's among them.
     */
    @Implements(WorkManager.class)
    public static class WorkManagerInitStep {
        @Implementation
        protected static WorkManager getInstance(Context context) {
            // The provider is set up only when WorkManager isn't initialized yet, because
            // initializing WorkManager a second time throws.
            if (!WorkManager.isInitialized()) {
                Robolectric.setupContentProvider(InitializationProvider.class);
            }
            // Calls the real getInstance, which now finds WorkManager initialized.
            return reflector(WorkManagerReflector.class).getInstance(context);
        }
    }

    @ForType(WorkManager.class)
    interface WorkManagerReflector {
        @Static
        @Direct
        WorkManager getInstance(Context context);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Seeded before the launch, so the first screen already finds the threads when it queries
        // the providers.
        deviceThreads(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Task stack with the current screen on top. Controllers are kept rather than activities
        // so screens can be paused, stopped and restarted later.
        Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
        // Screens stopped when another opened over them; only these are restarted when they are
        // uncovered.
        Set<Activity> stopped = new HashSet<>();
        Activity activity = null;
        // At most twelve activity starts. The walk also ends once no screen starts anything and
        // the user has nothing left to do.
        for (int step = 0; intent != null && step < 12; step++) {
            Class<? extends Activity> cls = activityClass(app, intent);
            System.out.println("Activity " + (step + 1) + ": " + cls.getName() + " (" + intent.getAction() + ")");
            // The screen below goes to the background, as on a device.
            if (!task.isEmpty() && !task.peek().get().isFinishing()) {
                // Paused then stopped, in lifecycle order, and remembered for a restart. A screen
                // already finishing is left as it is and popped later.
                stopped.add(task.peek().pause().stop().get());
            }
            // setup runs the new screen through create to resume with the intent that started it.
            task.push(Robolectric.buildActivity(cls, intent).setup());
            activity = task.peek().get();
            // null means the screen started nothing within 15 s of looper time.
            intent = next(app, activity);
            System.out.println("  on screen: " + texts(activity.getWindow().getDecorView(), new StringBuilder()));
            // Runs while the user can act. It ends when an action makes a screen start an
            // activity, when the stack empties, or when userActs finds nothing to do.
            while (intent == null && !task.isEmpty() && userActs(task.peek().get())) {
                // Pops every finished screen; after the Pro page goes back, the screen below it is
                // on top.
                while (!task.isEmpty() && task.peek().get().isFinishing()) {
                    task.pop();
                }
                if (task.isEmpty()) {
                    // Every screen has finished: intent stays null, so the outer loop ends as
                    // well.
                    break;
                }
                activity = task.peek().get();
                // Back on a screen that was in the background: it comes to the front again.
                if (stopped.remove(activity)) {
                    task.peek().restart().resume();
                }
                // The uncovered screen gets its own chance to start an activity. If it starts
                // nothing, its texts are printed and the user acts again.
                intent = next(app, activity);
                if (intent == null) {
                    System.out.println("Back on: " + activity.getClass().getName() + "\n  on screen: "
                        + texts(activity.getWindow().getDecorView(), new StringBuilder()));
                }
            }
        }
        if (activity != null) {
            View root = activity.getWindow().getDecorView();
            // A window that was never laid out has zero size. 480x800 is used then, because
            // createBitmap needs positive dimensions.
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The class's NATIVE graphics mode is what makes this draw real pixels.
            root.draw(new Canvas(bitmap));
            // FileOutputStream doesn't create the target directory, so it must already exist.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png (" + width + "x" + height + ")");
        }
    }

    /** The device's SMS threads and a contact, in the Telephony stand-in the app reads as the phone's providers. */
    private static void deviceThreads(Application app) {
        // One provider class is registered under the sms, mms-sms, mms and contacts authorities,
        // so all of them read the same data.
        Robolectric.setupContentProvider(TelephonyStandInProvider.class, "sms;mms-sms;mms;com.android.contacts");
        ContentValues contact = new ContentValues();
        contact.put(Phone.DISPLAY_NAME, "Alice");
        contact.put(Phone.NUMBER, "+1 555-0100");
        // The contact's number is the first thread's address written in another format.
        app.getContentResolver().insert(Phone.CONTENT_URI, contact);
        long now = System.currentTimeMillis();
        // Each row holds an address, a body, and the SMS type code: 1 for received, 2 for sent.
        String[][] messages = {
            {"+15550100", "Hi Bob, lunch today?", "1"}, {"+15550100", "Sure, at noon", "2"},
            {"+15550142", "See you at the station", "1"}, {"+15550199", "Your code is 1234", "1"}};
        for (int i = 0; i < messages.length; i++) {
            ContentValues sms = new ContentValues();
            sms.put(Telephony.Sms.ADDRESS, messages[i][0]);
            sms.put(Telephony.Sms.BODY, messages[i][1]);
            sms.put(Telephony.Sms.TYPE, Integer.parseInt(messages[i][2]));
            // The messages are spaced ten minutes apart in list order. With 4 messages, i = 0 is
            // dated 40 minutes ago and i = 3 is dated 10 minutes ago.
            sms.put(Telephony.Sms.DATE, now - (messages.length - i) * 600_000L);
            sms.put(Telephony.Sms.READ, 1);
            app.getContentResolver().insert(Telephony.Sms.CONTENT_URI, sms);
        }
    }

    /**
     * The activity the app starts next, waited for up to 15 s. A request to become the default SMS app is the
     * system's: the user accepts, so the app becomes the default SMS app and the request is answered RESULT_OK.
     */
    private static Intent next(Application app, Activity activity) throws InterruptedException {
        // Fifteen rounds of one second of looper time each. The first started activity that isn't
        // a default-SMS request ends the wait.
        for (int second = 0; second < 15; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200); // the app's background threads (the initial load) run in real time
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Both the RoleManager role request and the Telephony ACTION_CHANGE_DEFAULT intent
            // count as the system's request.
            if (intent != null && (RoleManager.ACTION_REQUEST_ROLE.equals(intent.getAction())
                    || Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(intent.getAction()))) {
                System.out.println("  system: make it the default SMS app? user: yes");
                // Both the default package and the held role are set, so the app counts as default
                // whichever of the two it checks.
                ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
                shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_SMS);
                // The result goes to the screen that asked. The wait goes on, since the result may
                // make that screen start another activity.
                shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
            } else if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    /** The user's part on a screen that starts nothing by itself; false when there is nothing for the user to do. */
    private static boolean userActs(Activity activity) {
        // Only FragmentActivity screens can hold the prompt, and it is found by its tag in the
        // support fragment manager.
        DialogFragment prompt = activity instanceof FragmentActivity ? (DialogFragment)
            ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("PromptDefaultSmsDialogFragment") : null;
        // getView stays null until the dialog fragment has created its view, so a prompt that
        // isn't showing yet doesn't count.
        if (prompt != null && prompt.getView() != null) {
            System.out.println("  user: taps Set on the default SMS prompt");
            prompt.getView().findViewById(R.id.tv_prompt_default_sms_set).performClick();
        } else if (activity instanceof GetStartActivity) {
            System.out.println("  user: taps the start button");
            activity.findViewById(R.id.btn).performClick();
        } else if (activity instanceof ProPromotionActivity && !activity.isFinishing()) {
            System.out.println("  user: goes back");
            activity.onBackPressed();
        } else {
            // Any other screen: the walk can't go further from here.
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Application app, Intent intent) throws ClassNotFoundException {
        String name;
        // Explicit intents name their class. Implicit ones are resolved through the package
        // manager, and info is null when no activity matches.
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        // Unchecked cast: the resolved class is taken to be an Activity subclass.
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Views that aren't visible, and everything under them, are skipped, so only what is on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are joined with " | " in depth-first order, so a title above a button prints
            // as the title, " | ", then the button text.
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
