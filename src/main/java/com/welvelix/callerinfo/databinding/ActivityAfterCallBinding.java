/*
 * Gives typed access to the views of the activity_after_call layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves fourteen child views by resource id and
 * hands them, with the root, to the private constructor. bind can also be called directly on a
 * tree inflated elsewhere. A returned binding holds only final, non-null references, so it never
 * has to be checked again after creation.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class ActivityAfterCallBinding {
    /**
     * Kept private and typed as LinearLayout because bind casts the root to that type; callers
     * reach it through getRoot.
     */
    private final LinearLayout rootView;
    public final CircleImageView civAfterCallBgColor;
    public final CircleImageView civAfterCallImage;
    public final AppCompatImageView ivAfterCallClose;
    public final RecyclerView rvAfterCall;
    public final AppCompatImageView tvAfterCallAppIcon;
    public final AppCompatTextView tvAfterCallAppName;
    public final AppCompatTextView tvAfterCallAvatarLetter;
    public final AppCompatTextView tvAfterCallDuration;
    public final AppCompatTextView tvAfterCallLocation;
    public final AppCompatTextView tvAfterCallOperator;
    public final AppCompatTextView tvAfterCallPhoneNumber;
    public final AppCompatTextView tvAfterCallStatus;
    public final AppCompatTextView tvAfterCallTime;
    public final ViewPager2 vpAfterCall;

    /**
     * Private so every instance comes from bind, which has already rejected a null for each of the
     * fourteen child views before calling here.
     */
    private ActivityAfterCallBinding(LinearLayout rootView, CircleImageView civAfterCallBgColor, CircleImageView civAfterCallImage, AppCompatImageView ivAfterCallClose, RecyclerView rvAfterCall, AppCompatImageView tvAfterCallAppIcon, AppCompatTextView tvAfterCallAppName, AppCompatTextView tvAfterCallAvatarLetter, AppCompatTextView tvAfterCallDuration, AppCompatTextView tvAfterCallLocation, AppCompatTextView tvAfterCallOperator, AppCompatTextView tvAfterCallPhoneNumber, AppCompatTextView tvAfterCallStatus, AppCompatTextView tvAfterCallTime, ViewPager2 vpAfterCall) {
        this.rootView = rootView;
        this.civAfterCallBgColor = civAfterCallBgColor;
        this.civAfterCallImage = civAfterCallImage;
        this.ivAfterCallClose = ivAfterCallClose;
        this.rvAfterCall = rvAfterCall;
        this.tvAfterCallAppIcon = tvAfterCallAppIcon;
        this.tvAfterCallAppName = tvAfterCallAppName;
        this.tvAfterCallAvatarLetter = tvAfterCallAvatarLetter;
        this.tvAfterCallDuration = tvAfterCallDuration;
        this.tvAfterCallLocation = tvAfterCallLocation;
        this.tvAfterCallOperator = tvAfterCallOperator;
        this.tvAfterCallPhoneNumber = tvAfterCallPhoneNumber;
        this.tvAfterCallStatus = tvAfterCallStatus;
        this.tvAfterCallTime = tvAfterCallTime;
        this.vpAfterCall = vpAfterCall;
    }

    /**
     * Returns the very root object bind received, so adding it to a window or parent shows exactly
     * the views these fields point to.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the layout root's own layout_ attributes have no parent to
     * resolve against and nothing is attached; the caller must place getRoot() itself.
     */
    public static ActivityAfterCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAfterCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because inflating with true would return the parent
        // instead of the new root, and bind needs the new root; the parent only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_after_call, parent, false);
        // Requires a non-null parent when attachToParent is true; the one-argument overload passes
        // null with false, so it never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each result is cast to its field's declared type, so a view of a different class under one
     * of these ids throws ClassCastException instead of producing a binding.
     */
    public static ActivityAfterCallBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id = R.id.civ_after_call_bg_color;
        // id is overwritten before every lookup and never reset, so when a null stops the chain it
        // still names the failing view; a null at the third lookup, for example, leaves
        // R.id.iv_after_call_close for the message below.
        CircleImageView civAfterCallBgColor = (CircleImageView) b_2.Z(id, rootView);
        if (civAfterCallBgColor != null) {
            id = R.id.civ_after_call_image;
            CircleImageView civAfterCallImage = (CircleImageView) b_2.Z(id, rootView);
            if (civAfterCallImage != null) {
                id = R.id.iv_after_call_close;
                AppCompatImageView ivAfterCallClose = (AppCompatImageView) b_2.Z(id, rootView);
                if (ivAfterCallClose != null) {
                    id = R.id.rv_after_call;
                    RecyclerView rvAfterCall = (RecyclerView) b_2.Z(id, rootView);
                    if (rvAfterCall != null) {
                        id = R.id.tv_after_call_app_icon;
                        AppCompatImageView tvAfterCallAppIcon = (AppCompatImageView) b_2.Z(id, rootView);
                        if (tvAfterCallAppIcon != null) {
                            id = R.id.tv_after_call_app_name;
                            AppCompatTextView tvAfterCallAppName = (AppCompatTextView) b_2.Z(id, rootView);
                            if (tvAfterCallAppName != null) {
                                id = R.id.tv_after_call_avatar_letter;
                                AppCompatTextView tvAfterCallAvatarLetter = (AppCompatTextView) b_2.Z(id, rootView);
                                if (tvAfterCallAvatarLetter != null) {
                                    id = R.id.tv_after_call_duration;
                                    AppCompatTextView tvAfterCallDuration = (AppCompatTextView) b_2.Z(id, rootView);
                                    if (tvAfterCallDuration != null) {
                                        id = R.id.tv_after_call_location;
                                        AppCompatTextView tvAfterCallLocation = (AppCompatTextView) b_2.Z(id, rootView);
                                        if (tvAfterCallLocation != null) {
                                            id = R.id.tv_after_call_operator;
                                            AppCompatTextView tvAfterCallOperator = (AppCompatTextView) b_2.Z(id, rootView);
                                            if (tvAfterCallOperator != null) {
                                                id = R.id.tv_after_call_phone_number;
                                                AppCompatTextView tvAfterCallPhoneNumber = (AppCompatTextView) b_2.Z(id, rootView);
                                                if (tvAfterCallPhoneNumber != null) {
                                                    id = R.id.tv_after_call_status;
                                                    AppCompatTextView tvAfterCallStatus = (AppCompatTextView) b_2.Z(id, rootView);
                                                    if (tvAfterCallStatus != null) {
                                                        id = R.id.tv_after_call_time;
                                                        AppCompatTextView tvAfterCallTime = (AppCompatTextView) b_2.Z(id, rootView);
                                                        if (tvAfterCallTime != null) {
                                                            id = R.id.vp_after_call;
                                                            ViewPager2 vpAfterCall = (ViewPager2) b_2.Z(id, rootView);
                                                            if (vpAfterCall != null) {
                                                                // The root is cast only after all fourteen children
                                                                // were found, so a root that is not a LinearLayout
                                                                // fails with ClassCastException rather than with the
                                                                // missing-view error.
                                                                return new ActivityAfterCallBinding((LinearLayout) rootView, civAfterCallBgColor, civAfterCallImage, ivAfterCallClose, rvAfterCall, tvAfterCallAppIcon, tvAfterCallAppName, tvAfterCallAvatarLetter, tvAfterCallDuration, tvAfterCallLocation, tvAfterCallOperator, tvAfterCallPhoneNumber, tvAfterCallStatus, tvAfterCallTime, vpAfterCall);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup gave null; the unchecked exception carries the full
        // resource name in package:type/entry form, for example ending in id/vp_after_call if only
        // the last view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
