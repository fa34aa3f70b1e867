package dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that only host a dialog fragment; the back-to-front app open ad is never
 * shown over one of these.
 */
public abstract class DialogFragmentActivity extends AppCompatActivity {
}
