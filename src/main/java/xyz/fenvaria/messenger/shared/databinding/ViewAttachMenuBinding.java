/*
 * Holds typed references into the view_attach_menu layout: a LinearLayout root, the containers
 * inside it and a row of image buttons. bind checks each child id in a fixed order and aborts at
 * the first null result, naming that id. The attachLayout field is not looked up at all; it is the
 * root itself, so it always refers to the same object that getRoot returns. inflate only creates
 * the tree, optionally attaches it, and defers to bind.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

/**
 * Sixteen view references, including the root; all but rootView are public and final.
 */
public final class ViewAttachMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton applySchedule;

  @NonNull
  public final ImageButton applyTemplate;

  @NonNull
  public final LinearLayout attachButtonHolder;

  @NonNull
  public final ImageButton attachContact;

  @NonNull
  public final ImageButton attachEmoji;

  @NonNull
  public final ImageButton attachGif;

  @NonNull
  public final FrameLayout attachHolder;

  @NonNull
  public final ImageButton attachImage;

  @NonNull
  public final LinearLayout attachLayout;

  @NonNull
  public final ImageButton attachLocation;

  @NonNull
  public final ImageButton attachSticker;

  @NonNull
  public final ImageButton captureImage;

  @NonNull
  public final HorizontalScrollView item;

  @NonNull
  public final ImageButton recordAudio;

  @NonNull
  public final ImageButton recordVideo;

  /**
   * Parameter order mirrors the field order, and bind passes its local variables in that same
   * order, so reordering one side alone would silently swap same-typed buttons.
   */
  private ViewAttachMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton applySchedule, @NonNull ImageButton applyTemplate,
      @NonNull LinearLayout attachButtonHolder, @NonNull ImageButton attachContact,
      @NonNull ImageButton attachEmoji, @NonNull ImageButton attachGif,
      @NonNull FrameLayout attachHolder, @NonNull ImageButton attachImage,
      @NonNull LinearLayout attachLayout, @NonNull ImageButton attachLocation,
      @NonNull ImageButton attachSticker, @NonNull ImageButton captureImage,
      @NonNull HorizontalScrollView item, @NonNull ImageButton recordAudio,
      @NonNull ImageButton recordVideo) {
    this.rootView = rootView;
    this.applySchedule = applySchedule;
    this.applyTemplate = applyTemplate;
    this.attachButtonHolder = attachButtonHolder;
    this.attachContact = attachContact;
    this.attachEmoji = attachEmoji;
    this.attachGif = attachGif;
    this.attachHolder = attachHolder;
    this.attachImage = attachImage;
    this.attachLayout = attachLayout;
    this.attachLocation = attachLocation;
    this.attachSticker = attachSticker;
    this.captureImage = captureImage;
    this.item = item;
    this.recordAudio = recordAudio;
    this.recordVideo = recordVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttachMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttachMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.view_attach_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttachMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Thirteen ids are checked one after another; the first null breaks out with id naming it, and
    // later ids are skipped.
    missingId: {
      id = R.id.apply_schedule;
      ImageButton applySchedule = (ImageButton) b_2.Z(id, rootView);
      if (applySchedule == null) {
        break missingId;
      }

      id = R.id.apply_template;
      ImageButton applyTemplate = (ImageButton) b_2.Z(id, rootView);
      if (applyTemplate == null) {
        break missingId;
      }

      id = R.id.attach_button_holder;
      LinearLayout attachButtonHolder = (LinearLayout) b_2.Z(id, rootView);
      if (attachButtonHolder == null) {
        break missingId;
      }

      id = R.id.attach_contact;
      ImageButton attachContact = (ImageButton) b_2.Z(id, rootView);
      if (attachContact == null) {
        break missingId;
      }

      id = R.id.attach_emoji;
      ImageButton attachEmoji = (ImageButton) b_2.Z(id, rootView);
      if (attachEmoji == null) {
        break missingId;
      }

      id = R.id.attach_gif;
      ImageButton attachGif = (ImageButton) b_2.Z(id, rootView);
      if (attachGif == null) {
        break missingId;
      }

      id = R.id.attach_holder;
      FrameLayout attachHolder = (FrameLayout) b_2.Z(id, rootView);
      if (attachHolder == null) {
        break missingId;
      }

      id = R.id.attach_image;
      ImageButton attachImage = (ImageButton) b_2.Z(id, rootView);
      if (attachImage == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused as attachLayout, and id is not changed,
      // so it still holds attach_image until the next assignment.
      LinearLayout attachLayout = (LinearLayout) rootView;

      // The checks go on after the root is reused; for example, a missing attach_location now
      // reports attach_location, since id is set before each call.
      id = R.id.attach_location;
      ImageButton attachLocation = (ImageButton) b_2.Z(id, rootView);
      if (attachLocation == null) {
        break missingId;
      }

      id = R.id.attach_sticker;
      ImageButton attachSticker = (ImageButton) b_2.Z(id, rootView);
      if (attachSticker == null) {
        break missingId;
      }

      id = R.id.capture_image;
      ImageButton captureImage = (ImageButton) b_2.Z(id, rootView);
      if (captureImage == null) {
        break missingId;
      }

      // The field named item is a HorizontalScrollView; a view of another type under this id would
      // throw ClassCastException here, not the missing-view exception.
      id = R.id.item;
      HorizontalScrollView item = (HorizontalScrollView) b_2.Z(id, rootView);
      if (item == null) {
        break missingId;
      }

      id = R.id.record_audio;
      ImageButton recordAudio = (ImageButton) b_2.Z(id, rootView);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.record_video;
      ImageButton recordVideo = (ImageButton) b_2.Z(id, rootView);
      if (recordVideo == null) {
        break missingId;
      }

      // rootView and attachLayout are the same object, passed twice under different names.
      return new ViewAttachMenuBinding((LinearLayout) rootView, applySchedule, applyTemplate,
          attachButtonHolder, attachContact, attachEmoji, attachGif, attachHolder, attachImage,
          attachLayout, attachLocation, attachSticker, captureImage, item, recordAudio,
          recordVideo);
    }
    // Reached only by a break; id is the last id assigned, which is always the id that came back
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
