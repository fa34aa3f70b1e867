/*
 * Binds the view_conversation_background_preview layout: a LinearLayout root with a frame, three
 * AppCompat image views and two AppCompat text views, grouped by the bg, send and to suffixes of
 * their ids. Either inflate overload passes the created root to bind. bind resolves the six ids in
 * order and either returns a holder whose fields are all non-null or throws, naming the first
 * missing id. bind can also be called directly on a view created elsewhere, as long as it is a
 * LinearLayout holding those ids.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ViewConversationBackgroundPreviewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flConversationBackgroundSettings;

    @NonNull
    public final AppCompatImageView ivConversationBackgroundSettingsBg;

    @NonNull
    public final AppCompatImageView ivConversationBackgroundSettingsSend;

    @NonNull
    public final AppCompatImageView ivConversationBackgroundSettingsTo;

    @NonNull
    public final AppCompatTextView tvConversationBackgroundSettingsSend;

    @NonNull
    public final AppCompatTextView tvConversationBackgroundSettingsTo;

    /**
     * Private, so every instance passes through bind and its null checks. Fields are final and set
     * once.
     */
    private ViewConversationBackgroundPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flConversationBackgroundSettings,
            @NonNull AppCompatImageView ivConversationBackgroundSettingsBg,
            @NonNull AppCompatImageView ivConversationBackgroundSettingsSend,
            @NonNull AppCompatImageView ivConversationBackgroundSettingsTo,
            @NonNull AppCompatTextView tvConversationBackgroundSettingsSend,
            @NonNull AppCompatTextView tvConversationBackgroundSettingsTo) {
        this.rootView = rootView;
        this.flConversationBackgroundSettings = flConversationBackgroundSettings;
        this.ivConversationBackgroundSettingsBg = ivConversationBackgroundSettingsBg;
        this.ivConversationBackgroundSettingsSend = ivConversationBackgroundSettingsSend;
        this.ivConversationBackgroundSettingsTo = ivConversationBackgroundSettingsTo;
        this.tvConversationBackgroundSettingsSend = tvConversationBackgroundSettingsSend;
        this.tvConversationBackgroundSettingsTo = tvConversationBackgroundSettingsTo;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no container layout params and stays detached until the
     * caller adds getRoot().
     */
    @NonNull
    public static ViewConversationBackgroundPreviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewConversationBackgroundPreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced false, so with a parent the inflater only uses it to build layout
        // params. The conditional addView then attaches, and attachToParent true with a null
        // parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.view_conversation_background_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewConversationBackgroundPreviewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be reported by name.
        int id;
        // The block exits by return when all six lookups give non-null results, and any null
        // breaks to the throw below. Because ids are checked in listed order, a layout missing
        // both send views reports iv_conversation_background_settings_send, not the text view.
        missingId: {
            id = R.id.fl_conversation_background_settings;
            FrameLayout flConversationBackgroundSettings = (FrameLayout) b_2.Z(id, rootView);
            if (flConversationBackgroundSettings == null) {
                break missingId;
            }

            id = R.id.iv_conversation_background_settings_bg;
            // The cast applies to whatever b_2.Z returns for the id. A view of another class
            // throws ClassCastException rather than the missing-view error.
            AppCompatImageView ivConversationBackgroundSettingsBg = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivConversationBackgroundSettingsBg == null) {
                break missingId;
            }

            id = R.id.iv_conversation_background_settings_send;
            AppCompatImageView ivConversationBackgroundSettingsSend = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivConversationBackgroundSettingsSend == null) {
                break missingId;
            }

            id = R.id.iv_conversation_background_settings_to;
            AppCompatImageView ivConversationBackgroundSettingsTo = (AppCompatImageView) b_2.Z(id, rootView);
            if (ivConversationBackgroundSettingsTo == null) {
                break missingId;
            }

            id = R.id.tv_conversation_background_settings_send;
            AppCompatTextView tvConversationBackgroundSettingsSend = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvConversationBackgroundSettingsSend == null) {
                break missingId;
            }

            id = R.id.tv_conversation_background_settings_to;
            AppCompatTextView tvConversationBackgroundSettingsTo = (AppCompatTextView) b_2.Z(id, rootView);
            if (tvConversationBackgroundSettingsTo == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, so a wrong root type surfaces
            // after the children were already found.
            return new ViewConversationBackgroundPreviewBinding((LinearLayout) rootView,
                    flConversationBackgroundSettings, ivConversationBackgroundSettingsBg, ivConversationBackgroundSettingsSend,
                    ivConversationBackgroundSettingsTo, tvConversationBackgroundSettingsSend,
                    tvConversationBackgroundSettingsTo);
        }
        // Runs only after a break, with id still holding the failing lookup's id, which
        // getResourceName expands to its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
