/*
 * View binding for the app_main_drawer_header layout. It inflates the layout and collects twelve
 * child views into public final fields, and getRoot returns the RelativeLayout root. Both inflate
 * overloads end in bind. bind passes each id and the root to b_2.Z in a fixed order, casts the
 * result and stops at the first null. The id being tried is kept in a local variable, so the
 * exception can name the missing resource. The object is built only after all twelve views are
 * present, so every field of a returned binding is non-null.
 */
package com.welvelix.messageultra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class AppMainDrawerHeaderBinding {
    private final RelativeLayout rootView;

    public final TextView drawerHeaderMyName;

    public final TextView drawerHeaderMyPhoneNumber;

    public final CircleImageView drawerHeaderRevealImage;

    public final TextView drawerHeaderRevealName;

    public final TextView drawerHeaderRevealPhoneNumber;

    public final RelativeLayout header;

    public final LinearLayout headerReveal;

    public final ImageView ivIcon;

    public final ImageView ivTitle;

    public final LinearLayout llMessageContainer;

    public final ImageButton snooze;

    public final TextView tvNotice;

    /**
     * The constructor is private, so instances come only from bind, which has already rejected a
     * null for each argument.
     */
    private AppMainDrawerHeaderBinding(RelativeLayout rootView, TextView drawerHeaderMyName,
                                       TextView drawerHeaderMyPhoneNumber, CircleImageView drawerHeaderRevealImage,
                                       TextView drawerHeaderRevealName, TextView drawerHeaderRevealPhoneNumber,
                                       RelativeLayout header, LinearLayout headerReveal, ImageView ivIcon, ImageView ivTitle,
                                       LinearLayout llMessageContainer, ImageButton snooze, TextView tvNotice) {
        this.rootView = rootView;
        this.drawerHeaderMyName = drawerHeaderMyName;
        this.drawerHeaderMyPhoneNumber = drawerHeaderMyPhoneNumber;
        this.drawerHeaderRevealImage = drawerHeaderRevealImage;
        this.drawerHeaderRevealName = drawerHeaderRevealName;
        this.drawerHeaderRevealPhoneNumber = drawerHeaderRevealPhoneNumber;
        this.header = header;
        this.headerReveal = headerReveal;
        this.ivIcon = ivIcon;
        this.ivTitle = ivTitle;
        this.llMessageContainer = llMessageContainer;
        this.snooze = snooze;
        this.tvNotice = tvNotice;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AppMainDrawerHeaderBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // view tree.
        return inflate(inflater, null, false);
    }

    public static AppMainDrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so inflate returns the layout's own root
        // and not the parent. Attaching is done below by addView. With attachToParent true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.app_main_drawer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppMainDrawerHeaderBinding bind(View rootView) {
        int id;
        // A break from this labeled block skips the constructor call and goes to the exception
        // below, with id holding the last id tried.
        missingId: {
            id = R.id.drawer_header_my_name;
            // A view of a different class at this id throws ClassCastException here instead of the
            // missing-view exception.
            TextView drawerHeaderMyName = (TextView) b_2.Z(id, rootView);
            if (drawerHeaderMyName == null) {
                break missingId;
            }
            id = R.id.drawer_header_my_phone_number;
            TextView drawerHeaderMyPhoneNumber = (TextView) b_2.Z(id, rootView);
            if (drawerHeaderMyPhoneNumber == null) {
                break missingId;
            }
            id = R.id.drawer_header_reveal_image;
            CircleImageView drawerHeaderRevealImage = (CircleImageView) b_2.Z(id, rootView);
            if (drawerHeaderRevealImage == null) {
                break missingId;
            }
            id = R.id.drawer_header_reveal_name;
            TextView drawerHeaderRevealName = (TextView) b_2.Z(id, rootView);
            if (drawerHeaderRevealName == null) {
                break missingId;
            }
            id = R.id.drawer_header_reveal_phone_number;
            TextView drawerHeaderRevealPhoneNumber = (TextView) b_2.Z(id, rootView);
            if (drawerHeaderRevealPhoneNumber == null) {
                break missingId;
            }
            id = R.id.header;
            RelativeLayout header = (RelativeLayout) b_2.Z(id, rootView);
            if (header == null) {
                break missingId;
            }
            // header_reveal and iv_title come from the xyz.fenvaria.messenger R class, not this
            // module's R class.
            id = xyz.fenvaria.messenger.R.id.header_reveal;
            LinearLayout headerReveal = (LinearLayout) b_2.Z(id, rootView);
            if (headerReveal == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) b_2.Z(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }
            id = xyz.fenvaria.messenger.R.id.iv_title;
            ImageView ivTitle = (ImageView) b_2.Z(id, rootView);
            if (ivTitle == null) {
                break missingId;
            }
            id = R.id.ll_message_container;
            LinearLayout llMessageContainer = (LinearLayout) b_2.Z(id, rootView);
            if (llMessageContainer == null) {
                break missingId;
            }
            id = R.id.snooze;
            ImageButton snooze = (ImageButton) b_2.Z(id, rootView);
            if (snooze == null) {
                break missingId;
            }
            id = R.id.tv_notice;
            TextView tvNotice = (TextView) b_2.Z(id, rootView);
            if (tvNotice == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a RelativeLayout; any other
            // root type throws ClassCastException.
            return new AppMainDrawerHeaderBinding((RelativeLayout) rootView, drawerHeaderMyName,
                    drawerHeaderMyPhoneNumber, drawerHeaderRevealImage, drawerHeaderRevealName,
                    drawerHeaderRevealPhoneNumber, header, headerReveal, ivIcon, ivTitle,
                    llMessageContainer, snooze, tvNotice);
        }
        // getResourceName gives the id's full package:type/name form, so the message shows which
        // view was missing and not just a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
