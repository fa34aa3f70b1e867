/*
 * Gives typed references to the child views of the activity_about layout. inflate builds the
 * layout detached, attaches it to a parent if asked, and hands the root to bind. bind looks up
 * each required id in turn and either builds the binding or throws, naming the first id whose
 * lookup gave null. The fields never change after construction, and getRoot returns the
 * RelativeLayout root.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityAboutBinding
  implements ViewBinding
{

  /**
   * Private and reached only through getRoot, the one method ViewBinding requires.
   */
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView aboutIvBack;
  @NonNull public final RelativeLayout aboutRlTopBar;
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvAboutTitle;
  @NonNull public final TextView tvAppName;
  @NonNull public final TextView tvCopyRight;
  @NonNull public final TextView tvVersion;

  private ActivityAboutBinding(  @NonNull RelativeLayout rootView,   @NonNull ImageView aboutIvBack,   @NonNull RelativeLayout aboutRlTopBar,   @NonNull ImageView ivIcon,   @NonNull TextView tvAboutTitle,   @NonNull TextView tvAppName,   @NonNull TextView tvCopyRight,   @NonNull TextView tvVersion)
  {
    this.rootView = rootView;
    this.aboutIvBack = aboutIvBack;
    this.aboutRlTopBar = aboutRlTopBar;
    this.ivIcon = ivIcon;
    this.tvAboutTitle = tvAboutTitle;
    this.tvAppName = tvAppName;
    this.tvCopyRight = tvCopyRight;
    this.tvVersion = tvVersion;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot()
  {
    return rootView;
  }

  @NonNull

  public static ActivityAboutBinding bind(@NonNull View rootView)
  {

    // id is reassigned before each lookup, so a failed check leaves it holding the failing id. For
    // example, if tv_app_name gives null, the throw names tv_app_name and tv_copy_right and
    // tv_version are never looked up.
    int id = R.id.about_iv_back;
    // The cast happens before the null check, so a view of another class under this id throws
    // ClassCastException instead of the missing-view error.
    ImageView aboutIvBack = (ImageView) b_2.Z(id, rootView);
    if (aboutIvBack != null) {

      id = R.id.about_rl_top_bar;
      RelativeLayout aboutRlTopBar = (RelativeLayout) b_2.Z(id, rootView);
      if (aboutRlTopBar != null) {

        id = R.id.iv_icon;
        ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
        if (ivIcon != null) {

          id = R.id.tv_about_title;
          TextView tvAboutTitle = (TextView) b_2.Z(id, rootView);
          if (tvAboutTitle != null) {

            id = R.id.tv_app_name;
            TextView tvAppName = (TextView) b_2.Z(id, rootView);
            if (tvAppName != null) {

              id = R.id.tv_copy_right;
              TextView tvCopyRight = (TextView) b_2.Z(id, rootView);
              if (tvCopyRight != null) {

                id = R.id.tv_version;
                TextView tvVersion = (TextView) b_2.Z(id, rootView);
                if (tvVersion != null) {

                  // The cast requires the layout's root to be a RelativeLayout, matching getRoot's
                  // return type; any other root throws ClassCastException here.
                  return new ActivityAboutBinding((RelativeLayout) rootView, aboutIvBack, aboutRlTopBar,
                      ivIcon, tvAboutTitle, tvAppName, tvCopyRight, tvVersion);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters for the root
    // without adding the view; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a layout missing a required child is already attached to the
    // parent when bind throws.
    return bind(root);
  }
}
