/*
 * Binds a rating layout's views to two variables: a Boolean isOthersSelected flag and an Integer
 * score. Each setter stores its value, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings reads and clears the bits under the object lock, recomputes only the groups
 * those bits cover, and writes the results into the views. Bit 0x1 drives the etOthers visibility.
 * Bit 0x2 drives the five stars, mboundView6 and the prompt text. Bit 0x4, set by invalidateAll,
 * drives both groups.
 */
package xyz.fenvaria.messenger.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import xyz.fenvaria.messenger.BR;
import xyz.fenvaria.messenger.R;

/**
 * mboundView6 and mboundView7 are held here rather than in the superclass, and executeBindings
 * updates both of them.
 */
public class DialogFragmentAppRateBindingImpl extends DialogFragmentAppRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the 17-entry bindings array, so slots 9 to 16 are found
        // by id; slots 0 to 8 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_card_content, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.ll_rate_stars, 11);
        sViewsWithIds.put(R.id.tv_rate, 12);
        sViewsWithIds.put(R.id.rv_rate_reasons, 13);
        sViewsWithIds.put(R.id.btn_submit, 14);
        sViewsWithIds.put(R.id.iv_close, 15);
        sViewsWithIds.put(R.id.lav_rate_emoji, 16);
    }
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public DialogFragmentAppRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns one slot per bound view, and the
        // private constructor casts these slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogFragmentAppRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // The tags that mapBindings used to find these views are cleared once the views sit in the
        // array.
        this.etOthers.setTag(null);
        this.ivStar1.setTag(null);
        this.ivStar2.setTag(null);
        this.ivStar3.setTag(null);
        this.ivStar4.setTag(null);
        this.ivStar5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks tested in executeBindings (0x5 and 0x6), so a full pass
                // refreshes the text field and the score views alike; it also replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a setter whose change has not been
            // applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id falls through and returns false, so callers can tell the variable does not
        // belong to this layout; a value of the wrong type for a known id fails the cast.
        if (BR.isOthersSelected == variableId) {
            setIsOthersSelected((Boolean) variable);
        }
        else if (BR.score == variableId) {
            setScore((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOthersSelected(@Nullable Boolean IsOthersSelected) {
        // The field is written before the bit is set, so the pass that sees the bit reads the new
        // value.
        this.mIsOthersSelected = IsOthersSelected;
        synchronized(this) {
            // OR keeps any bits from earlier setters that no pass has consumed yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOthersSelected);
        super.requestRebind();
    }
    @Override
    public void setScore(@Nullable Integer Score) {
        this.mScore = Score;
        synchronized(this) {
            // Same order as setIsOthersSelected: store the value, set bit 0x2, notify, then
            // request the rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.score);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of having it erased by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the flags are taken, so a value stored before its bit was
        // set is always visible here.
        java.lang.Boolean isOthersSelected = mIsOthersSelected;
        java.lang.Integer score = mScore;
        int othersVisibility = 0;
        boolean othersSelected = false;
        int noScoreVisibility = 0;
        java.lang.String askText = null;
        boolean star1Selected = false;
        boolean star2Selected = false;
        boolean star3Selected = false;
        boolean star4Selected = false;
        boolean star5Selected = false;
        boolean scoreIsZero = false;
        int scoreValue = 0;

        // Runs when isOthersSelected changed (0x1) or on a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns null into false, so the text field stays hidden until the flag is
            // actually true.
            othersSelected = ViewDataBinding.safeUnbox(isOthersSelected);
            if((dirtyFlags & 0x5L) != 0) {
                if(othersSelected) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // the free text input is only visible while "others" is selected
            othersVisibility = (othersSelected) ? (0x0) : (0x8);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null score unboxes to 0. For example, score 3 selects stars one to three, leaves
            // four and five unselected, hides mboundView6 and picks the plain prompt; score 4 or
            // more also picks the satisfied prompt. Score 0 leaves every star unselected and shows
            // mboundView6.
            scoreValue = ViewDataBinding.safeUnbox(score);
            // every star up to the score is selected
            star1Selected = scoreValue >= 1;
            star2Selected = scoreValue >= 2;
            star4Selected = scoreValue >= 4;
            scoreIsZero = scoreValue == 0;
            star3Selected = scoreValue >= 3;
            star5Selected = scoreValue >= 5;
            if((dirtyFlags & 0x6L) != 0) {
                if(star1Selected) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(star2Selected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(star4Selected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(scoreIsZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(star3Selected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(star5Selected) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // score >= 4 ? R.string.rate_app_ask_satisfied : R.string.rate_app_ask
            askText = mboundView7.getResources().getString(star4Selected ? R.string.rate_app_ask_satisfied : R.string.rate_app_ask);
            // score == 0 ? View.VISIBLE : View.GONE
            noScoreVisibility = (scoreIsZero) ? (0x0) : (0x8);
        }
        // Views are touched only for groups whose bits were set, so a score change leaves the text
        // field's visibility alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.etOthers.setVisibility(othersVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivStar1.setSelected(star1Selected);
            this.ivStar2.setSelected(star2Selected);
            this.ivStar3.setSelected(star3Selected);
            this.ivStar4.setSelected(star4Selected);
            this.ivStar5.setSelected(star5Selected);
            // Hidden with GONE for any nonzero score, negative values included.
            this.mboundView6.setVisibility(noScoreVisibility);
            // only replace the text when its contents differ
            CharSequence oldText = this.mboundView7.getText();
            // Nothing happens when both refer to the same object, or when the new text is null and
            // the view already shows nothing.
            if (askText != oldText && (askText != null || oldText.length() != 0)) {
                if ((Object) askText instanceof Spanned) {
                    if (askText.equals(oldText)) {
                        return;
                    }
                } else {
                    // Plain text is compared by nullness, then length, then character by
                    // character. Equal text returns early, which ends the pass because setting the
                    // text is its last step.
                    boolean changed = (askText == null) != (oldText == null);
                    if (!changed && askText != null) {
                        changed = askText.length() != oldText.length();
                        for (int i = 0; !changed && i < askText.length(); i++) {
                            changed = askText.charAt(i) != oldText.charAt(i);
                        }
                    }
                    if (!changed) {
                        return;
                    }
                }
                // Reached only when the contents differ, so an unchanged prompt never resets the
                // view's text.
                this.mboundView7.setText(askText);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOthersSelected
        flag 1 (0x2L): score
    flag mapping end*/
}
