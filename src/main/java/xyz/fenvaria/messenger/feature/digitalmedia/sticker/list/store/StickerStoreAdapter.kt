/*
 * Shows sticker groups as rows, each with the group name, a horizontal strip of up to four preview
 * images and a download button. Each row's download state lives in a mutable StoreAdapterItem.
 * Click handlers and download callbacks change that item and notify its row, and onBindViewHolder
 * then maps the stored progress onto a ProgressButton state. The host gets clicks through
 * OnStickerStoreClickListener and runs the download itself, using the callbacks the adapter passes
 * in. It can also push progress by group guid, recheck which groups are on disk, replace the list
 * or change the base URL.
 */
package xyz.fenvaria.messenger.feature.digitalmedia.sticker.list.store

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import org.greenrobot.eventbus.EventBus
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.business.download.listener.OnResourceDownloadListener
import xyz.fenvaria.messenger.shared.data.event.DownloadStickerEvent
import xyz.fenvaria.messenger.shared.data.pojo.StickerGroupInfo
import xyz.fenvaria.messenger.shared.databinding.ItemStickerStoreBinding
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration
import xyz.fenvaria.messenger.shared.util.FileUtils
import xyz.fenvaria.messenger.shared.view.ProgressButton

/**
 * setNewData clears and refills mData in place, so the list passed to the constructor is changed
 * by this adapter.
 */
class StickerStoreAdapter(
    private var mBaseUrl: String,
    private val mData: MutableList<StoreAdapterItem>,
    private val mListener: OnStickerStoreClickListener
) : RecyclerView.Adapter<StickerStoreAdapter.StoreViewHolder>() {

    class StoreViewHolder(val binding: ItemStickerStoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * progress is below 0 after a failure and 0 when idle. A download start sets it to 0.1, the
     * downloader then reports a percent, and a successful unzip sets it to 100.
     */
    data class StoreAdapterItem(
        val info: StickerGroupInfo,
        var isDownloaded: Boolean = false,
        var progress: Float = 0f
    )

    /**
     * Every click passes mBaseUrl along with the model and its position;
     * onFinishDownloadStickerClick is raised from the button's clickFinish callback.
     */
    interface OnStickerStoreClickListener {
        fun onStickerDownloadClick(baseUrl: String, model: StoreAdapterItem, position: Int, downloadListener: OnResourceDownloadListener)
        fun onStickerItemClick(baseUrl: String, model: StoreAdapterItem, position: Int)
        fun onFinishDownloadStickerClick(model: StoreAdapterItem, position: Int)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {

        // Listeners are set once per holder and read bindingAdapterPosition at click time, so a
        // recycled holder acts on the row it currently shows; the range check drops clicks when
        // the position is -1 or past the list.
        return StoreViewHolder(ItemStickerStoreBinding.inflate((LayoutInflater.from(parent.context)), parent, false)).apply {

            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position < 0 || position >= mData.size) return@setOnClickListener
                mListener.onStickerItemClick(mBaseUrl, mData[position], position)
            }

            // Forward touches on the preview list to the item view so the item still reacts to them
            binding.rvStickerStorePicture.setOnTouchListener { _, event ->
                itemView.onTouchEvent(event)
                // Returning false leaves the event unconsumed, so the preview list still handles
                // it as well.
                false
            }

            binding.pbStickerStoreDownload.setOnDownLoadClickListener(object : ProgressButton.OnDownLoadClickListener {
                override fun clickDownload() {
                    val context = itemView.context ?: return
                    val position = bindingAdapterPosition
                    if (position < 0 || position >= mData.size) return
                    val model = mData[position]
                    // This callback object captures the model and position read at click time, and
                    // every callback writes model.progress and notifies that same position.
                    mListener.onStickerDownloadClick(mBaseUrl, model, position, object : OnResourceDownloadListener {
                        override fun onResourceDownloadStart(area: String?) {
                            // 0.1 is the lowest value onBindViewHolder treats as DOWNLOADING, so
                            // the button switches before any percent arrives.
                            model.progress = 0.1f
                            notifyItemChanged(position)
                        }

                        override fun onResourceUnzipComplete(isSuccess: Boolean) {
                            if (isSuccess) {
                                model.progress = 100f
                                notifyItemChanged(position)
                            } else {
                                Toast.makeText(context, R.string.error_download, Toast.LENGTH_SHORT).show()
                                // A negative progress makes onBindViewHolder set UN_DOWNLOAD
                                // instead of showing a progress value.
                                model.progress = -1f
                                notifyItemChanged(position)
                            }
                        }

                        override fun onDownloadProgress(area: String?, progress: Int) {
                            Log.e("onDownloadProgress", progress.toString())
                            model.progress = progress.toFloat()
                            notifyItemChanged(position)
                            // Progress is also posted on the default EventBus, tagged
                            // "sticker_store", but only when the downloader reports an area.
                            if (area != null) {
                                EventBus.getDefault().post(DownloadStickerEvent("sticker_store", area, progress))
                            }
                        }

                        override fun onResourceDownloadFailed() {
                            Toast.makeText(context, R.string.error_download, Toast.LENGTH_SHORT).show()
                            model.progress = -1f
                            notifyItemChanged(position)
                        }
                    })
                }

                override fun clickPause() {}

                override fun clickResume() {}

                override fun clickFinish() {
                    val position = bindingAdapterPosition
                    if (position < 0 || position >= mData.size) return
                    mListener.onFinishDownloadStickerClick(mData[position], position)
                }
            })
        }
    }

    /**
     * Rechecks each group on disk through FileUtils, resets its progress to 0 and notifies every
     * row one by one.
     */
    fun refreshAllStickersStatus(context: Context) {
        mData.forEachIndexed { index, storeAdapterItem ->
            storeAdapterItem.isDownloaded = FileUtils.isStickerGroupDownloaded(context, storeAdapterItem.info.guid)
            storeAdapterItem.progress = 0f
            notifyItemChanged(index)
        }
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val context = holder.itemView.context ?: return
        val model = mData[position]
        // Only the first items become previews: a group of 10 gives 4 previews and a group of 2
        // gives 2. Each preview is marked downloaded when its own group is on disk.
        val previewData = model.info.items.subList(0, minOf(4, model.info.items.size)).map { item ->
            StickerStorePictureAdapter.PictureAdapterItem(item, FileUtils.isStickerGroupDownloaded(context, item.groupGuid))
        }.toMutableList()
        holder.binding.tvStickerStoreName.text = model.info.name
        // The inner list is set up only the first time a holder is bound; later binds reuse its
        // adapter and only swap its data.
        if (holder.binding.rvStickerStorePicture.adapter == null) {
            holder.binding.rvStickerStorePicture.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (holder.binding.rvStickerStorePicture.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            if (holder.binding.rvStickerStorePicture.itemDecorationCount == 0) {
                holder.binding.rvStickerStorePicture.addItemDecoration(
                    ColorDividerItemDecoration(
                        0,
                        holder.binding.rvStickerStorePicture.resources.getDimensionPixelSize(R.dimen.dp_8),
                        1,
                        0
                    )
                )
            }
            // The nested adapter keeps the URL it is built with, so a later updateBaseUrl does not
            // reach previews that already exist.
            holder.binding.rvStickerStorePicture.adapter = StickerStorePictureAdapter(mBaseUrl, model.info.guid, previewData)
        } else {
            (holder.binding.rvStickerStorePicture.adapter as StickerStorePictureAdapter).setNewData(model.info.guid, previewData)
        }

        // isDownloaded overrides any progress. Otherwise, -1 gives UN_DOWNLOAD, 0 or 0.05 sets
        // that progress but still gives UN_DOWNLOAD, and 45 gives DOWNLOADING at 45.
        if (model.isDownloaded) {
            holder.binding.pbStickerStoreDownload.setState(ProgressButton.DownloadState.DOWNLOADED.state)
        } else {
            if (model.progress < 0) {
                holder.binding.pbStickerStoreDownload.setState(ProgressButton.DownloadState.UN_DOWNLOAD.state)
            } else {
                holder.binding.pbStickerStoreDownload.setProgress(model.progress)
                holder.binding.pbStickerStoreDownload.setState(
                    if (model.progress >= 0.1) ProgressButton.DownloadState.DOWNLOADING.state
                    else ProgressButton.DownloadState.UN_DOWNLOAD.state
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(data: List<StoreAdapterItem>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateBaseUrl(url: String) {
        // A full refresh rebinds every row, and download clicks from then on use the new URL.
        mBaseUrl = url
        notifyDataSetChanged()
    }

    fun updateStickerDownloadProgress(groupGuid: String, progress: Float) {
        // An unknown guid gives -1, so progress for a group not in the list is ignored.
        val pos = mData.indexOfFirst { groupGuid == it.info.guid }
        if (pos < 0 || pos >= mData.size) return
        mData[pos].progress = progress
        notifyItemChanged(pos)
    }
}
