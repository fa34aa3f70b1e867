/*
 * Base screen for sending feedback. onCreate sets the subclass layout, title bar and views, checks
 * that FeedbackManager has its init callback, hands the type and reason from the Intent to the
 * presenter, and registers the permission helper's local broadcast receiver, which onDestroy
 * unregisters. pickImages starts either the system photo picker or a GET_CONTENT chooser, or first
 * asks for storage permission through RuntimePermissionRequestActivity. Picked URIs come back
 * through onActivityResult, and handlePickedUri resolves each one to a file that goes to the
 * presenter as an attachment. Subclasses supply the layout and views, and they fill in the
 * FeedbackView display callbacks that are left empty here.
 */
package com.welvelix.feedback.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ext.SdkExtensions;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;
import com.welvelix.common.util.AppUtils;
import com.welvelix.common.util.StringUtils;

import contract.FeedbackPresenter;
import contract.FeedbackView;

import feedback.FeedbackManager;
import feedback.UriPathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.concurrent.ThLogger;

import ui.base.ThinkActivity;

import permissions.RuntimePermissionHelper;

import xyz.fenvaria.messenger.shared.R;

public abstract class BaseFeedbackActivity extends ThinkActivity<FeedbackPresenter> implements FeedbackView {
    public static final ThLogger LOG = new ThLogger("BaseFeedbackActivity");

    /**
     * Holds the permission-result receiver, its registered flag and the current listener;
     * onCreate, pickImages and onDestroy all read its context.
     */
    public final RuntimePermissionHelper permissionHelper = new RuntimePermissionHelper(this);
    /**
     * onActivityResult matches this code to recognise picker results and passes other codes to the
     * superclass.
     */
    private static final int REQUEST_CODE_PICK_IMAGES = 28;
    /**
     * Source tag read from the launching Intent and passed to the presenter together with the
     * requested type.
     */
    public String feedbackSource;

    /**
     * Left empty here; subclasses that show a type list override it.
     */
    @Override
    public void showFeedbackTypes(int selectedType, List feedbackTypeInfos) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that view lookups in the subclass initTitleBar and initView
        // can find their views.
        setContentView(getLayoutId());

        Intent intent = getIntent();
        final String selectedType = intent.getStringExtra("open_for_feedback_type");
        final String extraInfo = intent.getStringExtra("feedback_reason_tag");
        feedbackSource = intent.getStringExtra("feedback_source");

        initTitleBar();
        initView();
        // The check runs before the presenter is called, so a missing init callback stops creation
        // instead of failing later.
        if (FeedbackManager.getInstance(this).initParamsCallback == null) {
            throw new IllegalStateException("FeedbackController is not init");
        }

        // Passing null draws the attachment area in its empty state; in FeedbackActivity this
        // leaves only the add-picture tile.
        showAttachments(null);
        getPresenter().selectFeedbackType(selectedType, feedbackSource);
        getPresenter().setExtraInfo(extraInfo);

        // Listen for the result of runtime permission requests
        IntentFilter filter = new IntentFilter();
        Context context = permissionHelper.context;
        // The action is scoped by package name, giving "<package>.RUNTIME_PERMISSION_RESULT".
        filter.addAction(context.getPackageName() + ".RUNTIME_PERMISSION_RESULT");
        // The flag prevents a second registration of the same receiver; onDestroy resets it.
        if (!permissionHelper.receiverRegistered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(permissionHelper.permissionResultReceiver, filter);
            permissionHelper.receiverRegistered = true;
        }
    }

    @Override
    public final void onDestroy() {
        if (permissionHelper.receiverRegistered) {
            LocalBroadcastManager.getInstance(permissionHelper.context).unregisterReceiver(permissionHelper.permissionResultReceiver);
            // The listener is cleared together with the unregistration, so no permission callback
            // is kept after the activity is gone.
            permissionHelper.listener = null;
            permissionHelper.receiverRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_IMAGES) {
            if (resultCode == Activity.RESULT_OK) {
                // ClipData is checked first, and getData is not read when ClipData is present, so
                // a URI that is reported in both places is handled only once.
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri imageUri = clipData.getItemAt(i).getUri();
                        handlePickedUri(imageUri);
                    }
                } else if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    handlePickedUri(imageUri);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public abstract int getLayoutId();

    public abstract void initTitleBar();

    public abstract void initView();

    /**
     * Hook that runs just before the photo picker intent is started; the GET_CONTENT path does not
     * call it.
     */
    public abstract void prepareImagePick();

    /**
     * Starts image selection: where the system photo picker is available it is used, which needs
     * no storage permission; otherwise READ_EXTERNAL_STORAGE is needed first.
     */
    public final void pickImages() {
        String readExternalStoragePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        // The system photo picker exists on API 33 and above, and on API 30 and above when the R
        // SDK extension is at version 2 or higher. It needs no storage permission.
        if (Build.VERSION.SDK_INT >= 33 || (Build.VERSION.SDK_INT >= 30
                && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
            // picking multiple images
            final Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            prepareImagePick();

            // We can pick at most 4 images
            final int maxImages = 4;
            // The cap of 4 matches the four tiles that FeedbackActivity.showAttachments allows
            // before it hides the add tile.
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxImages);
            try {
                // If no activity handles the intent, the exception is logged and nothing is
                // picked.
                startActivityForResult(intent, REQUEST_CODE_PICK_IMAGES);
            } catch (final ActivityNotFoundException e) {
                LOG.logError("Activity not found when choosing lock screen", e);
            }
        } else {
            Context context = permissionHelper.context;
            // Without the photo picker, READ_EXTERNAL_STORAGE must already be granted before the
            // content chooser is used.
            boolean hasReadExternalStoragePermission = ContextCompat.checkSelfPermission(context,
                    readExternalStoragePermission) == PackageManager.PERMISSION_GRANTED;
            if (hasReadExternalStoragePermission) {
                // Without the photo picker, use Intent Action.GET_CONTENT
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Allow picking multiple images
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // CATEGORY_OPENABLE limits results to URIs that can be opened as streams.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGES);
                } catch (final ActivityNotFoundException e) {
                    LOG.logError("Activity not found when choosing lock screen", e);
                }
            } else {
                // Both callbacks do nothing, so once the permission is granted, picking starts
                // only when pickImages is called again.
                RuntimePermissionHelper.PermissionResultListener callback = new RuntimePermissionHelper.PermissionResultListener() {
                    @Override
                    public void onPermissionRejected(List<String> grantedList, List<String> deniedList) {
                    }

                    @Override
                    public void onPermissionGranted() {
                    }
                };
                Intent intent = new Intent(context, RuntimePermissionRequestActivity.class);
                intent.putExtra("key_from_activity", permissionHelper.titleResId);
                intent.putExtra("key_permission_groups", new String[]{readExternalStoragePermission});
                intent.putExtra("background_color", 0);
                intent.putExtra("show_suggestion_dialog", false);
                intent.putExtra("transparent_mode", true);
                String suggestDialogTitle = null;
                String suggestDialogMessage = null;
                if (!TextUtils.isEmpty(suggestDialogTitle)) {
                    intent.putExtra("suggest_dialog_title", suggestDialogTitle);
                }
                if (!TextUtils.isEmpty(suggestDialogMessage)) {
                    intent.putExtra("suggest_dialog_message", suggestDialogMessage);
                }
                // From an Activity the window transition is turned off. Any other context needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (context instanceof Activity) {
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // The listener is stored on the helper, and onDestroy clears it.
                permissionHelper.listener = callback;
            }
        }
    }

    /**
     * Turns a picked URI into a local File based on its provider. External storage ids map to disk
     * paths, numeric downloads ids go through the public downloads URI, and media ids are looked
     * up by _ID in the matching MediaStore table. Other content URIs are queried directly, and
     * file URIs use their path. The file is added only while the presenter accepts attachments; a
     * null or unresolved URI adds nothing.
     */
    public final void handlePickedUri(Uri imageUri) {
        File file = null;

        String path = null;

        if (imageUri != null) {
            // DocumentProvider
            if (DocumentsContract.isDocumentUri(this, imageUri)) {
                // ExternalStorageProvider
                if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
                    String docId = DocumentsContract.getDocumentId(imageUri);
                    // The code expects the id to contain a colon. For example,
                    // "primary:DCIM/a.jpg" becomes <external storage dir>/DCIM/a.jpg, and
                    // "1A2B-3C4D:Pictures/b.png" becomes /storage/1A2B-3C4D/Pictures/b.png.
                    String[] split = docId.split(":");
                    String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        path = "/storage/" + type + "/" + split[1];
                    }
                }
                // DownloadsProvider
                else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                    final String id = DocumentsContract.getDocumentId(imageUri);
                    // The document id is not always a number
                    boolean isNumericId;
                    // The parse only tests whether the id is numeric. On failure it logs and falls
                    // back to querying the picked URI itself.
                    try {
                        Long.parseLong(id);
                        isNumericId = true;
                    } catch (NumberFormatException e) {
                        StringUtils.LOG.logError(null, e);
                        isNumericId = false;
                    }
                    if (isNumericId) {
                        try {
                            final Uri contentUri = ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                            path = UriPathUtils.queryPath(this, contentUri, null, null);
                        } catch (NumberFormatException e) {
                            path = UriPathUtils.queryPath(this, imageUri, null, null);
                        }
                    } else {
                        path = UriPathUtils.queryPath(this, imageUri, null, null);
                    }
                }
                // MediaProvider
                else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                    String docId = DocumentsContract.getDocumentId(imageUri);
                    String[] split = docId.split(":");
                    String type = split[0];

                    Uri extUri = null;
                    if ("image".equals(type)) {
                        extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        extUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        extUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    // The _ID column name is the same in the image, video and audio tables, so the
                    // Images constant works for all three. For example, "image:57" queries the
                    // images table for _ID 57.
                    String selection = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[]{split[1]};
                    path = UriPathUtils.queryPath(this, extUri, selection, selectionArgs);
                }
            } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                if ("com.google.android.apps.photos.content".equals(imageUri.getAuthority())) {
                    // For this authority, the last path segment is taken directly as the path,
                    // without a query.
                    path = imageUri.getLastPathSegment();
                } else {
                    path = UriPathUtils.queryPath(this, imageUri, null, null);
                }
            } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                path = imageUri.getPath();
            }

            if (path != null && !path.startsWith("http://") && !path.startsWith("https://")) {
                file = new File(path);
            }
        }
        if (getPresenter().canAddAttachment()) {
            if (file != null) {
                getPresenter().addAttachment(file);
            }
        }
    }

    /**
     * Opens the file in an external viewer. AppUtils.getUriForFile gets true on API 26 and above
     * and false below.
     */
    public final void viewImage(File imageFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri imageUri;

        if (Build.VERSION.SDK_INT >= 26) {
            imageUri = AppUtils.getUriForFile(this, imageFile, true);
        } else {
            imageUri = AppUtils.getUriForFile(this, imageFile, false);
        }

        intent.setDataAndType(imageUri, "image/*");
        // The read grant lets the receiving viewer open the URI for this file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        // The presenter uses the activity itself as its context.
        return this;
    }

    @Override
    public void showProgress(String tag) {
    }

    @Override
    public void showAttachments(ArrayList<File> attachmentList) {
    }

    @Override
    public void onSubmitFinished(boolean isSuccess) {
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(this, R.string.msg_network_error, Toast.LENGTH_LONG).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
