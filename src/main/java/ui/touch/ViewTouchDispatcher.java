/*
 * Routes touch events to a static handler chosen by kind: 0 to InMobiAdActivity.a, 1 to
 * StickerMineAdapter.onStickerTouch, and any other value to
 * AttachmentInitializer.onAttachmentTouch. The untyped target is cast to the type that kind
 * selects, so the two must match or the cast throws. The returned boolean says whether the touch
 * was consumed.
 */
package ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

import xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.mine.StickerMineAdapter;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;

public final class ViewTouchDispatcher implements View.OnTouchListener {

  public final int kind;
  public final Object target;

  public ViewTouchDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (kind) {
      case 0:
        return InMobiAdActivity.a((InMobiAdActivity) target, view, event);
      case 1:
        return StickerMineAdapter.onStickerTouch((StickerMineAdapter.StickerViewHolder) target, view, event);
    }
    return AttachmentInitializer.onAttachmentTouch((AttachmentInitializer) target, view, event);
  }
}
