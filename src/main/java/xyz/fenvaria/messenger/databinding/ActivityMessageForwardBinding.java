/*
 * Collects typed references to the message-forward screen: a RelativeLayout root holding a
 * fragment container, a LinearLayout, two RelativeLayouts, two images, two text views and a
 * ViewPager2. inflate loads the layout and hands its root to bind. bind resolves the nine child
 * IDs one after another and builds the instance only if every one yields a view. Otherwise it
 * throws, naming the first absent ID. All fields are final and set once in the private
 * constructor.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityMessageForwardBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fcvForwardContainer;

  @NonNull
  public final AppCompatImageView ivForwardContact;

  @NonNull
  public final AppCompatImageView ivForwardConversation;

  @NonNull
  public final LinearLayout llForwardTab;

  @NonNull
  public final RelativeLayout tabForwardContact;

  @NonNull
  public final RelativeLayout tabForwardConversation;

  @NonNull
  public final TextView tvForwardContact;

  @NonNull
  public final TextView tvForwardConversation;

  @NonNull
  public final ViewPager2 vpForward;

  private ActivityMessageForwardBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fcvForwardContainer,
      @NonNull AppCompatImageView ivForwardContact,
      @NonNull AppCompatImageView ivForwardConversation, @NonNull LinearLayout llForwardTab,
      @NonNull RelativeLayout tabForwardContact, @NonNull RelativeLayout tabForwardConversation,
      @NonNull TextView tvForwardContact, @NonNull TextView tvForwardConversation,
      @NonNull ViewPager2 vpForward) {
    this.rootView = rootView;
    this.fcvForwardContainer = fcvForwardContainer;
    this.ivForwardContact = ivForwardContact;
    this.ivForwardConversation = ivForwardConversation;
    this.llForwardTab = llForwardTab;
    this.tabForwardContact = tabForwardContact;
    this.tabForwardConversation = tabForwardConversation;
    this.tvForwardContact = tvForwardContact;
    this.tvForwardConversation = tvForwardConversation;
    this.vpForward = vpForward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned View is the layout root, not parent; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.activity_message_forward, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageForwardBinding bind(@NonNull View rootView) {
    int id;
    // A break lands after this block, where id holds the failed lookup's ID; the return inside is
    // reached only when all nine views are non-null.
    missingId: {
      id = R.id.fcv_forward_container;
      FragmentContainerView fcvForwardContainer = (FragmentContainerView) b_2.Z(id, rootView);
      if (fcvForwardContainer == null) {
        break missingId;
      }

      id = R.id.iv_forward_contact;
      AppCompatImageView ivForwardContact = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivForwardContact == null) {
        break missingId;
      }

      id = R.id.iv_forward_conversation;
      AppCompatImageView ivForwardConversation = (AppCompatImageView) b_2.Z(id, rootView);
      if (ivForwardConversation == null) {
        break missingId;
      }

      id = R.id.ll_forward_tab;
      LinearLayout llForwardTab = (LinearLayout) b_2.Z(id, rootView);
      if (llForwardTab == null) {
        break missingId;
      }

      id = R.id.tab_forward_contact;
      // Fetched as RelativeLayout; a view of another class under this ID fails the cast instead of
      // reaching the null check.
      RelativeLayout tabForwardContact = (RelativeLayout) b_2.Z(id, rootView);
      if (tabForwardContact == null) {
        break missingId;
      }

      id = R.id.tab_forward_conversation;
      RelativeLayout tabForwardConversation = (RelativeLayout) b_2.Z(id, rootView);
      if (tabForwardConversation == null) {
        break missingId;
      }

      id = R.id.tv_forward_contact;
      TextView tvForwardContact = (TextView) b_2.Z(id, rootView);
      if (tvForwardContact == null) {
        break missingId;
      }

      id = R.id.tv_forward_conversation;
      TextView tvForwardConversation = (TextView) b_2.Z(id, rootView);
      if (tvForwardConversation == null) {
        break missingId;
      }

      id = R.id.vp_forward;
      ViewPager2 vpForward = (ViewPager2) b_2.Z(id, rootView);
      if (vpForward == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child lookup succeeded.
      return new ActivityMessageForwardBinding((RelativeLayout) rootView, fcvForwardContainer,
          ivForwardContact, ivForwardConversation, llForwardTab, tabForwardContact,
          tabForwardConversation, tvForwardContact, tvForwardConversation, vpForward);
    }
    // Example: if vp_forward is absent, the eight earlier lookups succeed, id is R.id.vp_forward,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
