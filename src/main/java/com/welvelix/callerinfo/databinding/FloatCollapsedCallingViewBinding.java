/*
 * Gives typed access to the views of the float_collapsed_calling_view layout: a LinearLayout root
 * and ten children, made up of two circular images, a FrameLayout, six image views and a text
 * view. Both inflate overloads create the tree and delegate to bind. bind resolves the children by
 * id in a fixed order and builds the binding only when all of them are present, so a constructed
 * binding never holds a null reference.
 */
package com.welvelix.callerinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import text.messenger.sms.messaging.mms.R;

public final class FloatCollapsedCallingViewBinding {
    public final CircleImageView civCallFloatCollapsedAvatarColor;
    public final CircleImageView civCallFloatCollapsedImage;
    public final FrameLayout flCallInfoFloatCollapsedVoice;
    public final AppCompatImageView ivCallFloatCollapsed;
    public final AppCompatImageView ivCallFloatCollapsedPerson;
    public final AppCompatImageView ivCallFloatCollapsedVoice;
    public final AppCompatImageView ivCallInfoFloatCollapsedCalendar;
    public final AppCompatImageView ivCallInfoFloatCollapsedMessage;
    public final AppCompatImageView ivCallInfoFloatCollapsedQuickMessage;
    /**
     * Private and exposed through getRoot; it is the same view bind was given, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final AppCompatTextView tvCallFloatCollapsedLetter;

    /**
     * Private, so a binding exists only after bind has confirmed all ten child views; the argument
     * order matches the field order used in bind's final call.
     */
    private FloatCollapsedCallingViewBinding(LinearLayout rootView, CircleImageView civCallFloatCollapsedAvatarColor, CircleImageView civCallFloatCollapsedImage, FrameLayout flCallInfoFloatCollapsedVoice, AppCompatImageView ivCallFloatCollapsed, AppCompatImageView ivCallFloatCollapsedPerson, AppCompatImageView ivCallFloatCollapsedVoice, AppCompatImageView ivCallInfoFloatCollapsedCalendar, AppCompatImageView ivCallInfoFloatCollapsedMessage, AppCompatImageView ivCallInfoFloatCollapsedQuickMessage, AppCompatTextView tvCallFloatCollapsedLetter) {
        this.rootView = rootView;
        this.civCallFloatCollapsedAvatarColor = civCallFloatCollapsedAvatarColor;
        this.civCallFloatCollapsedImage = civCallFloatCollapsedImage;
        this.flCallInfoFloatCollapsedVoice = flCallInfoFloatCollapsedVoice;
        this.ivCallFloatCollapsed = ivCallFloatCollapsed;
        this.ivCallFloatCollapsedPerson = ivCallFloatCollapsedPerson;
        this.ivCallFloatCollapsedVoice = ivCallFloatCollapsedVoice;
        this.ivCallInfoFloatCollapsedCalendar = ivCallInfoFloatCollapsedCalendar;
        this.ivCallInfoFloatCollapsedMessage = ivCallInfoFloatCollapsedMessage;
        this.ivCallInfoFloatCollapsedQuickMessage = ivCallInfoFloatCollapsedQuickMessage;
        this.tvCallFloatCollapsedLetter = tvCallFloatCollapsedLetter;
    }

    /**
     * Returns the same root object bind received, the view to add to a window or parent to show
     * this layout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FloatCollapsedCallingViewBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the root's layout_ attributes are not applied against any
        // parent, and placing getRoot() is left to the caller.
        return inflate(inflater, null, false);
    }

    public static FloatCollapsedCallingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root rather than the parent; the
        // parent, if any, only supplies layout parameters for it.
        View root = inflater.inflate(R.layout.float_collapsed_calling_view, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException; the root is added before bind runs, so a failed bind leaves it
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FloatCollapsedCallingViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id = R.id.civ_call_float_collapsed_avatar_color;
        // Every result is cast to its field's class, so a view of another type under one of these
        // ids throws ClassCastException instead of reaching the error below.
        CircleImageView civCallFloatCollapsedAvatarColor = (CircleImageView) b_2.Z(id, rootView);
        if (civCallFloatCollapsedAvatarColor != null) {
            // Reaching this line means the first lookup succeeded; id now moves on, so a null here
            // would make the error name civ_call_float_collapsed_image.
            id = R.id.civ_call_float_collapsed_image;
            CircleImageView civCallFloatCollapsedImage = (CircleImageView) b_2.Z(id, rootView);
            if (civCallFloatCollapsedImage != null) {
                id = R.id.fl_call_info_float_collapsed_voice;
                FrameLayout flCallInfoFloatCollapsedVoice = (FrameLayout) b_2.Z(id, rootView);
                if (flCallInfoFloatCollapsedVoice != null) {
                    id = R.id.iv_call_float_collapsed;
                    AppCompatImageView ivCallFloatCollapsed = (AppCompatImageView) b_2.Z(id, rootView);
                    if (ivCallFloatCollapsed != null) {
                        id = R.id.iv_call_float_collapsed_person;
                        AppCompatImageView ivCallFloatCollapsedPerson = (AppCompatImageView) b_2.Z(id, rootView);
                        if (ivCallFloatCollapsedPerson != null) {
                            id = R.id.iv_call_float_collapsed_voice;
                            AppCompatImageView ivCallFloatCollapsedVoice = (AppCompatImageView) b_2.Z(id, rootView);
                            if (ivCallFloatCollapsedVoice != null) {
                                id = R.id.iv_call_info_float_collapsed_calendar;
                                AppCompatImageView ivCallInfoFloatCollapsedCalendar = (AppCompatImageView) b_2.Z(id, rootView);
                                if (ivCallInfoFloatCollapsedCalendar != null) {
                                    id = R.id.iv_call_info_float_collapsed_message;
                                    AppCompatImageView ivCallInfoFloatCollapsedMessage = (AppCompatImageView) b_2.Z(id, rootView);
                                    if (ivCallInfoFloatCollapsedMessage != null) {
                                        id = R.id.iv_call_info_float_collapsed_quick_message;
                                        AppCompatImageView ivCallInfoFloatCollapsedQuickMessage = (AppCompatImageView) b_2.Z(id, rootView);
                                        if (ivCallInfoFloatCollapsedQuickMessage != null) {
                                            id = R.id.tv_call_float_collapsed_letter;
                                            AppCompatTextView tvCallFloatCollapsedLetter = (AppCompatTextView) b_2.Z(id, rootView);
                                            if (tvCallFloatCollapsedLetter != null) {
                                                // Built only once all ten lookups succeeded; the
                                                // root cast throws ClassCastException if the
                                                // layout's top element is not a LinearLayout.
                                                return new FloatCollapsedCallingViewBinding((LinearLayout) rootView, civCallFloatCollapsedAvatarColor, civCallFloatCollapsedImage, flCallInfoFloatCollapsedVoice, ivCallFloatCollapsed, ivCallFloatCollapsedPerson, ivCallFloatCollapsedVoice, ivCallInfoFloatCollapsedCalendar, ivCallInfoFloatCollapsedMessage, ivCallInfoFloatCollapsedQuickMessage, tvCallFloatCollapsedLetter);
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
        // Reached when any lookup returned null; for example, if only the final text view is
        // absent, id still holds R.id.tv_call_float_collapsed_letter and its full resource name
        // ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
