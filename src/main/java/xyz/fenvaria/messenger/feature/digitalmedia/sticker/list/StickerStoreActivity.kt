/*
 * Shows sticker groups in a vertical RecyclerView and receives row taps as the adapter's click
 * listener. Views are looked up lazily after the layout is set. The list has no rows until the
 * adapter's setData is given items.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo

/**
 * 表情商店页
 *
 */
class StickerStoreActivity: AppCompatActivity(), StickerStoreAdapter.OnStickerItemClickListener {


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, StickerStoreActivity::class.java))
        }

        /** The sort button's click: sorting does nothing for now. */
        @JvmStatic
        fun onNoOpClick(view: View) {
        }
    }

    /**
     * Each lookup runs on first access, which happens in initView after setContentView has set the
     * layout.
     */
    private val tvStickerStoreTitle by lazy { findViewById<TextView>(R.id.tv_sticker_store_title) }
    private val ivStickerStoreSort by lazy { findViewById<ImageView>(R.id.iv_sticker_store_sort) }
    private val rvStickerStoreView by lazy { findViewById<RecyclerView>(R.id.rv_sticker_store) }

    private var stickerStoreAdapter: StickerStoreAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_store)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.iv_sticker_store_back).setOnClickListener {
            finish()
        }
        ivStickerStoreSort.setOnClickListener { onNoOpClick(it) }
        // The activity passes itself as the listener, so a tap on any row arrives in
        // onStickerItemClicked with that row's group.
        stickerStoreAdapter = StickerStoreAdapter(this)
        // Rows run top to bottom, and the false argument keeps the layout from being reversed.
        rvStickerStoreView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvStickerStoreView.adapter = stickerStoreAdapter
    }

    override fun onStickerItemClicked(stickerModel: StickerGroupInfo) {
    }
}
