/*
 * Installs a RecyclerView adapter, wrapping it in a HeaderFooterAdapter built from this view's
 * header and footer lists when either list holds views, so headers and footers must be added
 * before setAdapter is called.
 */
package com.welvelix.social.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.HeaderFooterAdapter;

import java.util.ArrayList;

public class WrapRecyclerView extends RecyclerView {

  public final ArrayList<View> headerViews = new ArrayList<>();
  public final ArrayList<View> footerViews = new ArrayList<>();

  public Adapter adapter;


  public WrapRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getHeaderViewCount() {
    return headerViews.size();
  }

  /**
   * The lists are checked only at this call, so views added later are not wrapped unless
   * setAdapter runs again.
   */
  @Override
  public void setAdapter(Adapter adapter) {
    // Wrap the adapter only when there are header or footer views to show
    if (headerViews.size() > 0 || footerViews.size() > 0) {
      this.adapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
    } else {
      this.adapter = adapter;
    }
    super.setAdapter(this.adapter);
  }
}
