/*
 * Collects the twenty views of the activity_contact_detail layout, whose root is a RelativeLayout,
 * into final typed fields. The inflate overloads inflate R.layout.activity_contact_detail
 * unattached, add it to a parent when asked, and call bind. bind passes twenty ids to b_2.Z in the
 * same order as the fields. If any result is null, bind throws a NullPointerException carrying
 * that id's resource name; otherwise a single constructor call builds the binding. Ids come in two
 * naming styles, such as cvContactDetailColor and rl_fun_call, and bind uses each exactly as it is
 * spelled in R.id.
 */
package xyz.fenvaria.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.thinklist.ThinkList;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.R;

public final class ActivityContactDetailBinding {

    /**
     * CircleImageView is from the de.hdodenhof circleimageview library and extends ImageView. The
     * layout must declare both cv ids as that class or a subclass, or the cast in bind fails.
     */
    public final CircleImageView cvContactDetailColor;

    public final CircleImageView cvContactDetailImage;

    public final FrameLayout flContactDetailImageHolder;

    public final ImageView ivContactBack;

    public final ImageView ivContactDetailGroupIcon;

    public final ImageView ivViewIcon;

    /**
     * Typed as LinearLayout despite the rl prefix, and so are the other three fun views. bind
     * casts rl_fun_call to LinearLayout, so the layout must declare it as one or a subclass.
     */
    public final LinearLayout rlFunCall;

    public final LinearLayout rlFunSearch;

    public final LinearLayout rlFunVideo;

    public final LinearLayout rlFunView;

    public final RelativeLayout rlTopToolbar;

    public final ThinkList tlAdvanced;

    public final ThinkList tlGeneral;

    public final ThinkList tlNotification;

    public final LinearLayout topContactDetailContainer;

    public final TextView tvContactDetailImageLetter;

    public final TextView tvContactName;

    public final TextView tvContactPhone;

    public final TextView tvContactTitle;

    public final TextView tvViewTitle;

    /**
     * The view passed to bind, cast to RelativeLayout and returned by getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Private so instances come only from bind, after all twenty references passed the null check.
     */
    private ActivityContactDetailBinding(RelativeLayout rootView,
            CircleImageView cvContactDetailColor, CircleImageView cvContactDetailImage,
            FrameLayout flContactDetailImageHolder, ImageView ivContactBack,
            ImageView ivContactDetailGroupIcon, ImageView ivViewIcon, LinearLayout rlFunCall,
            LinearLayout rlFunSearch, LinearLayout rlFunVideo, LinearLayout rlFunView,
            RelativeLayout rlTopToolbar, ThinkList tlAdvanced, ThinkList tlGeneral,
            ThinkList tlNotification, LinearLayout topContactDetailContainer,
            TextView tvContactDetailImageLetter, TextView tvContactName, TextView tvContactPhone,
            TextView tvContactTitle, TextView tvViewTitle) {
        this.rootView = rootView;
        this.cvContactDetailColor = cvContactDetailColor;
        this.cvContactDetailImage = cvContactDetailImage;
        this.flContactDetailImageHolder = flContactDetailImageHolder;
        this.ivContactBack = ivContactBack;
        this.ivContactDetailGroupIcon = ivContactDetailGroupIcon;
        this.ivViewIcon = ivViewIcon;
        this.rlFunCall = rlFunCall;
        this.rlFunSearch = rlFunSearch;
        this.rlFunVideo = rlFunVideo;
        this.rlFunView = rlFunView;
        this.rlTopToolbar = rlTopToolbar;
        this.tlAdvanced = tlAdvanced;
        this.tlGeneral = tlGeneral;
        this.tlNotification = tlNotification;
        this.topContactDetailContainer = topContactDetailContainer;
        this.tvContactDetailImageLetter = tvContactDetailImageLetter;
        this.tvContactName = tvContactName;
        this.tvContactPhone = tvContactPhone;
        this.tvContactTitle = tvContactTitle;
        this.tvViewTitle = tvViewTitle;
    }

    /**
     * Same as inflate(inflater, null, false): the root is not attached and gets no layout params
     * from a container.
     */
    @NonNull
    public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root itself is returned; with true, inflate would
        // return parent and bind would cast and search that instead.
        View root = inflater.inflate(R.layout.activity_contact_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactDetailBinding bind(@NonNull View rootView) {
        // Held outside the labeled block so that after a break it names the id whose result was
        // null.
        int id;
        missingId: {
            // The first null ends the search: if cvContactDetailImage and tvViewTitle were both
            // absent, the break comes at cvContactDetailImage with id set to
            // R.id.cvContactDetailImage, and tvViewTitle is never tried.
            id = R.id.cvContactDetailColor;
            CircleImageView cvContactDetailColor = (CircleImageView) b_2.Z(id, rootView);
            if (cvContactDetailColor == null) {
                break missingId;
            }

            id = R.id.cvContactDetailImage;
            CircleImageView cvContactDetailImage = (CircleImageView) b_2.Z(id, rootView);
            if (cvContactDetailImage == null) {
                break missingId;
            }

            id = R.id.flContactDetailImageHolder;
            FrameLayout flContactDetailImageHolder = (FrameLayout) b_2.Z(id, rootView);
            if (flContactDetailImageHolder == null) {
                break missingId;
            }

            // R.id.iv_contact_back is the same constant ActivityContactBinding uses, but here its
            // result is cast to ImageView rather than AppCompatImageView.
            id = R.id.iv_contact_back;
            ImageView ivContactBack = (ImageView) b_2.Z(id, rootView);
            if (ivContactBack == null) {
                break missingId;
            }

            id = R.id.ivContactDetailGroupIcon;
            ImageView ivContactDetailGroupIcon = (ImageView) b_2.Z(id, rootView);
            if (ivContactDetailGroupIcon == null) {
                break missingId;
            }

            id = R.id.ivViewIcon;
            ImageView ivViewIcon = (ImageView) b_2.Z(id, rootView);
            if (ivViewIcon == null) {
                break missingId;
            }

            id = R.id.rl_fun_call;
            LinearLayout rlFunCall = (LinearLayout) b_2.Z(id, rootView);
            if (rlFunCall == null) {
                break missingId;
            }

            id = R.id.rl_fun_search;
            LinearLayout rlFunSearch = (LinearLayout) b_2.Z(id, rootView);
            if (rlFunSearch == null) {
                break missingId;
            }

            id = R.id.rl_fun_video;
            LinearLayout rlFunVideo = (LinearLayout) b_2.Z(id, rootView);
            if (rlFunVideo == null) {
                break missingId;
            }

            id = R.id.rl_fun_view;
            LinearLayout rlFunView = (LinearLayout) b_2.Z(id, rootView);
            if (rlFunView == null) {
                break missingId;
            }

            id = R.id.rl_top_toolbar;
            RelativeLayout rlTopToolbar = (RelativeLayout) b_2.Z(id, rootView);
            if (rlTopToolbar == null) {
                break missingId;
            }

            id = R.id.tl_advanced;
            // All three tl ids must yield a ThinkList; a non-null result of another type throws
            // ClassCastException here.
            ThinkList tlAdvanced = (ThinkList) b_2.Z(id, rootView);
            if (tlAdvanced == null) {
                break missingId;
            }

            id = R.id.tl_general;
            ThinkList tlGeneral = (ThinkList) b_2.Z(id, rootView);
            if (tlGeneral == null) {
                break missingId;
            }

            id = R.id.tl_notification;
            ThinkList tlNotification = (ThinkList) b_2.Z(id, rootView);
            if (tlNotification == null) {
                break missingId;
            }

            id = R.id.top_contact_detail_container;
            LinearLayout topContactDetailContainer = (LinearLayout) b_2.Z(id, rootView);
            if (topContactDetailContainer == null) {
                break missingId;
            }

            id = R.id.tvContactDetailImageLetter;
            TextView tvContactDetailImageLetter = (TextView) b_2.Z(id, rootView);
            if (tvContactDetailImageLetter == null) {
                break missingId;
            }

            id = R.id.tvContactName;
            TextView tvContactName = (TextView) b_2.Z(id, rootView);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tvContactPhone;
            TextView tvContactPhone = (TextView) b_2.Z(id, rootView);
            if (tvContactPhone == null) {
                break missingId;
            }

            id = R.id.tvContactTitle;
            TextView tvContactTitle = (TextView) b_2.Z(id, rootView);
            if (tvContactTitle == null) {
                break missingId;
            }

            id = R.id.tvViewTitle;
            TextView tvViewTitle = (TextView) b_2.Z(id, rootView);
            if (tvViewTitle == null) {
                break missingId;
            }

            // Twenty arguments in constructor order. Swapping two of the same type, such as the
            // four fun LinearLayouts or the three ThinkLists, would still compile but bind the
            // wrong views.
            return new ActivityContactDetailBinding((RelativeLayout) rootView, cvContactDetailColor,
                    cvContactDetailImage, flContactDetailImageHolder, ivContactBack,
                    ivContactDetailGroupIcon, ivViewIcon, rlFunCall, rlFunSearch, rlFunVideo,
                    rlFunView, rlTopToolbar, tlAdvanced, tlGeneral, tlNotification,
                    topContactDetailContainer, tvContactDetailImageLetter, tvContactName,
                    tvContactPhone, tvContactTitle, tvViewTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing tvContactPhone is
        // reported with a name ending in id/tvContactPhone.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here stops a layout without a required view at bind time rather than at the
        // first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same RelativeLayout every time, the one given to bind.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
