/*
 * Describes each of the three encryption hint pages by its image, title, message and button text
 * resources; the declaration order matches pager positions 0, 1 and 2.
 */
package xyz.fenvaria.messenger.feature.encryption

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import xyz.fenvaria.messenger.R

enum class EncryptionHintState(
    @DrawableRes val imgResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val msgResId: Int,
    @StringRes val btnResId: Int
) {
    /**
     * First page; its button leads on to INVITE.
     */
    ENABLE(
        R.drawable.img_encryption_hint_enable,
        R.string.title_encryption_hint_enable,
        R.string.msg_encryption_hint_enable,
        R.string.enable
    ),
    INVITE(
        R.drawable.img_encryption_hint_invite,
        R.string.title_encryption_hint_invite,
        R.string.msg_encryption_hint_invite,
        R.string.invite
    ),
    DONE(
        R.drawable.img_encryption_hint_done,
        R.string.title_encryption_hint_done,
        R.string.msg_encryption_hint_done,
        R.string.done
    )
}
