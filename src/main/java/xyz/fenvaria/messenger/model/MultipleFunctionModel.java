/*
 * Enumerates the actions offered for selected conversations and messages. Each action carries an
 * icon and two labels: one for the action and one for its reverse, and the two are the same where
 * an action has no reverse. One factory builds the ordered action list from the type of the
 * hosting activity, and another builds a fixed list for messages. The resource fields are mutable
 * and shared by every user of a constant, because each enum constant is a single instance.
 */
package xyz.fenvaria.messenger.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.BlockActivity;
import xyz.fenvaria.messenger.activity.MessengerActivity;
import xyz.fenvaria.messenger.activity.PrivateActivity;

public enum MultipleFunctionModel {

    Mute(R.drawable.ic_fun_mute_able, R.string.mute, R.string.un_mute),

    MaskAsRead(R.drawable.ic_fun_read_able, R.string.read, R.string.unread),

    Private(R.drawable.ic_fun_private_able, R.string.text_private, R.string.text_private),

    Delete(R.drawable.ic_fun_delete_able, R.string.delete, R.string.delete),

    More(R.drawable.ic_fun_more_able, R.string.more, R.string.more),

    Copy(R.drawable.ic_fun_copy_able, R.string.copy_otp, R.string.copy_otp),

    Forward(R.drawable.ic_fun_forward_able, R.string.tv_forward, R.string.tv_forward),

    Star(R.drawable.ic_fun_star, R.string.star, R.string.star),

    Lock(R.drawable.ic_fun_lock, R.string.lock, R.string.unlock),
    UnPrivate(R.drawable.ic_fun_un_private, R.string.un_private, R.string.un_private),
    UNBLACKLIST(R.drawable.ic_vector_fun_unblock, R.string.tv_unblock, R.string.tv_unblock);

    private int imageRes;
    private int textRes;
    private int UnTextRes;

    /**
     * This two-argument form leaves UnTextRes at 0, so getUnTextRes returns 0 for any constant
     * built with it.
     */
    MultipleFunctionModel(int imageRes, int textRes) {
        this.imageRes = imageRes;
        this.textRes = textRes;
    }

    MultipleFunctionModel(int imageRes, int textRes, int unTextRes) {
        this.imageRes = imageRes;
        UnTextRes = unTextRes;
        this.textRes = textRes;
    }

    /**
     * Tests the activity type in order, and the first match wins. Each call returns a fresh list,
     * so the caller may change it. An activity of none of the three types, or null, yields an
     * empty list. For example, a PrivateActivity gets Delete, UnPrivate and Mute, in that order.
     */
    public static List<MultipleFunctionModel> getConversationFunctions(Activity baseActivity) {

        List<MultipleFunctionModel> localFunctions = new ArrayList<>();
        if (baseActivity instanceof MessengerActivity) {
            localFunctions.add(Delete);
            localFunctions.add(Mute);
            localFunctions.add(MaskAsRead);
            localFunctions.add(Private);
            localFunctions.add(More);
        } else if (baseActivity instanceof PrivateActivity) {
            localFunctions.add(Delete);
            localFunctions.add(UnPrivate);
            localFunctions.add(Mute);
        } else if (baseActivity instanceof BlockActivity) {
            localFunctions.add(Delete);
            localFunctions.add(UNBLACKLIST);
            localFunctions.add(MaskAsRead);
        }

        return localFunctions;
    }

    /**
     * Returns a new list that always holds Star, Delete, Forward, Copy and More, in that order,
     * whatever the context.
     */
    public static List<MultipleFunctionModel> getMessageFunctions() {
        List<MultipleFunctionModel> localFunctions = new ArrayList<>();
        localFunctions.add(Star);
        localFunctions.add(Delete);
        localFunctions.add(Forward);
        localFunctions.add(Copy);
        localFunctions.add(More);
        return localFunctions;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getUnTextRes() {
        return UnTextRes;
    }

    /**
     * Setters change the constant itself, so every later reader of that constant sees the new
     * value for the rest of the process.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public void setUnTextRes(int unTextRes) {
        UnTextRes = unTextRes;
    }
}
