/*
 * Rebuilds ProgressDialogFragment.Parameter from a parcel through its Parcel constructor, which
 * reads the fields back in the order writeToParcel wrote them, and makes Parameter arrays of the
 * requested size.
 */
package com.welvelix.common.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParameterCreator implements Parcelable.Creator {
    @Override
    public final ProgressDialogFragment.Parameter createFromParcel(Parcel in) {
        return new ProgressDialogFragment.Parameter(in);
    }

    @Override
    public final ProgressDialogFragment.Parameter[] newArray(int size) {
        return new ProgressDialogFragment.Parameter[size];
    }
}
